package com.cy.yyjia.zhe28.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/** Gifts of one game: name, content and what is left; a tap opens the gift's detail. */
public class GameGiftsAdapter extends BaseListAdapter<GiftInfo> {

    @Override
    protected IViewHolder<GiftInfo> createViewHolder(int viewType) {
        return new IViewHolder<GiftInfo>() {
            private TextView tvName, tvContent, tvPercent;
            private GiftInfo gift;

            @Override
            public View createView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_gift, parent, false);
                tvName = view.findViewById(R.id.tv_name);
                tvContent = view.findViewById(R.id.tv_content);
                tvPercent = view.findViewById(R.id.tv_percent);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("gift_id", gift.getId());
                        JumpUtils.Jump2OtherActivity((Activity) v.getContext(), GiftDetailActivity.class, bundle);
                    }
                });
                return view;
            }

            @Override
            public void bindData(GiftInfo item, int position) {
                gift = item;
                tvName.setText(item.getName());
                tvContent.setText(item.getContent());
                tvPercent.setText(tvPercent.getContext().getString(R.string.game_gift_left, item.getPercent()));
            }
        };
    }
}
