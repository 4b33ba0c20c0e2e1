package com.cy.yyjia.zhe28.activity;

import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.MyTransactionAdapter;
import com.cy.yyjia.zhe28.adapter.PageLoader;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;

/** 交易: the trading centre, roles on sale 20 a page with pull to refresh; a row opens its sale. */
public class SubsidiaryTransactionActivity extends SubjectActivity {

    @Override
    protected void showList(TextView tvTitle) {
        tvTitle.setText(R.string.transaction);
        new PageLoader<>(mActivity, getWindow().getDecorView(), new MyTransactionAdapter(), SellSubsidiaryInfo.class,
                new PageLoader.Request() {
            @Override
            public void load(int page, CodeDataResult result) {
                HttpModel.getSellRoles(mActivity, page + "", "20", result);
            }
        }).reload();
    }
}
