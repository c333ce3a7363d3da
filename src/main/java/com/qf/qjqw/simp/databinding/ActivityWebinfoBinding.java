/*
 * Declares the typed view holder for activity_webinfo: a WebView plus the title bar's nested
 * binding, both stored once by the protected constructor of a concrete subclass. The static
 * inflate and bind overloads are the entry points. Each hands R.layout.activity_webinfo to the
 * data binding library, which builds the concrete binding that is then cast to this type.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

/**
 * Typed holder for the views of activity_webinfo. Every field is non-null and assigned once.
 */
public abstract class ActivityWebinfoBinding extends ViewDataBinding {
  /**
   * The included title bar (layout_title), held as its binding.
   */
  @NonNull
  public final LayoutTitleBinding top;

  /**
   * The layout's WebView; the binding only holds it and loads nothing into it.
   */
  @NonNull
  public final WebView wbView;

  protected ActivityWebinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding top, WebView wbView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.top = top;
    this.wbView = wbView;
  }

  @NonNull
  public static ActivityWebinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent gives the app-wide component, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebinfoBinding>inflateInternal(inflater, R.layout.activity_webinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebinfoBinding>inflateInternal(inflater, R.layout.activity_webinfo, null, false, component);
  }

  public static ActivityWebinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_webinfo, or the cast fails.
    return (ActivityWebinfoBinding)bind(component, view, R.layout.activity_webinfo);
  }
}
