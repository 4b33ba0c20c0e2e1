package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.MyTransactionAdapter;
import com.cy.yyjia.zhe28.adapter.PageLoader;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/** 交易: the trading centre, roles on sale 20 a page with pull to refresh; a row opens its sale. */
public class SubsidiaryTransactionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.transaction);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.finish(mActivity);
            }
        });
        new PageLoader<>(mActivity, findViewById(R.id.recyclerView), findViewById(R.id.swipeRefreshLayout),
                findViewById(R.id.refreshLayout), findViewById(R.id.empty_view), new MyTransactionAdapter(),
                SellSubsidiaryInfo.class, new PageLoader.Request() {
            @Override
            public void load(int page, CodeDataResult result) {
                HttpModel.getSellRoles(mActivity, page + "", "20", result);
            }
        }).reload();
    }
}
