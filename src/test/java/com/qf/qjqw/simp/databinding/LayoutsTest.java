/*
 * Inflates app layouts under Robolectric with the app theme and checks two things. Every layout in
 * BOUND must yield a data-binding object whose public view fields are all non-null, looking inside
 * included bindings too. Every item layout in ITEMS must hold each listed id as a view of the
 * listed class. Failure messages name the layout and the field or id by resource entry name
 * through name().
 */
package com.qf.qjqw.simp.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every data-bound layout inflates to a binding whose views are all found; item layouts hold their ids. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * These layouts must be data-binding layouts. For a layout without a layout root,
     * DataBindingUtil.inflate yields no binding, and assertNotNull fails with the layout's name.
     */
    private static final int[] BOUND = {
        R.layout.activity_bind_phone, R.layout.activity_cemetery_back, R.layout.activity_create,
        R.layout.activity_edit_cemetery, R.layout.activity_feedback, R.layout.activity_history_photo,
        R.layout.activity_income_detail, R.layout.activity_login, R.layout.activity_m_famous,
        R.layout.activity_main, R.layout.activity_music, R.layout.activity_my_collect,
        R.layout.activity_person_data, R.layout.activity_reg_forget, R.layout.activity_sacred_list,
        R.layout.activity_show_img, R.layout.activity_sj_event, R.layout.activity_splash,
        R.layout.activity_sr_private, R.layout.activity_system_msg, R.layout.activity_tailor,
        R.layout.activity_temp, R.layout.activity_webinfo, R.layout.fragment_create,
        R.layout.fragment_create_manage, R.layout.fragment_main, R.layout.fragment_manage,
        R.layout.fragment_mine, R.layout.layout_title};

    // layout, then pairs of id and the class the adapter casts it to
    private static final Object[][] ITEMS = {
        {R.layout.listitem_cemetery_back, R.id.iv_bg, ImageView.class, R.id.iv_bg2, ImageView.class,
            R.id.iv_bg3, ImageView.class, R.id.tv_name, TextView.class},
        {R.layout.listitem_cemetery_manage, R.id.iv_head, ImageView.class, R.id.tv_name, TextView.class,
            R.id.tv_bir, TextView.class, R.id.tv_dead, TextView.class, R.id.tv_look, TextView.class,
            R.id.layout_del, RelativeLayout.class},
        {R.layout.listitem_img_show, R.id.iv_pic, ImageView.class},
        {R.layout.listitem_income_detail, R.id.tv_info, TextView.class, R.id.tv_time, TextView.class,
            R.id.tv_money, TextView.class},
        {R.layout.listitem_mfamous, R.id.iv_head, ImageView.class, R.id.tv_name, TextView.class,
            R.id.tv_bir, TextView.class, R.id.tv_dead, TextView.class, R.id.iv_collect, ImageView.class},
        {R.layout.listitem_music, R.id.iv_sel, ImageView.class, R.id.tv_music_name, TextView.class,
            R.id.layout_listen, LinearLayout.class, R.id.iv_music, ImageView.class},
        {R.layout.listitem_push_message, R.id.tv_time, TextView.class, R.id.tv_title, TextView.class,
            R.id.tv_remark, TextView.class},
        {R.layout.listitem_scared_list, R.id.iv_head, ImageView.class, R.id.tv_name, TextView.class,
            R.id.tv_time, TextView.class, R.id.tv_content, TextView.class},
        {R.layout.listitem_sj_event, R.id.iv_special, ImageView.class, R.id.tv_time, TextView.class,
            R.id.tv_name, TextView.class}};

    /**
     * Wrapping the application context in AppTheme makes every layout resolve its theme attributes
     * against that theme, whatever theme the application itself carries.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void boundLayoutsFillEveryField() throws Exception {
        for (int layout : BOUND) {
            // Inflated with no parent and not attached, so the root gets no LayoutParams from a
            // parent; only the view tree and the binding's fields are checked.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            assertNotNull(name(layout), binding);
            checkFields(name(layout), binding);
        }
    }

    @Test
    public void itemLayoutsHoldTheirViews() {
        for (Object[] item : ITEMS) {
            View root = inflater.inflate((Integer) item[0], null, false);
            // Steps by two from index 1, with item[i] the id and item[i + 1] the expected class,
            // so each row must have odd length. For example, the listitem_img_show row has 3
            // entries and yields one check at i = 1; an even-length row would read past the end.
            for (int i = 1; i < item.length; i += 2) {
                View v = root.findViewById((Integer) item[i]);
                String what = name((Integer) item[0]) + "/" + name((Integer) item[i]);
                // isInstance(null) is false, so an id missing from the layout fails here just like
                // a wrong view type. Subclasses pass, for instance an AppCompat image view where
                // ImageView is expected.
                assertTrue(what, ((Class<?>) item[i + 1]).isInstance(v));
            }
        }
    }

    // the public view fields are declared on the abstract *Binding, the superclass of the Impl
    private static void checkFields(String where, ViewDataBinding binding) throws Exception {
        for (Field f : binding.getClass().getSuperclass().getDeclaredFields()) {
            // Static fields and non-public fields such as the Impl's internals are skipped,
            // leaving the generated view references and nested bindings.
            if (!Modifier.isPublic(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            // The field is public, so reflection reads it without setAccessible.
            Object value = f.get(binding);
            assertNotNull(where + "." + f.getName(), value);
            // An include that has its own binding appears as a nested ViewDataBinding field and is
            // checked the same way, with a dotted path such as layout.field.subfield in the
            // message.
            if (value instanceof ViewDataBinding) {
                checkFields(where + "." + f.getName(), (ViewDataBinding) value);
            }
        }
    }

    private static String name(int res) {
        // Turns a resource id into its entry name, e.g. R.layout.activity_main gives
        // "activity_main", so assertion messages are readable.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res);
    }
}
