package com.cy.yyjia.zhe28.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.InviteInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;

/** Invited friends: name, registration time and the reward they brought. */
public class InviteAdapter extends BaseListAdapter<InviteInfo> {

    @Override
    protected IViewHolder<InviteInfo> createViewHolder(int viewType) {
        return new IViewHolder<InviteInfo>() {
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
            public void bindData(InviteInfo item, int position) {
                tvName.setText(item.getUsername());
                tvTime.setText(DateUtils.formatTime(Long.parseLong(item.getDateline()) * 1000));
                tvAmount.setText(tvAmount.getContext().getString(R.string.invite_money, item.getReward()));
            }
        };
    }
}
