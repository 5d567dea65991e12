/*
 * Describes one kind of list row: its layout resource, the BaseHolder built for it, and its data.
 */
package com.evraria.axframe.adapter.item;

import android.content.Context;
import android.view.View;

import com.evraria.axframe.holder.BaseHolder;

public interface ItemView<T> {
    //ItemView关联的layout resource
    int getItemViewLayoutId();
    //ItemView关联的holder
    BaseHolder<T> getHolder(Context context, View view);
    //ItemView关联的数据
    T getData();
}
