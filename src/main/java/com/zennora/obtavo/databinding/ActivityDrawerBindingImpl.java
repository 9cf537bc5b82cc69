/*
 * Binds the drawer activity layout, which nests three other layouts: a toolbar, a progress dialog
 * and a content area. mapBindings fills a seven-slot array from the included-layout table and the
 * id table. The private constructor casts the slots, passes the drawer, nav view and two public
 * child bindings to the parent, and keeps the content binding privately. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings are each forwarded to all three child
 * bindings, and change events from the two public children set bits in the dirty flag.
 */
package com.zennora.obtavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennora.obtavo.R;

public class ActivityDrawerBindingImpl extends ActivityDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the seven slots. For root slot 0, the progress_dialog include goes
        // to slot 4, and for the coordinator layout in slot 1, the toolbar and content includes go
        // to slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"progress_dialog"},
            new int[] {4},
            new int[] {com.zennora.obtavo.R.layout.progress_dialog});
        sIncludes.setIncludes(1, 
            new String[] {"custom_actionbar_layout", "content_drawer"},
            new int[] {2, 3},
            new int[] {com.zennora.obtavo.R.layout.custom_actionbar_layout,
                com.zennora.obtavo.R.layout.content_drawer});
        // The drawer layout and navigation view are found by id only, so they come after the
        // includes, in slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 5);
        sViewsWithIds.put(R.id.nav_view, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    /**
     * The parent exposes no field for this binding, so this class alone must invalidate it,
     * execute it and pass the lifecycle owner to it.
     */
    @NonNull
    private final com.zennora.obtavo.databinding.ContentDrawerBinding mboundView11;

    public ActivityDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 matches the two child bindings handled in onFieldChange, ids 0
        // and 1.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[5]
            , (com.zennora.obtavo.databinding.CustomActionbarLayoutBinding) bindings[2]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (com.zennora.obtavo.databinding.ProgressDialogBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.zennora.obtavo.databinding.ContentDrawerBinding) bindings[3];
        // Registering the content binding as contained ties it to this binding's rebind cycle, as
        // the parent constructor does for the toolbar and progress dialog.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the bits 0x1 and 0x2 that the child change handlers set and marks
                // a full rebind; each child is then invalidated too, so the included views refresh
                // in the same pass.
                mDirtyFlags = 0x8L;
        }
        drawerToolbar.invalidateAll();
        mboundView11.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for this binding, so nested changes are not
        // missed.
        if (drawerToolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model; other ids return false so the caller knows this layout
        // has no such variable.
        if (1 == variableId) {
            setViewModel((com.zennora.obtavo.fragmentz.drawerScreen.DrawerAct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zennora.obtavo.fragmentz.drawerScreen.DrawerAct ViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to each child so views in the included layouts observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        drawerToolbar.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding and 1 the progress dialog binding; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerToolbar((com.zennora.obtavo.databinding.CustomActionbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeProgressBar((com.zennora.obtavo.databinding.ProgressDialogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerToolbar(com.zennora.obtavo.databinding.CustomActionbarLayoutBinding DrawerToolbar, int fieldId) {
        // Only field id 0 counts as a change; it ORs in 0x1, and returning true tells the library
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBar(com.zennora.obtavo.databinding.ProgressDialogBinding ProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule as the toolbar handler, but with bit 0x2 so the two sources stay
                    // distinguishable.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock before the children run, so a change arriving
        // mid-pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing in this layout is bound directly, so the pass only executes the three child
        // bindings.
        executeBindingsOn(drawerToolbar);
        executeBindingsOn(mboundView11);
        executeBindingsOn(progressBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
