/*
 * Declares the typed view holder for fragment_main: four ImageViews, stored once by the protected
 * constructor, with no included layout. The static inflate and bind overloads pass
 * R.layout.fragment_main to the data binding library and cast the concrete binding it creates to
 * this type.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

/**
 * Typed holder for the views of fragment_main. Every field is non-null and assigned once.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Only references; the binding sets no image on any of these views.
   */
  @NonNull
  public final ImageView ivMainBg;

  @NonNull
  public final ImageView ivMr;

  @NonNull
  public final ImageView ivSj;

  @NonNull
  public final ImageView ivSr;

  /**
   * A subclass must pass the views in exactly this order. All four share the ImageView type, so a
   * swap would still compile.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMainBg, ImageView ivMr, ImageView ivSj, ImageView ivSr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMainBg = ivMainBg;
    this.ivMr = ivMr;
    this.ivSj = ivSj;
    this.ivSr = ivSr;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * For a view already inflated from fragment_main; the default component is used.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_main, or the cast fails.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
