/*
 * Declares the typed fields for the RecyclerView, SmartRefreshLayout and included title of
 * activity_sacred_list, plus the static calls that build a binding for it. Overloads lacking a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * overloads hand the fixed layout id to ViewDataBinding.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of activity_sacred_list. Every field is non-null and assigned once.
 */
public abstract class ActivitySacredListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The included title bar (layout_title), held as its binding.
   */
  @NonNull
  public final LayoutTitleBinding top;

  /**
   * Receives views found in the inflated tree; the count sizes the base class's table of observed
   * fields.
   */
  protected ActivitySacredListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SmartRefreshLayout smartRefreshLayout, LayoutTitleBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.top = top;
  }

  @NonNull
  public static ActivitySacredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySacredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the new root stays
    // detached.
    return ViewDataBinding.<ActivitySacredListBinding>inflateInternal(inflater, R.layout.activity_sacred_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySacredListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySacredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root view.
    return ViewDataBinding.<ActivitySacredListBinding>inflateInternal(inflater, R.layout.activity_sacred_list, null, false, component);
  }

  public static ActivitySacredListBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, so nothing new is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySacredListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_sacred_list, or the cast fails.
    return (ActivitySacredListBinding)bind(component, view, R.layout.activity_sacred_list);
  }
}
