/*
 * Binds a GiftInfo row and, on a tap, opens GiftDetailActivity with the gift's id as "gift_id".
 * createView looks up the views by id in the chosen layout. bindData fills them and keeps the item
 * for the click listener.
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

/** Gift row: icon, name, contents and what is left; a tap opens the gift's detail. */
public class GiftHolder implements IViewHolder<GiftInfo> {
    /**
     * ivIcon stays null when the layout has no iv_icon, and bindData then skips the image.
     */
    protected ImageView ivIcon;
    protected TextView tvName, tvContent, tvPercent;
    /**
     * Updated on every bind, so a tap on a reused row opens the gift it currently shows.
     */
    private GiftInfo info;
    private final int layout;

    public GiftHolder() {
        this(R.layout.item_gift);
    }

    /** A row of layout; one without iv_icon (item_game_gift, in a game's own gift list) shows no icon. */
    public GiftHolder(int layout) {
        this.layout = layout;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        tvContent = view.findViewById(R.id.tv_content);
        tvPercent = view.findViewById(R.id.tv_percent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                context.startActivity(new Intent(context, GiftDetailActivity.class).putExtra("gift_id", info.getId()));
            }
        });
        return view;
    }

    @Override
    public void bindData(GiftInfo item, int position) {
        info = item;
        if (ivIcon != null) {
            GlideTool.getInstance().loadImage(ivIcon.getContext(), item.getIcon(), ivIcon, 8);
        }
        // tv_name, tv_content and tv_percent are used without a null check, so every layout given
        // to this holder must contain them.
        tvName.setText(item.getName());
        tvContent.setText(item.getContent());
        tvPercent.setText(tvPercent.getContext().getString(R.string.gift_left, item.getPercent()));
    }
}
