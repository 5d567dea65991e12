/*
 * Search screen whose search button swaps the background image on alternate taps.
 */
package com.peldelia.saiis.ui.media;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.peldelia.saiis.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main_search)
public class MainSearchActivity extends AppCompatActivity {

    int i=1;

    @ViewById(R.id.iv_bg)
    ImageView ivBg;

    @Click(R.id.search)
    void search(){
        // i starts at 1 and is post-incremented, so the first tap tests 1 and shows main_search,
        // and the second tests 2 and shows search_result. After overflow, a negative odd i gives
        // -1 % 2, which is still nonzero, so the alternation holds.
        if(i++%2==0){
            ivBg.setImageResource(R.drawable.search_result);

        }else {
            ivBg.setImageResource(R.drawable.main_search);
        }

    }
}
