/*
 * Binds one points shop cell for GiftInfo or a subtype: picture, name and credit price, with a tap
 * that starts the detail activity given to the constructor. The public constructor targets
 * GiftDetailActivity with "gift_id". Subclasses pass their own activity and extra key and override
 * picture, as MallGoodsHolder does with MallGoodsInfo.getPic.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/** Points shop cell of a gift card; a tap opens the gift's detail, where it is claimed. */
public class GiftShopHolder<T extends GiftInfo> implements IViewHolder<T> {
    private final Class<?> detail;
    private final String idKey;
    private ImageView ivPic;
    private TextView tvName, tvCredit;
    /**
     * Kept from the last bind, so a click opens the item the cell currently shows.
     */
    private T info;

    public GiftShopHolder() {
        this(GiftDetailActivity.class, "gift_id");
    }

    /** A tap opens detail with the item's id as extra idKey. */
    protected GiftShopHolder(Class<?> detail, String idKey) {
        this.detail = detail;
        this.idKey = idKey;
    }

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
                // The id is sent under idKey, so the activity that opens receives it under that
                // key.
                context.startActivity(new Intent(context, detail).putExtra(idKey, info.getId()));
            }
        });
        return view;
    }

    @Override
    public void bindData(T item, int position) {
        info = item;
        // picture is the hook that subclasses change; the rest of the cell is bound the same way
        // for every item type.
        GlideTool.getInstance().loadImage(ivPic.getContext(), picture(item), ivPic, 8);
        tvName.setText(item.getName());
        tvCredit.setText(tvCredit.getContext().getString(R.string.shop_credit, item.getCredit()));
    }

    /** The URL of the item's picture. */
    protected String picture(T item) {
        return item.getIcon();
    }
}
