/*
 * Shows one NewsInfo, or a subtype, in a chosen row layout and opens NewsDetailActivity with the
 * article's id on a tap. The layout and the radius handed to GlideTool are fixed per holder;
 * bindData stores the item for the click listener and fills only the text views the layout
 * contains.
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
import com.cy.yyjia.zhe28.activity.NewsDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewsInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/** News row: picture, title, subtitle, date and views; a tap opens the article. */
public class NewsHolder<T extends NewsInfo> implements IViewHolder<T> {
    /**
     * radius goes to GlideTool.loadImage with the picture; the no-argument constructor uses
     * item_news with 4.
     */
    private final int layout, radius;
    private ImageView ivPic;
    private TextView tvTitle, tvSub, tvTime;
    private T info;

    public NewsHolder() {
        this(R.layout.item_news, 4);
    }

    /** A row of layout (item_news, item_game_news or item_news_head) with the texts it has views for. */
    public NewsHolder(int layout, int radius) {
        this.layout = layout;
        this.radius = radius;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ivPic = view.findViewById(R.id.iv_pic);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSub = view.findViewById(R.id.tv_sub);
        tvTime = view.findViewById(R.id.tv_time);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity is called on the view's own context, so unlike the game rows no
                // cast to Activity is made.
                Context context = v.getContext();
                context.startActivity(new Intent(context, NewsDetailActivity.class)
                        .putExtra(NewsDetailActivity.NEWS_ID, info.getId()));
            }
        });
        return view;
    }

    @Override
    public void bindData(T item, int position) {
        info = item;
        GlideTool.getInstance().loadImage(ivPic.getContext(), item.getPic(), ivPic, radius);
        tvTitle.setText(item.getTitle());
        // tv_sub and tv_time may be missing from the layout; iv_pic and tv_title must exist.
        if (tvSub != null) {
            tvSub.setText(item.getSubTitle());
        }
        if (tvTime != null) {
            // dateline holds seconds and is scaled to milliseconds; news_time combines the
            // formatted time with the view count.
            tvTime.setText(tvTime.getContext().getString(R.string.news_time,
                    DateUtils.formatTime(Long.parseLong(item.getDateline()) * 1000), item.getViewNum()));
        }
    }
}
