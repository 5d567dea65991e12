/*
 * Lets a wrapping adapter pass attachment on to its inner adapter and then control span sizes. On
 * a GridLayoutManager, the existing SpanSizeLookup is wrapped so that the callback decides each
 * position's span; it receives the grid and the old lookup to fall back on. On a
 * StaggeredGridLayoutManager, a holder's item view is marked full span instead.
 */
package com.evraria.axframe.adapter.extend;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Span helpers for wrapping adapters (headers and footers take a full row).
 */
public class ExtendAdapterUtils {

    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager gridManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * The inner adapter is attached first, so any lookup it installs becomes the old lookup handed
     * to the callback.
     */
    public static void onAttachedToRecyclerView(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, SpanSizeCallback callback) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // The lookup is read before the new one is set, so the callback can still delegate the
            // inner adapter's positions to it.
            GridLayoutManager.SpanSizeLookup oldLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridManager, oldLookup, position);
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid params carry a full-span flag; other params are left untouched, so
        // plain grids depend on the lookup instead.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
