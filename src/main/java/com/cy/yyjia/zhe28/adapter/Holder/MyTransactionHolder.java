/*
 * Shows one SellSubsidiaryInfo in an item_transaction row and opens TransactionDetailActivity for
 * it on a tap. bindData stores the bound item in role, and the click listener set once in
 * createView reads role only when tapped, so after the holder is reused a tap opens the sale now
 * shown.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.TransactionDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/** A role for sale: game icon, title, game · server · role and price; a tap opens the sale. */
public class MyTransactionHolder implements IViewHolder<SellSubsidiaryInfo> {
    private ImageView ivIcon;
    private TextView tvName, tvContent, tvPrice;
    /**
     * Last item given to bindData; null until the first bind, so a tap relies on bindData having
     * run.
     */
    private SellSubsidiaryInfo role;

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        tvContent = view.findViewById(R.id.tv_content);
        tvPrice = view.findViewById(R.id.tv_price);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The sale's id goes under the key "roleId"; the view's context is cast to
                // Activity, so the row must be inflated within an Activity.
                bundle.putString("roleId", role.getId());
                JumpUtils.Jump2OtherActivity((Activity) v.getContext(), TransactionDetailActivity.class, bundle);
            }
        });
        return view;
    }

    @Override
    public void bindData(SellSubsidiaryInfo item, int position) {
        role = item;
        // Glide.with(ivIcon) ties the icon load to the view's lifecycle, and loading into the same
        // view replaces a load still pending from the previous item.
        Glide.with(ivIcon).load(item.getIcon()).into(ivIcon);
        tvName.setText(item.getTitle());
        tvContent.setText(tvContent.getContext().getString(R.string.role_info, item.getGameName(),
                item.getServerName(), item.getRoleName()));
        tvPrice.setText(tvPrice.getContext().getString(R.string.role_price, item.getPrice()));
    }
}
