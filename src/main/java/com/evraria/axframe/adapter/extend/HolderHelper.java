/*
 * Callback that ExtendAdapter uses to build the holder for an inflated header or footer view.
 */
package com.evraria.axframe.adapter.extend;

import android.content.Context;
import android.view.View;

import com.evraria.axframe.holder.BaseHolder;

public interface HolderHelper<T> {
    BaseHolder<T> getHolder(Context context, View root);
}
