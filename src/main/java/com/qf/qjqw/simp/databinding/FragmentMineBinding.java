/*
 * Declares typed fields for sixteen views of fragment_mine and the static factories that create
 * them. The views are an ImageView, nine RelativeLayouts, four TextViews, a SmartRefreshLayout and
 * a plain View. Each inflate overload ends in inflateInternal with R.layout.fragment_mine, and
 * each bind overload ends in ViewDataBinding.bind with that layout. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and
 * calls the protected constructor, which only stores them; no field is reassigned later.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of fragment_mine. Every field is non-null and assigned once.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout layoutAboutUs;

  @NonNull
  public final RelativeLayout layoutBindPhone;

  @NonNull
  public final RelativeLayout layoutFeedback;

  @NonNull
  public final RelativeLayout layoutIncomeDetail;

  @NonNull
  public final RelativeLayout layoutLogoff;

  @NonNull
  public final RelativeLayout layoutLogout;

  @NonNull
  public final RelativeLayout layoutMsg;

  @NonNull
  public final RelativeLayout layoutMyCollect;

  @NonNull
  public final RelativeLayout layoutPerson;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMyCollect;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as View rather than TextView, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View tvPointt;

  /**
   * Parameters run in the same alphabetical order as the fields. The subclass must pass the views
   * in exactly this order: nine of them are RelativeLayouts, so a swap among them would still
   * compile.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, RelativeLayout layoutAboutUs, RelativeLayout layoutBindPhone,
      RelativeLayout layoutFeedback, RelativeLayout layoutIncomeDetail, RelativeLayout layoutLogoff,
      RelativeLayout layoutLogout, RelativeLayout layoutMsg, RelativeLayout layoutMyCollect,
      RelativeLayout layoutPerson, SmartRefreshLayout smartRefreshLayout, TextView tvBindPhone,
      TextView tvId, TextView tvMyCollect, TextView tvName, View tvPointt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutBindPhone = layoutBindPhone;
    this.layoutFeedback = layoutFeedback;
    this.layoutIncomeDetail = layoutIncomeDetail;
    this.layoutLogoff = layoutLogoff;
    this.layoutLogout = layoutLogout;
    this.layoutMsg = layoutMsg;
    this.layoutMyCollect = layoutMyCollect;
    this.layoutPerson = layoutPerson;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBindPhone = tvBindPhone;
    this.tvId = tvId;
    this.tvMyCollect = tvMyCollect;
    this.tvName = tvName;
    this.tvPointt = tvPointt;
  }

  /**
   * With a non-null root, the layout params come from it, and attachToRoot decides whether the
   * inflated view is also added to it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not taken from any
   * container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated instead of inflating a new one.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_mine, or the cast fails.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
