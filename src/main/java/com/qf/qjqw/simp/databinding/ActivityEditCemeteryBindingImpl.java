/*
 * Maps the activity_edit_cemetery layout onto the typed fields of its superclass. The static
 * tables send 37 view ids and one included title into a 38-slot array, and the constructor unpacks
 * it by slot number. One dirty-flag long, shared under the object lock by invalidation, change
 * tracking and binding execution, is the only mutable state. Invalidation, the lifecycle owner and
 * execution are all forwarded to the contained title binding.
 */
package com.qf.qjqw.simp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

/**
 * There are no history-photo views here, so the ids from layout_cemetery_bg onward sit two slots
 * lower than a sequential count that includes those views.
 */
public class ActivityEditCemeteryBindingImpl extends ActivityEditCemeteryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 (root) and 1 (title) plus 2 through 37 give 38. The same number is passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // Places the binding of the include tagged "layout_title" inside root slot 0 into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        // Every slot stored here is read by one cast in the private constructor, so both places
        // must change together.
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
        sViewsWithIds.put(R.id.layout_cemetery_bg, 13);
        sViewsWithIds.put(R.id.tv_cemetery_bg, 14);
        sViewsWithIds.put(R.id.layout_bg_music, 15);
        sViewsWithIds.put(R.id.tv_bg_music, 16);
        sViewsWithIds.put(R.id.layout_dead_person1, 17);
        sViewsWithIds.put(R.id.et_dead_person_name1, 18);
        sViewsWithIds.put(R.id.layout_dead_person_boy1, 19);
        sViewsWithIds.put(R.id.iv_dead_person_boy1, 20);
        sViewsWithIds.put(R.id.layout_dead_person_girl1, 21);
        sViewsWithIds.put(R.id.iv_dead_person_girl1, 22);
        sViewsWithIds.put(R.id.layout_birthdate1, 23);
        sViewsWithIds.put(R.id.tv_birthdate1, 24);
        sViewsWithIds.put(R.id.layout_death_day1, 25);
        sViewsWithIds.put(R.id.tv_death_day1, 26);
        sViewsWithIds.put(R.id.layout_dead_person2, 27);
        sViewsWithIds.put(R.id.et_dead_person_name2, 28);
        sViewsWithIds.put(R.id.layout_dead_person_boy2, 29);
        sViewsWithIds.put(R.id.iv_dead_person_boy2, 30);
        sViewsWithIds.put(R.id.layout_dead_person_girl2, 31);
        sViewsWithIds.put(R.id.iv_dead_person_girl2, 32);
        sViewsWithIds.put(R.id.layout_birthdate2, 33);
        sViewsWithIds.put(R.id.tv_birthdate2, 34);
        sViewsWithIds.put(R.id.layout_death_day2, 35);
        sViewsWithIds.put(R.id.tv_death_day2, 36);
        sViewsWithIds.put(R.id.et_dead_person_brief, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings traverses root using both tables and returns the array for the private
     * constructor.
     */
    public ActivityEditCemeteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityEditCemeteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for the title binding. Casts follow the superclass
        // parameter order; for example, bindings[37] becomes etDeadPersonBrief, the second
        // argument.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[28]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.qf.qjqw.simp.databinding.LayoutTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            );
        // Takes the root RelativeLayout from slot 0 and clears its tag before setRootTag links
        // root to this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title binding.
        setContainedBinding(this.top);
        setRootTag(root);
        // Called after all fields are set, so the first scheduled rebind sees a fully built
        // object.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, dropping flag 0 if it was set. It then invalidates the title
     * and requests a rebind.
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
     * Checks this binding's flags under the lock, then asks the title outside it; either source
     * makes the answer true.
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
     * No variables exist for this layout, so every id is ignored and true comes back.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Keeps the title on the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        top.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0, the title, is the only one handled; other ids return false.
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
     * Field id 0 ORs in 0x1 and reports a change; any other id leaves the flags alone.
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
     * Resets all flags before delegating. The title's bindings are the only work, since this
     * layout binds no values of its own.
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
