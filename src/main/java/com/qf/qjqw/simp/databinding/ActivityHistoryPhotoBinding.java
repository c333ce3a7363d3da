/*
 * Declares the typed view fields of activity_history_photo and the static factories that create
 * them. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * bind attaches to an already inflated root. The concrete subclass fills the fields through the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;

/**
 * Typed holder for the views of activity_history_photo. Every field is non-null and assigned once.
 */
public abstract class ActivityHistoryPhotoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The included title bar (layout_title), held as its binding.
   */
  @NonNull
  public final LayoutTitleBinding top;

  @NonNull
  public final TextView tvCommit;

  protected ActivityHistoryPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, LayoutTitleBinding top, TextView tvCommit) {
    // _localFieldCount is the number of observed child fields that the subclass tracks; the
    // implementation passes 1, for top.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.top = top;
    this.tvCommit = tvCommit;
  }

  @NonNull
  public static ActivityHistoryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component, so all four
    // inflate paths share one implementation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryPhotoBinding>inflateInternal(inflater, R.layout.activity_history_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a root with no parent, which the caller must add to a
    // container.
    return ViewDataBinding.<ActivityHistoryPhotoBinding>inflateInternal(inflater, R.layout.activity_history_photo, null, false, component);
  }

  public static ActivityHistoryPhotoBinding bind(@NonNull View view) {
    // Works only on a view that was inflated from this layout, as the cast below requires.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_history_photo, or the cast fails.
    return (ActivityHistoryPhotoBinding)bind(component, view, R.layout.activity_history_photo);
  }
}
