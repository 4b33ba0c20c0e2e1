/*
 * Feeds the home page's outer list: each card is a title plus an inner RecyclerView showing one of
 * seven child list adapters. Each setter refreshes one child and then notifies this adapter, since
 * the number of cards depends on which children have rows. getItemCount counts the non-empty
 * children and section maps a card position to its child, so empty sections leave no gap and the
 * rest keep the order of sections.
 */
package com.cy.yyjia.zhe28.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.bean.SubjectInfo;

import java.util.List;

/**
 * The home page's sections, one titled card each: my games, recommended, rank, new releases, gifts,
 * news and subjects. A section shows once it has rows; its rows open the game, gift or news.
 */
public class MainCardTopicAdapter extends RecyclerView.Adapter<MainCardTopicAdapter.CardHolder> {
    private final Context mContext;
    private final NewGameListAdapter recommend = new NewGameListAdapter(""), rank = new NewGameListAdapter("rank"),
            newRelease = new NewGameListAdapter("");
    private final MyCollectionAdapter myPlayed = new MyCollectionAdapter("MainPageModuleFragment5144");
    private final GiftAdapter gifts = new GiftAdapter();
    private final NewsSingleAdapter news = new NewsSingleAdapter("news");
    private final SubjectAdapter subjects = new SubjectAdapter();
    /**
     * sections and titles are parallel: index i of one matches index i of the other, so a section
     * added or moved must change in both, at the same place.
     */
    private final BaseListAdapter<?>[] sections = {myPlayed, recommend, rank, newRelease, gifts, news, subjects};
    private final int[] titles = {R.string.home_my_played, R.string.home_recommend, R.string.home_rank,
            R.string.home_new_release, R.string.home_gifts, R.string.home_news, R.string.home_subjects};

    public MainCardTopicAdapter(Context context) {
        mContext = context;
    }

    public void setRecommendGame(List<GameInfo> list) {
        recommend.refreshItem(list);
        // This adapter must be notified even though the child refreshed itself, because a list
        // going from empty to non-empty, or back, adds or removes a whole card.
        notifyDataSetChanged();
    }

    public void setRankGameList(List<GameInfo> list) {
        rank.refreshItem(list);
        notifyDataSetChanged();
    }

    public void setNewReleaseGame(List<GameInfo> list) {
        newRelease.refreshItem(list);
        notifyDataSetChanged();
    }

    public void setGameGiftList(List<GiftInfo> list) {
        gifts.refreshItem(list);
        notifyDataSetChanged();
    }

    public void setNewsInfoList(List<NewsGameInfo> list) {
        news.refreshItem(list);
        notifyDataSetChanged();
    }

    public void setSubjectInfoList(List<SubjectInfo> list) {
        subjects.refreshItem(list);
        notifyDataSetChanged();
    }

    /** Replaces the played games shown. */
    public void addMyPlayed(List<GameInfo> list) {
        myPlayed.refreshItem(list);
        notifyDataSetChanged();
    }

    /** Index in sections of the position-th section that has rows. */
    private int section(int position) {
        for (int i = 0; i < sections.length; i++) {
            // position is counted down only at non-empty sections, thanks to the short-circuit &&;
            // e.g. with my games and rank empty, position 0 gives 1 (recommend) and position 1
            // gives 3 (new releases). It returns -1 when position is not below the count.
            if (sections[i].getItemCount() > 0 && position-- == 0) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseListAdapter<?> s : sections) {
            if (s.getItemCount() > 0) count++;
        }
        return count;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // The position must be below getItemCount so that section finds a card.
        int i = section(position);
        holder.tvTitle.setText(titles[i]);
        // set again on every bind so the rows are drawn anew (download state)
        holder.rvCard.setAdapter(sections[i]);
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final RecyclerView rvCard;

        CardHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_card_title);
            rvCard = view.findViewById(R.id.rv_card);
            // Each card's inner list gets its vertical layout manager once, here, and keeps it
            // when rebound to another section.
            rvCard.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
    }
}
