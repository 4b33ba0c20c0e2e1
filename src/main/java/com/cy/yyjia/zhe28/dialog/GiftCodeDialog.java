package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

/**
 * description : 礼包码对话框: shows a gift code and copies it to the clipboard. Some callers pass
 * the claim reply as it came ({"code": ...}); the code is then taken out of it.
 */
public class GiftCodeDialog extends Dialog {

    public GiftCodeDialog(final Activity activity, String code) {
        super(activity, R.style.custom_dialog);
        setContentView(R.layout.dialog_gift_code);
        String inReply = JsonUtils.getObjectJson(code, "code");
        final String giftCode = inReply != null ? inReply : code;
        ((TextView) findViewById(R.id.tv_code)).setText(giftCode);
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("code", giftCode));
                ToastUtils.showShortToast(activity, R.string.gift_code_copied);
                dismiss();
            }
        });
    }
}
