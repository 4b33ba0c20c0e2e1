package com.cy.yyjia.zhe28.adapter.Holder;

import android.view.View;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.bean.GiftInfo;

/** A claimed gift: the row shows the user's code instead of the contents. */
public class MyGiftHolder extends GiftHolder {
    @Override
    public void bindData(GiftInfo item, int position) {
        super.bindData(item, position);
        tvContent.setText(tvContent.getContext().getString(R.string.gift_code_item, item.getCode()));
        tvPercent.setVisibility(View.GONE);
    }
}
