/*
 * Binds the activity_forget layout: mapBindings places four id-tagged views into a five-slot
 * array, and the private constructor hands them to the parent as typed fields while keeping the
 * root RelativeLayout from slot 0. A view model can be stored through setViewModel or setVariable,
 * but no expression uses it. invalidateAll therefore only sets a flag and requests a rebind, and
 * executeBindings clears that flag.
 */
package com.zennora.obtavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennora.obtavo.R;

public class ActivityForgetBindingImpl extends ActivityForgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots: img_obtavo 1, txt_forget_password 2, ed_phone_number 3, btn_signup 4; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_obtavo, 1);
        sViewsWithIds.put(R.id.txt_forget_password, 2);
        sViewsWithIds.put(R.id.ed_phone_number, 3);
        sViewsWithIds.put(R.id.btn_signup, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityForgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers slots 0 through 4; a smaller count would leave no room for the button in
        // slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityForgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapping; setRootTag then stores this binding on the
        // root so a later bind call on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. Because hasPendingBindings tests for any nonzero value,
                // the binding stays pending until executeBindings resets the flag to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model; other ids return false so the caller can tell the
        // variable does not belong to this layout.
        if (1 == variableId) {
            setViewModel((com.zennora.obtavo.activity.forgetScreen.ForgetActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zennora.obtavo.activity.forgetScreen.ForgetActivity ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
