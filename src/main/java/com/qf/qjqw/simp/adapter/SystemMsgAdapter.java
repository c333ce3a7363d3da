/*
 * Binds system messages to listitem_push_message rows, showing the add time, the title and the
 * info text exactly as the item holds them. It registers no click handling.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.SystemMsgModel;

import java.util.List;

/**
 * 系统消息
 */

public class SystemMsgAdapter extends BaseRecyclerAdapter<SystemMsgModel.SystemMsg> {
    public SystemMsgAdapter(Context context, List<SystemMsgModel.SystemMsg> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_push_message;
    }

    /**
     * All three texts are set on every bind, so no row keeps text from an item it showed earlier.
     */
    @Override
    public void convert(VH holder, SystemMsgModel.SystemMsg item, int position) {
        /**tvTime**/
        TextView tvTime = holder.getView(R.id.tv_time);
        /**tvTitle**/
        TextView tvTitle = holder.getView(R.id.tv_title);
        /**tvRemark**/
        TextView tvRemark = holder.getView(R.id.tv_remark);
        /***tvTime**/
        tvTime.setText(item.getAdd_time());
        /**tvTitle**/
        tvTitle.setText(item.getMsg_title());
        /**tvRemark**/
        tvRemark.setText(item.getMsg_info());
    }
}
