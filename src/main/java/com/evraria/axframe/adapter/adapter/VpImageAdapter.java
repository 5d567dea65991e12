/*
 * ViewPager adapter that pages through ImageViews built by the caller; a null list gives zero
 * pages.
 */
package com.evraria.axframe.adapter.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class VpImageAdapter extends PagerAdapter {

    private List<ImageView> list;

    public VpImageAdapter(List<ImageView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so an identity
        // comparison matches a page to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = list.get(position);
        // The stored ImageView is added as is each time its page is instantiated; destroyItem
        // removes it from the container when the page goes away.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof ImageView) {
            container.removeView((View) object);
        }
    }
}
