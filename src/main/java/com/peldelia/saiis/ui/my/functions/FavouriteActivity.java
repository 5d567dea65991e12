/*
 * Inflates activity_favourite as its content and does nothing more; no views are looked up and no
 * listeners are set.
 */
package com.peldelia.saiis.ui.my.functions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.peldelia.saiis.R;

public class FavouriteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
    }
}
