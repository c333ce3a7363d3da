/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding
 * object, and maps layout tag strings and binding ids back to their resource ids and names. Each
 * of the 29 layouts is registered three times: as a resource id to local case number entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, as a switch case in the single-view getDataBinder, and as a tag to
 * resource id entry in InnerLayoutIdLookup. These three must list the same layouts with the same
 * tag text, or lookups end in an exception or a null. All lookup tables are static and filled
 * once, in class initializers.
 */
package com.qf.qjqw.simp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.databinding.ActivityBindPhoneBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityCemeteryBackBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityCreateBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityEditCemeteryBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityFeedbackBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityHistoryPhotoBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityIncomeDetailBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityLoginBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityMFamousBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityMainBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityMusicBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityMyCollectBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityPersonDataBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityRegForgetBindingImpl;
import com.qf.qjqw.simp.databinding.ActivitySacredListBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityShowImgBindingImpl;
import com.qf.qjqw.simp.databinding.ActivitySjEventBindingImpl;
import com.qf.qjqw.simp.databinding.ActivitySplashBindingImpl;
import com.qf.qjqw.simp.databinding.ActivitySrPrivateBindingImpl;
import com.qf.qjqw.simp.databinding.ActivitySystemMsgBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityTailorBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityTempBindingImpl;
import com.qf.qjqw.simp.databinding.ActivityWebinfoBindingImpl;
import com.qf.qjqw.simp.databinding.FragmentCreateBindingImpl;
import com.qf.qjqw.simp.databinding.FragmentCreateManageBindingImpl;
import com.qf.qjqw.simp.databinding.FragmentMainBindingImpl;
import com.qf.qjqw.simp.databinding.FragmentManageBindingImpl;
import com.qf.qjqw.simp.databinding.FragmentMineBindingImpl;
import com.qf.qjqw.simp.databinding.LayoutTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers run from 1 to 29 with no gaps. None is 0, because SparseIntArray.get
   * returns 0 for a missing key, so 0 is free to mean that a resource id is not one of these
   * layouts.
   */
  private static final int LAYOUT_ACTIVITYBINDPHONE = 1;

  private static final int LAYOUT_ACTIVITYCEMETERYBACK = 2;

  private static final int LAYOUT_ACTIVITYCREATE = 3;

  private static final int LAYOUT_ACTIVITYEDITCEMETERY = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYHISTORYPHOTO = 6;

  private static final int LAYOUT_ACTIVITYINCOMEDETAIL = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMFAMOUS = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMUSIC = 11;

  private static final int LAYOUT_ACTIVITYMYCOLLECT = 12;

  private static final int LAYOUT_ACTIVITYPERSONDATA = 13;

  private static final int LAYOUT_ACTIVITYREGFORGET = 14;

  private static final int LAYOUT_ACTIVITYSACREDLIST = 15;

  private static final int LAYOUT_ACTIVITYSHOWIMG = 16;

  private static final int LAYOUT_ACTIVITYSJEVENT = 17;

  private static final int LAYOUT_ACTIVITYSPLASH = 18;

  private static final int LAYOUT_ACTIVITYSRPRIVATE = 19;

  private static final int LAYOUT_ACTIVITYSYSTEMMSG = 20;

  private static final int LAYOUT_ACTIVITYTAILOR = 21;

  private static final int LAYOUT_ACTIVITYTEMP = 22;

  private static final int LAYOUT_ACTIVITYWEBINFO = 23;

  private static final int LAYOUT_FRAGMENTCREATE = 24;

  private static final int LAYOUT_FRAGMENTCREATEMANAGE = 25;

  private static final int LAYOUT_FRAGMENTMAIN = 26;

  private static final int LAYOUT_FRAGMENTMANAGE = 27;

  private static final int LAYOUT_FRAGMENTMINE = 28;

  private static final int LAYOUT_LAYOUTTITLE = 29;

  /**
   * Keyed by R.layout resource id and valued by the local case number above. The initial capacity
   * of 29 equals the number of entries put below, so the array is sized for every entry up front.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs one resource id with its case number. A resource id put twice would keep only
    // the later case number, so each layout appears exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_cemetery_back, LAYOUT_ACTIVITYCEMETERYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_create, LAYOUT_ACTIVITYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_edit_cemetery, LAYOUT_ACTIVITYEDITCEMETERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_history_photo, LAYOUT_ACTIVITYHISTORYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_income_detail, LAYOUT_ACTIVITYINCOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_m_famous, LAYOUT_ACTIVITYMFAMOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_music, LAYOUT_ACTIVITYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_my_collect, LAYOUT_ACTIVITYMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_person_data, LAYOUT_ACTIVITYPERSONDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_reg_forget, LAYOUT_ACTIVITYREGFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_sacred_list, LAYOUT_ACTIVITYSACREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_show_img, LAYOUT_ACTIVITYSHOWIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_sj_event, LAYOUT_ACTIVITYSJEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_sr_private, LAYOUT_ACTIVITYSRPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_system_msg, LAYOUT_ACTIVITYSYSTEMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_tailor, LAYOUT_ACTIVITYTAILOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_temp, LAYOUT_ACTIVITYTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.activity_webinfo, LAYOUT_ACTIVITYWEBINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.fragment_create, LAYOUT_FRAGMENTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.fragment_create_manage, LAYOUT_FRAGMENTCREATEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.fragment_manage, LAYOUT_FRAGMENTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qf.qjqw.simp.R.layout.layout_title, LAYOUT_LAYOUTTITLE);
  }

  /**
   * Builds the binding for a layout inflated with one root view. It returns null when layoutId is
   * not among the 29 layouts, throws RuntimeException when the root has no tag, and throws
   * IllegalArgumentException when the tag does not name the expected layout. Example:
   * R.layout.activity_login gives case 8; a root tagged "layout/activity_login_0" yields a new
   * ActivityLoginBindingImpl, while a root tagged "layout/activity_main_0" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table yields 0, which skips straight to the null return at the
    // end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so unknown layouts return null even when
      // their root view has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. The tag must equal "layout/" plus the layout name plus
      // "_0", the same string InnerLayoutIdLookup uses as its key, before the binding is
      // constructed with the given component and root view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBINDPHONE: {
          // The comparison uses String.equals on the constant, so a tag of any other type or any
          // other text falls through to the throw below.
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          // A tag that names a different layout or carries a different suffix is rejected here,
          // and the message echoes the received tag to show which one was found.
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCEMETERYBACK: {
          if ("layout/activity_cemetery_back_0".equals(tag)) {
            return new ActivityCemeteryBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cemetery_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATE: {
          if ("layout/activity_create_0".equals(tag)) {
            return new ActivityCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITCEMETERY: {
          if ("layout/activity_edit_cemetery_0".equals(tag)) {
            return new ActivityEditCemeteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_cemetery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYPHOTO: {
          if ("layout/activity_history_photo_0".equals(tag)) {
            return new ActivityHistoryPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMEDETAIL: {
          if ("layout/activity_income_detail_0".equals(tag)) {
            return new ActivityIncomeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_income_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMFAMOUS: {
          if ("layout/activity_m_famous_0".equals(tag)) {
            return new ActivityMFamousBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_m_famous is invalid. Received: " + tag);
        }
        // activity_main is case 10, reached when layoutId is R.layout.activity_main, and its root
        // must carry the tag "layout/activity_main_0".
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSIC: {
          if ("layout/activity_music_0".equals(tag)) {
            return new ActivityMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECT: {
          if ("layout/activity_my_collect_0".equals(tag)) {
            return new ActivityMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONDATA: {
          if ("layout/activity_person_data_0".equals(tag)) {
            return new ActivityPersonDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGFORGET: {
          if ("layout/activity_reg_forget_0".equals(tag)) {
            return new ActivityRegForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reg_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSACREDLIST: {
          if ("layout/activity_sacred_list_0".equals(tag)) {
            return new ActivitySacredListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sacred_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWIMG: {
          if ("layout/activity_show_img_0".equals(tag)) {
            return new ActivityShowImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSJEVENT: {
          if ("layout/activity_sj_event_0".equals(tag)) {
            return new ActivitySjEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sj_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSRPRIVATE: {
          if ("layout/activity_sr_private_0".equals(tag)) {
            return new ActivitySrPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sr_private is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMMSG: {
          if ("layout/activity_system_msg_0".equals(tag)) {
            return new ActivitySystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAILOR: {
          if ("layout/activity_tailor_0".equals(tag)) {
            return new ActivityTailorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tailor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMP: {
          if ("layout/activity_temp_0".equals(tag)) {
            return new ActivityTempBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_temp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBINFO: {
          if ("layout/activity_webinfo_0".equals(tag)) {
            return new ActivityWebinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webinfo is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same tag rule as the activity layouts above; only the layout
        // name inside the tag differs.
        case  LAYOUT_FRAGMENTCREATE: {
          if ("layout/fragment_create_0".equals(tag)) {
            return new FragmentCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEMANAGE: {
          if ("layout/fragment_create_manage_0".equals(tag)) {
            return new FragmentCreateManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGE: {
          if ("layout/fragment_manage_0".equals(tag)) {
            return new FragmentManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        // This is the last case, number 29, for layout_title. A new layout needs its constant, its
        // INTERNAL_LAYOUT_ID_LOOKUP entry, its case here and its InnerLayoutIdLookup entry added
        // together.
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when layoutId maps to 0, because every number from 1 to 29 has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty views array returns null before any lookup, and the tag is
   * taken from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same resource id to case number lookup as in the single-view method; 0 again
    // means unknown and leads to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the first view must carry a tag, otherwise RuntimeException is thrown,
      // the same check as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so no layout here builds a binding from several root views, and a
      // known layout with a tagged first view falls through to null.
      switch(localizedLayoutId) {
      }
    }
    // Both the unknown-layout path and the known-layout path end here with null.
    return null;
  }

  /**
   * Maps a root view tag back to its R.layout resource id. Example: "layout/fragment_mine_0"
   * returns R.layout.fragment_mine, while an unlisted tag or null returns 0, the same not-found
   * value the case table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so this call does not initialize
    // that table.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that holder class's static initializer, so
    // the tag table is filled on first use rather than when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding id to its name. 0 yields "_all", matching BR._all, and any other id yields null
   * because the SparseArray holds no other key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the data binding library's base adapters mapper as this
   * mapper's only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below. A fresh list is built on each call, so
    // a caller that changes it does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper instance is created on every call rather than shared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding id to name table. As a static nested class, it is initialized only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // This is the only entry: id 0, the value of BR._all, so the two must stay equal.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag to resource id table, which runs the opposite way from
   * INTERNAL_LAYOUT_ID_LOOKUP and is keyed by tag text. It is initialized on the first non-null
   * call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match, character for character, the tag strings checked in getDataBinder's switch,
     * since both describe the same root view tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each key is "layout/", then the layout name, then "_0", and each value is that layout's
      // R.layout id. So getLayoutId("layout/activity_bind_phone_0") returns
      // R.layout.activity_bind_phone.
      sKeys.put("layout/activity_bind_phone_0", com.qf.qjqw.simp.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_cemetery_back_0", com.qf.qjqw.simp.R.layout.activity_cemetery_back);
      sKeys.put("layout/activity_create_0", com.qf.qjqw.simp.R.layout.activity_create);
      sKeys.put("layout/activity_edit_cemetery_0", com.qf.qjqw.simp.R.layout.activity_edit_cemetery);
      sKeys.put("layout/activity_feedback_0", com.qf.qjqw.simp.R.layout.activity_feedback);
      sKeys.put("layout/activity_history_photo_0", com.qf.qjqw.simp.R.layout.activity_history_photo);
      sKeys.put("layout/activity_income_detail_0", com.qf.qjqw.simp.R.layout.activity_income_detail);
      sKeys.put("layout/activity_login_0", com.qf.qjqw.simp.R.layout.activity_login);
      sKeys.put("layout/activity_m_famous_0", com.qf.qjqw.simp.R.layout.activity_m_famous);
      sKeys.put("layout/activity_main_0", com.qf.qjqw.simp.R.layout.activity_main);
      sKeys.put("layout/activity_music_0", com.qf.qjqw.simp.R.layout.activity_music);
      sKeys.put("layout/activity_my_collect_0", com.qf.qjqw.simp.R.layout.activity_my_collect);
      sKeys.put("layout/activity_person_data_0", com.qf.qjqw.simp.R.layout.activity_person_data);
      sKeys.put("layout/activity_reg_forget_0", com.qf.qjqw.simp.R.layout.activity_reg_forget);
      sKeys.put("layout/activity_sacred_list_0", com.qf.qjqw.simp.R.layout.activity_sacred_list);
      sKeys.put("layout/activity_show_img_0", com.qf.qjqw.simp.R.layout.activity_show_img);
      sKeys.put("layout/activity_sj_event_0", com.qf.qjqw.simp.R.layout.activity_sj_event);
      sKeys.put("layout/activity_splash_0", com.qf.qjqw.simp.R.layout.activity_splash);
      sKeys.put("layout/activity_sr_private_0", com.qf.qjqw.simp.R.layout.activity_sr_private);
      sKeys.put("layout/activity_system_msg_0", com.qf.qjqw.simp.R.layout.activity_system_msg);
      sKeys.put("layout/activity_tailor_0", com.qf.qjqw.simp.R.layout.activity_tailor);
      sKeys.put("layout/activity_temp_0", com.qf.qjqw.simp.R.layout.activity_temp);
      sKeys.put("layout/activity_webinfo_0", com.qf.qjqw.simp.R.layout.activity_webinfo);
      sKeys.put("layout/fragment_create_0", com.qf.qjqw.simp.R.layout.fragment_create);
      sKeys.put("layout/fragment_create_manage_0", com.qf.qjqw.simp.R.layout.fragment_create_manage);
      sKeys.put("layout/fragment_main_0", com.qf.qjqw.simp.R.layout.fragment_main);
      sKeys.put("layout/fragment_manage_0", com.qf.qjqw.simp.R.layout.fragment_manage);
      sKeys.put("layout/fragment_mine_0", com.qf.qjqw.simp.R.layout.fragment_mine);
      // This is the last of 29 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, so every
      // layout that has a binding case can also be found by its tag.
      sKeys.put("layout/layout_title_0", com.qf.qjqw.simp.R.layout.layout_title);
    }
  }
}
