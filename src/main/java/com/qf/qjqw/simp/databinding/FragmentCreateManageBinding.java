/*
 * Declares the typed view holder for fragment_create_manage: a RecyclerView, a SmartRefreshLayout
 * and the title bar's nested binding, each stored once by the protected constructor. The static
 * inflate and bind overloads pass R.layout.fragment_create_manage to the data binding library and
 * cast the concrete binding it creates to this type.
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
 * Typed holder for the views of fragment_create_manage. Every field is non-null and assigned once.
 */
public abstract class FragmentCreateManageBinding extends ViewDataBinding {
  /**
   * Only a reference; the binding sets no adapter or layout manager on it.
   */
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
   * Parameters follow alphabetical field order. The RecyclerView therefore comes before the
   * refresh layout, even though the refresh layout sits in the lower slot of the mapped array.
   */
  protected FragmentCreateManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SmartRefreshLayout smartRefreshLayout, LayoutTitleBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.top = top;
  }

  @NonNull
  public static FragmentCreateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library inflates the layout and creates the concrete binding it has for
    // this layout id.
    return ViewDataBinding.<FragmentCreateManageBinding>inflateInternal(inflater, R.layout.fragment_create_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateManageBinding>inflateInternal(inflater, R.layout.fragment_create_manage, null, false, component);
  }

  public static FragmentCreateManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_create_manage, or the cast fails.
    return (FragmentCreateManageBinding)bind(component, view, R.layout.fragment_create_manage);
  }
}
