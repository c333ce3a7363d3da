/*
 * Binds cemetery entries to listitem_sj_event rows, showing an image, the special day text and the
 * name. It only displays data and sets no click handling.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.GlorietteModel;
import com.qf.qjqw.simp.utils.LGlideUtils;
import com.qf.qjqw.simp.utils.LUserUtil;

import java.util.List;

/** 事迹**/
public class SJeventAdapter extends BaseRecyclerAdapter<GlorietteModel.Gloriette> {
    public SJeventAdapter(Context context, List<GlorietteModel.Gloriette> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_sj_event;
    }

    /**
     * The image address is the base path from LUserUtil followed by the item's image path, joined
     * with no separator added. The day and name text are set from the item as they are.
     */
    @Override
    public void convert(VH holder, GlorietteModel.Gloriette item, int position) {
        /**ivSpecial**/
        ImageView ivSpecial = holder.getView(R.id.iv_special);
        /***tvTime**/
        TextView tvTime = holder.getView(R.id.tv_time);
        /**tvName**/
        TextView tvName = holder.getView(R.id.tv_name);
        /***ivSpecial***/
        LGlideUtils.getInstance().displayImage(mContext,
                LUserUtil.getInstance().getBasePath(mContext) + item.getCemetery_img(), ivSpecial);
        /**tvTime**/
        tvTime.setText(item.getCemetery_special_day());
        /**tvName**/
        tvName.setText(item.getCemetery_name());
    }
}
