/*
 * Checks every generated binding class listed in BINDINGS by calling its static
 * inflate(LayoutInflater) through reflection. For each class, every public field must be non-null
 * and sit below the inflated root; an included binding is checked by its own root. Pending
 * bindings must then run to completion. The drawer binding is then checked separately: its
 * included toolbar and progress bar must match what findViewById finds, and invalidating the
 * included toolbar must be cleared by executing the drawer.
 */
package com.zennora.obtavo.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.zennora.obtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private static final Class<?>[] BINDINGS = {
            ActivityAdsViewBinding.class, ActivityDrawerBinding.class, ActivityFeedbackBinding.class,
            ActivityForgetBinding.class, ActivityFreeWifiBinding.class, ActivityWifiMapBinding.class,
            ContentDrawerBinding.class, CustomActionbarLayoutBinding.class, FragmentHomeBinding.class,
            ProgressDialogBinding.class};

    /**
     * Walks up from the view's parent, so the root itself gives false: a field bound to the root
     * view would fail the check.
     */
    private static boolean inside(View view, View root) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == root) return true;
        }
        return false;
    }

    @Test
    public void eachBindingInflatesAndBindsItsLayoutIncludesToo() throws Exception {
        // an activity's inflater: activity_wifi_map holds a <fragment>
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        for (Class<?> type : BINDINGS) {
            // Passing null to invoke works because inflate is static.
            ViewDataBinding binding = (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
            View root = binding.getRoot();
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isPublic(field.getModifiers())) continue;
                Object bound = field.get(binding);
                String name = type.getSimpleName() + "." + field.getName();
                assertNotNull(name, bound);
                // An included layout's field is a binding, not a view, so its root view is the one
                // placed in the tree.
                View view = bound instanceof ViewDataBinding ? ((ViewDataBinding) bound).getRoot() : (View) bound;
                assertTrue(name, inside(view, root));
            }
            binding.executePendingBindings();
            assertFalse(type.getSimpleName(), binding.hasPendingBindings());
        }

        ActivityDrawerBinding drawer = ActivityDrawerBinding.inflate(inflater);
        assertSame(drawer.getRoot().findViewById(R.id.drawer_toolbar), drawer.drawerToolbar.getRoot());
        assertSame(drawer.getRoot().findViewById(R.id.progressBar), drawer.progressBar.progressBar);
        // A freshly inflated binding still has work pending until something executes it.
        assertTrue(drawer.hasPendingBindings());
        // The invalidate is made on the included toolbar, but the executePendingBindings call is
        // made on the drawer that contains it, and the assert below shows that call clears the
        // toolbar too.
        drawer.drawerToolbar.invalidateAll();
        drawer.executePendingBindings();
        assertFalse(drawer.drawerToolbar.hasPendingBindings());
    }
}
