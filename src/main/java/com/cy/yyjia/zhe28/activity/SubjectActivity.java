/*
 * Shows the subject list screen: onCreate makes the status bar white, wires the back arrow to
 * JumpUtils.finish and hands the title view to showList, which subclasses override to list other
 * rows on the same screen. showList builds a PageLoader over the decor view with a SubjectAdapter
 * and SubjectInfo as the row type, and its Request asks HttpModel for each page. reload() then
 * fetches the first page.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.PageLoader;
import com.cy.yyjia.zhe28.adapter.SubjectAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SubjectInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/** 专题: the subjects, newest first, each with its games, 20 a page, with pull to refresh. */
public class SubjectActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // The rank screen's layout is reused, so it must keep the iv_left and tv_title ids that
        // onCreate looks up.
        return R.layout.activity_rank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.finish(mActivity);
            }
        });
        showList((TextView) findViewById(R.id.tv_title));
    }

    /** Titles the screen and starts its list (SubsidiaryTransactionActivity lists other rows). */
    protected void showList(TextView tvTitle) {
        tvTitle.setText(R.string.subject);
        new PageLoader<>(mActivity, getWindow().getDecorView(), new SubjectAdapter(), SubjectInfo.class,
                new PageLoader.Request() {
            @Override
            public void load(int page, CodeDataResult result) {
                // The page number and the page size of 20 are sent to the server as strings.
                HttpModel.getSubjectList(mActivity, "list", "", "new", page + "", "20", result);
            }
        }).reload();
    }
}
