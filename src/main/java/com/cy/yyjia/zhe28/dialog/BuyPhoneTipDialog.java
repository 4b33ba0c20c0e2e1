/*
 * Bottom-anchored sale confirmation that shows the user's stored phone number masked, lets them
 * request an SMS code, and requires a ticked agreement before it passes the full number and the
 * typed code to a caller-supplied onReturnListener. The "money" argument is read in onCreate and
 * shown in the fee tip. initView binds every view and click handler after inflation, and onClick
 * routes clicks to sendCode, the agreement toggle, cancel or confirmSale. The field shows only the
 * masked number, while phoneString holds the unmasked one shared by initView, the text watcher,
 * sendCode and confirmSale. A 60-second countdown locks the code button after each request and is
 * cancelled in onDestroy.
 */
package com.cy.yyjia.zhe28.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.TradeNoteActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class BuyPhoneTipDialog extends DialogFragment implements View.OnClickListener{


    private LinearLayout llGetphonecode;
    private TextView tip;
    private EditText phone;
    private EditText verifyCode;
    private TextView getVerifyCode;
    private TextView moneyTip;
    private Button   cancel;
    private Button   confirm;
    private ImageView checkImage;
    private TextView tvTips;
    /**
     * Agreement state, toggled by taps on checkImage; confirm is refused while it is false.
     */
    private boolean isCheck = false;
    private onReturnListener returnListener;

    /**
     * Amount shown in the fee tip, taken from the "money" argument; it stays null when that
     * argument is absent.
     */
    private String money;

    private BuyerTipDialog  buyerTipDialog;

    /**
     * Callback that receives the full phone number and the typed verification code when the user
     * confirms.
     */
    public interface onReturnListener{
        void resultResut(String mPhoneNum, String mCodeNum);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog);
        // getArguments() must be non-null here, so the dialog has to be created with an arguments
        // Bundle even when no money value is given.
        if (getArguments().getString("money")!= null){
            money = getArguments().getString("money");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed 300dp tall and full width, anchored to the bottom of the screen.
        lp.height = ScreenUtils.dp2px(getContext(), 300f);
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal is requested before the view is returned, because a window feature must be
        // set before the dialog's content is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_corner_gameserver_bg);
        return inflater.inflate(R.layout.dialog_buy_phone_tip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Routes the four clicks registered in initView: code request, agreement toggle, cancel
        // and confirm.
        switch (view.getId()){
            case R.id.get_verify_code:
                sendCode();
                break;
            case R.id.confirm_protocol:
                 if (isCheck){
                     isCheck = false;
                     checkImage.setImageResource(R.drawable.icon_circle_unchecked);
                 }else {
                     isCheck = true;
                     checkImage.setImageResource(R.drawable.icon_circle_checked);
                 }
                 break;
            case R.id.cancel_sell:
                dismiss();
                break;
            case R.id.confirm_sell:
                // Confirm proceeds only once the agreement has been ticked; otherwise a toast asks
                // for agreement and the dialog stays open.
                if (isCheck){
                   confirmSale();
                                  }else {
                    ToastUtils.showShortToast(getContext(),getResources().getString(R.string.agree_agreement));
                }
                break;
        }
    }



    private void  initView(View  view){
        tip = view.findViewById(R.id.phone_tip_content);
        phone = view.findViewById(R.id.sale_input_phone);
        verifyCode = view.findViewById(R.id.verify_code);
        getVerifyCode = view.findViewById(R.id.get_verify_code);
        moneyTip = view.findViewById(R.id.compute_money_tip);
        cancel = view.findViewById(R.id.cancel_sell);
        confirm = view.findViewById(R.id.confirm_sell);
        checkImage = view.findViewById(R.id.confirm_protocol);

        tip.setText(Globals.SELLER_TIP);
        // The money argument is formatted into the compute_money_tip string resource.
        moneyTip.setText(getResources().getString(R.string.compute_money_tip,money));
        getVerifyCode.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        final String phoneNum = SPModel.getTelephone(getContext());
        // Masking keeps the first 3 characters and everything from index 7, e.g. 12345678901
        // becomes 123****8901. Only numbers longer than 8 characters are masked and stored in
        // phoneString; shorter ones are shown as is and leave phoneString unchanged.
        if (phoneNum.length() > 8) { //大于8  才能正常隐藏中间4位
            phoneString = phoneNum;
            phone.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
        } else {
            phone.setText(phoneNum);
        }
        // The field is read-only, so the number always comes from the stored profile rather than
        // from typing.
        phone.setEnabled(false);
        llGetphonecode = view.findViewById(R.id.ll_getphonecode);
        llGetphonecode.setVisibility(View.VISIBLE);
        view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView text4 = view.findViewById(R.id.text4);
        // The fee percentage is read from Globals.PROFIT_FEE each time the view is built.
        text4.setText("4. 出售成功将收取"+ Globals.PROFIT_FEE +"%手续费，剩余收益以余额形式发送至您的账号，余额可以买号，兑换平台币，不支持提现！交易24小时后到账！");

        tvTips = view.findViewById(R.id.tv_tips);

        // A transparent highlight hides the background that LinkMovementMethod paints behind a
        // pressed span.
        tvTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // 创建一个SpannableStringBuilder对象
        SpannableStringBuilder spannableString = new SpannableStringBuilder("2.接收角色后，请及时核实卖家账号描述是否属实，有任何问题请24小时内与客服联系，购买前请先仔细了解《交易须知》");
        // 设置超链接
        firstClick firstClick = new firstClick();
        // Span offsets are fixed character indices into the literal above: 0–50 is a black span
        // that ignores taps and 50–56 is the blue link. setSpan throws if an end passes the text
        // length, so editing the sentence means recomputing both offsets.
        spannableString.setSpan(firstClick, 0, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondClick secondClick = new secondClick();
        spannableString.setSpan(secondClick, 50, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置TextView的内容为SpannableString
        tvTips.setText(spannableString);

        // The watcher is registered after the initial setText, so the first fill does not pass
        // through hidePhone. Later changes store the raw text in phoneString and show it masked.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneString = s.toString();
                if (s.length()>0){
                    phone.setText(hidePhone(s.toString()));
                }
            }
        });
    }



    /**
     * Unmasked phone number, sent with the code request and passed to the listener; it starts as
     * an empty string.
     */
    private String phoneString = "";
    /**
     * 隐藏固定电话、手机号
     * @param phoneNum 传入的电话号码
     * @return 保留前3位和后3位，其余用*代替
     */
    public static String hidePhone(String phoneNum) {
        int length = phoneNum.length();
        StringBuffer returnPhone = new StringBuffer();
        for (int i=0;i<length;i++){
            if (i>=3 && i<(length-3)){
                returnPhone.append("*");
            }else {
                returnPhone.append(phoneNum.charAt(i));
            }
        }
        return returnPhone.toString();
    }


    //开启倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left, e.g. 59400 ms displays 59s. The button is
            // disabled on every tick, so it cannot be pressed during the 60-second wait.
            getVerifyCode.setText(millisUntilFinished / 1000 + "s");
            getVerifyCode.setEnabled(false);

        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the 60 seconds have elapsed.
            getVerifyCode.setEnabled(true);
            getVerifyCode.setText(getResources().getString(R.string.get_verify_code));
        }
    };

    private void sendCode() {
        // Checks the visible field text, which may be masked, not phoneString.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtils.showShortToast(getContext(), getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        LoadingDialog.startDialog(getActivity());
        // The countdown starts before the request returns, so the button stays locked even if the
        // request later fails.
        countDownTimer.start();
        // Sends phoneString with a fixed +86 prefix and the "code" type. Both outcomes show the
        // server message and close the loading dialog.
        HttpModel.sendPhoneCode(getContext(), "+86", phoneString, "code", new CodeMsgResult() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.showLongToast(getContext(), msg);
                LoadingDialog.stopDialog();
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showLongToast(getContext(), msg);
                LoadingDialog.stopDialog();
            }
        });

    }

    /**
     * Hands the stored full number and the typed code to the listener if one is set, then closes
     * the dialog in either case.
     */
    private  void confirmSale(){
        if (returnListener != null){
            returnListener.resultResut(phoneString,verifyCode.getText().toString());
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would otherwise touch getVerifyCode and resources
        // after the fragment is gone.
        countDownTimer.cancel();
    }

    /**
     * Must be called before the user confirms; with no listener, confirm only dismisses.
     */
    public void setReturnListener(onReturnListener  returnListener){
        this.returnListener = returnListener;
    }

    /**
     * Span over the leading part of the notice: it keeps the text black and ignores taps.
     */
    private class firstClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.BLACK);
        }
        @Override
        public void onClick(@NonNull View widget) {

        }
    }

    /**
     * Link span over the closing title, painted blue, that opens TradeNoteActivity. Because
     * super.updateDrawState is not called, no underline is drawn.
     */
    private class secondClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.BLUE);
        }
        @Override
        public void onClick(@NonNull View widget) {
            JumpUtils.Jump2OtherActivity(getActivity(), TradeNoteActivity.class);
        }
    }



}
