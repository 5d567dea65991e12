/*
 * Wraps a BaseAdapter and shows header rows before and footer rows after its items. Positions
 * split into three ranges: headers [0, H), inner items [H, H+N) and footers [H+N, H+N+F), with N
 * read from the inner adapter on each call; each callback first decides the range and, for inner
 * rows, subtracts H before delegating. Headers and footers live in two ItemViewManagers keyed by
 * view type, each entry holding a layout, a holder factory and a fixed data object. With 2
 * headers, 3 items and 1 footer, position 4 goes to inner position 2 and position 5 is footer 0.
 */
package com.evraria.axframe.adapter.extend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evraria.axframe.adapter.adapter.BaseAdapter;
import com.evraria.axframe.adapter.item.ItemView;
import com.evraria.axframe.adapter.item.ItemViewManager;
import com.evraria.axframe.holder.BaseHolder;

public class ExtendAdapter extends RecyclerView.Adapter<BaseHolder> {

    private Context mContext;
    private ItemViewManager headItemViewManager;
    private ItemViewManager footItemViewManager;

    /**
     * Header view types start here and grow by one per added header; footer types start at 200000.
     * Inner adapter types must avoid these values, because onCreateViewHolder checks the header
     * and footer managers before the inner adapter.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private BaseAdapter mBaseAdapter;

    public ExtendAdapter(Context context, BaseAdapter adapter) {
        mBaseAdapter = adapter;
        mContext = context;
        headItemViewManager = new ItemViewManager();
        footItemViewManager = new ItemViewManager();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        if (null != headItemViewManager.getItemView(viewType)) {
            ItemView<?> itemView = headItemViewManager.getItemView(viewType);
            root = LayoutInflater.from(mContext).inflate(itemView.getItemViewLayoutId(), parent, false);
            return itemView.getHolder(mContext, root);
        } else if (null != footItemViewManager.getItemView(viewType)) {
            ItemView<?> itemView = footItemViewManager.getItemView(viewType);
            root = LayoutInflater.from(mContext).inflate(itemView.getItemViewLayoutId(), parent, false);
            return itemView.getHolder(mContext, root);
        }
        // A type found in neither manager is created by the inner adapter with the same parent and
        // type.
        return mBaseAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return headItemViewManager.getHeadOrFootItemViewType(position);
        } else if (isFooterViewPos(position)) {
            // The footer index is the position minus headers and inner items: with 1 header and 4
            // items, position 6 becomes footer index 1.
            return footItemViewManager.getHeadOrFootItemViewType(position - getHeadersCount() - getRealItemCount());
        }
        return mBaseAdapter.getItemViewType(position - getHeadersCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // Header and footer holders get a data count of 1 and the fixed object stored with
            // their ItemView, whatever the inner list holds.
            holder.setDataCount(1);
            holder.attachData(headItemViewManager.getItemView(headItemViewManager.getHeadOrFootItemViewType(position)).getData());
            return;
        } else if (isFooterViewPos(position)) {
            holder.setDataCount(1);
            holder.attachData(footItemViewManager.getItemView(footItemViewManager.getHeadOrFootItemViewType(
                    position - getRealItemCount() - getHeadersCount())).getData());
            return;
        }
        mBaseAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // In a grid, header and footer rows take the full span count, so they fill a whole row;
        // other rows keep the size from oldLookup, or 1 when it is null.
        ExtendAdapterUtils.onAttachedToRecyclerView(mBaseAdapter, recyclerView, (gridManager, oldLookup, position) -> {
            int viewType = getItemViewType(position);
            if (headItemViewManager.getItemView(viewType) != null) {
                return gridManager.getSpanCount();
            } else if (footItemViewManager.getItemView(viewType) != null) {
                return gridManager.getSpanCount();
            }
            if (null != oldLookup) {
                return oldLookup.getSpanSize(position);
            } else {
                return 1;
            }
        });
    }


    @Override
    public void onViewAttachedToWindow(@NonNull BaseHolder holder) {
        mBaseAdapter.onViewAttachedToWindow(holder);
        // The layout position is in this adapter's numbering, so the header and footer range
        // checks apply directly before handing those holders to ExtendAdapterUtils.setFullSpan.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ExtendAdapterUtils.setFullSpan(holder);
        }
    }


    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        // Footers begin right after the last inner item; with 2 headers and 3 items, positions 5
        // and up are footers.
        return position >= getHeadersCount() + getRealItemCount();
    }

    public <T> void addHeaderView(int layoutId, T t, HolderHelper<T> helper) {
        // A new header's type is one more than the last header's, so after 100000 and 100001 the
        // next is 100002; the first header gets BASE_ITEM_TYPE_HEADER.
        if (headItemViewManager.getItemViewCount() > 0) {
            int currentItemType = headItemViewManager.getHeadOrFootItemViewType(headItemViewManager.getItemViewCount() - 1);
            headItemViewManager.addItemView(currentItemType + 1, new ItemView<T>() {
                @Override
                public int getItemViewLayoutId() {
                    return layoutId;
                }

                @Override
                public BaseHolder<T> getHolder(Context context, View root) {
                    return helper.getHolder(context, root);
                }

                @Override
                public T getData() {
                    return t;
                }
            });
        } else {
            headItemViewManager.addItemView(BASE_ITEM_TYPE_HEADER, new ItemView<T>() {
                @Override
                public int getItemViewLayoutId() {
                    return layoutId;
                }

                @Override
                public BaseHolder<T> getHolder(Context context, View root) {
                    return helper.getHolder(context, root);
                }

                @Override
                public T getData() {
                    return t;
                }
            });

        }
        // A full refresh is needed because adding a header shifts the position of every row after
        // it.
        notifyDataSetChanged();
    }

    public <T> void addFooterView(int layoutId, T t, HolderHelper<T> helper) {
        if (footItemViewManager.getItemViewCount() > 0) {
            // Footer types follow the same scheme from 200000, so the first footer is 200000 and
            // the second 200001.
            int currentItemType = footItemViewManager.getHeadOrFootItemViewType(footItemViewManager.getItemViewCount() - 1);
            footItemViewManager.addItemView(currentItemType + 1, new ItemView<T>() {
                @Override
                public int getItemViewLayoutId() {
                    return layoutId;
                }

                @Override
                public BaseHolder<T> getHolder(Context context, View root) {
                    return helper.getHolder(context, root);
                }

                @Override
                public T getData() {
                    return t;
                }
            });
        } else {
            footItemViewManager.addItemView(BASE_ITEM_TYPE_FOOTER, new ItemView<T>() {
                @Override
                public int getItemViewLayoutId() {
                    return layoutId;
                }

                @Override
                public BaseHolder<T> getHolder(Context context, View root) {
                    return helper.getHolder(context, root);
                }

                @Override
                public T getData() {
                    return t;
                }
            });

        }
        notifyDataSetChanged();
    }

    /**
     * Takes a view type, not a position: e.g. 100001 for the second header while the first is
     * still present.
     */
    public void removeHeaderView(int viewType) {
        headItemViewManager.removeItemView(viewType);
        notifyDataSetChanged();
    }

    public void removeFooterView(int viewType) {
        footItemViewManager.removeItemView(viewType);
        notifyDataSetChanged();
    }

    private int getRealItemCount() {
        // Read from the inner adapter on every call, so its current size always drives the
        // position ranges.
        return mBaseAdapter.getItemCount();
    }

    public int getHeadersCount() {
        return headItemViewManager.getItemViewCount();
    }

    public int getFootersCount() {
        return footItemViewManager.getItemViewCount();
    }
}
