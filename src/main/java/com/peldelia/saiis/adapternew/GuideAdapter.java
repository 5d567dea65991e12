/*
 * Pages through a fixed list of ImageViews supplied by the caller, using each view itself as the
 * page key.
 */
package com.peldelia.saiis.adapternew;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class GuideAdapter extends PagerAdapter{

    private List<ImageView> mImgList;

    public GuideAdapter(List<ImageView> imgList){
        mImgList = imgList;
    }
    @Override
    public int getCount() {
        return mImgList.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added to the container and also returned as the key, so isViewFromObject can
        // match by identity. An ImageView that already has another parent cannot be added here.
        container.addView(mImgList.get(position));
        return mImgList.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mImgList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
