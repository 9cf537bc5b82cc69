package com.zennora.obtavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zennora.obtavo.R;
import com.zennora.obtavo.fragmentz.drawerScreen.DrawerAct;

/**
 * Binding for the activity_drawer layout. The toolbar and the progress bar are included layouts,
 * exposed as their own bindings rather than plain views.
 */
public abstract class ActivityDrawerBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CustomActionbarLayoutBinding drawerToolbar;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ProgressDialogBinding progressBar;

  /**
   * Read through getViewModel. In this layout the setter only stores the value and sends no change
   * notice.
   */
  @Bindable
  protected DrawerAct mViewModel;

  protected ActivityDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, CustomActionbarLayoutBinding drawerToolbar, NavigationView navView,
      ProgressDialogBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.drawerToolbar = drawerToolbar;
    // Registering the include ties it to this binding, so its rebind requests go through this one
    // instead of being scheduled separately.
    setContainedBinding(this.drawerToolbar);
    this.navView = navView;
    this.progressBar = progressBar;
    // Same rule for the progress dialog include. Without this call, it would rebind on its own
    // schedule.
    setContainedBinding(this.progressBar);
  }

  /**
   * setVariable routes variable id 1 here.
   */
  public abstract void setViewModel(@Nullable DrawerAct viewModel);

  @Nullable
  public DrawerAct getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component from DataBindingUtil. When attachToRoot is true, the
   * inflated tree is added to root.
   */
  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityDrawerBinding>inflateInternal(inflater, R.layout.activity_drawer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityDrawerBinding>inflateInternal(inflater, R.layout.activity_drawer, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a tree inflated from activity_drawer, or the cast to this type
   * cannot hold.
   */
  public static ActivityDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to avoid compile time dependencies.
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityDrawerBinding bind(@NonNull View view, Object bindingComponent) {
    return (ActivityDrawerBinding)bind(bindingComponent, view, R.layout.activity_drawer);
  }
}
