/*
 * Feeds the home screen to a vlayout VirtualLayoutManager, with one rank row per ranking entry
 * between the fixed rows. Rows run in this order: function bar, first title, recommendation row,
 * second title, the rank rows, third title, radio row and footer. getItemViewType derives each
 * type from rankSubList's size, onCreateViewHolder chooses the holder and layout for each type,
 * and onBindViewHolder supplies the matching constructor argument. rankSubList is read on every
 * count and type query, so its size must not change without the adapter being notified.
 */
package com.peldelia.saiis.adapternew;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VirtualLayoutAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.holder.FooterHolder;
import com.peldelia.saiis.adapter.holder.FunctionBarHolder;
import com.peldelia.saiis.adapter.holder.FunctionTitleHolder;
import com.peldelia.saiis.adapternew.holdernew.RadioMainNewHolder;
import com.peldelia.saiis.adapternew.holdernew.RankNewHolder;
import com.peldelia.saiis.adapternew.holdernew.RecommendMainNewHolder;
import com.peldelia.saiis.bean.main.MainSelectBean;
import com.peldelia.saiis.bean.music.MgRadioBeans;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.bean.song.SubTitleBean;

import java.util.List;

public class HomeNewAdapter extends VirtualLayoutAdapter<BaseHolder> {


    private Context context;

    private SubTitleBean subTitleBean1;
    private SubTitleBean subTitleBean2;
    private SubTitleBean subTitleBean3;
    private List<MainSelectBean> mainSelectBeans;
    private List<MgRadioBeans.DataBean> radioList;
    private List<MusicInfoBean> recommendMusics;
    /**
     * Drives the row count and the positions of the later rows. It must not be null, because
     * getItemCount and getItemViewType call size() on it.
     */
    private List<RankingBeans> rankSubList;

    private LayoutInflater inflater;
    /**
     * Type codes shared by getItemViewType and both holder callbacks. The three title codes map to
     * one holder class but to different SubTitleBeans.
     */
    public static final int RECOMMEND_RADIO_TYPE = 1001;
    public static final int FOOTER = 1000;
    public static final int FUNCTION_TYPE = 10022;
    public static final int FUNCTION_TITLE_TYPE1 = 1005;
    public static final int FUNCTION_TITLE_TYPE2 = 1006;
    public static final int FUNCTION_TITLE_TYPE3 = 1007;
    public static final int RANK_TYPE = 1004;
    public static final int RECOMMEND_MUSIC_TYPE = 1003;

    public HomeNewAdapter(@NonNull VirtualLayoutManager layoutManager, Context context, SubTitleBean subTitleBean1, SubTitleBean subTitleBean2, SubTitleBean subTitleBean3, List<MainSelectBean> mainSelectBeans, List<MusicInfoBean> recommendMusics, List<RankingBeans> rankSubList, List<MgRadioBeans.DataBean> radioList) {
        super(layoutManager);
        this.context = context;
        this.subTitleBean1 = subTitleBean1;
        this.subTitleBean2 = subTitleBean2;
        this.subTitleBean3 = subTitleBean3;
        this.mainSelectBeans = mainSelectBeans;
        this.recommendMusics = recommendMusics;
        this.rankSubList = rankSubList;
        this.radioList = radioList;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return FUNCTION_TYPE;
        } else if (position == 1) {
            return FUNCTION_TITLE_TYPE1;
        } else if (position == 2) {
            return RECOMMEND_MUSIC_TYPE;
        } else if (position == 3) {
            return FUNCTION_TITLE_TYPE2;
        } else if (position > 3 && position <= rankSubList.size() + 3) {
            return RANK_TYPE;
        } else if (position == rankSubList.size() + 4) {
            return FUNCTION_TITLE_TYPE3;
        } else if (position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return RECOMMEND_RADIO_TYPE;
        }
    }

    @Override
    @NonNull
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case FUNCTION_TYPE:
                return new FunctionBarHolder(context, inflater.inflate(R.layout.item_rv, parent, false));
            case FUNCTION_TITLE_TYPE1:
            case FUNCTION_TITLE_TYPE2:
            case FUNCTION_TITLE_TYPE3:
                return new FunctionTitleHolder(context, inflater.inflate(R.layout.item_home_title, parent, false));

            case RECOMMEND_MUSIC_TYPE:
                return new RecommendMainNewHolder(context, inflater.inflate(R.layout.item_rv, parent, false));
            // Unlike the other list rows, rank rows use item_ranking_list and each holds a single
            // ranking.
            case RANK_TYPE:
                return new RankNewHolder(context, inflater.inflate(R.layout.item_ranking_list, parent, false));

            case RECOMMEND_RADIO_TYPE:
                return new RadioMainNewHolder(context, inflater.inflate(R.layout.item_rv, parent, false));
            case FOOTER:
                return new FooterHolder(context, inflater.inflate(R.layout.item_main_buttom_line1, parent, false));

        }
        // Reached only for a code that getItemViewType does not produce.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {

        // The type comes from the holder. The footer has no case here, so it receives no data.
        switch (holder.getItemViewType()) {
            case FUNCTION_TYPE:
                holder.attachData(mainSelectBeans);
                break;
            case FUNCTION_TITLE_TYPE1:
                holder.attachData(subTitleBean1);
                break;

            case FUNCTION_TITLE_TYPE2:
                holder.attachData(subTitleBean2);
                break;

            case RECOMMEND_MUSIC_TYPE:
                holder.attachData(recommendMusics);
                break;
            case FUNCTION_TITLE_TYPE3:
                holder.attachData(subTitleBean3);
                break;

            case RANK_TYPE:

                // position - 4 turns the first rank position into index 0; for example, position 6
                // binds the third ranking.
                holder.attachData(rankSubList.get(position - 4));
                break;

            case RECOMMEND_RADIO_TYPE:
                holder.attachData(radioList);
                break;

        }
    }

    /**
     * Seven fixed rows plus one per ranking. With four rankings, 4–7 are rank, 8 is the title, 9 is
     * radio and 10 is the footer.
     */
    @Override
    public int getItemCount() {
        return rankSubList.size() + 7;
    }
}
