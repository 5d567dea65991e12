/*
 * Supplies a single sticky header row to a vlayout DelegateAdapter: a tab strip plus search and
 * save icons. Placement comes from the LayoutHelper passed in, which onCreateLayoutHelper hands
 * back unchanged. On each bind the row's views are first passed to the GetTabAndSearch callback so
 * the host screen can set up the tabs and icons. After that, the adapter attaches its own click
 * handlers, which open the save screen or a music and audio search.
 */
package com.peldelia.saiis.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.R;
import com.peldelia.saiis.interfacee.GetTabAndSearch;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.save.activity.SaveMainActivity_;
import com.peldelia.saiis.ui.search.SearchMainActivity;

public class MainStickyLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutHelper mHelper;
    /**
     * Host callback that receives the tab strip and both icons each time the row is bound.
     */
    private GetTabAndSearch getTabAndSearch;

    public MainStickyLayoutAdapter(Activity context, LayoutHelper helper, GetTabAndSearch back) {
        this.mContext = context;
        this.mHelper = helper;
        this.getTabAndSearch = back;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_sticky_layout, parent, false);
        return new MainStickViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MainStickViewHolder itemHolder = (MainStickViewHolder) holder;
        // Runs on every bind, not once, so after a rebind the host receives the views of the newly
        // bound holder. The two listeners set below are attached after this call, and a View keeps
        // only one OnClickListener, so they replace any click listener the host sets on these
        // icons here.
        getTabAndSearch.getTabAndSearch(itemHolder.tab_type,itemHolder.iv_main_sticky_search,itemHolder.iv_main_sticky_save);
        itemHolder.iv_main_sticky_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(mContext, SaveMainActivity_.class);
            }
        });
        itemHolder.iv_main_sticky_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundles = new Bundle();
                // The search type travels as a string under the SEARCH_TYPE key to the launched
                // search activity.
                bundles.putString("SEARCH_TYPE", "SEARCH_TYPE_MUSIC_AUDIO");
                UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, SearchMainActivity.class, bundles);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at one: this adapter contributes exactly one sticky row to the combined list,
        // whatever the data.
        return 1;
    }

    /**
     * 定义自己 sticky tab栏控件的viewholder
     */
    private class MainStickViewHolder extends RecyclerView.ViewHolder {
        public SlidingTabLayout tab_type;
        public ImageView iv_main_sticky_search;
        public ImageView iv_main_sticky_save;
        public MainStickViewHolder(View itemView) {
            super(itemView);
            tab_type = itemView.findViewById(R.id.tab_type);
            iv_main_sticky_search = itemView.findViewById(R.id.iv_main_sticky_search);
            iv_main_sticky_save = itemView.findViewById(R.id.iv_main_sticky_save);
        }
    }

}
