/*
 * Shows one OpenServerInfo in an item_open_server row and opens GameDetailActivity for its game on
 * a tap. bindData keeps the item in info, which the listener set in createView reads only when
 * tapped, and turns the open time from seconds into a formatted date.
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
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.OpenServerInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/** Server opening row: game icon and name, server name and open time; a tap opens the game's detail. */
public class OpenServerListHolder implements IViewHolder<OpenServerInfo> {
    private ImageView ivIcon;
    private TextView tvName, tvServer, tvTime;
    private OpenServerInfo info;

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_server, parent, false);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        tvServer = view.findViewById(R.id.tv_server);
        tvTime = view.findViewById(R.id.tv_time);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The game's id goes under "game_id", the same key the game row uses; the cast to
                // Activity means the row must sit in an Activity.
                bundle.putString("game_id", info.getGameId());
                JumpUtils.Jump2OtherActivity((Activity) v.getContext(), GameDetailActivity.class, bundle);
            }
        });
        return view;
    }

    @Override
    public void bindData(OpenServerInfo item, int position) {
        info = item;
        Glide.with(ivIcon).load(item.getIcon()).into(ivIcon);
        tvName.setText(item.getGameName());
        tvServer.setText(item.getServerName());
        // getOpenTime() holds seconds; times 1000 gives the milliseconds DateUtils takes, e.g.
        // "60" becomes 60000. A value that is not a whole number makes parseLong throw.
        tvTime.setText(DateUtils.formatTime(Long.parseLong(item.getOpenTime()) * 1000));
    }
}
