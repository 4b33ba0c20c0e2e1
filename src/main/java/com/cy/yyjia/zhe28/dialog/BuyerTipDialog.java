/*
 * Full-screen informational dialog that renders Globals.SELLER_TIP as HTML and offers only ways to
 * close it. initView binds the tip text and attaches dismiss handlers to the close icon and to the
 * cancel and confirm buttons, so every button just closes the dialog.
 */
package com.cy.yyjia.zhe28.dialog;

import android.os.Bundle;
import android.text.Html;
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
import com.cy.yyjia.zhe28.constants.Globals;

public class BuyerTipDialog extends DialogFragment implements View.OnClickListener{


    private LinearLayout llGetphonecode;
    private TextView tip;
    private EditText phone;
    private EditText verifyCode;
    private TextView getVerifyCode;
    private TextView moneyTip;
    private Button   cancel;
    private Button   confirm;
    private ImageView checkImage;
    private boolean isCheck = false;
    private onReturnListener returnListener;

    private String money = null;

    private TextView tipContent;

    /**
     * Same callback shape as in BuyPhoneTipDialog: a phone number and a code.
     */
    public interface onReturnListener{
        void resultResut(String mPhoneNum, String mCodeNum);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window fills the screen in both directions and is anchored at the bottom.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Title removal and the rounded background are applied to the window before the content
        // view is returned.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_corner_gameserver_bg);
        return inflater.inflate(R.layout.dialog_buyer_tip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Cancel and confirm behave identically: either one closes the dialog.
        switch (view.getId()){
            case R.id.cancel_sell:
                dismiss();
                break;
            case R.id.confirm_sell:
                dismiss();
                break;
        }
    }



    private void  initView(View  view){
        cancel = view.findViewById(R.id.cancel_sell);
        confirm = view.findViewById(R.id.confirm_sell);

        tipContent = view.findViewById(R.id.tip_content);
        // Html.fromHtml turns the markup in SELLER_TIP into styled text, so tags in that constant
        // render as formatting instead of appearing literally.
        tipContent.setText(Html.fromHtml(Globals.SELLER_TIP));

        view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Cancel and confirm both close the dialog, and confirming carries no result.
        view.findViewById(R.id.cancel_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.confirm_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setReturnListener(onReturnListener  returnListener){
        this.returnListener = returnListener;
    }


}
