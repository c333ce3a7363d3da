/*
 * Gives typed access to the activity_tailor layout: a ClipViewLayout and the included title bar,
 * which is kept as its own binding. Callers get an instance from the static inflate and bind
 * methods. Every path ends in a ViewDataBinding helper that builds the concrete subclass and
 * passes the views to the protected constructor. The overloads without a component supply
 * DataBindingUtil's default component.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.weight.ClipViewLayout;

/**
 * Typed holder for the views of activity_tailor. Every field is non-null and assigned once.
 */
public abstract class ActivityTailorBinding extends ViewDataBinding {
  @NonNull
  public final ClipViewLayout clipViewLayout;

  /**
   * The included title bar (layout_title), held as its binding.
   */
  @NonNull
  public final LayoutTitleBinding top;

  /**
   * Only the subclass calls this. It passes 1 for _localFieldCount, reserving an observed slot for
   * top.
   */
  protected ActivityTailorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClipViewLayout clipViewLayout, LayoutTitleBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipViewLayout = clipViewLayout;
    this.top = top;
  }

  /**
   * Inflates against root for layout parameters and attaches the tree to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityTailorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, though the three-argument overload delegates here for every attaching
   * inflate.
   */
  @NonNull
  @Deprecated
  public static ActivityTailorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTailorBinding>inflateInternal(inflater, R.layout.activity_tailor, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root element's layout parameters unresolved.
   */
  @NonNull
  public static ActivityTailorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTailorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for the parent, so the tree is returned detached.
    return ViewDataBinding.<ActivityTailorBinding>inflateInternal(inflater, R.layout.activity_tailor, null, false, component);
  }

  /**
   * Wraps an activity_tailor root that is already inflated instead of building new views.
   */
  public static ActivityTailorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTailorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_tailor, or the cast fails.
    return (ActivityTailorBinding)bind(component, view, R.layout.activity_tailor);
  }
}
