/*
 * Binds managed cemetery entries to rows with a round portrait, name, birth and death dates, a
 * public or private label and a delete area. A delete tap reports the row position to an optional
 * listener, kept separate from the row click of the base adapter.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.CemeteryManageModel;
import com.qf.qjqw.simp.utils.LGlideUtils;
import com.qf.qjqw.simp.utils.LUserUtil;

import java.util.List;

public class CemeteryManageAdapter extends BaseRecyclerAdapter<CemeteryManageModel.CemeteryManage> {

    /**
     * Optional; while it is null, delete taps are ignored.
     */
    private OnDelClickListener mOnDelClickListener;


    public CemeteryManageAdapter(Context context, List<CemeteryManageModel.CemeteryManage> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_cemetery_manage;
    }

    @Override
    public void convert(VH holder, CemeteryManageModel.CemeteryManage cemeteryManage, int positon) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvBir = holder.getView(R.id.tv_bir);
        TextView tvDead = holder.getView(R.id.tv_dead);
        TextView tvLook = holder.getView(R.id.tv_look);
        RelativeLayout layoutDel = holder.getView(R.id.layout_del);

        LGlideUtils.getInstance().displayCirImage(mContext, LUserUtil.getInstance().getBasePath(mContext) + cemeteryManage.getCemetery_death_img(), ivHead);
        tvName.setText(cemeteryManage.getCemetery_name());
        // A null or empty date leaves just the label, for example "生于：".
        tvBir.setText("生于：" + (TextUtils.isEmpty(cemeteryManage.getDeceased_birthday()) ? "" : cemeteryManage.getDeceased_birthday()));
        tvDead.setText("卒于：" + (TextUtils.isEmpty(cemeteryManage.getDeceased_die_time()) ? "" : cemeteryManage.getDeceased_die_time()));
        // Only the value 1 shows 公开; 0 and any other value show 保密.
        if (cemeteryManage.getCemetery_look() == 1) {
            tvLook.setText("公开");
        } else {
            tvLook.setText("保密");
        }
        // The click handler is replaced on every bind, so after recycling it reports the position
        // of the item now shown.
        layoutDel.setOnClickListener(v -> {
            if (mOnDelClickListener!=null){
                mOnDelClickListener.OnDelClick(positon);
            }
        });

    }

    public interface OnDelClickListener {
        void OnDelClick(int position);
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        mOnDelClickListener = onDelClickListener;
    }

}
