/*
 * Lists a game's comments through BaseListAdapter and, once setHeadDataInfo has run, puts a header
 * row in front of them. The percents field acts as the switch: while it is null the adapter is a
 * plain list. Once it is set, getItemCount adds one, position 0 gets the HEAD type, and each
 * comment is bound one position down. createViewHolder keeps the header's holder in the head
 * field, and onBindViewHolder binds it from the stored score, percents and count.
 */
package com.cy.yyjia.zhe28.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.CommentInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;

/**
 * A game's comments; once setHeadDataInfo has given the rating summary (score, share of each star
 * count in percent, number of comments) it is shown as the first row.
 */
public class CommentAdapter extends BaseListAdapter<CommentInfo> {
    /**
     * Any value other than 0 works here, because 0 is the comment rows' type.
     */
    private static final int HEAD = 1;
    private String score;
    private int[] percents;
    private int count;
    private IViewHolder<CommentInfo> head;

    public void setHeadDataInfo(String score, int one, int two, int three, int four, int five, Integer count) {
        this.score = score;
        // The shares are reversed so index 0 is the five-star share, matching the top child of
        // ll_stars. count is unboxed here, so a null count throws.
        this.percents = new int[]{five, four, three, two, one};
        this.count = count;
        // Everything is redrawn, because adding the header shifts every later position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (percents == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return percents != null && position == 0 ? HEAD : 0;
    }

    @Override
    public void onBindViewHolder(RowHolder<CommentInfo> holder, int position) {
        if (getItemViewType(position) == HEAD) {
            // bindData reads the adapter's own fields, so the null item and the 0 position are
            // never used.
            head.bindData(null, 0);
        } else {
            // With a header shown, adapter position 3 binds comment 2.
            super.onBindViewHolder(holder, percents == null ? position : position - 1);
        }
    }

    @Override
    protected IViewHolder<CommentInfo> createViewHolder(int viewType) {
        if (viewType == HEAD) {
            head = new IViewHolder<CommentInfo>() {
                private TextView tvScore, tvCount;
                private LinearLayout llStars;

                @Override
                public View createView(ViewGroup parent) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_head, parent, false);
                    tvScore = view.findViewById(R.id.tv_score);
                    tvCount = view.findViewById(R.id.tv_count);
                    llStars = view.findViewById(R.id.ll_stars);
                    return view;
                }

                @Override
                public void bindData(CommentInfo item, int position) {
                    tvScore.setText(score);
                    tvCount.setText(tvCount.getContext().getString(R.string.comment_count, count));
                    // ll_stars needs at least five ProgressBar children, one for each entry of
                    // percents.
                    for (int i = 0; i < percents.length; i++) {
                        ((ProgressBar) llStars.getChildAt(i)).setProgress(percents[i]);
                    }
                }
            };
            return head;
        }
        return new IViewHolder<CommentInfo>() {
            private ImageView ivAvatar;
            private TextView tvName, tvScore, tvContent, tvTime;

            @Override
            public View createView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
                ivAvatar = view.findViewById(R.id.iv_avatar);
                tvName = view.findViewById(R.id.tv_name);
                tvScore = view.findViewById(R.id.tv_score);
                tvContent = view.findViewById(R.id.tv_content);
                tvTime = view.findViewById(R.id.tv_time);
                return view;
            }

            @Override
            public void bindData(CommentInfo item, int position) {
                Glide.with(ivAvatar).load(item.getAvatar()).into(ivAvatar);
                tvName.setText(item.getUserName());
                // score must be 0 to 5. The substring is a window of five characters sliding over
                // five filled then five empty stars: 3 gives substring(2, 7), which is three
                // filled and two empty. Outside that range substring throws.
                int stars = Integer.parseInt(item.getScore());
                tvScore.setText("★★★★★☆☆☆☆☆".substring(5 - stars, 10 - stars));
                tvContent.setText(item.getContent());
                // dateline is in seconds; multiplying by 1000 gives the milliseconds passed to
                // formatTime.
                tvTime.setText(DateUtils.formatTime(Long.parseLong(item.getDateline()) * 1000));
            }
        };
    }
}
