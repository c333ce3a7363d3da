/*
 * Declares the typed fields for the views of activity_reg_forget and the static calls that create
 * a binding for it. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those overloads
 * pass the fixed layout id to ViewDataBinding. A subclass locates the actual views and gives them
 * to the protected constructor, along with how many local fields it observes.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

/**
 * Typed holder for the views of activity_reg_forget. Every field is non-null and assigned once.
 */
public abstract class ActivityRegForgetBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdAgain;

  /**
   * The included title bar (layout_title), held as its binding.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Receives views already located in the inflated tree; the count sizes the base class's table of
   * observed fields.
   */
  protected ActivityRegForgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etPhone, EditText etPwd, EditText etPwdAgain,
      LayoutTitleBinding title, TextView tvConfirm, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.title = title;
    this.tvConfirm = tvConfirm;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static ActivityRegForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new root is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityRegForgetBinding>inflateInternal(inflater, R.layout.activity_reg_forget, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching; placing the returned root is left to the caller.
    return ViewDataBinding.<ActivityRegForgetBinding>inflateInternal(inflater, R.layout.activity_reg_forget, null, false, component);
  }

  public static ActivityRegForgetBinding bind(@NonNull View view) {
    // Binds an already inflated view, so no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegForgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_reg_forget, or the cast fails.
    return (ActivityRegForgetBinding)bind(component, view, R.layout.activity_reg_forget);
  }
}
