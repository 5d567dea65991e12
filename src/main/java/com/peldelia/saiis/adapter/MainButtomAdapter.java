/*
 * Supplies one fixed row, inflated from item_main_buttom_line, to a vlayout DelegateAdapter,
 * placed by whichever LayoutHelper the caller passes in. The row carries no data, so binding
 * changes nothing and the count stays at one.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.R;

/**
 * 底部分隔线的适配器
 */
public class MainButtomAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored from the constructor, but inflation takes its context from the parent view instead.
     */
    private Activity mContext;
    private LayoutHelper mHelper;

    public MainButtomAdapter(Activity context, LayoutHelper helper) {
        mContext = context;
        mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_buttom_line,
                parent, false);
        return new RecyclerViewItemHolder1(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder1 recyclerViewItemHolder = (RecyclerViewItemHolder1) holder;


    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the delegate always reserves exactly one position for this line.
        return 1;
    }

    private class RecyclerViewItemHolder1 extends RecyclerView.ViewHolder {

        public TextView no_use;


        public RecyclerViewItemHolder1(View itemView) {
            super(itemView);
            // Looked up once per holder and kept in a public field; binding never writes to it.
            no_use = (TextView) itemView.findViewById(R.id.no_use);

        }
    }
}
