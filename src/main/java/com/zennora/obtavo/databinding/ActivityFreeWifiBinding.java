package com.zennora.obtavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.github.anastr.speedviewlib.SpeedView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennora.obtavo.R;

/**
 * Binding for the activity_free_wifi layout. It exposes the back arrow and the speed gauge and
 * has no bindable variables.
 */
public abstract class ActivityFreeWifiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowIV;

  @NonNull
  public final SpeedView wifimeter;

  protected ActivityFreeWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowIV, SpeedView wifimeter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowIV = backArrowIV;
    this.wifimeter = wifimeter;
  }

  @NonNull
  public static ActivityFreeWifiBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityFreeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityFreeWifiBinding>inflateInternal(inflater, R.layout.activity_free_wifi, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFreeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityFreeWifiBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityFreeWifiBinding>inflateInternal(inflater, R.layout.activity_free_wifi, null, false, bindingComponent);
  }

  public static ActivityFreeWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityFreeWifiBinding bind(@NonNull View view, Object bindingComponent) {
    return (ActivityFreeWifiBinding)bind(bindingComponent, view, R.layout.activity_free_wifi);
  }
}
