/*
 * Puts a single auto-scrolling image banner into one vlayout section. Each bind sets up the
 * banner's loader, timing, indicator and animation, rebuilds the URL list from bannerList, then
 * starts the banner. The section always holds exactly one row, however many banners there are.
 */
package com.peldelia.saiis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.banner.BannerInfo;
import com.peldelia.saiis.utils.ImageLoaderUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class SkillBannerSingleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reused on every bind instead of being rebuilt, so it must be cleared before it is refilled.
     */
    private List<String> pictureUrlList = new ArrayList<>();
    private Context mContext;      //父容器上下文对象
    private LayoutHelper mHelper; //参数配置类
    /**
     * Read only in onBindViewHolder, where each entry supplies one picture URL.
     */
    private List<BannerInfo> bannerList;

    public SkillBannerSingleAdapter(Context context, LayoutHelper layoutHelper, List<BannerInfo> bannerList) {
        this.mContext = context;
        this.mHelper = layoutHelper;
        this.bannerList = bannerList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places the banner section with the helper given by the caller.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 动态创建默认的根布局，并返回相应的ViewHolder
        return new SkillBannerSingleAdapter.RecyclerViewItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_skill, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder always building this holder type.
        SkillBannerSingleAdapter.RecyclerViewItemHolder itemHolder = (SkillBannerSingleAdapter.RecyclerViewItemHolder) holder;

//刷新banner
        itemHolder.banner.setImageLoader(new ImageLoaderUtils());    //图片加载器，这里我自定义了一个
        itemHolder.banner.isAutoPlay(true);     //自动轮播
        // The banner waits 4000 ms, 4 seconds, between images.
        itemHolder.banner.setDelayTime(4000);  //轮播间隔
        itemHolder.banner.setIndicatorGravity(BannerConfig.CENTER);  //指示点位置，在中央
        itemHolder.banner.setBannerAnimation(Transformer.Default); //动画
        // Without the clear, every rebind would append again: 3 banners would give 6 URLs on the
        // second bind.
        pictureUrlList.clear();
        // Copies URLs in list order, so the banner shows the images in the order of bannerList.
        for (int i = 0; i < bannerList.size(); i++) {
            pictureUrlList.add(bannerList.get(i).getPictureUrl());
        }

        itemHolder.banner.setImages(pictureUrlList);   //设置内容
        // Called after setImages and the settings, so the banner starts with the full
        // configuration.
        itemHolder.banner.start();
    }

    @Override
    public int getItemCount() {
        // Always one row; the images live inside that single banner, not as separate items.
        return 1;
    }

    /**
     * 初始化每一个Item布局中的控件
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        /**
         * The only view in the row; the banner library draws the images and the indicator inside
         * it.
         */
        public Banner banner;

        public RecyclerViewItemHolder(View v) {
            super(v);
            banner = (Banner) v.findViewById(R.id.banner);
        }
    }
}
