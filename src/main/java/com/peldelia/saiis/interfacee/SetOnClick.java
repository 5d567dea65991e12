package com.peldelia.saiis.interfacee;

import android.widget.TextView;

/**
 * Click on a pop-up window's option, with the option's TextView.
 */
public interface SetOnClick {
    void setOnClick(TextView textView);
}
