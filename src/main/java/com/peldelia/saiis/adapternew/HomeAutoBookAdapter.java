/*
 * Feeds a fixed eight-row home screen to a vlayout VirtualLayoutManager: a function bar, three
 * titled sections for the recommend, rank and radio rows, and a closing footer. getItemViewType
 * maps each position to a type code. onCreateViewHolder picks the holder class and layout for that
 * code, and onBindViewHolder hands the holder the matching field passed to the constructor. All
 * content comes from constructor arguments, and the adapter keeps no other state.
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
import com.peldelia.saiis.adapternew.holdernew.CrossTalkMainAutoBookHolder;
import com.peldelia.saiis.adapternew.holdernew.RankAutoBookMainHolder;
import com.peldelia.saiis.adapternew.holdernew.RecommendMainAutoBookHolder;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.bean.main.MainSelectBean;
import com.peldelia.saiis.bean.song.SubTitleBean;

import java.util.List;

public class HomeAutoBookAdapter extends VirtualLayoutAdapter<BaseHolder> {


    /**
     * Used to build the inflater and passed as the context to every holder.
     */
    private Context context;

    private SubTitleBean subTitleBean1;
    private SubTitleBean subTitleBean2;
    private SubTitleBean subTitleBean3;
    private List<MainSelectBean> mainSelectBeans;
    /**
     * Each of the three AudioInfosBean lists is handed whole to a single row; none is split across
     * positions.
     */
    private List<AutoBookRatingBean.AudioInfosBean> radioList;
    private List<AutoBookRatingBean.AudioInfosBean> recommendMusics;
    private List<AutoBookRatingBean.AudioInfosBean> rankSubList;

    private LayoutInflater inflater;
    /**
     * Type codes returned by getItemViewType and switched on in both holder callbacks. They must
     * stay distinct, because the three title codes share one holder class but bind to different
     * SubTitleBeans.
     */
    public static final int RECOMMEND_RADIO_TYPE = 1001;
    public static final int FOOTER = 1000;
    public static final int FUNCTION_TYPE = 10022;
    public static final int FUNCTION_TITLE_TYPE1 = 1005;
    public static final int FUNCTION_TITLE_TYPE2 = 1006;
    public static final int FUNCTION_TITLE_TYPE3 = 1007;
    public static final int RANK_TYPE = 1004;
    public static final int RECOMMEND_MUSIC_TYPE = 1003;

    public HomeAutoBookAdapter(@NonNull VirtualLayoutManager layoutManager, Context context, SubTitleBean subTitleBean1, SubTitleBean subTitleBean2, SubTitleBean subTitleBean3, List<MainSelectBean> mainSelectBeans, List<AutoBookRatingBean.AudioInfosBean> recommendMusics, List<AutoBookRatingBean.AudioInfosBean> rankSubList, List<AutoBookRatingBean.AudioInfosBean> radioList) {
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
        // Positions 0 to 5 are fixed. With the count fixed at 8, position 7 is the footer and
        // position 6, the only one left, becomes the radio row.
        if (position == 0) {
            return FUNCTION_TYPE;
        } else if (position == 1) {
            return FUNCTION_TITLE_TYPE1;
        } else if (position == 2) {
            return RECOMMEND_MUSIC_TYPE;
        } else if (position == 3) {
            return FUNCTION_TITLE_TYPE2;
        } else if (position == 4) {
            return RANK_TYPE;
        }else if (position == 5){
            return FUNCTION_TITLE_TYPE3;
        }  else if (position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return RECOMMEND_RADIO_TYPE;
        }
    }

    @Override
    @NonNull
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Four row types share the item_rv layout and differ only in holder class; the three title
        // types share one holder and one layout.
        switch (viewType) {
            case FUNCTION_TYPE:
                return new FunctionBarHolder(context, inflater.inflate(R.layout.item_rv, parent, false));
            case FUNCTION_TITLE_TYPE1:
            case FUNCTION_TITLE_TYPE2:
            case FUNCTION_TITLE_TYPE3:
                return new FunctionTitleHolder(context, inflater.inflate(R.layout.item_home_title, parent, false));

            case RECOMMEND_MUSIC_TYPE:
                return new RecommendMainAutoBookHolder(context, inflater.inflate(R.layout.item_rv, parent, false));
            case RANK_TYPE:
                return new RankAutoBookMainHolder(context, inflater.inflate(R.layout.item_rv, parent, false));

            case RECOMMEND_RADIO_TYPE:
                return new CrossTalkMainAutoBookHolder(context, inflater.inflate(R.layout.item_rv, parent, false));
            case FOOTER:
                return new FooterHolder(context, inflater.inflate(R.layout.item_main_buttom_line1, parent, false));

        }
        // Reached only for a code not listed above, and getItemViewType never produces such a
        // code.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {

        // The type is read back from the holder rather than recomputed from the position. The
        // footer has no case here, so it receives no data.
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
                holder.attachData(rankSubList);
                break;

            case RECOMMEND_RADIO_TYPE:
                holder.attachData(radioList);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Fixed at eight whatever the list sizes, which getItemViewType relies on to put the
        // footer at position 7 and the radio row at 6.
        return 8;
    }
}
