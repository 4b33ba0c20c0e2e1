/*
 * Lists IncomeInfo items; each holder made by createViewHolder is a new anonymous row in
 * item_invite_record that shows the title, the formatted time and the amount.
 */
package com.cy.yyjia.zhe28.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.IncomeInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;

/** Income records: what it was for, when, and the amount. */
public class IncomeAdapter extends BaseListAdapter<IncomeInfo> {

    /**
     * viewType is not used: every row gets the same kind of holder.
     */
    @Override
    protected IViewHolder<IncomeInfo> createViewHolder(int viewType) {
        return new IViewHolder<IncomeInfo>() {
            private TextView tvName, tvTime, tvAmount;

            @Override
            public View createView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_record, parent, false);
                tvName = view.findViewById(R.id.tv_name);
                tvTime = view.findViewById(R.id.tv_time);
                tvAmount = view.findViewById(R.id.tv_amount);
                return view;
            }

            @Override
            public void bindData(IncomeInfo item, int position) {
                tvName.setText(item.getTitle());
                // getDateline() holds seconds, scaled by 1000 for DateUtils; a non-numeric value
                // makes parseLong throw.
                tvTime.setText(DateUtils.formatTime(Long.parseLong(item.getDateline()) * 1000));
                // The amount is put into the invite_money string.
                tvAmount.setText(tvAmount.getContext().getString(R.string.invite_money, item.getAmount()));
            }
        };
    }
}
