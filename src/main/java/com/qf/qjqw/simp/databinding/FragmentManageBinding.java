/*
 * Declares the typed view fields of fragment_manage and the static factories that create them.
 * Every inflate overload ends in inflateInternal with R.layout.fragment_manage, and each bind
 * overload ends in ViewDataBinding.bind with the same layout. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The concrete subclass resolves the views and calls
 * the protected constructor, which only stores them.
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
 * Typed holder for the views of fragment_manage. Every field is non-null and assigned once.
 */
public abstract class FragmentManageBinding extends ViewDataBinding {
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
   * _localFieldCount is how many observed fields the subclass tracks; the generated subclass
   * passes 1 because it observes top.
   */
  protected FragmentManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SmartRefreshLayout smartRefreshLayout, LayoutTitleBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.top = top;
  }

  /**
   * With a non-null root, the layout's params come from it, and attachToRoot decides whether the
   * inflated view is also added to it.
   */
  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManageBinding>inflateInternal(inflater, R.layout.fragment_manage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManageBinding>inflateInternal(inflater, R.layout.fragment_manage, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated instead of inflating a new one.
   */
  public static FragmentManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_manage, or the cast fails.
    return (FragmentManageBinding)bind(component, view, R.layout.fragment_manage);
  }
}
