/*
 * Renders one grid cell of the function bar: an icon and a label from a MainSelectBean, plus a tap
 * that opens the screen chosen by the bean's type. showData fills the views and installs the click
 * listener. The listener builds a Bundle carrying the type and passes it to
 * turnToOtherActivityWithBundle, which starts the chosen activity from the holder's context.
 */
package com.peldelia.saiis.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.main.MainSelectBean;
import com.peldelia.saiis.ui.main.activity.allCategories.AllCategoriesActivity_;
import com.peldelia.saiis.ui.main.activity.autobook.AutoBookListActivity;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendListActivity;
import com.peldelia.saiis.ui.main.activity.rankingList.RankingListMoreActivity;
import com.peldelia.saiis.ui.media.SenceActivity;

public class FunctionHolder extends BaseHolder<MainSelectBean> {

    @BindView(R.id.select_icon)
    ImageView selectIcon;
    @BindView(R.id.select_des)
    TextView selectDes;
    @BindView(R.id.select_container)
    LinearLayout selectContainer;

    public FunctionHolder(Context context, View itemView) {
        super(context, itemView);
        initListener();
    }

    /**
     * mData is final because the anonymous listener captures it. Each rebind replaces the
     * listener, so a recycled cell opens the screen of the bean it currently shows, not one it
     * showed earlier.
     */
    @Override
    public void showData(final MainSelectBean mData) {
        selectIcon.setImageResource(mData.getIconSrc());
        selectDes.setText(mData.getDes());
        selectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The type is both bundled under MAIN_TURN_TO_SUB and used for the switch. A
                // target shared by several types, such as AutoBookListActivity for 4, 5 and 6,
                // therefore still receives which entry was tapped.
                bundle.putInt("MAIN_TURN_TO_SUB", mData.getType());
                // Types 0 to 7 each map to a screen, with 3 and 7 both opening
                // AllCategoriesActivity_ and 4 to 6 all opening AutoBookListActivity. Any other
                // value matches no case, and the tap does nothing.
                switch (mData.getType()) {

                    case 0:
                        turnToOtherActivityWithBundle(context, DailyRecommendListActivity.class, bundle);
                        break;
                    case 1:
                        turnToOtherActivityWithBundle(context, RankingListMoreActivity.class, bundle);
                        break;
                    case 2:
                        turnToOtherActivityWithBundle(context, SenceActivity.class, bundle);
                        break;
                    case 3:
                        turnToOtherActivityWithBundle(context, AllCategoriesActivity_.class, bundle);
                        break;
                    case 4:
                        turnToOtherActivityWithBundle(context, AutoBookListActivity.class, bundle);
                        break;
                    case 5:
                        turnToOtherActivityWithBundle(context, AutoBookListActivity.class, bundle);
                        break;
                    case 6:
                        turnToOtherActivityWithBundle(context, AutoBookListActivity.class, bundle);
                        break;
                    case 7:
                        turnToOtherActivityWithBundle(context, AllCategoriesActivity_.class, bundle);
                        break;

                }
            }
        });
    }

    private void initListener() {

    }

    /**
     * Copies the bundle into the Intent's extras, then starts the activity from the given context.
     * The bound on clazz limits targets to BaseActivity subclasses.
     */
    public void turnToOtherActivityWithBundle(Context context, Class<? extends BaseActivity> clazz, Bundle bundle) {
        Intent mIntent = new Intent(context, clazz);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }
}
