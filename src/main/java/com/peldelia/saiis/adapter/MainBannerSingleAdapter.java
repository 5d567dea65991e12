/*
 * Supplies a single vlayout row that holds an auto-playing image Banner. getItemCount always
 * returns 1, so the images list is never split into rows. The whole list goes to that one banner,
 * which loads each entry through ImageLoaderUtils.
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
import com.peldelia.saiis.utils.ImageLoaderUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

public class MainBannerSingleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutHelper mHelper;

    /**
     * Drawable resource ids, handed whole and as given to the banner on each bind.
     */
    private List<Integer> images;
    public MainBannerSingleAdapter(Context context, LayoutHelper helper, List<Integer> images) {
        this.mContext = context;
        this.mHelper = helper;
        this.images = images;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder vh = (RecyclerViewItemHolder) holder;
        // The banner is configured again on every bind. setImages and start come last so the
        // loader, timing, indicator and animation are in place before it begins playing.
        vh.banner.setImageLoader(new ImageLoaderUtils());
        vh.banner.isAutoPlay(true);
        //设置轮播时间
        vh.banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        vh.banner.setIndicatorGravity(6);
        vh.banner.setBannerAnimation(Transformer.Default);
        vh.banner.setImages(images);
        vh.banner.start();
    }

    @Override
    public int getItemCount() {
        // Fixed at one row no matter how many images there are; the banner itself cycles through
        // them.
        return 1;
    }

    /**
     * Holds the Banner view found in item_banner.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public RecyclerViewItemHolder(View view) {
            super(view);
            banner = (Banner) view.findViewById(R.id.banner);
        }
    }
}
