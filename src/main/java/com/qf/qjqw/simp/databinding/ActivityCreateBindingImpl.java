/*
 * Exposes the views of a layout as typed fields. A static table maps each view id to a slot in a
 * 40-element array, and mapBindings fills that array from the inflated hierarchy. The private
 * constructor then passes each slot to the superclass in a fixed order. The dirty-flag long is the
 * only tracked state; invalidateAll, onChangeTop, hasPendingBindings and executeBindings share it
 * under this object's lock. The included title layout is held as a contained binding, so
 * invalidation, the lifecycle owner and binding execution are all forwarded to it.
 */
package com.qf.qjqw.simp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

public class ActivityCreateBindingImpl extends ActivityCreateBinding  {

    /**
     * Describes the one included layout; mapBindings uses it to place the title's binding in its
     * slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds view id to array slot pairs, read only when the constructor maps the view tree.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 40 covers slot 0 (root), slot 1 (the included title) and slots 2 through 39
        // below. It must equal the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // The root in slot 0 contains one include, tagged "layout_title", whose binding goes into
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        // The constructor casts slots by number. Moving an id to another slot without changing the
        // matching cast hands a view of the wrong type to the superclass.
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
        sViewsWithIds.put(R.id.layout_dead_person1, 19);
        sViewsWithIds.put(R.id.et_dead_person_name1, 20);
        sViewsWithIds.put(R.id.layout_dead_person_boy1, 21);
        sViewsWithIds.put(R.id.iv_dead_person_boy1, 22);
        sViewsWithIds.put(R.id.layout_dead_person_girl1, 23);
        sViewsWithIds.put(R.id.iv_dead_person_girl1, 24);
        sViewsWithIds.put(R.id.layout_birthdate1, 25);
        sViewsWithIds.put(R.id.tv_birthdate1, 26);
        sViewsWithIds.put(R.id.layout_death_day1, 27);
        sViewsWithIds.put(R.id.tv_death_day1, 28);
        sViewsWithIds.put(R.id.layout_dead_person2, 29);
        sViewsWithIds.put(R.id.et_dead_person_name2, 30);
        sViewsWithIds.put(R.id.layout_dead_person_boy2, 31);
        sViewsWithIds.put(R.id.iv_dead_person_boy2, 32);
        sViewsWithIds.put(R.id.layout_dead_person_girl2, 33);
        sViewsWithIds.put(R.id.iv_dead_person_girl2, 34);
        sViewsWithIds.put(R.id.layout_birthdate2, 35);
        sViewsWithIds.put(R.id.tv_birthdate2, 36);
        sViewsWithIds.put(R.id.layout_death_day2, 37);
        sViewsWithIds.put(R.id.tv_death_day2, 38);
        sViewsWithIds.put(R.id.et_dead_person_brief, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root and returns the filled 40-slot array that the private constructor
     * unpacks.
     */
    public ActivityCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed field, local id 0, which onFieldChange routes to the
        // title. The arguments follow the superclass parameter order; for example, bindings[10] is
        // the et_cemetery_name view from the table.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[30]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.qf.qjqw.simp.databinding.LayoutTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is the root RelativeLayout, and its tag is cleared before setRootTag attaches
        // this binding to root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title binding to this one as its container.
        setContainedBinding(this.top);
        setRootTag(root);
        // Runs last, so every field is set before the first rebind is scheduled.
        invalidateAll();
    }

    /**
     * Replaces all flags with flag 1 (0x2), so any pending flag 0 is dropped. It then invalidates
     * the title as well and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        top.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are nonzero or the title has its own. The lock
     * is released before the title is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (top.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Declares no variables, so any id and value are ignored and true is returned without storing
     * anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Hands the same owner to the title, so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        top.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 is observed; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTop((com.qf.qjqw.simp.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the title sets flag 0 (0x1) and reports a change. Other ids return false
     * and leave the flags as they are.
     */
    private boolean onChangeTop(com.qf.qjqw.simp.databinding.LayoutTitleBinding Top, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every flag under the lock, then runs only the title's bindings, because no view of
     * this layout takes a bound value.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(top);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): top
        flag 1 (0x2L): null
    flag mapping end*/
}
