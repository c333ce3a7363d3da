/*
 * Exposes typed references to the views of the activity_cemetery_back layout: a RecyclerView, two
 * TextViews and the included title layout's binding. The inflate overloads pass through
 * ViewDataBinding.inflateInternal with that layout id, substituting
 * DataBindingUtil.getDefaultComponent() where no component is given. bind wraps a view that is
 * already inflated. A subclass constructor supplies the views, and the final fields never change
 * afterwards.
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

public abstract class ActivityCemeteryBackBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LayoutTitleBinding top;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSure;

  /**
   * The subclass passes 1 as the local field count, one slot for top.
   */
  protected ActivityCemeteryBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview, LayoutTitleBinding top, TextView tvPreview,
      TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.top = top;
    this.tvPreview = tvPreview;
    this.tvSure = tvSure;
  }

  @NonNull
  public static ActivityCemeteryBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCemeteryBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCemeteryBackBinding>inflateInternal(inflater, R.layout.activity_cemetery_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCemeteryBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCemeteryBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false, so the layout is inflated detached and without parent
    // layout parameters.
    return ViewDataBinding.<ActivityCemeteryBackBinding>inflateInternal(inflater, R.layout.activity_cemetery_back, null, false, component);
  }

  public static ActivityCemeteryBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCemeteryBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the lookup for this layout id yields a binding of this class.
    return (ActivityCemeteryBackBinding)bind(component, view, R.layout.activity_cemetery_back);
  }
}
