package com.zennora.obtavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennora.obtavo.R;

/**
 * Binding for the activity_wifi_map layout. The progress dialog is an included layout, exposed as
 * its own binding; the map itself is a fragment and is not part of the binding.
 */
public abstract class ActivityWifiMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView imgZoomIn;

  @NonNull
  public final ImageView imgZoomOut;

  @NonNull
  public final ProgressDialogBinding progressDialog;

  @NonNull
  public final RelativeLayout relWifiOff;

  @NonNull
  public final RelativeLayout relWifiOn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtWifiSsid;

  protected ActivityWifiMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMyLocation, ImageView imgZoomIn, ImageView imgZoomOut,
      ProgressDialogBinding progressDialog, RelativeLayout relWifiOff, RelativeLayout relWifiOn,
      Toolbar toolbar, TextView txtWifiSsid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMyLocation = imgMyLocation;
    this.imgZoomIn = imgZoomIn;
    this.imgZoomOut = imgZoomOut;
    this.progressDialog = progressDialog;
    // The include's rebind requests go through this binding.
    setContainedBinding(this.progressDialog);
    this.relWifiOff = relWifiOff;
    this.relWifiOn = relWifiOn;
    this.toolbar = toolbar;
    this.txtWifiSsid = txtWifiSsid;
  }

  @NonNull
  public static ActivityWifiMapBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityWifiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityWifiMapBinding>inflateInternal(inflater, R.layout.activity_wifi_map, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWifiMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityWifiMapBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityWifiMapBinding>inflateInternal(inflater, R.layout.activity_wifi_map, null, false, bindingComponent);
  }

  public static ActivityWifiMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityWifiMapBinding bind(@NonNull View view, Object bindingComponent) {
    return (ActivityWifiMapBinding)bind(bindingComponent, view, R.layout.activity_wifi_map);
  }
}
