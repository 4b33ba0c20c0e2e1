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
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/** News row: picture, title, subtitle, date and views; a tap opens the article. */
public class NewsSingleItemHolder implements IViewHolder<NewsGameInfo> {
    private ImageView ivPic;
    private TextView tvTitle, tvSub, tvTime;
    private NewsGameInfo info;

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        ivPic = view.findViewById(R.id.iv_pic);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSub = view.findViewById(R.id.tv_sub);
        tvTime = view.findViewById(R.id.tv_time);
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
        GlideTool.getInstance().loadImage(ivPic.getContext(), item.getPic(), ivPic, 4);
        tvTitle.setText(item.getTitle());
        tvSub.setText(item.getSubTitle());
        tvTime.setText(tvTime.getContext().getString(R.string.news_time,
                DateUtils.formatTime(Long.parseLong(item.getDateline()) * 1000), item.getViewNum()));
    }
}
