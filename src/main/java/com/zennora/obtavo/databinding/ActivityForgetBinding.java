package com.zennora.obtavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennora.obtavo.R;
import com.zennora.obtavo.activity.forgetScreen.ForgetActivity;

/**
 * Binding for the activity_forget layout. It exposes four views that carry ids, plus one bindable
 * variable typed as ForgetActivity.
 */
public abstract class ActivityForgetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignup;

  @NonNull
  public final EditText edPhoneNumber;

  @NonNull
  public final ImageView imgObtavo;

  @NonNull
  public final TextView txtForgetPassword;

  /**
   * Read through getViewModel. The setter in this layout only stores the value.
   */
  @Bindable
  protected ForgetActivity mViewModel;

  /**
   * Argument order follows these field declarations, not the slot numbers used when the views are
   * looked up.
   */
  protected ActivityForgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSignup, EditText edPhoneNumber, ImageView imgObtavo,
      TextView txtForgetPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignup = btnSignup;
    this.edPhoneNumber = edPhoneNumber;
    this.imgObtavo = imgObtavo;
    this.txtForgetPassword = txtForgetPassword;
  }

  /**
   * setVariable routes variable id 1 here.
   */
  public abstract void setViewModel(@Nullable ForgetActivity viewModel);

  @Nullable
  public ForgetActivity getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with DataBindingUtil's default component. When attachToRoot is true, the tree is
   * added to root.
   */
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a tree inflated from activity_forget. The layout id below selects
   * this binding class.
   */
  public static ActivityForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityForgetBinding bind(@NonNull View view, Object bindingComponent) {
    return (ActivityForgetBinding)bind(bindingComponent, view, R.layout.activity_forget);
  }
}
