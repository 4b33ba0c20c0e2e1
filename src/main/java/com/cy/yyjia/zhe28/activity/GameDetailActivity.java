/*
 * Loads one game by its game_id extra through HttpModel.getGameDetail. Once the JSON parses into a
 * GameInfo, it fills the header, discount, gift, server and video views and builds four tab pages
 * on a ViewPager. The gameInfo field stays null until that callback, so updateDownload and click
 * both check it first. A button tap acts on the game through GameActionUtils, and DownloadEvent
 * posts redraw the progress. TasksManager.enableEvent is on only between onResume and onPause. The
 * EventBus registration in onCreate is undone in onDestroy.
 */
package com.cy.yyjia.zhe28.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.fragment.GameCommentFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailGiftsFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailNewsFragment;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.ui.NumberProgressBar;
import com.cy.yyjia.zhe28.ui.VideoViewCustom;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.GameActionUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One game (extra game_id): header, video, download/open button and the tabs 详情, 评论, 礼包, 资讯.
 * The micro client, online play, favourites and coupons are not offered here, so their views are hidden.
 */
public class GameDetailActivity extends BaseActivity {

    /**
     * onCreate reads these fields right after super.onCreate, so they must already be bound from
     * the activity_game_detail ids by then.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_download_count)
    TextView tvDownloadCount;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.discount_module)
    LinearLayout llDiscountModule;
    @BindView(R.id.vv_video)
    VideoViewCustom vvVideo;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.weiduan_download)
    TextView weiduan;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.separate_line)
    View separateLine;
    @BindView(R.id.game_discount)
    TextView gameDiscount;
    @BindView(R.id.tv_xctext)
    TextView tvXctext;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.rl_downloading)
    RelativeLayout rlDownloading;
    @BindView(R.id.rl_weiduan_downloading)
    RelativeLayout rlWeiduanDownloading;
    @BindView(R.id.rl_weiduan)
    RelativeLayout rlWeiduan;
    @BindView(R.id.tv_download_size)
    TextView tvDownloadSize;
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;
    @BindView(R.id.progress_num)
    TextView progressNum;
    @BindView(R.id.play_online)
    TextView playOnline;
    @BindView(R.id.game_tag1)
    TextView gameTag1;
    @BindView(R.id.game_tag2)
    TextView gameTag2;
    @BindView(R.id.game_tag3)
    TextView gameTag3;
    @BindView(R.id.weiduan_progressBar)
    NumberProgressBar weiduanProgressBar;
    @BindView(R.id.weiduan_progress_num)
    TextView weiduanProgressNum;
    @BindView(R.id.coupon_num)
    TextView couponNum;
    @BindView(R.id.gift_num)
    TextView giftNum;
    @BindView(R.id.start_video)
    ImageView startVideo;
    @BindView(R.id.iv_game_gift)
    ImageView ivGameGift;
    @BindView(R.id.iv_game_coupon)
    ImageView ivGameCoupon;
    @BindView(R.id.tv_serviceTips)
    TextView tvServiceTips;
    @BindView(R.id.iv_video_default_pic)
    ImageView ivVideoDefaultPic;
    @BindView(R.id.iv_video_pic)
    ImageView ivVideoPic;
    @BindView(R.id.tv_app_catagoryname)
    TextView tvAppCatagoryname;

    /**
     * Null until the detail request succeeds with JSON that parses; every action except back
     * returns early while it is null.
     */
    private GameInfo gameInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        EventBus.getDefault().register(this);
        rlWeiduan.setVisibility(View.GONE);
        playOnline.setVisibility(View.GONE);
        ((View) ivCollection.getParent()).setVisibility(View.GONE);
        ivGameCoupon.setVisibility(View.GONE);
        couponNum.setVisibility(View.GONE);
        HttpModel.getGameDetail(mActivity, getIntent().getStringExtra("game_id"), new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                GameInfo info = JsonUtils.GsonToBean(data, GameInfo.class);
                // A result that fails to parse leaves the screen unfilled, as an error does, but
                // shows no toast.
                if (info != null) {
                    show(info);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // On failure only the message appears; the views stay empty and gameInfo stays
                // null.
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }

    private void show(GameInfo info) {
        // Stored first because the fragment lifecycle callback and updateDownload both read this
        // field.
        gameInfo = info;
        tvTitle.setText(info.getName());
        tvGameName.setText(info.getName());
        Glide.with(this).load(info.getIcon()).into(ivGameIcon);
        tvAppCatagoryname.setText(info.getCatagoryName());
        tvSize.setText(info.getSize());
        tvDownloadCount.setText(getString(R.string.game_play_num, info.getPlayNum()));
        // Each of the three tag views gets the tag at its index, or "" when the list is null or
        // shorter. For example, a two-item tag list fills gameTag1 and gameTag2 and blanks
        // gameTag3.
        TextView[] tags = {gameTag1, gameTag2, gameTag3};
        for (int i = 0; i < tags.length; i++) {
            tags[i].setText(info.getTags() != null && i < info.getTags().size() ? info.getTags().get(i) : "");
        }
        // An empty discount hides the whole discount module; otherwise the discount text and a
        // fixed tip are shown.
        if (TextUtils.isEmpty(info.getDiscount())) {
            llDiscountModule.setVisibility(View.GONE);
        } else {
            gameDiscount.setText(getString(R.string.game_discount, info.getDiscount()));
            tvXctext.setText(R.string.game_discount_tip);
        }
        giftNum.setText(getString(R.string.game_gift_num, info.getGiftNum()));
        // The opening time is read only when a server name exists, and it is taken as seconds:
        // multiplying by 1000 gives milliseconds for DateUtils, for example "1500" becomes 1500000
        // ms.
        tvServiceTips.setText(TextUtils.isEmpty(info.getServerName()) ? getString(R.string.game_no_server)
                : DateUtils.formatTime(Long.parseLong(info.getOpenTime()) * 1000) + " " + info.getServerName());
        // the video's cover and play button, or the game's picture when it has no video
        boolean video = !TextUtils.isEmpty(info.getVideo());
        // The video cover and play button show only when a video URL exists; otherwise the plain
        // picture shows, and the same gamePic is loaded into whichever view is visible.
        ivVideoPic.setVisibility(video ? View.VISIBLE : View.GONE);
        startVideo.setVisibility(video ? View.VISIBLE : View.GONE);
        ivVideoDefaultPic.setVisibility(video ? View.GONE : View.VISIBLE);
        Glide.with(this).load(info.getGamePic()).into(video ? ivVideoPic : ivVideoDefaultPic);
        // When playback ends, the cover and play button come back so the video can be started
        // again.
        vvVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivVideoPic.setVisibility(View.VISIBLE);
                startVideo.setVisibility(View.VISIBLE);
            }
        });
        // Draws the download button or progress for the current state as soon as the game is
        // known.
        updateDownload();

        final GameDetailFragment detail = new GameDetailFragment();
        Bundle args = new Bundle();
        args.putString("gameId", info.getId());
        // The gifts page gets the id both through its constructor and as the "gameId" argument;
        // the detail page gets neither and receives the whole GameInfo later.
        GameDetailGiftsFragment gifts = new GameDetailGiftsFragment(info.getId());
        gifts.setArguments(args);
        // Page order must match the game_detail_tabs titles, and index 2 must stay the gifts page
        // because iv_game_gift jumps there.
        final Fragment[] pages = {detail, new GameCommentFragment(info.getId()), gifts, new GameDetailNewsFragment(info.getId())};
        final String[] titles = getResources().getStringArray(R.array.game_detail_tabs);
        // the intro tab can take the game only once its list is bound
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Matched by identity, so only this detail instance gets the game. Passing false
                // means fragments nested in child managers do not trigger the callback.
                if (f == detail) {
                    detail.setGameInfo(gameInfo);
                }
            }
        }, false);
        // A limit of pages.length - 1, which is 3 here, keeps all four pages alive once created,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles must hold at least as many entries as pages, or the tab setup fails with
                // an index error.
                return titles[position];
            }
        });
        // The tab labels come from getPageTitle above.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** The download button, or the progress while the game downloads. */
    private void updateDownload() {
        if (gameInfo == null) {
            return;
        }
        // A percent of 0 or more means the game is downloading and shows the progress row. For
        // example, 45 sets the bar to 45 and shows "45%". A negative value shows the action
        // button, labelled by GameActionUtils.label.
        int percent = GameActionUtils.percent(gameInfo);
        rlDownloading.setVisibility(percent >= 0 ? View.VISIBLE : View.GONE);
        rlDownload.setVisibility(percent >= 0 ? View.GONE : View.VISIBLE);
        if (percent >= 0) {
            progressBar.setProgress(percent);
            progressNum.setText(percent + "%");
            tvDownloadSize.setText(gameInfo.getSize());
        } else {
            tvDownload.setText(GameActionUtils.label(mActivity, gameInfo));
        }
    }

    @OnClick({R.id.tv_download, R.id.weiduan_download, R.id.iv_collection, R.id.iv_back, R.id.rl_download,
            R.id.progressBar, R.id.play_online, R.id.weiduan_progressBar, R.id.start_video, R.id.iv_game_gift,
            R.id.iv_game_coupon, R.id.ll_opentime, R.id.iv_share, R.id.rl_message})
    public void click(View view) {
        // Back works before the game has loaded; there is no return, but no later case handles
        // iv_back, so nothing more happens.
        if (view.getId() == R.id.iv_back) {
            JumpUtils.finish(mActivity);
        }
        // Every action below needs the loaded game.
        if (gameInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_download:
            case R.id.rl_download:
            case R.id.progressBar:
                // Redrawn right after acting, so the button or bar shows the new state without
                // waiting for a DownloadEvent.
                GameActionUtils.act(mActivity, gameInfo);
                updateDownload();
                break;
            case R.id.start_video:
                // The cover and play button hide during playback; the completion listener set in
                // show brings them back.
                ivVideoPic.setVisibility(View.GONE);
                startVideo.setVisibility(View.GONE);
                vvVideo.setVideoURI(Uri.parse(gameInfo.getVideo()));
                vvVideo.start();
                break;
            case R.id.iv_game_gift:
                // Index 2 is the gifts page in the pages array built in show.
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_opentime:
                Bundle bundle = new Bundle();
                bundle.putString("open_sort", "server");
                JumpUtils.Jump2OtherActivity(mActivity, OpenActivity.class, bundle);
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.rl_message:
                // Messages need a login; a logged-out user is sent to LoginActivity instead.
                JumpUtils.Jump2OtherActivity(mActivity, SPModel.getLoginStatus(mActivity) ? MessageActivity.class : LoginActivity.class);
                break;
        }
    }

    /**
     * Shares the game's download link as a web card with its name, short description and icon.
     * Only success and failure show toasts; start and cancel are ignored.
     */
    private void share() {
        UMWeb web = new UMWeb(gameInfo.getDownload());
        web.setTitle(gameInfo.getName());
        web.setDescription(gameInfo.getShortDesc());
        web.setThumb(new UMImage(mActivity, gameInfo.getIcon()));
        ShareGameDialog dialog = new ShareGameDialog(mActivity);
        dialog.share(web, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShortToast(mActivity, R.string.share_success);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showShortToast(mActivity, R.string.share_fail);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // download callbacks are posted only while a screen showing progress asks for them
        TasksManager.enableEvent = true;
        // Redrawing on return picks up progress made while events were switched off.
        updateDownload();
    }

    @Override
    protected void onPause() {
        // Switched off before super.onPause, so download events stop while this screen is hidden.
        TasksManager.enableEvent = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        updateDownload();
    }
}
