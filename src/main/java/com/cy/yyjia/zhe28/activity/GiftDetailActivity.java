/*
 * Shows the details of one gift package, chosen by the "gift_id" intent extra.
 * HttpModel.getGiftList is called with the action "detail", and the parsed GiftInfo fills the
 * header, validity, progress, credit and code sections. When that detail arrives, a second request
 * with the action "list" fetches gifts for the same game into the recycler adapter, and the
 * section is hidden if the list comes back empty. A tap on the receive area sends users who are
 * not logged in to LoginActivity. For logged-in users it either reopens the held code in a
 * GiftCodeDialog or sends a "gift" request, and the isReceive and giftCode fields decide which.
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

public class GiftDetailActivity extends BaseActivity {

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
     * Set to true when the detail carries a held code or after a successful receive call. It
     * is never set back to false here, so once a code is held every later tap only shows the
     * dialog.
     */
    private boolean isReceive;//是否领取礼包

    /**
     * Stays null until setDetailInfo or receiveGift stores a code, and it is handed unchanged to
     * GiftCodeDialog.
     */
    private String giftCode;


    @OnClick({R.id.iv_left, R.id.gift_receiver})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.gift_receiver:
                // The login check comes first, so a user who is not logged in never reaches
                // receiveGift, even when isReceive is already true.
                if (SPModel.getLoginStatus(mActivity)) {
                    if (isReceive) {
                        // Reopening uses the stored giftCode and sends no new request.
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
        // If the extra is missing, giftId stays null and is passed as it is to both the detail and
        // receive requests.
        if (getIntent() != null) {
            giftId = getIntent().getStringExtra("gift_id");
        }
        tvTitle.setText("礼包详情");
        // The adapter must exist before requestData, because the related-gift callback calls
        // mAdapter.refreshItem.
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
        // The action string picks the request. "detail" and "gift" pass giftId in the fifth
        // argument, while "list" passes gameId in the fourth and the fixed values "1" and "8" at
        // the end.
        HttpModel.getGiftList(mActivity, "detail",
                SPModel.getUserId(mActivity), "", giftId, "", "", "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        // If parsing yields null, the views stay as laid out and no related
                        // request is sent. A failed request only shows its message as a toast.
                        GiftInfo info = JsonUtils.GsonToBean(data, GiftInfo.class);
                        if (info != null) {
                            // The related request is sent before setDetailInfo, so it still goes
                            // out even if filling the views throws on a bad time or percent value.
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
                        // Any non-null payload counts as success. giftCode then takes whatever
                        // getObjectJson returns for the "code" key, even if that key is absent.
                        if (data != null) {
                            isReceive = true;
                            giftCode = JsonUtils.getObjectJson(data, "code");
                            tvReceive.setText(R.string.gift_code_search);
                            GiftCodeDialog dialog = new GiftCodeDialog(mActivity,
                                    giftCode);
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
        // A non-empty code marks the gift as received; the literal text "null" stands for a gift
        // not yet received. The label and the code row below follow the same test.
        boolean held = !TextUtils.isEmpty(info.getCode()) && !info.getCode().equals("null");
        if (held) {
            isReceive = true;
            giftCode = info.getCode();
        }

        tvName.setText(info.getName());
        tvGameName.setText(info.getGameName());
        // The content and howToUser fields are rendered as HTML markup, not shown as plain text.
        tvInstr.setText(Html.fromHtml(info.getContent()));
        tvGiftUseage.setText(Html.fromHtml(info.getHowToUser()));
        tvCatagoryName.setText(info.getCategoryName());
        // Only when both times are "0" is the gift shown as permanent. Otherwise each value is
        // read as seconds and multiplied by 1000 for DateUtils, so "1600000000" becomes
        // 1600000000000 ms. A non-numeric or null value throws here.
        if (info.getStartTime().equals("0") && info.getEndTime().equals("0")) {
            tvStartDate.setText("永久有效");
        } else {
            String startTime = DateUtils.formatTime(Long.valueOf(info.getStartTime()) * 1000);
            String endTime = DateUtils.formatTime(Long.valueOf(info.getEndTime()) * 1000);
            tvStartDate.setText(getString(R.string.gift_detail_time, startTime, endTime));
        }

        // The percent must be an integer string: "45" gives bar progress 45 and the text "45%",
        // while "45.5" or null makes parseInt throw.
        progressBar.setProgress(Integer.parseInt(info.getPercent()));
        tvPercent.setText(info.getPercent() + "%");
        // The same icon URL is loaded twice: sharp into ivIcon through GlideTool with the argument
        // 16, and blurred by GlideBlurformation into the background.
        GlideTool.getInstance().loadImage(mActivity, info.getIcon(), ivIcon, 16);
        Glide.with(mActivity).load(info.getIcon())
                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mActivity))).into(ivBg);
        if (held) {
            tvReceive.setText(R.string.gift_code_search);
        }
        // A null or "0" credit hides both credit rows, while "100" shows them with the text
        // "需要100积分".
        if (info.getCredit() != null && !info.getCredit().equals("0")) {
            tvCondition.setText("需要" + info.getCredit() + "积分");
            rlGetCondition.setVisibility(View.VISIBLE);
            showIntegral.setVisibility(View.VISIBLE);
        } else {
            showIntegral.setVisibility(View.GONE);
            rlGetCondition.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getServicelife())) {
            tvChangeTime.setText(info.getServicelife());
            rlChangeTime.setVisibility(View.VISIBLE);
        } else {
            rlChangeTime.setVisibility(View.GONE);
        }
        // The code row appears only for a held code, never for the text "null".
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
                        // A missing or empty "list" value, or an array that parses to null or to
                        // no items, hides relateGift.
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
