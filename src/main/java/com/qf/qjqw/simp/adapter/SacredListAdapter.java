/*
 * Binds sacrifice records to listitem_scared_list rows, showing a circular avatar, the nickname,
 * the time and the materials text. It only displays data and takes no clicks.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.SacredModel;
import com.qf.qjqw.simp.utils.LGlideUtils;

import java.util.List;

/**
 * 祭拜列表
 */

public class SacredListAdapter extends BaseRecyclerAdapter<SacredModel.Sacred> {
    public SacredListAdapter(Context context, List<SacredModel.Sacred> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_scared_list;
    }

    /**
     * Unlike the collect and event adapters, this one passes the avatar path to the loader as it
     * is, with no base path in front. The three text fields are copied from the item without
     * formatting.
     */
    @Override
    public void convert(VH holder, SacredModel.Sacred item, int position) {
        /**ivHead**/
        ImageView ivHead = holder.getView(R.id.iv_head);
        /**tvName**/
        TextView tvName = holder.getView(R.id.tv_name);
        /**tvTime**/
        TextView tvTime = holder.getView(R.id.tv_time);
        /**tvContent**/
        TextView tvContent = holder.getView(R.id.tv_content);
        /**ivHead**/
        LGlideUtils.getInstance().displayCirImage(mContext, item.getSacrifice_user_img(), ivHead);
        /**tvName**/
        tvName.setText(item.getSacrifice_nick_name());
        /**tvTime**/
        tvTime.setText(item.getSacrifice_time());
        /***tvContent**/
        tvContent.setText(item.getSacrifice_materials());
    }
}
