package com.cy.yyjia.zhe28.adapter.Holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.MallgoodsDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.MallGoodsInfo;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/** Points shop cell of a mall item; a tap opens the item's detail, where it is redeemed. */
public class MallGoodsHolder implements IViewHolder<MallGoodsInfo> {
    private ImageView ivPic;
    private TextView tvName, tvCredit;
    private MallGoodsInfo info;

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_goods, parent, false);
        ivPic = view.findViewById(R.id.iv_pic);
        tvName = view.findViewById(R.id.tv_name);
        tvCredit = view.findViewById(R.id.tv_credit);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                context.startActivity(new Intent(context, MallgoodsDetailActivity.class).putExtra("mallGoods_id", info.getId()));
            }
        });
        return view;
    }

    @Override
    public void bindData(MallGoodsInfo item, int position) {
        info = item;
        GlideTool.getInstance().loadImage(ivPic.getContext(), item.getPic(), ivPic, 8);
        tvName.setText(item.getName());
        tvCredit.setText(tvCredit.getContext().getString(R.string.shop_credit, item.getCredit()));
    }
}
