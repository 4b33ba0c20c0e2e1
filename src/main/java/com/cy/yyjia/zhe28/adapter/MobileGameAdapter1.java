/*
 * Drives a home-page list that always holds one header row: an auto-turning banner, a strip of six
 * shortcut entries that open other screens, and a nested list backed by one shared
 * MainCardTopicAdapter. Every bind of that row fires seven network requests. Each success callback
 * parses the "list" field and hands non-empty results to pageAdapter. Errors are ignored, so
 * earlier data stays in place. addBanner swaps the banner data and rebinds, which fires every
 * request again. refershMyPalyed and updateDownload refresh only the nested adapter.
 */
package com.cy.yyjia.zhe28.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.CustomerActivity;
import com.cy.yyjia.zhe28.activity.GiftActivity;
import com.cy.yyjia.zhe28.activity.OpenActivity;
import com.cy.yyjia.zhe28.activity.RankActivity;
import com.cy.yyjia.zhe28.activity.SubjectActivity;
import com.cy.yyjia.zhe28.activity.SubsidiaryTransactionActivity;
import com.cy.yyjia.zhe28.bean.BannerInfo;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.bean.SubjectInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.NetWorkImageView;

import java.util.ArrayList;
import java.util.List;

public class MobileGameAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GameInfo> myPlayedList;
    private Context mContext;
    private MainCardTopicAdapter pageAdapter;
    private RecommendAdapter recommendAdapter;
    //banner图
    private List<BannerInfo> bannerInfoList;

    /**
     * topicTitle and topicIcon are parallel arrays: index i pairs a label with its icon. setTopic
     * loops over topicTitle.length, so topicIcon must be at least as long. switchJumpActivity
     * matches the resolved label text, so a label that matches none of its cases opens nothing.
     */
    private int[] topicTitle = {R.string.gifts, R.string.transaction, R.string.rank, R.string.service,R.string.open_server,R.string.subject};
    private int[] topicIcon = {R.drawable.icon_gift_new, R.drawable.ic_transaction, R.drawable.icon_rank_new, R.drawable.icon_service_new,R.drawable.icon_open_server_new,R.drawable.icon_subject_new};



    /**
     * The nested adapter is created once and reused on every bind, so data the callbacks pushed in
     * earlier survives a rebind of the header.
     */
    public MobileGameAdapter1(Context mContext) {
        this.mContext= mContext;
        pageAdapter = new MainCardTopicAdapter(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because the adapter has only one kind of row, the header.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_home_banner_view1, parent, false);
        return new HeadHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            // The banner is set up only after addBanner has supplied a list. Marking the holder
            // non-recyclable keeps this one header instance alive. Pages then turn every 3000 ms,
            // shown through the two indicator drawables.
            if (bannerInfoList != null) {
                ((HeadHolder) holder).setIsRecyclable(false);
                ((HeadHolder) holder).banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        // Each banner page is drawn by a fresh NetWorkImageView holder.
                        return new NetWorkImageView();
                    }
                }, bannerInfoList).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).startTurning(3000);
            }
            HeadHolder headHolder = (HeadHolder) holder;
            // A new layout manager is attached on every bind, replacing the previous one.
            headHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            setTopic(headHolder.llScreen);
            headHolder.recyclerView.setAdapter(pageAdapter);

            // These calls run on each bind, not just once. For example, every addBanner call
            // re-requests recommend (4 rows), hot (7 rows), new games, gifts, news, subjects and
            // played games.
            getRecomGame("recommend", "4");
            getRecomGame("hot", "7");
            requestData();
            getGameGift();
            requestNews();
            getSubjectData();
            getMyPlayed();

        }
    }

    /**
     * The change notice for position 0 is sent at once. The fetched list reaches pageAdapter
     * later, through addMyPlayed in the callback.
     */
    public void refershMyPalyed(){
        getMyPlayed();
        pageAdapter.notifyItemChanged(0);
    }

    /**
     * An earlier non-empty list is emptied before the field is pointed at the new one. The full
     * rebind then redraws the banner and triggers all requests again.
     */
    public void addBanner(List<BannerInfo> banner) {
        if (bannerInfoList != null && bannerInfoList.size() > 0) {
            bannerInfoList.clear();
        }
        bannerInfoList = banner;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The header is the only row, so onBindViewHolder only ever sees position 0.
        return 1;
    }

    //推荐游戏、热门游戏
    private void getRecomGame(String sort, String rows) {
        // Asks for page 1 of operated games with sort as the order and rows as the page size, both
        // passed as strings.
        HttpModel.getGamelist(mContext, "all", sort, "yunying", "", "*", "", "", "", 1, rows, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                String result = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(result)) {
                    List<GameInfo> gameInfoList = JsonUtils.jsonToList(result, GameInfo.class);
                    if (gameInfoList != null && gameInfoList.size() > 0) {
                        // "recommend" fills the recommended block. Any other sort value (here
                        // "hot") fills the ranking block.
                        if (sort.equals("recommend")) {
                            pageAdapter.setRecommendGame(gameInfoList);
                        }else{
                            pageAdapter.setRankGameList(gameInfoList);
                        }

                    }
                }
            }

            // Failures are dropped silently, leaving whatever the block already showed.
            @Override
            public void onError(int errorCode, String message, Exception e) {

            }
        });
    }


    //游戏礼包
    private void getGameGift() {
        // Fetches the 5 newest gifts on page 1 for the stored user id.
        HttpModel.getGiftList(mContext, "list", SPModel.getUserId(mContext), "", "", "new", "1", "5", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                String data = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(data)) {
                    List<GiftInfo> giftInfos = JsonUtils.jsonToList(data, GiftInfo.class);
                    if (giftInfos != null && giftInfos.size() > 0) {
                        pageAdapter.setGameGiftList(giftInfos);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message, Exception e) {

            }
        });
    }


    //新游推荐
    private void requestData() {
        // Fetches the first 5 games in "new" order for the new-release block.
        HttpModel.getGamelist(mContext, "all", "new", "yunying", "", "*", "", "", "", 1, "5", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                String data = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(data)) {
                    List<GameInfo> games = JsonUtils.jsonToList(data, GameInfo.class);
                    if (games != null && games.size() > 0) {
                        pageAdapter.setNewReleaseGame(games);
                    }

                }
            }

            @Override
            public void onError(int errorCode, String message, Exception e) {

            }
        });
    }


    /**
     * 获取新闻列表
     */
    private void requestNews() {
        // Requests page 1 with 5 entries, limited to the listed field names. An empty or missing
        // list leaves the news block unchanged.
        HttpModel.getNewsList(mContext, "list", "", "", "", "12", "", "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", "1", "5", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                String data = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(data)) {
                    List<NewsGameInfo> newsGameInfos = JsonUtils.jsonToList(data, NewsGameInfo.class);
                    if (newsGameInfos != null && newsGameInfos.size() > 0) {
                        pageAdapter.setNewsInfoList(newsGameInfos);
                    } else {
                        newsGameInfos = new ArrayList<NewsGameInfo>();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message, Exception e) {
            }
        });
    }

    //专题
    private void getSubjectData() {
        // Fetches the 3 newest subjects. Nothing is sent to pageAdapter unless at least one
        // arrives.
        HttpModel.getSubjectList(mContext, "list", "", "new", "1", "3", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                String data = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(data)) {
                    List<SubjectInfo> subjectlist = JsonUtils.jsonToList(data, SubjectInfo.class);
                    if (subjectlist != null && subjectlist.size() > 0) {
                        pageAdapter.setSubjectInfoList(subjectlist);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message, Exception e) {
            }
        });
    }

    //我的游戏
    private void getMyPlayed() {
        // Logged-out users trigger no request, so the played block keeps its previous content.
        if (SPModel.getLoginStatus(mContext)) {
            HttpModel.getMy(mContext, SPModel.getUserId(mContext), "play", "", "", "1", "20", new CodeDataResult() {
                @Override
                public void onSuccess(String result) {
                    String gameList = JsonUtils.getObjectJson(result, "list");
                    if (!TextUtils.isEmpty(gameList)) {
                        List<GameInfo> allGameList = JsonUtils.jsonToList(gameList, GameInfo.class);
                        List<GameInfo> myGameList;
                        if (allGameList != null && allGameList.size() > 0) {
                            // Up to 20 entries are requested but at most 4 are kept. For example,
                            // 7 returned gives indices 0 to 3, and 2 returned keeps both. Either
                            // way a new list is built.
                            if (allGameList.size() > 4) {
                                myGameList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    myGameList.add(allGameList.get(i));
                                }
                            } else {
                                myGameList = new ArrayList<>();
                                for (int i = 0; i < allGameList.size(); i++) {
                                    myGameList.add(allGameList.get(i));
                                }
                            }

                            pageAdapter.addMyPlayed(myGameList);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String message, Exception e) {
                }
            });
        }
    }

    public void updateDownload(DownloadEvent event) {
        // The event's contents are not read. Any download change simply redraws every row of the
        // nested adapter.
        pageAdapter.notifyDataSetChanged();
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner banner;
        @BindView(R.id.ll_topic_module)
        RecyclerView recyclerView;
        @BindView(R.id.ll_screen)
        LinearLayout llScreen;

        public HeadHolder (View view) {
            super(view);
            // Binding fills the three @BindView fields by id from the inflated header layout.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Matches on label text rather than array index. Titles with no case fall through and do
     * nothing.
     */
    private void switchJumpActivity(String title) {
        switch (title) {
            case "礼包":
                // The cast requires the adapter to have been built with an Activity context; any
                // other Context throws ClassCastException on tap.
                JumpUtils.Jump2OtherActivity((Activity) mContext, GiftActivity.class);
                break;
            case "交易":
                JumpUtils.Jump2OtherActivity((Activity) mContext, SubsidiaryTransactionActivity.class);
                break;
            case "客服":
                JumpUtils.Jump2OtherActivity((Activity) mContext, CustomerActivity.class);
                break;
            case "排行":
                JumpUtils.Jump2OtherActivity((Activity) mContext, RankActivity.class);
                break;
            case "专题":
                JumpUtils.Jump2OtherActivity((Activity) mContext, SubjectActivity.class);
                break;
            case "开服":
                // The open-server screen alone receives an extra, open_sort set to "server".
                Bundle bundle = new Bundle();
                bundle.putString("open_sort", "server");
                JumpUtils.Jump2OtherActivity((Activity) mContext, OpenActivity.class, bundle);
                break;
        }
    }

    private void setTopic(LinearLayout layout) {
        // Old entries are removed first, so repeated binds do not stack duplicate shortcuts.
        layout.removeAllViews();
        for (int i = 0; i < topicTitle.length; i++) {
            LinearLayout topic = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_mainpage_topic, layout, false);
            ImageView image = topic.findViewById(R.id.main_topic_image);
            TextView title = topic.findViewById(R.id.main_topic_title);
            Glide.with(mContext).load(topicIcon[i]).into(image);
            title.setText(topicTitle[i]);
            // A final copy of i is captured because the loop variable cannot be used in the
            // lambda. The label string is resolved again at click time.
            final int index = i;
            topic.setOnClickListener(v -> switchJumpActivity(mContext.getResources().getString(topicTitle[index])));
            layout.addView(topic);
        }
    }
}
