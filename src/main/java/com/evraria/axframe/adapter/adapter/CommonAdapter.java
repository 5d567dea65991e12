/*
 * Single-layout variant of BaseAdapter: the constructor registers one ItemView that inflates the
 * given layoutId and passes holder creation to the subclass's getHolder.
 */
package com.evraria.axframe.adapter.adapter;

import android.content.Context;
import android.view.View;

import com.evraria.axframe.adapter.item.ItemView;
import com.evraria.axframe.holder.BaseHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter<T> {

    protected List<T> mData;
    protected Context mContext;

    public CommonAdapter(Context context, final int layoutId, List<T> data) {
        super(context, data);
        mContext = context;
        mData = data;
        addItemView(new ItemView<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public BaseHolder<T> getHolder(Context context, View root) {
                return CommonAdapter.this.getHolder(context, root);
            }

            // Returns null; row data comes from the adapter list in onBindViewHolder, not from
            // this entry.
            @Override
            public T getData() {
                return null;
            }
        });
    }

    /**
     * Called for each holder RecyclerView creates, with the already inflated row view.
     */
    protected abstract BaseHolder<T> getHolder(Context context, View root);
}
