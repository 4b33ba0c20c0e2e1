/*
 * Shows the user's invite summary and lets them share an invite link or open the invite and income
 * record screens. onCreate fetches the summary once. On success, the parsed InvitationInfo is
 * stored in a field and written to the two counters and the rule text. The share button reads that
 * same field to build a web link with a title, description and thumbnail, and hands it to
 * ShareGameDialog, so sharing does nothing until the fetch has succeeded. Share outcomes are
 * reported by toast through umShareListener.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.InvitationInfo;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InvitationActivity extends BaseActivity {

    @BindView(R.id.tv_rewardnum)
    TextView tvRewardNum;
    @BindView(R.id.tv_invitenum)
    TextView tvInviteNum;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * Null until a response has been parsed successfully; shareInfo checks it before building
     * anything.
     */
    private InvitationInfo inviteInfo;

    @OnClick({R.id.iv_left, R.id.tv_invitenum_btn, R.id.tv_incomenum_btn, R.id.tv_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_invitenum_btn: //邀请记录
                JumpUtils.Jump2OtherActivity(mActivity, InviteActivity.class);
                break;
            case R.id.tv_incomenum_btn: //收益记录
                JumpUtils.Jump2OtherActivity(mActivity, IncomeActivity.class);
                break;
            case R.id.tv_share: //分享
                shareInfo();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAndroidNativeLightStatusBar(this, false);
        requestData();
    }

    private void requestData() {
        HttpModel.getInvitationInfo(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // The field is set before the null check, so a failed parse also clears any
                // earlier value.
                inviteInfo = JsonUtils.GsonToBean(result, InvitationInfo.class);
                if (inviteInfo != null) {
                    setInvitationDetial(inviteInfo);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    private void setInvitationDetial(InvitationInfo inviteInfo) {
        // An empty or missing count shows "0" instead of blank text; the rule text has no such
        // fallback.
        if (TextUtils.isEmpty(inviteInfo.getInviteCount())) {
            tvInviteNum.setText("0");
        } else {
            tvInviteNum.setText(inviteInfo.getInviteCount());
        }
        if (TextUtils.isEmpty(inviteInfo.getInviteReward())) {
            tvRewardNum.setText("0");
        } else {
            tvRewardNum.setText(inviteInfo.getInviteReward());
        }
        tvRule.setText(inviteInfo.getInviteRule());
    }

    private void shareInfo() {
        if (inviteInfo != null) {
            String inviteUrl = inviteInfo.getInviteUrl();
            String inviteTitle = inviteInfo.getInviteTitle();
            String invitePic = inviteInfo.getInvitePic();
            // The thumbnail comes from the picture address in the response, and the link, title
            // and description come from the same object.
            UMImage image = new UMImage(mActivity, invitePic);
            UMWeb web = new UMWeb(inviteUrl);
            web.setTitle(inviteTitle);//标题
            web.setDescription(inviteInfo.getInviteDesc());//描述
            web.setThumb(image);  //缩略图
            ShareGameDialog dialog = new ShareGameDialog(mActivity);
            // The listener is attached before show, so the result from whichever target the user
            // picks reaches umShareListener.
            dialog.share(web, umShareListener);
            dialog.show();
        }
    }

    /**
     * Only success and failure give feedback, and cancel and start are ignored. On failure, the
     * throwable's message is also logged when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(mActivity, "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShortToast(mActivity, "分享失败啦");
            if (throwable != null) {
                LogUtils.E("throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

}
