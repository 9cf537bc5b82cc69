/*
 * Concrete binding for activity_wifi_map. It maps nine slots to views, and slot 1 holds the
 * binding of the included progress dialog layout. Invalidation, pending checks, the lifecycle
 * owner and rebinds are all passed on to that child binding. A change reported by the child sets
 * bit 0x1 of the dirty flags. The parent's own views have no bound expressions, so a rebind clears
 * the flags and then rebinds the child.
 */
package com.zennora.obtavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennora.obtavo.R;

public class ActivityWifiMapBindingImpl extends ActivityWifiMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root and 1 the progress dialog included in it. Slots 2 to 8 are
        // the views found by id, in layout order.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Ties the progress_dialog include under the root (index 0) to slot 1 and the layout it
        // inflates. As a result, mapBindings builds a child binding in that slot instead of a
        // plain view.
        sIncludes.setIncludes(0, 
            new String[] {"progress_dialog"},
            new int[] {1},
            new int[] {com.zennora.obtavo.R.layout.progress_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rel_wifi_on, 3);
        sViewsWithIds.put(R.id.txt_wifi_ssid, 4);
        sViewsWithIds.put(R.id.rel_wifi_off, 5);
        sViewsWithIds.put(R.id.img_my_location, 6);
        sViewsWithIds.put(R.id.img_zoom_in, 7);
        sViewsWithIds.put(R.id.img_zoom_out, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWifiMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the nine-entry array, and the private constructor casts each entry to
        // its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWifiMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the progress dialog include is field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.zennora.obtavo.databinding.ProgressDialogBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, above the 0x1 bit of the include's change
                // handler.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well keeps a full refresh from leaving the dialog's views
        // stale.
        progressDialog.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if either this binding or the included dialog has work waiting.
        if (progressDialog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The dialog gets the same owner, so its bindings follow the same lifecycle as this
        // screen.
        progressDialog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included dialog, so its change notices go to
                // onChangeProgressDialog. Any other id returns false.
                return onChangeProgressDialog((com.zennora.obtavo.databinding.ProgressDialogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressDialog(com.zennora.obtavo.databinding.ProgressDialogBinding ProgressDialog, int fieldId) {
        // Field id 0 means everything in the child changed. Only that id sets bit 0x1; any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the dialog's own pending bindings after this binding's flags are
        // cleared.
        executeBindingsOn(progressDialog);
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
