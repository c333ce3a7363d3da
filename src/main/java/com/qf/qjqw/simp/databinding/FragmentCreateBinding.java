/*
 * Declares the typed view holder for the fragment_create layout: four EditTexts, eight ImageViews,
 * sixteen RelativeLayouts, one LinearLayout, eight TextViews and the title bar's nested binding. A
 * concrete subclass locates each view and hands all of them to the protected constructor, which
 * stores each one once. Callers get an instance through the static inflate and bind overloads.
 * Each passes R.layout.fragment_create to the data binding library and casts the result to this
 * type.
 */
package com.qf.qjqw.simp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

/**
 * Typed holder for the views of fragment_create. Every field is non-null and assigned once.
 */
public abstract class FragmentCreateBinding extends ViewDataBinding {
  /**
   * Text inputs. Fields ending in 1 and 2 form two parallel sets, here and in the ImageView,
   * RelativeLayout and TextView groups below.
   */
  @NonNull
  public final EditText etCemeteryName;

  @NonNull
  public final EditText etDeadPersonBrief;

  @NonNull
  public final EditText etDeadPersonName1;

  @NonNull
  public final EditText etDeadPersonName2;

  /**
   * Each ImageView has a RelativeLayout field with the same suffix; for example, ivPublic pairs
   * with layoutPublic.
   */
  @NonNull
  public final ImageView ivDeadPersonBoy1;

  @NonNull
  public final ImageView ivDeadPersonBoy2;

  @NonNull
  public final ImageView ivDeadPersonGirl1;

  @NonNull
  public final ImageView ivDeadPersonGirl2;

  @NonNull
  public final ImageView ivDoubTomb;

  @NonNull
  public final ImageView ivPrivate;

  @NonNull
  public final ImageView ivPublic;

  @NonNull
  public final ImageView ivSingleTomb;

  /**
   * Sixteen RelativeLayouts. Eight share a suffix with a TextView (BgMusic, Birthdate1,
   * Birthdate2, CemeteryBg, CemeteryPhoto, DeathDay1, DeathDay2, HistoryPhoto) and eight share one
   * with an ImageView.
   */
  @NonNull
  public final RelativeLayout layoutBgMusic;

  @NonNull
  public final RelativeLayout layoutBirthdate1;

  @NonNull
  public final RelativeLayout layoutBirthdate2;

  @NonNull
  public final RelativeLayout layoutCemeteryBg;

  @NonNull
  public final RelativeLayout layoutCemeteryPhoto;

  /**
   * This is the only LinearLayout field; every other layout field is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout layoutDeadPerson2;

  @NonNull
  public final RelativeLayout layoutDeadPersonBoy1;

  @NonNull
  public final RelativeLayout layoutDeadPersonBoy2;

  @NonNull
  public final RelativeLayout layoutDeadPersonGirl1;

  @NonNull
  public final RelativeLayout layoutDeadPersonGirl2;

  @NonNull
  public final RelativeLayout layoutDeathDay1;

  @NonNull
  public final RelativeLayout layoutDeathDay2;

  @NonNull
  public final RelativeLayout layoutDoubTomb;

  @NonNull
  public final RelativeLayout layoutHistoryPhoto;

  @NonNull
  public final RelativeLayout layoutPrivate;

  @NonNull
  public final RelativeLayout layoutPublic;

  @NonNull
  public final RelativeLayout layoutSingleTomb;

  /**
   * The included title bar (layout_title), held as its binding.
   */
  @NonNull
  public final LayoutTitleBinding top;

  /**
   * Each TextView shares its suffix with a RelativeLayout above; for example, tvBgMusic pairs with
   * layoutBgMusic.
   */
  @NonNull
  public final TextView tvBgMusic;

  @NonNull
  public final TextView tvBirthdate1;

  @NonNull
  public final TextView tvBirthdate2;

  @NonNull
  public final TextView tvCemeteryBg;

  @NonNull
  public final TextView tvCemeteryPhoto;

  @NonNull
  public final TextView tvDeathDay1;

  @NonNull
  public final TextView tvDeathDay2;

  @NonNull
  public final TextView tvHistoryPhoto;

