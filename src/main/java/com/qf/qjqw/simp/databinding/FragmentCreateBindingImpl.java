/*
 * Fills FragmentCreateBinding from an inflated fragment_create tree and keeps the included title
 * binding in step with it. mapBindings uses the static tables to place the root, the title binding
 * and each id-carrying view into a 39-slot array. The private constructor then casts those slots
 * into the superclass's alphabetical parameter order. After construction, dirty-flag bookkeeping
 * concerns only the title. Invalidation, pending checks, lifecycle owner and execution are each
 * passed on to top, and a whole-object change in top sets bit 0x1.
 */
package com.qf.qjqw.simp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.BR;
import com.qf.qjqw.simp.R;

public class FragmentCreateBindingImpl extends FragmentCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 39 slots: 0 is the root, 1 is the included title, 2 to 38 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // The include is declared on the view in slot 0. Its result, a LayoutTitleBinding built
        // from R.layout.layout_title, goes to slot 1.
        sIncludes.setIncludes(0,
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        // Ids map to slots in layout order, and each number is used once. For example,
        // R.id.iv_public is 3, so bindings[3] becomes the eleventh superclass argument, ivPublic.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_public, 2);
        sViewsWithIds.put(R.id.iv_public, 3);
        sViewsWithIds.put(R.id.layout_private, 4);
        sViewsWithIds.put(R.id.iv_private, 5);
        sViewsWithIds.put(R.id.layout_single_tomb, 6);
        sViewsWithIds.put(R.id.iv_single_tomb, 7);
        sViewsWithIds.put(R.id.layout_doub_tomb, 8);
        sViewsWithIds.put(R.id.iv_doub_tomb, 9);
        sViewsWithIds.put(R.id.et_cemetery_name, 10);
        sViewsWithIds.put(R.id.layout_cemetery_photo, 11);
        sViewsWithIds.put(R.id.tv_cemetery_photo, 12);
        sViewsWithIds.put(R.id.layout_history_photo, 13);
        sViewsWithIds.put(R.id.tv_history_photo, 14);
        sViewsWithIds.put(R.id.layout_cemetery_bg, 15);
        sViewsWithIds.put(R.id.tv_cemetery_bg, 16);
        sViewsWithIds.put(R.id.layout_bg_music, 17);
        sViewsWithIds.put(R.id.tv_bg_music, 18);
        sViewsWithIds.put(R.id.et_dead_person_name1, 19);
        sViewsWithIds.put(R.id.layout_dead_person_boy1, 20);
        sViewsWithIds.put(R.id.iv_dead_person_boy1, 21);
        sViewsWithIds.put(R.id.layout_dead_person_girl1, 22);
        sViewsWithIds.put(R.id.iv_dead_person_girl1, 23);
        sViewsWithIds.put(R.id.layout_birthdate1, 24);
        sViewsWithIds.put(R.id.tv_birthdate1, 25);
        sViewsWithIds.put(R.id.layout_death_day1, 26);
        sViewsWithIds.put(R.id.tv_death_day1, 27);
        sViewsWithIds.put(R.id.layout_dead_person2, 28);
        sViewsWithIds.put(R.id.et_dead_person_name2, 29);
        sViewsWithIds.put(R.id.layout_dead_person_boy2, 30);
        sViewsWithIds.put(R.id.iv_dead_person_boy2, 31);
        sViewsWithIds.put(R.id.layout_dead_person_girl2, 32);
        sViewsWithIds.put(R.id.iv_dead_person_girl2, 33);
        sViewsWithIds.put(R.id.layout_birthdate2, 34);
        sViewsWithIds.put(R.id.tv_birthdate2, 35);
        sViewsWithIds.put(R.id.layout_death_day2, 36);
        sViewsWithIds.put(R.id.tv_death_day2, 37);
        sViewsWithIds.put(R.id.et_dead_person_brief, 38);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 must match the IncludedLayouts size and exceed the highest slot, 38. Adding a view
        // with an id means a new slot and a larger count in both places.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order; local field 0 is top.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[38]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[29]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.qf.qjqw.simp.databinding.LayoutTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[14]
            );
        // The cast requires the root of fragment_create to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the inflation tag; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        // This needs top, so it follows super. It makes this binding top's container, so rebind
        // requests from top go through this binding.
        setContainedBinding(this.top);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the whole-binding bit 0x2 alone, dropping any pending 0x1; the title
                // binding is then invalidated too.
                mDirtyFlags = 0x2L;
        }
        top.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title binding's pending work keeps this binding pending even when its own flags are
        // 0.
        if (top.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; any id and value are ignored and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding follows the same lifecycle owner.
        top.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTop((com.qf.qjqw.simp.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTop(com.qf.qjqw.simp.databinding.LayoutTitleBinding Top, int fieldId) {
        // Only BR._all sets bit 0x1; for example, 0x2 becomes 0x3. Other field ids leave the flags
        // alone and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings in this same pass; this binding has no
        // expressions of its own.
        executeBindingsOn(top);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): top
        flag 1 (0x2L): null
    flag mapping end*/
}
