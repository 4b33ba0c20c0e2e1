/*
 * Connects a game detail layout to GameDetailActivity. The constructor looks up each required view
 * by id, stores it in the activity's field and checks its type. It routes clicks on fourteen views
 * to the activity's single click method. unbind reverses all of this: it clears the activity's
 * fields, detaches every listener it set and drops its own references. The constructor must run
 * after the activity's layout is in place, and unbind may run only once per binding.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ui.NumberProgressBar;
import com.cy.yyjia.zhe28.ui.VideoViewCustom;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is also its only
   * marker that the binding has already been cleared.
   */
  private GameDetailActivity target;

  /**
   * Each view that gets a click listener is kept in one of these fields so unbind can detach
   * exactly the listeners it set. The last three (opentime, share, message) have no matching field
   * on the activity, so these fields are the only references to them.
   */
  private View tvDownloadView;

  private View weiduanDownloadView;

  private View collectionView;

  private View backView;

  private View rlDownloadView;

  private View progressBarView;

  private View playOnlineView;

  private View weiduanProgressBarView;

  private View startVideoView;

  private View giftView;

  private View couponView;

  private View opentimeView;

  private View shareView;

  private View messageView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window rather than a single subtree.
   */
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an IllegalStateException when the id is absent from source, and
   * the quoted description names the field or method in that error. The AsType and castView calls
   * also throw when the view has a different class. A layout that lacks any of these ids therefore
   * fails here instead of leaving a null field to fail later.
   */
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    // Reused for each click target: findRequiredView locates the view, castView type-checks it for
    // the activity field, and the same instance is stored in the matching field here for unbind.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.llDiscountModule = Utils.findRequiredViewAsType(source, R.id.discount_module, "field 'llDiscountModule'", LinearLayout.class);
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoViewCustom.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'click'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // Every listener below forwards to target.click with the tapped view, so that method has to
    // tell the sources apart, for example by view id. The debouncing base class filters rapid
    // repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiduan_download, "field 'weiduan' and method 'click'");
    target.weiduan = Utils.castView(view, R.id.weiduan_download, "field 'weiduan'", TextView.class);
    weiduanDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'click'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound as a plain View, so no type check is made for this field.
    target.separateLine = Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
    target.gameDiscount = Utils.findRequiredViewAsType(source, R.id.game_discount, "field 'gameDiscount'", TextView.class);
    target.tvXctext = Utils.findRequiredViewAsType(source, R.id.tv_xctext, "field 'tvXctext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'click'");
    target.rlDownload = Utils.castView(view, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    rlDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlDownloading = Utils.findRequiredViewAsType(source, R.id.rl_downloading, "field 'rlDownloading'", RelativeLayout.class);
    target.rlWeiduanDownloading = Utils.findRequiredViewAsType(source, R.id.rl_weiduan_downloading, "field 'rlWeiduanDownloading'", RelativeLayout.class);
    target.rlWeiduan = Utils.findRequiredViewAsType(source, R.id.rl_weiduan, "field 'rlWeiduan'", RelativeLayout.class);
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tvDownloadSize'", TextView.class);
    // The progress bar is a click target too, so taps on it while a download shows progress still
    // reach click, with the bar as the argument.
    view = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar' and method 'click'");
    target.progressBar = Utils.castView(view, R.id.progressBar, "field 'progressBar'", NumberProgressBar.class);
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.progressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'progressNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_online, "field 'playOnline' and method 'click'");
    target.playOnline = Utils.castView(view, R.id.play_online, "field 'playOnline'", TextView.class);
    playOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.gameTag1 = Utils.findRequiredViewAsType(source, R.id.game_tag1, "field 'gameTag1'", TextView.class);
    target.gameTag2 = Utils.findRequiredViewAsType(source, R.id.game_tag2, "field 'gameTag2'", TextView.class);
    target.gameTag3 = Utils.findRequiredViewAsType(source, R.id.game_tag3, "field 'gameTag3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weiduan_progressBar, "field 'weiduanProgressBar' and method 'click'");
    target.weiduanProgressBar = Utils.castView(view, R.id.weiduan_progressBar, "field 'weiduanProgressBar'", NumberProgressBar.class);
    weiduanProgressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.weiduanProgressNum = Utils.findRequiredViewAsType(source, R.id.weiduan_progress_num, "field 'weiduanProgressNum'", TextView.class);
    target.couponNum = Utils.findRequiredViewAsType(source, R.id.coupon_num, "field 'couponNum'", TextView.class);
    target.giftNum = Utils.findRequiredViewAsType(source, R.id.gift_num, "field 'giftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_video, "field 'startVideo' and method 'click'");
    target.startVideo = Utils.castView(view, R.id.start_video, "field 'startVideo'", ImageView.class);
    startVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_gift, "field 'ivGameGift' and method 'click'");
    target.ivGameGift = Utils.castView(view, R.id.iv_game_gift, "field 'ivGameGift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_coupon, "field 'ivGameCoupon' and method 'click'");
    target.ivGameCoupon = Utils.castView(view, R.id.iv_game_coupon, "field 'ivGameCoupon'", ImageView.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvServiceTips = Utils.findRequiredViewAsType(source, R.id.tv_serviceTips, "field 'tvServiceTips'", TextView.class);
    target.ivVideoDefaultPic = Utils.findRequiredViewAsType(source, R.id.iv_video_default_pic, "field 'ivVideoDefaultPic'", ImageView.class);
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    target.tvAppCatagoryname = Utils.findRequiredViewAsType(source, R.id.tv_app_catagoryname, "field 'tvAppCatagoryname'", TextView.class);
    // Bound only for its click: the description names just the method, and no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.ll_opentime, "method 'click'");
    opentimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'click'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    // A second unbind finds target already null and throws. Clearing this.target first marks the
    // binding as used before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every listed activity field reads null, so activity code that runs after unbind
    // must not dereference these views. Dropping the references also lets the view tree be freed
    // while the activity object may still be reachable.
    target.tabLayout = null;
    target.viewPager = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvDownloadCount = null;
    target.tvSize = null;
    target.llDiscountModule = null;
    target.vvVideo = null;
    target.tvDownload = null;
    target.weiduan = null;
    target.ivCollection = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.separateLine = null;
    target.gameDiscount = null;
    target.tvXctext = null;
    target.rlDownload = null;
    target.rlDownloading = null;
    target.rlWeiduanDownloading = null;
    target.rlWeiduan = null;
    target.tvDownloadSize = null;
    target.progressBar = null;
    target.progressNum = null;
    target.playOnline = null;
    target.gameTag1 = null;
    target.gameTag2 = null;
    target.gameTag3 = null;
    target.weiduanProgressBar = null;
    target.weiduanProgressNum = null;
    target.couponNum = null;
    target.giftNum = null;
    target.startVideo = null;
    target.ivGameGift = null;
    target.ivGameCoupon = null;
    target.tvServiceTips = null;
    target.ivVideoDefaultPic = null;
    target.ivVideoPic = null;
    target.tvAppCatagoryname = null;

    // Each anonymous listener captures target. Removing the listener therefore stops further
    // clicks and also breaks the view's path back to the activity before the stored reference is
    // dropped.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    weiduanDownloadView.setOnClickListener(null);
    weiduanDownloadView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlDownloadView.setOnClickListener(null);
    rlDownloadView = null;
    progressBarView.setOnClickListener(null);
    progressBarView = null;
    playOnlineView.setOnClickListener(null);
    playOnlineView = null;
    weiduanProgressBarView.setOnClickListener(null);
    weiduanProgressBarView = null;
    startVideoView.setOnClickListener(null);
    startVideoView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    opentimeView.setOnClickListener(null);
    opentimeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
