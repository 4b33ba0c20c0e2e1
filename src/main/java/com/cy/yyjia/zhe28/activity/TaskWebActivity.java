/*
 * Hosts a TaskWebViewFragment in fl_content under a title bar that shows the "open_title" extra;
 * the back arrow closes the activity with finish().
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.fragment.TaskWebViewFragment;

/** Task centre: title "open_title" over a TaskWebViewFragment showing "open_url". */
public class TaskWebActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("open_title"));
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        // Only on a first start: after recreation the FragmentManager restores the fragment
        // already in fl_content, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            TaskWebViewFragment fragment = new TaskWebViewFragment();
            // The fragment gets every extra of the intent as its arguments, so it finds "open_url"
            // there.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        }
    }
}
