/*
 * Shows one gift package, identified by the "gift_id" extra, on a white status bar with its
 * light-status-bar flag turned off. The "detail" request fills the views through setDetailInfo and
 * starts a "list" request for gifts of the same game, which are fed to GiftDetailAdapter. Tapping
 * the receive area routes guests to LoginActivity. Logged-in users get either a GiftCodeDialog
 * with the stored code or a "gift" request, and the whole response payload of that request becomes
 * the code. isReceive and giftCode carry this state between the click handler and the two
 * callbacks.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.GiftDetailAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.dialog.GiftCodeDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideBlurformation;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailActivity2 extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_catagory_name)
    TextView tvCatagoryName;
    @BindView(R.id.tv_catagory_name2)
    TextView tvGameName;
    @BindView(R.id.tv_gift_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_gift_useage)
    TextView tvGiftUseage;
    @BindView(R.id.gift_receiver)
    RelativeLayout controlGift;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_change_time)
    TextView tvChangeTime;
    @BindView(R.id.rl_change_time)
    RelativeLayout rlChangeTime;
    @BindView(R.id.gift_detail_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.above_recycle)
    TextView aboveRecycle;
    @BindView(R.id.tv_gift_instr)
    TextView tvInstr;
    @BindView(R.id.tv_need_integral)
    TextView giftCredit;
    @BindView(R.id.tv_gift_condition)
    TextView tvCondition;

    @BindView(R.id.rl_get_condition)
    RelativeLayout rlGetCondition;

    @BindView(R.id.relate_gift)
    RelativeLayout relateGift;

    @BindView(R.id.ll_code)
    LinearLayout llCode;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.show_integral)
    LinearLayout showIntegral;

    private GiftDetailAdapter mAdapter;

    private List<GiftInfo> list = new ArrayList<>();

    private String giftId;

    /**
     * Becomes true from a held detail code or a successful receive response, and nothing here
     * resets it.
     */
    private boolean isReceive;//是否领取礼包

    /**
     * Null until a code arrives; after a receive it holds the full response string.
     */
    private String giftCode;


    @OnClick({R.id.iv_left, R.id.gift_receiver})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.gift_receiver:
                // Checking login first means a guest cannot open the dialog or send a receive
                // request.
                if (SPModel.getLoginStatus(mActivity)) {
                    if (isReceive) {
                        // A repeat tap only reopens the dialog with the cached giftCode and makes
                        // no network call.
                        tvReceive.setText(R.string.gift_code_search);
                        GiftCodeDialog dialog = new GiftCodeDialog(mActivity,
                                giftCode);
                        dialog.show();
                    } else {
                        receiveGift();
                    }
                } else {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // This runs after setStatusBarColor so the light-status-bar setting applies on top of the
        // white color.
        setAndroidNativeLightStatusBar(mActivity, false);
        // A missing extra leaves giftId null, and that null goes into both the detail and receive
        // requests.
        if (getIntent() != null) {
            giftId = getIntent().getStringExtra("gift_id");
        }
        tvTitle.setText("礼包详情");
        // initAdapter has to come before requestData, since the related-list callback uses
        // mAdapter.
        initAdapter();
        initToolBar();
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    protected void initToolBar() {

    }

    private void initAdapter() {
        mAdapter = new GiftDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_line);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, LinearLayoutManager.VERTICAL, spacing,
                R.color.spacing_line_thick));
    }

    private void requestData() {
        // "detail" and "gift" send giftId as the fifth argument. "list" instead sends gameId
        // fourth and the fixed strings "1" and "8" last.
        HttpModel.getGiftList(mActivity, "detail",
                SPModel.getUserId(mActivity), "", giftId, "", "", "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        // A null parse result, or an error (shown only as a toast), leaves the
                        // layout unfilled and sends no related request.
                        GiftInfo info = JsonUtils.GsonToBean(data, GiftInfo.class);
                        if (info != null) {
                            // The related request starts before the views are filled, so a
                            // NumberFormatException in setDetailInfo does not stop it.
                            getGiftRelate(info.getGameId());
                            setDetailInfo(info);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception exception) {
                        ToastUtils.showShortToast(mActivity, msg);
                    }
                });
    }

    /**
     * 领取礼包
     */
    private void receiveGift() {
        HttpModel.getGiftList(mActivity, "gift",
                SPModel.getUserId(mActivity), "", giftId, "", "", "",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        // Every non-null payload is treated as success, and the raw string itself
                        // is stored as giftCode and shown in the dialog, with no field extraction.
                        if (data != null) {
                            isReceive = true;
                            giftCode = data;
                            tvReceive.setText(R.string.gift_code_search);
                            GiftCodeDialog dialog = new GiftCodeDialog(mActivity,
                                    data);
                            dialog.show();
                            ToastUtils.showShortToast(mActivity, R.string.receive_successful);
                        } else {
                            ToastUtils.showShortToast(mActivity, R.string.receive_failure);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception exception) {
                        ToastUtils.showShortToast(mActivity, R.string.receive_failure);
                    }
                });
    }

    private void setDetailInfo(GiftInfo info) {
        // A non-empty code other than the text "null" (a gift not yet received) sets isReceive;
        // the label change and the code row below follow the same test.
        boolean held = !TextUtils.isEmpty(info.getCode()) && !info.getCode().equals("null");
        if (held) {
            isReceive = true;
            giftCode = info.getCode();
        }

        tvName.setText(info.getName());
        tvGameName.setText(info.getGameName());
        // Both text bodies are parsed as HTML before display.
        tvInstr.setText(Html.fromHtml(info.getContent()));
        tvGiftUseage.setText(Html.fromHtml(info.getHowToUser()));
        tvCatagoryName.setText(info.getCategoryName());
        // The pair "0"/"0" means permanent. Any other pair is read as seconds, so "1700000000"
        // becomes 1700000000000 ms for DateUtils, and a null or non-numeric value throws.
        if (info.getStartTime().equals("0") && info.getEndTime().equals("0")) {
            tvStartDate.setText("永久有效");
        } else {
            String startTime = DateUtils.formatTime(Long.valueOf(info.getStartTime()) * 1000);
            String endTime = DateUtils.formatTime(Long.valueOf(info.getEndTime()) * 1000);
            tvStartDate.setText(getString(R.string.gift_detail_time, startTime, endTime));
        }

        // The percent is parsed as an int, so "80" sets progress 80 and the text "80%", while a
        // decimal or null value throws.
        progressBar.setProgress(Integer.parseInt(info.getPercent()));
        tvPercent.setText(info.getPercent() + "%");
        // The icon URL feeds two loads: a plain one into ivIcon with the argument 16, and a
        // blurred one into ivBg.
        GlideTool.getInstance().loadImage(mActivity, info.getIcon(), ivIcon, 16);
        Glide.with(mActivity).load(info.getIcon())
                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mActivity))).into(ivBg);
        if (held) {
            tvReceive.setText(R.string.gift_code_search);
        }
        // A credit of "50" shows "需要50积分" and both credit rows, while null or "0" hides both.
        if (info.getCredit() != null && !info.getCredit().equals("0")) {
            tvCondition.setText("需要" + info.getCredit() + "积分");
            rlGetCondition.setVisibility(View.VISIBLE);
            showIntegral.setVisibility(View.VISIBLE);
        } else {
            showIntegral.setVisibility(View.GONE);
            rlGetCondition.setVisibility(View.GONE);
        }
        // The service-life row is shown only for non-empty text.
        if (!TextUtils.isEmpty(info.getServicelife())) {
            tvChangeTime.setText(info.getServicelife());
            rlChangeTime.setVisibility(View.VISIBLE);
        } else {
            rlChangeTime.setVisibility(View.GONE);
        }
        if (held) {
            tvCode.setText(info.getCode());
            llCode.setVisibility(View.VISIBLE);
        } else {
            llCode.setVisibility(View.GONE);
        }
    }

    private void getGiftRelate(String gameId) {
        HttpModel.getGiftList(mActivity, "list",
                SPModel.getUserId(mActivity), gameId, "", "", "1", "8",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        String array = JsonUtils.getObjectJson(data, "list");
                        // If "list" is empty or missing, or its array parses to null or to zero
                        // entries, relateGift is hidden.
                        if (!TextUtils.isEmpty(array)) {
                            List<GiftInfo> mList = JsonUtils.jsonToList(array, GiftInfo.class);
                            if (mList != null && mList.size() > 0) {
                                mAdapter.refreshItem(mList);
                            } else {
                                relateGift.setVisibility(View.GONE);
                            }
                        } else {
                            relateGift.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception exception) {
                    }
                });
    }
}
