/*
 * Binds hall-of-fame cemetery entries to rows with a round portrait, name, dates and a collect
 * icon. Taps on the icon report the row position to an optional listener, separate from the row
 * click of the base adapter, so the caller can toggle the collect state and refresh the row.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.GlorietteModel;
import com.qf.qjqw.simp.utils.LGlideUtils;
import com.qf.qjqw.simp.utils.LUserUtil;

import java.util.List;

/**
 * 名人堂adapter
 */

public class MfamousAdapter extends BaseRecyclerAdapter<GlorietteModel.Gloriette> {

    /**
     * Optional; while it is null, taps on the collect icon are ignored.
     */
    private OnCemeteryCollectListener mOnCemeteryCollectListener;

    public MfamousAdapter(Context context, List<GlorietteModel.Gloriette> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_mfamous;
    }

    @Override
    public void convert(VH holder, GlorietteModel.Gloriette gloriette, int positon) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvBir = holder.getView(R.id.tv_bir);
        TextView tvDead = holder.getView(R.id.tv_dead);
        ImageView ivCollect = holder.getView(R.id.iv_collect);

        // The portrait path is relative, so the user base path is prepended before loading.
        LGlideUtils.getInstance().displayCirImage(mContext, LUserUtil.getInstance().getBasePath(mContext) + gloriette.getCemetery_death_img(), ivHead);
        tvName.setText(gloriette.getCemetery_name());
        // A missing date shows only the label, so a row never shows "null".
        tvBir.setText("生于：" + (TextUtils.isEmpty(gloriette.getDeceased_birthday()) ? "" : gloriette.getDeceased_birthday()));
        tvDead.setText("卒于：" + (TextUtils.isEmpty(gloriette.getDeceased_die_time()) ? "" : gloriette.getDeceased_die_time()));

        // The flag is compared as a string: "0" shows the not-collected icon and any other value
        // shows the collected one; the flag must be non-null, since equals is called on it.
        if (gloriette.getIsCollect().equals("0")) {
            ivCollect.setBackgroundResource(R.mipmap.btn_nosc);
        } else {
            ivCollect.setBackgroundResource(R.mipmap.btn_sc);
        }

        // Re-bound on each convert, so a recycled row reports the position of its current item.
        ivCollect.setOnClickListener(v -> {
            if (mOnCemeteryCollectListener != null) {
                mOnCemeteryCollectListener.onCemeteryCollect(positon);
            }
        });
    }

    public interface OnCemeteryCollectListener {
        void onCemeteryCollect(int position);
    }

    public void setOnCemeteryCollectListener(OnCemeteryCollectListener onCemeteryCollectListener) {
        mOnCemeteryCollectListener = onCemeteryCollectListener;
    }

}
