/*
 * Shows a consent dialog for the user agreement and privacy policy. A line of text holds two
 * clickable spans that each open their document in RewardWebActivity. A checkbox, which can also
 * be toggled by tapping its surrounding row, must be ticked before OK is accepted. OK, or either
 * of the two cancel controls (tvCancel and btn_cancel), reports to the onDialogClickListener and
 * closes the dialog.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.RewardWebActivity;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class privacyDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    /**
     * btnCancel is the tvCancel text view and mBtnCancel the btn_cancel button; both run the same
     * cancel path in onClick.
     */
    private TextView btnCancel;
    private Button btnOK;
    private onDialogClickListener listener;
    private Button mBtnCancel;
    private CheckBox mCheckBox;
    /**
     * The agreement row acts as a larger tap target that toggles mCheckBox.
     */
    private View mLlAgreement;
    private LinearLayout mLlContent1, mLlContent2;

    public privacyDialog(Activity activity, onDialogClickListener listener) {
        super(activity, R.style.custom_dialog);
        this.mActivity = activity;
        this.listener = listener;
        init();
    }

    private void init() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // 一定要在setContentView之前调用
        View mView = View.inflate(mActivity, R.layout.dialog_get_permission, null);
        setContentView(mView);
        btnOK = mView.findViewById(R.id.btn_ok);
        btnCancel = mView.findViewById(R.id.tvCancel);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // The clickable consent text is built before the checkbox is looked up; the spans only
        // need the activity.
        initPrivacy(mView);
        mLlAgreement = mView.findViewById(R.id.llAgreement);
        mLlAgreement.setOnClickListener(this);
        mCheckBox = mView.findViewById(R.id.btnAgreement);
        mBtnCancel = mView.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        mLlContent1 = mView.findViewById(R.id.llContent1);
        mLlContent2 = mView.findViewById(R.id.llContent1);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_ok) {
            // With the box unticked, a toast asks the user to tick it and the method returns,
            // leaving the dialog open and the listener not called.
            if (!mCheckBox.isChecked()) {
                ToastUtils.showShortToast(mActivity, "请勾选同意协议");
                return;
            }
            if (listener != null) {
                listener.clickOk();
            }
            dismiss();
        } else if (viewId == R.id.tvCancel) {
            // Both cancel branches call the listener without a null check, so cancelling needs a
            // non-null listener.
            listener.clickCancel();
            dismiss();
        }  else if (viewId == R.id.llAgreement) {
            // Tapping the row flips the checkbox, just as tapping the box itself would.
            mCheckBox.setChecked(!mCheckBox.isChecked());
        } else if (viewId == R.id.btn_cancel) {
            //取消
            listener.clickCancel();
            dismiss();
        }
    }

    private void initPrivacy(View view) {
        // The text holds two 《》-bracketed titles: the first pair marks the user agreement and the
        // second the privacy policy, and addClickablePart uses these brackets to place the spans.
        String str = "我已阅读并同意《用户协议》和《隐私政策》";
        TextView widgetText = view.findViewById(R.id.tvPrivacyContent);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        widgetText.setMovementMethod(LinkMovementMethod.getInstance());
        widgetText.setText(addClickablePart(str),
                TextView.BufferType.SPANNABLE);
    }

    /**
     * Makes the text from the full-width "（" up to and including the ") " pair clickable and opens
     * URL_APP_AGREEMENT through an ACTION_VIEW intent in grey without underline; the string must
     * contain both markers, since a missing one gives indexOf -1 and an invalid span range.
     */
    private SpannableStringBuilder addClickablePartTip(String string) {
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri
                        .parse(HttpConstants.URL_APP_AGREEMENT);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(it);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff999999"));
                ds.setUnderlineText(false);
            }
        }, string.indexOf("（"), string.indexOf(") ")+1, 0);
        return builder;
    }

    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // Span end is exclusive, so +1 keeps the closing bracket; for the string above the first
        // title covers 7 to 13 and the second 14 to 20.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // Passes the agreement address to RewardWebActivity under the key game_id.
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity,
                        RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Blue with no underline marks the title as a link without the default underline.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, str.indexOf("《"), str.indexOf("》")+1,
                0);
        // lastIndexOf picks the second bracket pair, so this span covers only the privacy-policy
        // title even though both titles share the same brackets.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // Same launch as the first span but carrying the privacy-policy address under the
                // same key.
                bundle.putString("game_id", HttpConstants.URL_PRIVACY);
                JumpUtils.Jump2OtherActivity(mActivity,
                        RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, str.lastIndexOf("《"), str.lastIndexOf("》")+1,
                0);
        return ssb;
    }
}
