/*
 * Places one row holding a ViewPager in a vlayout DelegateAdapter, positioned by the LayoutHelper
 * given to the constructor. On every bind the adapter hands that pager and the holder's tab field
 * to the GetViewPager callback, so the host can attach pages and tabs. Because the count is one,
 * the callback fires once for each bind of that single row, and again whenever the recycled row is
 * rebound.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.interfacee.GetViewPager;

public class MainContainerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private Activity mContext;
    private LayoutHelper mHelper;
    /**
     * Called without a null check on each bind, so it must be set before the first bind.
     */
    private GetViewPager getViewPager;

    public MainContainerAdapter(Activity context, LayoutHelper helper, GetViewPager getViewPager) {
        mContext = context;
        mHelper = helper;
        this.getViewPager = getViewPager;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_viewpager,
                parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
        // Runs on every bind, not only the first, so a rebind passes the callback the pager of the
        // current holder again.
        getViewPager.getViewPager(recyclerViewItemHolder.viewPager, recyclerViewItemHolder.tablayout);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public SlidingTabLayout tablayout;

        public ViewPager viewPager;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            // Resolved by resource id in the inflated row; findViewById returns null if the layout
            // has no view with that id.
            viewPager = itemView.findViewById(R.id.viewpager);

        }
    }
}
