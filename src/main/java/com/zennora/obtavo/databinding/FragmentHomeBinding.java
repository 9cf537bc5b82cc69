package com.zennora.obtavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennora.obtavo.R;

/**
 * Binding for the fragment_home layout. It exposes the views HomeFragment drives through the
 * binding and has no bindable variables.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView freeWifiTextTv;

  @NonNull
  public final TextView freeWifiTv;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ProgressBar progressBar01;

  @NonNull
  public final RelativeLayout relFreeWifi;

  @NonNull
  public final WebView webviewHome;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView freeWifiTextTv, TextView freeWifiTv, View loadingView, ProgressBar progressBar01,
      RelativeLayout relFreeWifi, WebView webviewHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeWifiTextTv = freeWifiTextTv;
    this.freeWifiTv = freeWifiTv;
    this.loadingView = loadingView;
    this.progressBar01 = progressBar01;
    this.relFreeWifi = relFreeWifi;
    this.webviewHome = webviewHome;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, Object bindingComponent) {
    return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
  }
}
