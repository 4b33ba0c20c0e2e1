package com.cy.yyjia.zhe28.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.bean.BannerInfo;

/** Banner page holder of ConvenientBanner: an ImageView showing the page's picture loaded from its URL. */
public class NetWorkImageView implements Holder<BannerInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerInfo data) {
        Glide.with(context).load(data.getPic()).into(imageView);
    }
}
