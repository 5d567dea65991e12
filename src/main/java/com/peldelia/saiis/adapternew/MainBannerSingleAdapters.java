/*
 * Supplies a single banner row to a vlayout DelegateAdapter, using the LayoutHelper the caller
 * passes in. Binding sets the row's Banner image loader, autoplay, switch delay, indicator
 * position and animation. It then rebuilds the URL list from bannerList and starts the banner. The
 * holder finds the Banner view once, when the holder is created.
 */
package com.peldelia.saiis.adapternew;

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
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class MainBannerSingleAdapters extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    /**
     * Reused across binds, and cleared and refilled each time so that repeated binds do not pile
     * up duplicate URLs.
     */
    private List<String> pictureUrlList = new ArrayList<>();
    /**
     * Kept by reference and read at each bind, so changes to the caller's list show up on the next
     * bind of the row.
     */
    private List<BannerInfo> bannerList;

    public MainBannerSingleAdapters(Context context, LayoutHelper layoutHelper, List<BannerInfo> bannerList) {
        this.mContext = context;
        this.mHelper = layoutHelper;
        this.bannerList = bannerList;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller decides how the row is laid
        // out.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RecyclerViewItemHolder.
        RecyclerViewItemHolder curHolder = (RecyclerViewItemHolder) holder;
        //设置图片加载器
        curHolder.banner.setImageLoader(new ImageLoaderUtils());
        //设置是否自动播放
        curHolder.banner.isAutoPlay(true);
        //设置切换时间
        curHolder.banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        curHolder.banner.setIndicatorGravity(6);


        curHolder.banner.setBannerAnimation(Transformer.Default);
        //设置图片集合
        pictureUrlList.clear();
        // For example, three BannerInfo entries give three URLs in the same order, and an empty
        // bannerList gives the banner no images.
        for (int i = 0; i < bannerList.size(); i++) {
            pictureUrlList.add(bannerList.get(i).getPictureUrl());
        }

        curHolder.banner.setImages(pictureUrlList);
        //banner设置方法全部调用完毕时最后调用
        curHolder.banner.start();
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever bannerList holds.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }
    }

}
