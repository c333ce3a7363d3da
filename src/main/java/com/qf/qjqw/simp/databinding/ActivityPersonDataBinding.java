/*
 * Declares the typed view fields of the activity_person_data layout and the static calls that
 * inflate or bind it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin asks
 * ViewDataBinding for the binding of the fixed layout id. A subclass finds the concrete views and
 * hands them to the protected constructor, together with the count of local fields it observes.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

/**
 * Typed holder for the views of activity_person_data. Every field is non-null and assigned once.
 */
public abstract class ActivityPersonDataBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout layoutBirthday;

  @NonNull
  public final RelativeLayout layoutSex;

  /**
   * The included title bar (layout_title), held as its binding.
   */
  @NonNull
  public final LayoutTitleBinding top;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvSex;

  /**
   * Takes views already found in the inflated tree; _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected ActivityPersonDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView ivHead, RelativeLayout layoutBirthday, RelativeLayout layoutSex,
      LayoutTitleBinding top, TextView tvBirthday, TextView tvId, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivHead = ivHead;
    this.layoutBirthday = layoutBirthday;
    this.layoutSex = layoutSex;
    this.top = top;
    this.tvBirthday = tvBirthday;
    this.tvId = tvId;
    this.tvSex = tvSex;
  }

  @NonNull
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPersonDataBinding>inflateInternal(inflater, R.layout.activity_person_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityPersonDataBinding>inflateInternal(inflater, R.layout.activity_person_data, null, false, component);
  }

  public static ActivityPersonDataBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_person_data, or the cast fails.
    return (ActivityPersonDataBinding)bind(component, view, R.layout.activity_person_data);
  }
}
