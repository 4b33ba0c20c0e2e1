package com.cy.yyjia.zhe28.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.NewsDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/** News of one game: picture, title, date and views; a tap opens the article. */
public class GameNewsAdapter extends BaseListAdapter<NewsGameInfo> {

    @Override
    protected IViewHolder<NewsGameInfo> createViewHolder(int viewType) {
        return new IViewHolder<NewsGameInfo>() {
            private ImageView ivPic;
            private TextView tvTitle, tvTime;
            private NewsGameInfo news;

            @Override
            public View createView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_news, parent, false);
                ivPic = view.findViewById(R.id.iv_pic);
                tvTitle = view.findViewById(R.id.tv_title);
                tvTime = view.findViewById(R.id.tv_time);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("news_id", news.getId());
                        JumpUtils.Jump2OtherActivity((Activity) v.getContext(), NewsDetailActivity.class, bundle);
                    }
                });
                return view;
            }

            @Override
            public void bindData(NewsGameInfo item, int position) {
                news = item;
                Glide.with(ivPic).load(item.getPic()).into(ivPic);
                tvTitle.setText(item.getTitle());
                tvTime.setText(tvTime.getContext().getString(R.string.game_news_time,
                        DateUtils.formatTime(Long.parseLong(item.getDateline()) * 1000), item.getViewNum()));
            }
        };
    }
}
