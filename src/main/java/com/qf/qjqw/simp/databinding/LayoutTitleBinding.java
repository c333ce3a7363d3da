/*
 * Declares typed fields for the four views of layout_title (a RelativeLayout root, a LinearLayout
 * and two TextViews) plus the static factories. Each inflate overload ends in inflateInternal with
 * R.layout.layout_title, and each bind overload ends in ViewDataBinding.bind with that layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The same binding type
 * serves when layout_title is included in another layout. There it is created by the parent
 * binding's mapBindings rather than by these factories.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

/**
 * Typed holder for the views of layout_title. Every field is non-null and assigned once.
 */
public abstract class LayoutTitleBinding extends ViewDataBinding {
  /**
   * The root of layout_title; an include's android:id replaces its id.
   */
  @NonNull
  public final RelativeLayout layoutAll;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final TextView titleTextTitle;

  @NonNull
  public final TextView tvRight;

  /**
   * The subclass passes the views in this order; the two TextViews share a type, so swapping them
   * would still compile.
   */
  protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutAll, LinearLayout layoutBack, TextView titleTextTitle,
      TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAll = layoutAll;
    this.layoutBack = layoutBack;
    this.titleTextTitle = titleTextTitle;
    this.tvRight = tvRight;
  }

  /**
   * With a non-null root, the layout params come from it, and attachToRoot decides whether the
   * view is also added to it.
   */
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, null, false, component);
  }

  public static LayoutTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_title, or the cast fails.
    return (LayoutTitleBinding)bind(component, view, R.layout.layout_title);
  }
}
