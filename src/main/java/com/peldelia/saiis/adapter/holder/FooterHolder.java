/*
 * Holds a list row that is bound to a String but draws nothing from it, so showData leaves the
 * inflated view exactly as its layout defines it.
 */
package com.peldelia.saiis.adapter.holder;

import android.content.Context;
import android.view.View;

import com.evraria.axframe.holder.BaseHolder;

public class FooterHolder extends BaseHolder<String> {
    public FooterHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(String data) {
    }
}
