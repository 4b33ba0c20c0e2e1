/*
 * Shows a full-screen privacy consent dialog whose text holds five tappable document titles, and
 * reports the user's choice to an onDialogClickListener. The constructor runs init, which inflates
 * the layout, sizes the window, wires the OK and cancel buttons to onClick, and calls initPrivacy.
 * initPrivacy builds the linked text through addClickablePart. onClick lets OK through only when
 * the agreement checkbox is ticked, and each link opens SimpleWebViewActivity with one URL
 * constant from HttpConstants.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.SimpleWebViewActivity;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class privacyDialogStyle1 extends Dialog implements View.OnClickListener {

    /**
     * Host activity, used as the context for inflation, toasts and every span's navigation.
     */
    private Activity mActivity;
    /**
     * Receives clickOk or clickCancel. The OK branch checks it for null, but the cancel branches
     * call it directly, so a non-null listener is required for cancel to work.
     */
    private onDialogClickListener listener;
    private Button btnOK;
    private View btnCancel;

    private Button mBtnCancel;

    private View mLlContent1;
    private View mLlContent2;

    private CheckBox mCheckBox;
    private View mLlAgreement;


    /**
     * Applies the custom_dialog theme and builds the whole view tree at once, so the dialog is
     * ready to show as soon as it is constructed.
     */
    public privacyDialogStyle1(Activity activity, onDialogClickListener listener) {
        super(activity, R.style.custom_dialog);
        mActivity = activity;
        this.listener = listener;
        init();
    }


    /**
     * Text color for every document link in addClickablePart. Field initialisers run before the
     * constructor body, so it is set before init builds the spans.
     */
    int colorClickable = Color.parseColor("#8C7BFD");

    private void init() {
        //无标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested above because Android rejects window feature requests
        // once content has been added with setContentView.
        View dialog_style1 = View.inflate(mActivity, R.layout.dialog_get_permission_style_1, null);
        setContentView(dialog_style1);
        //去掉 dialog直角边问题
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only btn_ok and btn_cancel get this dialog as their click listener, and onClick routes
        // by view id.
        btnOK = dialog_style1.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);
        // initPrivacy only fills the text view, so it does not depend on mCheckBox being assigned
        // yet.
        initPrivacy(dialog_style1);
        //同意协议、取消
        mCheckBox = dialog_style1.findViewById(R.id.btnAgreement);
        mBtnCancel = dialog_style1.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        mLlContent1 = dialog_style1.findViewById(R.id.llContent1);
        mLlContent2 = dialog_style1.findViewById(R.id.llContent1);

    }

    @Override
    public void onClick(View view) {
        // Each branch compares the clicked view's id with one layout id.
        int id = view.getId();
        if (id == R.id.btn_ok) {
            // OK needs a ticked agreement box. If it is unticked, a short toast asks the user to
            // tick it and the dialog stays open. If the box is null, the check is skipped.
            if (mCheckBox != null && !mCheckBox.isChecked()) {
                ToastUtils.showShortToast(mActivity, "请勾选同意协议");
                return;
            }
            //确认
            dismiss();
            // The dialog is dismissed first, so clickOk runs after the dialog has closed.
            if (listener != null) listener.clickOk();

        } else if (id == R.id.tvCancel) {
            //取消
            listener.clickCancel();
            dismiss();

        } else if (id == R.id.llAgreement) {
            // Flips the checkbox, so a tap on the agreement row acts like a tap on the box.
            mCheckBox.setChecked(!mCheckBox.isChecked());

        } else if (id == R.id.btn_cancel) {
            //取消
            listener.clickCancel();
            // The listener is told before the dialog closes.
            dismiss();
        }

    }

    /**
     * Sets LinkMovementMethod so that taps on ClickableSpans reach their onClick, then fills the
     * consent text.
     */
    private void initPrivacy(View view) {
        TextView mTvPrivacyContent = view.findViewById(R.id.tvPrivacyContent);
        mTvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        //初始化
        String strContent = "" +
                "在您使用28手游0.1折版App功能时，我们将收集您的设备信息、操作日志及浏览记录用于提供相应服务。\n\n" +
                "当您在使用28手游0.1折版基础功能或服务时，为保障您正常使用我们的服务，维护我们服务的稳定运行，保障您的账号安全，我们会获取您的设备型号、操作系统、Android_ID、设备序列号、ICCID、MAC地址。 \n\n" +
                "在您使用28手游0.1折版App其中的内容上传、游戏下载、游戏预约、分享、评论、收藏、安全风控、一键登录、 设备识别服务时 我们需要获取您设备的相机权限、相册权限、日历权限、设备存储权限、电话权限。\n\n" +
                "您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。\n\n" +
                "您可以通过阅读完整的《28手游0.1折版隐私政策》、《28手游0.1折版用户协议》、《第三方信息共享清单》、《应用权限使用规则》来了解详细信息\n\n" +
                "《28手游0.1折版隐私政策》可在我的页面,点击设置按钮，进入设置页面的关于我们，找到隐私政策入口。";
        // SPANNABLE keeps the spans from addClickablePart attached to the displayed text.
        mTvPrivacyContent.setText(addClickablePart(strContent), TextView.BufferType.SPANNABLE);
    }


    /**
     * Turns the text from the first full-width （ through the first ASCII ") " pair into a grey,
     * non-underlined link that opens URL_APP_AGREEMENT with an ACTION_VIEW intent. If either
     * marker is absent, indexOf yields -1 and setSpan rejects the range.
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
     * Adds five ClickableSpans, each locating a 《…》 title by index and opening
     * SimpleWebViewActivity with its URL under the key game_id. The indexes assume the exact
     * titles in initPrivacy's text. A missing title makes indexOf return -1 and setSpan throw, so
     * the text and these lookups must change together.
     */
    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_PRIVACY);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link style, and the color and underline are then
                // overridden so every link uses colorClickable with no underline.
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // The first 《 and the first 》 enclose the first title, 《28手游0.1折版隐私政策》. The span covers it
        // including both brackets, because the end index is one past 》.
        ssb.setSpan(clickableSpan1, str.indexOf("《"), str.indexOf("》") + 1, 0);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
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
        // 15 is the character length of 《28手游0.1折版用户协议》, counting both brackets, so the span ends
        // just after its closing 》.
        ssb.setSpan(clickableSpan2, str.indexOf("《28手游0.1折版用户协议》"), str.indexOf("《28手游0.1折版用户协议》") + 15, 0);

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_THIRD_INFO);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // 11 is the length of 《第三方信息共享清单》: nine characters plus two brackets.
        ssb.setSpan(clickableSpan3, str.indexOf("《第三方信息共享清单》"), str.indexOf("《第三方信息共享清单》") + 11, 0);

        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_USE_RULES);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // 10 is the length of 《应用权限使用规则》: eight characters plus two brackets.
        ssb.setSpan(clickableSpan4, str.indexOf("《应用权限使用规则》"), str.indexOf("《应用权限使用规则》") + 10, 0);

        ClickableSpan clickableSpan5 = new ClickableSpan() {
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
        // lastIndexOf picks the final title, the privacy policy named in the last paragraph, so
        // that policy is linked from two places in the text.
        ssb.setSpan(clickableSpan5, str.lastIndexOf("《"), str.lastIndexOf("》") + 1, 0);
        return ssb;
    }
}
