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
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/** Head card of a category's news: the newest article's picture under its title; a tap opens it. */
public class NewsSingleHeadHolder implements IViewHolder<NewsGameInfo> {
    private ImageView ivPic;
    private TextView tvTitle;
    private NewsGameInfo info;

    /** title: the adapter's title (always "" here); the card shows the article's own title. */
    public NewsSingleHeadHolder(String title) {
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_head, parent, false);
        ivPic = view.findViewById(R.id.iv_pic);
        tvTitle = view.findViewById(R.id.tv_title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                context.startActivity(new Intent(context, NewsDetailActivity.class)
                        .putExtra(NewsDetailActivity.NEWS_ID, info.getId()));
            }
        });
        return view;
    }

    @Override
    public void bindData(NewsGameInfo item, int position) {
        info = item;
        GlideTool.getInstance().loadImage(ivPic.getContext(), item.getPic(), ivPic, 8);
        tvTitle.setText(item.getTitle());
    }
}
