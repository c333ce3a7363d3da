/*
 * Gives a binding object for the activity_temp layout, which exposes no views, so it only holds
 * the inflated root. The static inflate and bind methods end in ViewDataBinding helpers, and those
 * build the concrete subclass. The overloads without a component fill in DataBindingUtil's default
 * component.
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

/**
 * Binding of activity_temp, whose layout has no views with ids, so it holds no fields.
 */
public abstract class ActivityTempBinding extends ViewDataBinding {
  /**
   * Takes only the shared base arguments, because there are no view fields to assign.
   */
  protected ActivityTempBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates against root for layout parameters and attaches the tree to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, but the overload above still delegates here for attaching inflates.
   */
  @NonNull
  @Deprecated
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTempBinding>inflateInternal(inflater, R.layout.activity_temp, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved.
   */
  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for the parent, leaving the tree detached.
    return ViewDataBinding.<ActivityTempBinding>inflateInternal(inflater, R.layout.activity_temp, null, false, component);
  }

  /**
   * Wraps an activity_temp root that already exists; getRoot() is then the only view it offers.
   */
  public static ActivityTempBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTempBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_temp, or the cast fails.
    return (ActivityTempBinding)bind(component, view, R.layout.activity_temp);
  }
}
