/*
 * Shows a game's introduction as one row: a horizontal run of image views built on each bind, one
 * per picture URL, followed by the description text.
 */
package com.cy.yyjia.zhe28.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

/** The game's introduction: a strip of its pictures, then its description. */
public class GameDetailAdapter extends BaseListAdapter<GameInfo> {

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new IViewHolder<GameInfo>() {
            private LinearLayout llPictures;
            private TextView tvDescription;

            @Override
            public View createView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail, parent, false);
                llPictures = view.findViewById(R.id.ll_pictures);
                tvDescription = view.findViewById(R.id.tv_description);
                return view;
            }

            @Override
            public void bindData(GameInfo item, int position) {
                // The holder is reused and adds views on every bind, so the previous item's
                // pictures are cleared first.
                llPictures.removeAllViews();
                float density = llPictures.getResources().getDisplayMetrics().density;
                // A null picture list leaves only the description.
                if (item.getPictures() != null) {
                    for (String url : item.getPictures()) {
                        ImageView iv = new ImageView(llPictures.getContext());
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Sizes are in dp and converted with the screen density: at density 3 each
                        // picture is 360 × 630 px, with a 24 px gap on its right.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (120 * density), (int) (210 * density));
                        lp.rightMargin = (int) (8 * density);
                        llPictures.addView(iv, lp);
                        Glide.with(iv).load(url).into(iv);
                    }
                }
                tvDescription.setText(item.getDescription());
            }
        };
    }
}
