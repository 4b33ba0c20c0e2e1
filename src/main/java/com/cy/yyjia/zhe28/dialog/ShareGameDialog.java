/*
 * Bottom sheet with a grid of share targets built from the paired ICONS and NAMES arrays. Tapping
 * a target passes the media and listener stored by share, together with the tapped icon's id as
 * text, to ShareUtils.startShareAction. The dialog closes after any tap or on cancel, so share has
 * to be called before a target is tapped.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.utils.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * 描述：分享平台选择弹窗，点击平台后通过友盟分享，结果回调给传入的监听
 */
public class ShareGameDialog extends Dialog implements View.OnClickListener {
    // 图标即平台：ShareUtils.startShareAction 按图标资源 id 选择分享平台
    private static final int[] ICONS = {R.drawable.sheet_share_wechat, R.drawable.sheet_share_circle,
            R.drawable.sheet_share_qq, R.drawable.sheet_share_qq_zone, R.drawable.sheet_share_wechat_collection,
            R.drawable.sheet_share_text, R.drawable.sheet_share_url};
    /**
     * Same length and order as ICONS: entry i labels the cell that ICONS[i] draws and identifies.
     */
    private static final int[] NAMES = {R.string.share_wechat, R.string.share_circle, R.string.share_qq,
            R.string.share_qq_zone, R.string.share_wechat_collection, R.string.share_copy_text, R.string.share_copy_url};

    private Activity mActivity;
    private BaseMediaObject mMedia;
    private UMShareListener mListener;

    public ShareGameDialog(Activity activity) {
        super(activity, R.style.custom_dialog);
        mActivity = activity;
        Window window = getWindow();
        // Inflated without a parent, so the window layout set below decides the sheet's size.
        View mView = View.inflate(activity, R.layout.dialog_share_game, null);
        setContentView(mView);
        // Anchors the window at the bottom, full width and only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        GridLayout grid = mView.findViewById(R.id.gl_share);
        // Seven cells, one per ICONS entry; NAMES is indexed the same way, so both arrays must
        // stay the same length.
        for (int i = 0; i < ICONS.length; i++) {
            TextView item = new TextView(activity);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            // Raw pixels, not dp, so the spacing shrinks on denser screens.
            item.setPadding(0, 16, 0, 16);
            item.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[i], 0, 0);
            // The tag holds the icon's resource id as an Integer, which onClick turns into text.
            item.setTag(ICONS[i]);
            item.setOnClickListener(this);
            // Undefined positions let GridLayout place cells in order. Width 0 with column weight
            // 1 splits each row evenly among its columns.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            grid.addView(item, lp);
        }
        mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 设置要分享的内容和结果回调；复制文字/链接用的内容一并存入 */
    public void share(BaseMediaObject media, UMShareListener listener) {
        mMedia = media;
        mListener = listener;
        // Calls toUrl, getTitle and getDescription on media, so media has to be non-null.
        ShareUtils.setExtra(media, media.toUrl(), media.getTitle(), media.getDescription());
    }

    @Override
    public void onClick(View v) {
        // String.valueOf gives the tag's decimal text; the media and listener are those of the
        // last share call.
        ShareUtils.startShareAction(mMedia, mActivity, mListener, String.valueOf(v.getTag()));
        // Closed right after the share starts, whatever the outcome; the result reaches only
        // mListener.
        dismiss();
    }
}
