/*
 * Binds background choices to rows that show a rounded image and a name. The selected item also
 * shows two overlay views, and unselected items hide them.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.CemeteryBackModel;
import com.qf.qjqw.simp.utils.LGlideUtils;
import com.qf.qjqw.simp.utils.LUserUtil;

import java.util.List;

public class CemeteryBackAdapter extends BaseRecyclerAdapter<CemeteryBackModel.CemeteryBack> {


    public CemeteryBackAdapter(Context context, List<CemeteryBackModel.CemeteryBack> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_cemetery_back;
    }

    @Override
    public void convert(VH holder, CemeteryBackModel.CemeteryBack cemeteryBack, int positon) {
        ImageView ivBg = holder.getView(R.id.iv_bg);
        ImageView ivBg2 = holder.getView(R.id.iv_bg2);
        ImageView ivBg3 = holder.getView(R.id.iv_bg3);
        TextView tvName = holder.getView(R.id.tv_name);

        // The background URL is relative, so the user base path is prepended; 10.0F is the corner
        // size passed to the shape loader.
        LGlideUtils.getInstance().displayShapeImage(mContext, LUserUtil.getInstance().getBasePath(mContext) + cemeteryBack.getBg_url(), ivBg,10.0F);
        tvName.setText(cemeteryBack.getBg_name());
        if (cemeteryBack.isSel()){
            LGlideUtils.getInstance().displayShapeImage(mContext, R.drawable.bg_black, ivBg2,10.0F);
            ivBg2.setVisibility(View.VISIBLE);
            ivBg3.setVisibility(View.VISIBLE);
        }else {
            // Holders are reused, so the overlays must be hidden explicitly, or a row that once
            // showed a selected item would keep showing them.
            ivBg2.setVisibility(View.GONE);
            ivBg3.setVisibility(View.GONE);
        }
    }


}
