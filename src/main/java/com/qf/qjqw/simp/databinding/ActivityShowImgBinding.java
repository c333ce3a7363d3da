/*
 * Declares the typed fields for the TextView, ViewPager and included title of activity_show_img,
 * along with the static calls that build a binding for it. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass
 * the fixed layout id to ViewDataBinding.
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
 * Typed holder for the views of activity_show_img. Every field is non-null and assigned once.
 */
public abstract class ActivityShowImgBinding extends ViewDataBinding {
  @NonNull
  public final TextView indicator;

  /**
   * The included title bar (layout_title), held as its binding.
   */
  @NonNull
  public final LayoutTitleBinding top;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Receives views located in the inflated tree; the count sizes the base class's observed-field
   * table.
   */
  protected ActivityShowImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView indicator, LayoutTitleBinding top, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.top = top;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new root is not added to
    // it.
    return ViewDataBinding.<ActivityShowImgBinding>inflateInternal(inflater, R.layout.activity_show_img, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach; the caller places the returned root.
    return ViewDataBinding.<ActivityShowImgBinding>inflateInternal(inflater, R.layout.activity_show_img, null, false, component);
  }

  public static ActivityShowImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_show_img, or the cast fails.
    return (ActivityShowImgBinding)bind(component, view, R.layout.activity_show_img);
  }
}
