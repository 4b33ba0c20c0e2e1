/*
 * Stacks a spinner and a message in a white, centred, clickable vertical layout meant to cover a
 * list, and setShowType switches it between the loading, empty, hidden and retry states. The
 * current state is kept in showType so that setMessage and the internal click handler can act on
 * it. Because the layout is clickable, it takes taps meant for the views beneath it while visible,
 * and only the retry state forwards them to the listener.
 */
package com.cy.yyjia.zhe28.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay over a list showing its state, chosen by setShowType: 2 loading, 3 empty with the
 * setMessage text, 4 hidden (the list shows), 5 failed or empty with tap-to-retry.
 */
public class EmptyLayout extends LinearLayout {
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NETWORK_ERROR = 5;

    private final ProgressBar progressBar;
    private final TextView tvMessage;
    /**
     * Shown in the empty state until setMessage replaces it.
     */
    private String noDataMessage = "暂无数据";
    private int showType = NETWORK_LOADING;
    private View.OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        progressBar = new ProgressBar(context);
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.GRAY);
        tvMessage.setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only the retry state hands the tap to the listener.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showType == NETWORK_ERROR && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        // Starts in the loading state, with the spinner visible and the loading text.
        setShowType(NETWORK_LOADING);
    }

    public void setShowType(int type) {
        showType = type;
        // Any type other than 4 makes the layout visible; an unknown value also leaves the message
        // text as it was.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        if (type == NETWORK_LOADING) {
            tvMessage.setText("加载中...");
        } else if (type == NODATA) {
            tvMessage.setText(noDataMessage);
        } else if (type == NETWORK_ERROR) {
            tvMessage.setText("暂无数据或加载失败，点击重试");
        }
    }

    /** Text of the empty state (type 3). */
    public void setMessage(String message) {
        noDataMessage = message;
        // Only the empty state shows the new text at once; in other states it waits for the next
        // setShowType(3).
        if (showType == NODATA) {
            tvMessage.setText(message);
        }
    }

    /** Retry handler, called when the layout is tapped in state 5. */
    public void setOnLayoutClickListener(View.OnClickListener listener) {
        layoutClickListener = listener;
    }
}
