package com.zennora.obtavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.zennora.obtavo.R;
import com.zennora.obtavo.activity.feedback.FeedbackActivity;

/**
 * Binding for the activity_feedback layout. It exposes seven views that carry ids, plus one
 * bindable variable typed as FeedbackActivity.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final ImageView imgMarker;

  @NonNull
  public final RatingBar ratingUserFeedback;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtWifiSsid;

  /**
   * Note the lowercase m: the accessors are getViewmodel and setViewmodel, and setVariable maps
   * variable id 2 to them.
   */
  @Bindable
  protected FeedbackActivity mViewmodel;

  /**
   * Argument order follows these field declarations, not the slot numbers used when the views are
   * looked up.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, Button btnSubmit, EditText edFeedback, ImageView imgMarker,
      RatingBar ratingUserFeedback, Toolbar toolbar, TextView txtWifiSsid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnSubmit = btnSubmit;
    this.edFeedback = edFeedback;
    this.imgMarker = imgMarker;
    this.ratingUserFeedback = ratingUserFeedback;
    this.toolbar = toolbar;
    this.txtWifiSsid = txtWifiSsid;
  }

  /**
   * In this layout the setter only stores the value. Setting it does not refresh any view.
   */
  public abstract void setViewmodel(@Nullable FeedbackActivity viewmodel);

  @Nullable
  public FeedbackActivity getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates with DataBindingUtil's default component. When attachToRoot is true, the tree is
   * added to root.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a tree inflated from activity_feedback. The layout id below
   * selects this binding class.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, Object bindingComponent) {
    return (ActivityFeedbackBinding)bind(bindingComponent, view, R.layout.activity_feedback);
  }
}
