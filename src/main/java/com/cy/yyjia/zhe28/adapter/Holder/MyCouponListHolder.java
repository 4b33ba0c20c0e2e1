/*
 * Shows one CouponInfo in an item_coupon row: createView inflates the row and keeps its four text
 * views, and bindData fills them, turning the end time from seconds into a formatted date.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.CouponInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;

/** Coupon row: amount, name, condition of use and the last day it is valid. */
public class MyCouponListHolder implements IViewHolder<CouponInfo> {
    /**
     * Found once in createView and refilled on every bindData, so one holder serves whichever
     * coupon it is bound to.
     */
    private TextView tvMoney, tvName, tvContent, tvTime;

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        tvMoney = view.findViewById(R.id.tv_money);
        tvName = view.findViewById(R.id.tv_name);
        tvContent = view.findViewById(R.id.tv_content);
        tvTime = view.findViewById(R.id.tv_time);
        return view;
    }

    @Override
    public void bindData(CouponInfo item, int position) {
        tvMoney.setText(tvMoney.getContext().getString(R.string.coupon_money, item.getMoney()));
        tvName.setText(item.getName());
        tvContent.setText(item.getContent());
        // getEndTime() is read as whole seconds and multiplied by 1000 for DateUtils, e.g. "90"
        // becomes 90000 ms; a non-numeric or null value makes Long.parseLong throw.
        tvTime.setText(tvTime.getContext().getString(R.string.coupon_end_time,
                DateUtils.formatTime(Long.parseLong(item.getEndTime()) * 1000)));
    }
}
