/*
 * Draws a section header row from a SubTitleBean: the name becomes the title, and the "more" text
 * opens the section's full list. The header's title id chooses the screen in the listener. The id
 * is also put in the bundle under MAIN_TURN_TO_SUB, the same key FunctionHolder uses, so both
 * entry points hand a target the same kind of value.
 */
package com.peldelia.saiis.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.song.SubTitleBean;
import com.peldelia.saiis.ui.main.activity.autobook.AutoBookListActivity;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendListActivity;
import com.peldelia.saiis.ui.main.activity.rankingList.RankingListMoreActivity;
import com.peldelia.saiis.ui.media.SenceActivity;

public class FunctionTitleHolder extends BaseHolder<SubTitleBean> {

    @BindView(R.id.tv_part_title)
    TextView tvPartTitle;
    @BindView(R.id.tv_part_adv)
    TextView tvPartAdv;
    @BindView(R.id.tv_part_more)
    TextView tvPartMore;

    public FunctionTitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(final SubTitleBean subTitleBean) {
        tvPartTitle.setText(subTitleBean.getName());

        // Only tvPartMore gets a listener. Tapping the title or the rest of the header does
        // nothing.
        tvPartMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subTitleBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("MAIN_TURN_TO_SUB", subTitleBean.getTitleId());
                    // Handles ids 0, 1, 2, 4, 5 and 6. Ids 4 to 6 all open AutoBookListActivity
                    // and are told apart only by the bundled id. Ids 3, 7 or any other value match
                    // no case, so tapping "more" on such a header has no effect.
                    switch (subTitleBean.getTitleId()){
                        case 0:
                            turnToOtherActivityWithBundle(context, DailyRecommendListActivity.class, bundle);
                            break;
                        case 1:
                            turnToOtherActivityWithBundle(context, RankingListMoreActivity.class,bundle);
                            break;
                        case 2:
                            turnToOtherActivityWithBundle(context, SenceActivity.class, bundle);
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
                    }
                }
            }
        });
    }
    /**
     * Works like FunctionHolder's helper: the bundle becomes the Intent's extras before the
     * activity is started from the given context. The context passed in is the holder's own.
     */
    public void turnToOtherActivityWithBundle(Context context, Class<? extends BaseActivity> clazz, Bundle bundle) {
        Intent mIntent = new Intent(context, clazz);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }
}
