/*
 * Starts four screens under Robolectric and checks that each shows its content. For DrawerAct,
 * FeedbackActivity and ForgetActivity it also reads the private mBinding field by reflection and
 * checks that the binding's view model is the activity itself and that the binding's views are the
 * ones on screen.
 */
package com.zennora.obtavo.activity.updatePassScreen;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zennora.obtavo.R;
import com.zennora.obtavo.activity.feedback.FeedbackActivity;
import com.zennora.obtavo.activity.forgetScreen.ForgetActivity;
import com.zennora.obtavo.databinding.ActivityDrawerBinding;
import com.zennora.obtavo.databinding.ActivityFeedbackBinding;
import com.zennora.obtavo.databinding.ActivityForgetBinding;
import com.zennora.obtavo.fragmentz.drawerScreen.DrawerAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update password screen and the screens of the bound layouts show, each bound to its screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePassActivityTest {

    /**
     * setup() takes the screen to resumed; the first child of android.R.id.content is the layout
     * the activity set, and it must be shown.
     */
    private static <T extends Activity> T show(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0).isShown());
        return activity;
    }

    private static Object binding(Activity activity) throws Exception {
        // getDeclaredField looks only at the activity's own class, so each screen passed here must
        // declare mBinding itself.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("mBinding");
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void screensShow() throws Exception {
        show(UpdatePassActivity.class);

        DrawerAct drawer = show(DrawerAct.class);
        ActivityDrawerBinding drawerBinding = (ActivityDrawerBinding) binding(drawer);
        assertSame(drawer, drawerBinding.getViewModel());
        // assertSame, not equality: the binding must hold the very nav_view instance found among
        // the activity's views.
        assertSame(drawer.findViewById(R.id.nav_view), drawerBinding.navView);

        FeedbackActivity feedback = show(FeedbackActivity.class);
        ActivityFeedbackBinding feedbackBinding = (ActivityFeedbackBinding) binding(feedback);
        assertSame(feedback, feedbackBinding.getViewmodel());
        assertTrue(feedbackBinding.btnSubmit.isShown());

        ForgetActivity forget = show(ForgetActivity.class);
        ActivityForgetBinding forgetBinding = (ActivityForgetBinding) binding(forget);
        assertSame(forget, forgetBinding.getViewModel());
        assertTrue(forgetBinding.btnSignup.isShown());
        View root = forgetBinding.getRoot();
        // The binding's root is the same view the activity placed as its content, so the screen's
        // layout came from this binding.
        assertSame(root, ((ViewGroup) forget.findViewById(android.R.id.content)).getChildAt(0));
    }
}
