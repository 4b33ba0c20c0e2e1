/*
 * Agreement gate dialog built entirely in its constructor: it inflates the permission layout, pins
 * the window full width at the top, and turns the two bracketed titles in the notice into links.
 * OK is refused until the agreement CheckBox is ticked; it then calls the listener's clickOk and
 * closes. The cancel buttons call clickCancel and close. The links open RewardWebActivity with the
 * agreement or privacy URL passed under the "game_id" key.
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class Flow3Dialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private onDialogClickListener listener;
    private Button btnOK;
    private View btnCancel;
    private View mLlAgreement;
    private CheckBox mCheckBox;
    private Button mBtnCancel;
    private LinearLayout mLlContent1;
    private LinearLayout mLlContent2;
    /**
     * Link colour shared by both agreement spans.
     */
    int colorClickable = Color.parseColor("#8C7BFD");

    /**
     * All setup runs here, so the dialog is ready to show as soon as it is constructed. The
     * Activity is kept for toasts and for launching screens.
     */
    public Flow3Dialog(Activity context, onDialogClickListener listener) {
        super(context, R.style.custom_dialog);
        mActivity = context;
        this.listener = listener;
        init();
    }

    private void init() {
        Window window = getWindow();
        // The no-title feature must be requested before setContentView, otherwise Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(mActivity, R.layout.dialog_get_permission_style_4, null);
        //设置自定义对话框的视图
        setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Full width and wrapping its content in height, pinned to the top of the screen.
        lp.gravity= Gravity.TOP;
        lp.height=LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        btnOK = view.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);

        //点击事件
        initPrivacy(view);

        mCheckBox = view.findViewById(R.id.btnAgreement);

        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);

        mLlContent1 = view.findViewById(R.id.llContent1);
        mLlContent2 = view.findViewById(R.id.llContent1);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // If the layout has no CheckBox the check is skipped and OK proceeds.
            if (mCheckBox != null && !mCheckBox.isChecked()) {
                ToastUtils.showShortToast(mActivity, "请勾选同意协议");
                return;
            }
            if (listener != null) {
                listener.clickOk();
            }
            dismiss();
        } else if (id == R.id.tvCancel) {
            // The cancel paths call the listener without a null check, so a listener must be
            // supplied whenever these buttons can be tapped.
            listener.clickCancel();
            dismiss();
        } else if (id == R.id.llAgreement) {
            // Tapping the agreement row toggles the CheckBox, the same as tapping the box itself.
            mCheckBox.setChecked(!mCheckBox.isChecked());
        } else if (id == R.id.btn_cancel) {
            listener.clickCancel();
            dismiss();
        }
    }


    private void initPrivacy(View view) {

        TextView tvPrivacyContent = view.findViewById(R.id.tvPrivacyContent);
        // 设置TextView可点击
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans, so the LinkMovementMethod set above can deliver
        // taps to them.
        tvPrivacyContent.setText(addClickablePart("您需要同意用户协议与隐私政策后才能使28手游0.1折版App。\n\n如您不同意,很遗憾我们无法为您提供后续服务。\n\n您可以通过阅读完整的《28手游0.1折版用户协议》《28手游0.1折版隐私政策》来了解详细信息。"), TextView.BufferType.SPANNABLE );



    }



    // 设置字符串中部分内容为可点击的
    private SpannableStringBuilder addClickablePartTip(String str) {

        // The span runs from the full-width '（' to the ') ' pair and includes the ')'. If either
        // marker is missing, indexOf returns -1 and setSpan throws.
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        int idx_tips = str.indexOf("（");
        int idx_tips_end = str.indexOf(") ");

        // 设置部分文字点击事件
        ClickableSpan clickSpan_tips = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // Opens the agreement URL in whichever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(HttpConstants.URL_APP_AGREEMENT);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff999999"));    // 设置文字颜色
                ds.setUnderlineText(false);     // 不显示下划线
            }
        };
        ssb.setSpan(clickSpan_tips, idx_tips, idx_tips_end + 1, 0);
        return ssb;
    }

    // 设置字符串中部分内容为可点击的
    private SpannableStringBuilder addClickablePart(String str) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        int idx_tips_start = str.indexOf("《"); // 设置点击位置的索引
        int idx_tips_end = str.indexOf("》") + 1; // 需要设置索引值+1才能包含标点符号的颜色

        // 设置点击事件

        ClickableSpan clickSpan_tips = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // The agreement URL is passed under the "game_id" key.
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling first, and the colour and underline are
                // then overridden.
                super.updateDrawState(ds);
                ds.setColor(colorClickable);    // 设置文字颜色
                ds.setUnderlineText(false);     // 不显示下划线
            }
        };
        // The span covers the first 《…》 pair, which is the user agreement title, with no span
        // flags.
        ssb.setSpan(clickSpan_tips, idx_tips_start, idx_tips_end, 0);

        // lastIndexOf picks the second pair, the privacy title. With only one pair in the text
        // both spans would cover the same range, and with none setSpan fails on the -1 start.
        int idx_tips_start_privacy = str.lastIndexOf("《"); // 设置点击位置的索引
        int idx_tips_end_privacy = str.lastIndexOf("》") + 1; // 需要设置索引值+1才能包含标点符号的颜色

        // 设置点击事件

        ClickableSpan clickSpan_privacy = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // Same launch as the agreement link, but with the privacy URL.
                bundle.putString("game_id", HttpConstants.URL_PRIVACY);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);    // 设置文字颜色
                ds.setUnderlineText(false);     // 不显示下划线
            }
        };
        ssb.setSpan(clickSpan_privacy, idx_tips_start_privacy, idx_tips_end_privacy, 0);


        return ssb;
    }

}
