package com.zennora.obtavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennora.obtavo.R;

/**
 * Binding for the activity_ads_view layout. It exposes the two views that carry ids and has no
 * bindable variables, so nothing needs to be set after inflating.
 */
public abstract class ActivityAdsViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadingAdTv;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Each field is assigned once here and is final, so it always refers to a view of the one tree
   * this binding was built from.
   */
  protected ActivityAdsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingAdTv, ProgressBar progressBar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAdTv = loadingAdTv;
    this.progressBar2 = progressBar2;
  }

  /**
   * Uses DataBindingUtil's default component, so any adapters registered there apply to this
   * layout too.
   */
  @NonNull
  public static ActivityAdsViewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAdsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityAdsViewBinding>inflateInternal(inflater, R.layout.activity_ads_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAdsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAdsViewBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityAdsViewBinding>inflateInternal(inflater, R.layout.activity_ads_view, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a tree inflated from activity_ads_view. The layout id passed
   * below picks which binding class is built for it.
   */
  public static ActivityAdsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityAdsViewBinding bind(@NonNull View view, Object bindingComponent) {
    return (ActivityAdsViewBinding)bind(bindingComponent, view, R.layout.activity_ads_view);
  }
}
