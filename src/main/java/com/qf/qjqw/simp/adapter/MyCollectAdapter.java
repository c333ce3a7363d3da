/*
 * Binds collected cemetery entries to listitem_mfamous rows, showing a circular portrait, the
 * name, the birth and death dates and a collect icon. The portrait address is the base path from
 * LUserUtil joined directly to the item's image path. A tap on the icon sends the row position to
 * the listener set through setOnCemeteryCollectListener. The adapter never changes the collect
 * flag itself, so whoever handles the tap must update the item and bind the row again for the icon
 * to change.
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
 * 我的收藏
 */
public class MyCollectAdapter extends BaseRecyclerAdapter<GlorietteModel.Gloriette> {
    /**
     * Read when the icon is tapped, not when the row is bound, so it can be set or replaced at any
     * time.
     */
    private OnCemeteryCollectListener mOnCemeteryCollectListener;
    public MyCollectAdapter(Context context, List<GlorietteModel.Gloriette> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_mfamous;
    }

    @Override
    public void convert(VH holder, GlorietteModel.Gloriette item, int position) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvBir = holder.getView(R.id.tv_bir);
        // Each date is shown as its label followed by the value, or the label alone when the value
        // is null or empty, because TextUtils.isEmpty covers both cases and keeps "null" out of
        // the text.
        TextView tvDead = holder.getView(R.id.tv_dead);
        ImageView ivCollect = holder.getView(R.id.iv_collect);
        /**ivHead**/
        LGlideUtils.getInstance().displayCirImage(mContext,
                LUserUtil.getInstance().getBasePath(mContext) + item.getCemetery_death_img(), ivHead);
        /**tvName**/
        tvName.setText(item.getCemetery_name());
        /***tvBir***/
        tvBir.setText("生于：" + (TextUtils.isEmpty(item.getDeceased_birthday()) ? "" : item.getDeceased_birthday()));
        /**tvDead**/
        tvDead.setText("卒于：" + (TextUtils.isEmpty(item.getDeceased_die_time()) ? "" : item.getDeceased_die_time()));
        /**是否收藏**/
        if (item.getIsCollect().equals("0")) {
            // Only the exact string "0" counts as not collected and shows btn_nosc; every other
            // value, including an empty one, shows btn_sc.
            ivCollect.setBackgroundResource(R.mipmap.btn_nosc);
        }else {
            ivCollect.setBackgroundResource(R.mipmap.btn_sc);
        }
        // The row position captured here is passed unchanged, so the listener looks the item up in
        // its own list.
        ivCollect.setOnClickListener(view -> {
            if (mOnCemeteryCollectListener != null) {
                mOnCemeteryCollectListener.onCemeteryCollect(position);
            }
         });
    }

    public interface OnCemeteryCollectListener {
        void onCemeteryCollect(int position);
    }

    public void setOnCemeteryCollectListener(OnCemeteryCollectListener listener) {
        mOnCemeteryCollectListener = listener;
    }
}
