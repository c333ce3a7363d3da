/*
 * Binds income records to rows that show the order info, the payment time and the amount followed
 * by 元.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.IncomeDetailModel;

import java.util.List;

public class IncomeDetailAdapter extends BaseRecyclerAdapter<IncomeDetailModel.IncomeDetail> {

    public IncomeDetailAdapter(Context context, List<IncomeDetailModel.IncomeDetail> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_income_detail;
    }

    @Override
    public void convert(VH holder, IncomeDetailModel.IncomeDetail incomeDetail, int positon) {
        TextView tvInfo = holder.getView(R.id.tv_info);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvMoney = holder.getView(R.id.tv_money);

        tvInfo.setText(incomeDetail.getOrder_info());
        tvTime.setText(incomeDetail.getPay_time());
        // The amount is shown as returned, with no formatting; a value of 12.5 appears as "12.5元".
        tvMoney.setText(incomeDetail.getOrder_rmb()+"元");
    }
}
