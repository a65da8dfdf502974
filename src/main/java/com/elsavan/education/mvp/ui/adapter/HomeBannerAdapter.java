/*
 * Supplies the home page banner with pictures: for each position, Glide loads the bean's image URL
 * into the holder's image view.
 */
package com.elsavan.education.mvp.ui.adapter;

import com.bumptech.glide.Glide;
import com.elsavan.education.mvp.model.entity.app.BannerBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Home page banner: one full-size picture per BannerBean, loaded from its imageUrl.
 */
public class HomeBannerAdapter extends BannerImageAdapter<BannerBean> {

    public HomeBannerAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
        // Glide scopes the request to the holder's view and, when a holder is reused, replaces its
        // earlier load.
        Glide.with(holder.itemView)
                .load(data.getImageUrl())
                .into(holder.imageView);
    }
}
