/*
 * Builds the shared game row and drives its two taps. createView inflates layoutId() and installs
 * both listeners once; bindData stores the item in game and fills the views, and the listeners
 * read game when tapped. The button's action and label come from onButton and buttonText, the
 * hooks OrderGameHolder overrides to reserve a game.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.GameActionUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/**
 * Game row: icon, name, short description and the download button; a tap on the row opens the
 * game's detail. Layout "rank" puts the row's place in front.
 */
public class NewGameListHolder implements IViewHolder<GameInfo> {
    /**
     * Only the exact value "rank" shows the place number; any other value, "" included, hides it.
     */
    private final String layout;
    private TextView tvRank, tvName, tvDesc;
    protected TextView tvButton;
    private ImageView ivIcon, ivPic;
    /**
     * Item of the last bindData, read by the listeners and the subclass hooks; null before the
     * first bind.
     */
    protected GameInfo game;

    public NewGameListHolder(String layout) {
        this.layout = layout;
    }

    /**
     * A subclass may return another layout, which must still hold tv_rank, iv_icon, tv_name,
     * tv_desc and tv_button; only iv_pic may be absent.
     */
    protected int layoutId() {
        return R.layout.item_game;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false);
        tvRank = view.findViewById(R.id.tv_rank);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivPic = view.findViewById(R.id.iv_pic);
        tvName = view.findViewById(R.id.tv_name);
        tvDesc = view.findViewById(R.id.tv_desc);
        tvButton = view.findViewById(R.id.tv_button);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", game.getId());
                JumpUtils.Jump2OtherActivity((Activity) v.getContext(), GameDetailActivity.class, bundle);
            }
        });
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton((Activity) v.getContext());
            }
        });
        return view;
    }

    protected void onButton(Activity activity) {
        GameActionUtils.act(activity, game);
        // The label is read again after the action, because the action may change the game's state
        // and so its label.
        tvButton.setText(buttonText(activity));
    }

    protected String buttonText(Context context) {
        return GameActionUtils.label(context, game);
    }

    @Override
    public void bindData(GameInfo item, int position) {
        game = item;
        tvRank.setVisibility("rank".equals(layout) ? View.VISIBLE : View.GONE);
        // position is 0-based, so the first row shows "1".
        tvRank.setText(String.valueOf(position + 1));
        Glide.with(ivIcon).load(item.getIcon()).into(ivIcon);
        // iv_pic is optional in the layout, so its picture is loaded only when the view exists.
        if (ivPic != null) {
            Glide.with(ivPic).load(item.getGamePic()).into(ivPic);
        }
        tvName.setText(item.getName());
        tvDesc.setText(item.getShortDesc());
        tvButton.setText(buttonText(tvButton.getContext()));
    }
}
