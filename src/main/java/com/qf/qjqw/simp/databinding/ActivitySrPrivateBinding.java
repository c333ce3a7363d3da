/*
 * Gives typed access to the activity_sr_private layout. It holds a search area with its EditText,
 * a refresh container with a list, and the included title bar kept as its own binding. Callers get
 * an instance from the static inflate and bind methods. Each path ends in a ViewDataBinding helper
 * that builds the concrete subclass and passes the found views into the protected constructor in a
 * fixed order. The overloads without a component fill in DataBindingUtil's default component.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of activity_sr_private. Every field is non-null and assigned once.
 */
public abstract class ActivitySrPrivateBinding extends ViewDataBinding {
  /**
   * Text field inside layoutSearch. It is a separate field so callers can read or listen to it
   * without searching the tree.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout layoutSearch;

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
   * The parameter order is etSearch, layoutSearch, recyclerview, smartRefreshLayout, top. The
   * subclass has to cast its slots in exactly this order, because every argument is typed
   * differently.
   */
  protected ActivitySrPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RelativeLayout layoutSearch, RecyclerView recyclerview,
      SmartRefreshLayout smartRefreshLayout, LayoutTitleBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.layoutSearch = layoutSearch;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.top = top;
  }

  /**
   * Inflates against root for layout parameters and adds the tree to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static ActivitySrPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, but the three-argument overload still delegates here, so it handles every
   * attaching inflate.
   */
  @NonNull
  @Deprecated
  public static ActivitySrPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySrPrivateBinding>inflateInternal(inflater, R.layout.activity_sr_private, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivitySrPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySrPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for the parent, leaving the tree detached.
    return ViewDataBinding.<ActivitySrPrivateBinding>inflateInternal(inflater, R.layout.activity_sr_private, null, false, component);
  }

  /**
   * Wraps an activity_sr_private root that is already inflated, creating no new views.
   */
  public static ActivitySrPrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySrPrivateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_sr_private, or the cast fails.
    return (ActivitySrPrivateBinding)bind(component, view, R.layout.activity_sr_private);
  }
}
