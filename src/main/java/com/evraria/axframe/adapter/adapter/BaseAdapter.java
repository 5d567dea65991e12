/*
 * RecyclerView adapter that shows a list, creating rows through ItemView entries registered in an
 * ItemViewManager. onCreateViewHolder looks the entry up by view type, inflates its layout and
 * lets it build the holder; onBindViewHolder then hands that holder the list element at its
 * position.
 */
package com.evraria.axframe.adapter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evraria.axframe.adapter.item.ItemView;
import com.evraria.axframe.adapter.item.ItemViewManager;
import com.evraria.axframe.holder.BaseHolder;

import java.util.List;

public class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    /**
     * The caller's list is kept by reference, so later changes to it show in getItemCount and
     * getData.
     */
    protected List<T> mData;
    protected Context mContext;

    private ItemViewManager mItemViewManager;

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
        mItemViewManager = new ItemViewManager();
    }

    /**
     * 添加布局
     */
    public void addItemView(ItemView<T> itemView) {
        mItemViewManager.addItemView(itemView);
    }

    public void addItemView(int viewType, ItemView<T> itemView) {
        mItemViewManager.addItemView(viewType, itemView);
    }


    @Override
    public int getItemViewType(int position) {
        // The position is not passed on, so the type returned does not depend on the row.
        return mItemViewManager.getItemViewType();
    }

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemView<T> itemView = mItemViewManager.getItemView(viewType);
        int layoutId = itemView.getItemViewLayoutId();
        View root = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        BaseHolder<T> holder = itemView.getHolder(mContext, root);
        // The count is the list size when the holder is created, not when it is later rebound.
        holder.setDataCount(mData.size());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.attachData(mData.get(position));
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
