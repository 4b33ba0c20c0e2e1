/*
 * Shows a full-width consent reminder dialog whose text links to the user agreement and the
 * privacy policy, and reports OK or cancel to an onDialogClickListener. Construction runs init,
 * which inflates the layout, sizes the window, wires OK and cancel to onClick, and fills the text
 * through initPrivacy and addClickablePart. OK goes ahead only once the agreement checkbox is
 * ticked.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.SimpleWebViewActivity;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class privacyDialogStyle2 extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private onDialogClickListener listener;
    private Button btnOK;
    private View btnCancel;

    private CheckBox mCheckBox;
    private View mLlAgreement;
    private Button mBtnCancel;

    /**
     * Builds the view tree inside the constructor using the custom_dialog theme, so the dialog can
     * be shown right after construction.
     */
    public privacyDialogStyle2(Activity activity, onDialogClickListener listener) {
        super(activity, R.style.custom_dialog);
        mActivity = activity;
        this.listener = listener;
        init();
    }

    /**
     * Color for both document links. The field initialiser runs before the constructor body, so it
     * is set before init runs.
     */
    int colorClickable = Color.parseColor("#8C7BFD");

    private void init() {
        Window window = this.getWindow();
        //无标题
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested above because Android refuses feature requests after
        // setContentView.
        View dialog_custom_alert = View.inflate(mActivity, R.layout.dialog_get_permission_style_3, null);
        setContentView(dialog_custom_alert);
        // The width is stretched to the parent while the height follows the content. Writing lp
        // back with setAttributes is what applies the change.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        btnOK = dialog_custom_alert.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);
        // Only the text view is touched here, so mCheckBox need not be assigned yet.
        initPrivacy(dialog_custom_alert);
        //同意协议、取消
        mCheckBox = dialog_custom_alert.findViewById(R.id.btnAgreement);
        mBtnCancel = dialog_custom_alert.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_ok) {
            // An unticked box shows a toast and leaves the dialog open, while a null box is
            // treated as agreed.
            if (mCheckBox != null && !mCheckBox.isChecked()) {
                ToastUtils.showShortToast(mActivity, "请勾选同意协议");
                return;
            }
            //确认
            if (listener != null) listener.clickOk();
            // clickOk has already run while the dialog was still showing, and only then is it
            // dismissed.
            dismiss();

        } else if (id == R.id.tvCancel) {
            //取消
            listener.clickCancel();
            dismiss();

        } else if (id == R.id.llAgreement) {
            // Tapping the agreement row flips the checkbox.
            mCheckBox.setChecked(!mCheckBox.isChecked());

        } else if (id == R.id.btn_cancel) {
            //取消
            listener.clickCancel();
            // The listener is called without a null check, so a listener is required for cancel.
            dismiss();
        }
    }


    /**
     * LinkMovementMethod routes taps to the ClickableSpans that addClickablePart attaches.
     */
    private void initPrivacy(View view) {
        TextView mTvPrivacyContent = view.findViewById(R.id.tvPrivacyContent);
        mTvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        //初始化
        String strContent = "" +
                "您需要同意用户协议与隐私政策后才能使28手游0.1折版App。\n\n" +
                "如您不同意,很遗憾我们无法为您提供后续服务。\n\n" +
                "您可以通过阅读完整的《28手游0.1折版用户协议》《28手游0.1折版隐私政策》来了解详细信息。";
        mTvPrivacyContent.setText(addClickablePart(strContent), TextView.BufferType.SPANNABLE);
    }


    /**
     * Makes a grey ACTION_VIEW link to URL_APP_AGREEMENT from the first full-width （ through the
     * first ") " pair. The text passed in must contain both markers, otherwise indexOf yields -1
     * and setSpan rejects the range.
     */
    private SpannableStringBuilder addClickablePartTip(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(HttpConstants.URL_APP_AGREEMENT);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff999999"));
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(clickableSpan1, str.indexOf("（"), str.indexOf(") ") + 1, 0);
        return ssb;
    }

    /**
     * Adds two spans: the first 《…》 pair is the user agreement and the last pair is the privacy
     * policy. This relies on the text holding exactly these two titles in that order.
     */
    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // indexOf finds 《28手游0.1折版用户协议》, the first title, and the end index stops just after its
        // 》.
        ssb.setSpan(clickableSpan1, str.indexOf("《"), str.indexOf("》") + 1, 0);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_PRIVACY);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // lastIndexOf finds 《28手游0.1折版隐私政策》, which directly follows the first title, and links it
        // to URL_PRIVACY.
        ssb.setSpan(clickableSpan2, str.lastIndexOf("《"), str.lastIndexOf("》") + 1, 0);
        return ssb;
    }

}