  /**
   * Parameters are in alphabetical field order, not layout order. A subclass must pass every view
   * in exactly this position, because neighbouring parameters share types and a swapped pair would
   * still compile.
   */
  protected FragmentCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCemeteryName, EditText etDeadPersonBrief, EditText etDeadPersonName1,
      EditText etDeadPersonName2, ImageView ivDeadPersonBoy1, ImageView ivDeadPersonBoy2,
      ImageView ivDeadPersonGirl1, ImageView ivDeadPersonGirl2, ImageView ivDoubTomb,
      ImageView ivPrivate, ImageView ivPublic, ImageView ivSingleTomb, RelativeLayout layoutBgMusic,
      RelativeLayout layoutBirthdate1, RelativeLayout layoutBirthdate2,
      RelativeLayout layoutCemeteryBg, RelativeLayout layoutCemeteryPhoto,
      LinearLayout layoutDeadPerson2, RelativeLayout layoutDeadPersonBoy1,
      RelativeLayout layoutDeadPersonBoy2, RelativeLayout layoutDeadPersonGirl1,
      RelativeLayout layoutDeadPersonGirl2, RelativeLayout layoutDeathDay1,
      RelativeLayout layoutDeathDay2, RelativeLayout layoutDoubTomb,
      RelativeLayout layoutHistoryPhoto, RelativeLayout layoutPrivate, RelativeLayout layoutPublic,
      RelativeLayout layoutSingleTomb, LayoutTitleBinding top, TextView tvBgMusic,
      TextView tvBirthdate1, TextView tvBirthdate2, TextView tvCemeteryBg, TextView tvCemeteryPhoto,
      TextView tvDeathDay1, TextView tvDeathDay2, TextView tvHistoryPhoto) {
    // _localFieldCount sets how many observable fields the base class can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCemeteryName = etCemeteryName;
    this.etDeadPersonBrief = etDeadPersonBrief;
    this.etDeadPersonName1 = etDeadPersonName1;
    this.etDeadPersonName2 = etDeadPersonName2;
    this.ivDeadPersonBoy1 = ivDeadPersonBoy1;
    this.ivDeadPersonBoy2 = ivDeadPersonBoy2;
    this.ivDeadPersonGirl1 = ivDeadPersonGirl1;
    this.ivDeadPersonGirl2 = ivDeadPersonGirl2;
    this.ivDoubTomb = ivDoubTomb;
    this.ivPrivate = ivPrivate;
    this.ivPublic = ivPublic;
    this.ivSingleTomb = ivSingleTomb;
    this.layoutBgMusic = layoutBgMusic;
    this.layoutBirthdate1 = layoutBirthdate1;
    this.layoutBirthdate2 = layoutBirthdate2;
    this.layoutCemeteryBg = layoutCemeteryBg;
    this.layoutCemeteryPhoto = layoutCemeteryPhoto;
    this.layoutDeadPerson2 = layoutDeadPerson2;
    this.layoutDeadPersonBoy1 = layoutDeadPersonBoy1;
    this.layoutDeadPersonBoy2 = layoutDeadPersonBoy2;
    this.layoutDeadPersonGirl1 = layoutDeadPersonGirl1;
    this.layoutDeadPersonGirl2 = layoutDeadPersonGirl2;
    this.layoutDeathDay1 = layoutDeathDay1;
    this.layoutDeathDay2 = layoutDeathDay2;
    this.layoutDoubTomb = layoutDoubTomb;
    this.layoutHistoryPhoto = layoutHistoryPhoto;
    this.layoutPrivate = layoutPrivate;
    this.layoutPublic = layoutPublic;
    this.layoutSingleTomb = layoutSingleTomb;
    // top is the included title binding, not a View, so it is reached through its own fields.
    this.top = top;
    this.tvBgMusic = tvBgMusic;
    this.tvBirthdate1 = tvBirthdate1;
    this.tvBirthdate2 = tvBirthdate2;
    this.tvCemeteryBg = tvCemeteryBg;
    this.tvCemeteryPhoto = tvCemeteryPhoto;
    this.tvDeathDay1 = tvDeathDay1;
    this.tvDeathDay2 = tvDeathDay2;
    this.tvHistoryPhoto = tvHistoryPhoto;
  }

  /**
   * root supplies layout parameters; the inflated tree is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library inflates the layout and creates the concrete binding it has for
    // R.layout.fragment_create.
    return ViewDataBinding.<FragmentCreateBinding>inflateInternal(inflater, R.layout.fragment_create, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching; the caller adds the returned root view.
   */
  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot set to false.
    return ViewDataBinding.<FragmentCreateBinding>inflateInternal(inflater, R.layout.fragment_create, null, false, component);
  }

  /**
   * For a view already inflated from fragment_create; the default component is used.
   */
  public static FragmentCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_create, or the cast fails.
    return (FragmentCreateBinding)bind(component, view, R.layout.fragment_create);
  }
}
