/*
 * Shows one mall item. On creation it reads the item id from the launching intent, sets fixed
 * labels on the shared gift-detail layout, pads the toolbar under the status bar and requests the
 * item's details. The reply is parsed into MallGoodsInfo and fills the name, HTML text, validity
 * dates, progress, images and an optional credit row. Tapping the claim area sends a claim request
 * if the user is logged in and opens the login screen otherwise. A successful claim shows the
 * returned data in a GiftCodeDialog, and the back view closes the screen.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.MallGoodsInfo;
import com.cy.yyjia.zhe28.dialog.GiftCodeDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideBlurformation;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/**
 * Reuses the activity_gift_detail layout, so some views keep gift-oriented ids while showing mall
 * item data.
 */
public class MallgoodsDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.show_integral)
    LinearLayout showIntegral;
    @BindView(R.id.tv_catagory_name)
    TextView tvContent;
    @BindView(R.id.use_method)
    TextView userMethod;
    @BindView(R.id.tv_gift_instr)
    TextView tvInstr;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_gift_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_gift_useage)
    TextView tvGiftUseage;
    @BindView(R.id.tv_need_integral)
    TextView giftCredit;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.gift_receiver)
    RelativeLayout controlGift;
    @BindView(R.id.content)
    TextView contentType;
    @BindView(R.id.relate_gift)
    RelativeLayout relateGift;

    /**
     * Read once in onCreate and sent with both the detail request and the claim request; it stays
     * null if the intent is missing or has no such extra.
     */
    private String mallGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setAndroidNativeLightStatusBar(mActivity,false);
        if (getIntent() != null) mallGoodsId = getIntent().getStringExtra("mallGoods_id");
        // initView runs before requestData, so the fixed labels and the hidden related block are
        // in place before any reply arrives.
        initView();
        initToolBar();
        requestData();
    }

    private void initView() {
        // The related-gifts block of the shared layout is hidden for mall items.
        relateGift.setVisibility(View.GONE);
        contentType.setText(getResources().getString(R.string.mall_goods_content));
        userMethod.setText(getResources().getString(R.string.mall_goods_tip));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @OnClick({R.id.iv_left, R.id.gift_receiver})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.gift_receiver:
                // Claiming requires a login; without one the login screen opens and no request is
                // sent.
                if (SPModel.getLoginStatus(mActivity))
                    receiveGift();
                else
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                break;
        }
    }

    private void requestData() {

        HttpModel.getMallgoodsInfo(mActivity, "detail",
                mallGoodsId, "", "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        MallGoodsInfo mallGoodsInfo = JsonUtils.GsonToBean(data, MallGoodsInfo.class);
                        // A null parse result, as from an empty or mismatched reply, shows a
                        // message instead of filling the views.
                        if (mallGoodsInfo != null) {
                            setDetailInfo(mallGoodsInfo);
                        } else ToastUtils.showShortToast(mActivity, "当前商品正在上架中....");
                    }

                    @Override
                    public void onError(int errorCode, String msg, Exception e) {
                        ToastUtils.showShortToast(mActivity, msg);
                    }
                });
    }

    private void receiveGift() {
        HttpModel.getGiftList(mActivity, "gift",
                SPModel.getUserId(mActivity), "", mallGoodsId, "", "",
                "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        // Any non-null reply counts as success: the claim label switches to the
                        // code lookup text, and the raw reply is handed to GiftCodeDialog.
                        if (data != null) {
                            tvReceive.setText(R.string.gift_code_search);
                            GiftCodeDialog giftCodeDialog = new GiftCodeDialog(mActivity, data);
                            giftCodeDialog.show();
                            ToastUtils.showShortToast(mActivity, R.string.receive_successful);
                        } else {
                            ToastUtils.showShortToast(mActivity, R.string.receive_failure);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg, Exception e) {
                        // Network or server errors show the same failure message as a null reply,
                        // not the msg they carry.
                        ToastUtils.showShortToast(mActivity, R.string.receive_failure);
                    }
                });

    }

    private void setDetailInfo(MallGoodsInfo data) {
        tvName.setText(data.getName());
        tvInstr.setText(Html.fromHtml(data.getContent()));
        tvGiftUseage.setText(Html.fromHtml(data.getHowToUser()));
        // When both times are "0" there is no limit and the permanent-validity text is shown; if
        // only one is "0", the else branch still formats it, as the epoch start.
        if (data.getStartTime().equals("0") && data.getEndTime().equals("0")) {
            tvStartDate.setText("永久有效");
        } else {
            // Times arrive as seconds in strings and are converted to milliseconds, so
            // "1600000000" becomes 1600000000000 before formatting; a non-numeric string throws
            // NumberFormatException.
            String sTime = DateUtils.formatTime(Long.valueOf(data.getStartTime()) * 1000);
            String eTime = DateUtils.formatTime(Long.valueOf(data.getEndTime()) * 1000);
            tvStartDate.setText(getString(R.string.gift_detail_time, sTime, eTime));
        }
        // The percent string must be a plain integer such as "45", which sets the bar to 45 and
        // the label to "45%"; anything else throws here.
        progressBar.setProgress(Integer.parseInt(data.getPercent()));
        tvPercent.setText(data.getPercent() + "%");
        // The same picture loads twice: rounded into the icon here, and blurred as the background
        // below.
        GlideTool.getInstance().loadImage(mActivity, data.getPic(), ivIcon, 16);

        Glide.with(mActivity)
                .load(data.getPic())
                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mActivity)))
                .into(ivBg);

        // 换购金
        if (data.getCredit() != null && !data.getCredit().equals("0")) {
            // The credit row appears only for a non-null credit other than "0".
            showIntegral.setVisibility(View.VISIBLE);
            giftCredit.setText(data.getCredit());
        } else {
            showIntegral.setVisibility(View.GONE);

        }
    }

    protected void initToolBar() {
        try {
            if (toolbar != null) {
                // The toolbar is padded under the status bar. For example, a 72 px status bar plus
                // 50 dp at density 3 (150 px) gives a toolbar 222 px tall whose content starts 72
                // px down.
                int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    toolbar.setPadding(0, statusBarHeight, 0, 0);
                    toolbar.getLayoutParams().height = statusBarHeight + ScreenUtils.dp2px(mActivity, 50);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
