/*
 * Lists SubjectInfo items; each holder shows the subject's picture, title and description and,
 * below them, its games in an inner list. The holder owns one NewGameListAdapter for that inner
 * list, attached once in createView and refilled on every bindData.
 */
package com.cy.yyjia.zhe28.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.SubjectInfo;

import java.util.ArrayList;

/** Subjects: picture, title and text, then the subject's game rows. */
public class SubjectAdapter extends BaseListAdapter<SubjectInfo> {

    @Override
    protected IViewHolder<SubjectInfo> createViewHolder(int viewType) {
        return new IViewHolder<SubjectInfo>() {
            private ImageView ivPic;
            private TextView tvTitle, tvDesc;
            // Made with layout "", so the game rows show no rank number; there is one per holder,
            // so reusing the holder reuses the adapter.
            private final NewGameListAdapter games = new NewGameListAdapter("");

            @Override
            public View createView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject, parent, false);
                ivPic = view.findViewById(R.id.iv_pic);
                tvTitle = view.findViewById(R.id.tv_title);
                tvDesc = view.findViewById(R.id.tv_desc);
                RecyclerView rvGames = view.findViewById(R.id.rv_games);
                rvGames.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                // Nested scrolling is off so scroll gestures go to the outer list rather than the
                // inner one.
                rvGames.setNestedScrollingEnabled(false);
                rvGames.setAdapter(games);
                return view;
            }

            @Override
            public void bindData(SubjectInfo item, int position) {
                Glide.with(ivPic).load(item.getPic()).into(ivPic);
                tvTitle.setText(item.getTitle());
                tvDesc.setText(item.getDesc());
                // A null game list is replaced by an empty one, so a reused holder drops the rows
                // of the subject it showed before.
                games.refreshItem(item.getGames() == null ? new ArrayList<GameInfo>() : item.getGames());
            }
        };
    }
}
