/*
 * Renders one section-title row for the vlayout home list: a title text taken from a SubTitleBean
 * and a "more" link. Tapping the link opens a list screen chosen by the bean's titleId. The same
 * id is passed to that screen in a Bundle under MAIN_TURN_TO_SUB. The LayoutHelper from the caller
 * controls placement, and because the adapter holds one bean and reports one item, each section
 * header needs its own adapter instance.
 */
package com.peldelia.saiis.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.song.SubTitleBean;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.autobook.AutoBookListActivity;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendListActivity;
import com.peldelia.saiis.ui.main.activity.rankingList.RankingListMoreActivity;
import com.peldelia.saiis.ui.media.SenceActivity;

public class MainSubTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutHelper mHelper;
    /**
     * Source of the header text and of the id that decides where the "more" link leads.
     */
    private SubTitleBean subTitleBean;

    public MainSubTitleAdapter(Activity context, LayoutHelper helper, SubTitleBean subTitleBean) {
        this.mContext = context;
        this.mHelper = helper;
        this.subTitleBean = subTitleBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_title, parent, false);
        return new RecyclerViewItemHolder1(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewItemHolder1 itemHolder = (RecyclerViewItemHolder1) holder;
        // Set again on every bind from the stored bean, so the row always shows the bean's current
        // name.
        itemHolder.name.setText(subTitleBean.getName());
        itemHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click-time guard: with no bean there is no id to route on, so the tap is
                // ignored.
                if(subTitleBean ==null)return;
                Bundle bundle = new Bundle();
                // The id is stored before branching, so each opened screen receives the same value
                // it was routed by. For example, titleId 1 puts 1 under MAIN_TURN_TO_SUB and opens
                // the ranking list.
                bundle.putInt("MAIN_TURN_TO_SUB",subTitleBean.getTitleId());
                // Ids 0, 1 and 2 open the daily-recommend, ranking and scene screens. Ids 4, 5 and
                // 6 all open the audiobook list and differ only in the id carried in the bundle.
                // Any id outside 0 to 6 matches no case, and the tap does nothing.
                switch (subTitleBean.getTitleId()){
                    case 0:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, DailyRecommendListActivity.class,bundle);
                        break;
                    case 1:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, RankingListMoreActivity.class,bundle);
                        break;
                            case 2:
                                UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, SenceActivity.class,bundle);
                        break;
                    case 3:
                        break;
                    case 4:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, AutoBookListActivity.class,bundle);
                        break;
                    case 5:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, AutoBookListActivity.class,bundle);
                        break;
                    case 6:
                        UIHelper.getInstance().turnToOtherActivityWithBundle(mContext, AutoBookListActivity.class,bundle);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One header row per adapter instance.
        return 1;
    }

    private class RecyclerViewItemHolder1 extends RecyclerView.ViewHolder {
        public TextView more;
        public TextView dis;
        public TextView name;
        public RecyclerViewItemHolder1(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.tv_part_more);
            dis = itemView.findViewById(R.id.tv_part_adv);
            name = itemView.findViewById(R.id.tv_part_title);
        }
    }

}
