/*
 * Declares typed fields for the main screen's views: a ViewPager, five TextViews and one plain
 * View, plus static methods that inflate or bind R.layout.activity_main. The inflate and bind
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the ones
 * that take one. Those end in ViewDataBinding.inflateInternal and ViewDataBinding.bind. A subclass
 * constructor supplies the views, and they are stored once in the final fields.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qf.qjqw.simp.R;

/**
 * Typed holder for the views of activity_main. Every field is non-null and assigned once.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateManage;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvMine;

  /**
   * Typed as a plain View, not a TextView, so only View methods are available on it.
   */
  @NonNull
  public final View tvPoint;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters are in alphabetical field order, not layout order, and the subclass must pass the
   * views in this sequence.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCreate, TextView tvCreateManage, TextView tvHome, TextView tvManage,
      TextView tvMine, View tvPoint, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCreate = tvCreate;
    this.tvCreateManage = tvCreateManage;
    this.tvHome = tvHome;
    this.tvManage = tvManage;
    this.tvMine = tvMine;
    this.tvPoint = tvPoint;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot leave the returned root detached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default component to bind an already inflated activity_main root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_main, or the cast fails.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
