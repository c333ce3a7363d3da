/*
 * Wires fragment_mine's LinearLayout root and sixteen views with ids, with no variables or
 * expressions. The public constructor has mapBindings walk the tree into a seventeen-slot array by
 * the id-to-slot table. The private constructor casts each slot to its type, passes the slots to
 * the superclass and keeps slot 0 as the root. mDirtyFlags is the only state and is touched under
 * the object's lock. invalidateAll sets 0x1 and requests a rebind, and executeBindings only clears
 * it, so no view gets written.
 */
package com.qf.qjqw.simp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qf.qjqw.simp.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 is the root, 1 to 16 are the views with ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot here must agree with the index the private constructor casts for that view;
        // for example, iv_head is slot 2, which becomes ivHead.
        sViewsWithIds.put(R.id.smart_refresh_layout, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_id, 4);
        sViewsWithIds.put(R.id.layout_person, 5);
        sViewsWithIds.put(R.id.layout_my_collect, 6);
        sViewsWithIds.put(R.id.tv_my_collect, 7);
        sViewsWithIds.put(R.id.layout_bind_phone, 8);
        sViewsWithIds.put(R.id.tv_bind_phone, 9);
        sViewsWithIds.put(R.id.layout_income_detail, 10);
        sViewsWithIds.put(R.id.layout_feedback, 11);
        sViewsWithIds.put(R.id.layout_msg, 12);
        sViewsWithIds.put(R.id.tv_pointt, 13);
        sViewsWithIds.put(R.id.layout_about_us, 14);
        sViewsWithIds.put(R.id.layout_logoff, 15);
        sViewsWithIds.put(R.id.layout_logout, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes look scattered because arguments follow the superclass's parameter order
        // while slots follow the table above: layoutAboutUs is slot 14, then layoutBindPhone is
        // slot 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the inflation tag; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x1 is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and reports every variableId as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first, so a pass counts as pending until executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
