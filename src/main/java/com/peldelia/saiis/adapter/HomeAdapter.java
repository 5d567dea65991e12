/*
 * Drives the whole home page list as one VirtualLayoutAdapter whose row kinds are fixed by
 * position. The rows run in this order: a function bar, a title, a recommended-music row, a second
 * title, one row per ranking, a third title, radio rows, and a footer last. getItemViewType maps
 * each position to a type constant, onCreateViewHolder builds the matching BaseHolder subclass
 * from its layout, and onBindViewHolder passes that holder its data through attachData. Each
 * ranking row gets a single RankingBean, while the function bar, music and radio rows receive
 * their whole lists. getItemCount and getItemViewType must agree on how many rows the ranking
 * block takes.
 */
package com.peldelia.saiis.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VirtualLayoutAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evraria.axframe.holder.BaseHolder;
import com.rich.czlylibary.bean.MusicInfo;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.holder.FooterHolder;
import com.peldelia.saiis.adapter.holder.FunctionBarHolder;
import com.peldelia.saiis.adapter.holder.FunctionTitleHolder;
import com.peldelia.saiis.adapter.holder.RadioMainHolder;
import com.peldelia.saiis.adapter.holder.RankHoler;
import com.peldelia.saiis.adapter.holder.RecommendMainHolder;
import com.peldelia.saiis.bean.MgRadioBean;
import com.peldelia.saiis.bean.main.MainSelectBean;
import com.peldelia.saiis.bean.song.RankingBean;
import com.peldelia.saiis.bean.song.SubTitleBean;

import java.util.List;

/**
 * @desc 主页的数据适配
 */
public class HomeAdapter extends VirtualLayoutAdapter<BaseHolder> {
    private Context context;
    /**
     * Created once from the constructor's context and reused for every holder inflation.
     */
    private LayoutInflater inflater;

    private List<MainSelectBean> mainSelectBeans;
    private List<MusicInfo> recommendMusics;
    /**
     * Its size decides where the ranking block ends, where the third title sits and the total
     * count; it is read without a null check.
     */
    private  List<RankingBean> rankSubList;
    private List<MgRadioBean> radioList;
    /**
     * Bound in order to the title rows at position 1, position 3 and the row just after the
     * ranking block.
     */
    private SubTitleBean subTitleBean1,subTitleBean2,subTitleBean3;

    public HomeAdapter(@NonNull VirtualLayoutManager layoutManager, Context context,SubTitleBean subTitleBean1,SubTitleBean subTitleBean2,SubTitleBean subTitleBean3, List<MainSelectBean> mainSelectBeans, List<MusicInfo> recommendMusics, List<RankingBean> rankSubList, List<MgRadioBean> radioList) {
        super(layoutManager);
        this.context = context;
        this.subTitleBean1 = subTitleBean1;
        this.subTitleBean2 = subTitleBean2;
        this.subTitleBean3 = subTitleBean3;
        this.mainSelectBeans = mainSelectBeans;
        this.recommendMusics = recommendMusics;
        this.rankSubList = rankSubList;
        this.radioList = radioList;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Distinct view-type ids; the switches below depend only on each one being different.
     */
    public static final int RECOMMEND_RADIO_TYPE = 1001;
    public static final int RECOMMEND_MUSIC_TYPE = 1003;
    public static final int RANK_TYPE = 1004;
    public static final int FUNCTION_TITLE_TYPE1 = 1005;
    public static final int FUNCTION_TITLE_TYPE2 = 1006;
    public static final int FUNCTION_TITLE_TYPE3 = 1007;
    public static final int FOOTER = 1000;
    public static final int FUNCTION_TYPE = 10022;

    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return FUNCTION_TYPE;
        }else if (position==1){
            return FUNCTION_TITLE_TYPE1;
        }else if (position==2){
            return RECOMMEND_MUSIC_TYPE;
        }else if (position==3){
            return FUNCTION_TITLE_TYPE2;
        }else if (position>3 && position <= rankSubList.size()+3){
            return RANK_TYPE;
        }else if (position == rankSubList.size()+4){
            return FUNCTION_TITLE_TYPE3;
        }else if (position==getItemCount()-1){
            return FOOTER;
        }else {
            return RECOMMEND_RADIO_TYPE;
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder holder;
        switch (viewType) {
            case RECOMMEND_RADIO_TYPE:
                // item_rv is shared by the radio, music and function-bar rows; the holder class
                // decides what each one shows.
                holder = new RadioMainHolder(context, inflater.inflate(R.layout.item_rv, parent, false));
                break;
            case RANK_TYPE:
                holder = new RankHoler(context, inflater.inflate(R.layout.item_ranking_list, parent, false));
                break;
            case RECOMMEND_MUSIC_TYPE:
                holder = new RecommendMainHolder(context, inflater.inflate(R.layout.item_rv, parent, false));
                break;
            case FOOTER:
                holder = new FooterHolder(context,inflater.inflate(R.layout.item_main_buttom_line1, parent, false));
                break;
            case FUNCTION_TITLE_TYPE1:
            case FUNCTION_TITLE_TYPE2:
            case FUNCTION_TITLE_TYPE3:
                holder = new FunctionTitleHolder(context,inflater.inflate(R.layout.item_home_title, parent, false));
                break;
            case FUNCTION_TYPE:
                holder = new FunctionBarHolder(context,inflater.inflate(R.layout.item_rv, parent, false));
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        switch (holder.getItemViewType()){
            case RECOMMEND_RADIO_TYPE:
                holder.attachData(radioList);
                break;
            case RANK_TYPE:
                // Rank rows start at position 4, so subtracting 4 gives the ranking index:
                // position 4 binds rankSubList.get(0).
                holder.attachData(rankSubList.get(position-4));
                break;
            case RECOMMEND_MUSIC_TYPE:
                holder.attachData(recommendMusics);
                break;
            case FOOTER:
                // The footer keeps its layout as inflated and takes no data.
                break;
            case FUNCTION_TITLE_TYPE1:
                holder.attachData(subTitleBean1);
                break;
            case FUNCTION_TITLE_TYPE2:
                holder.attachData(subTitleBean2);
                break;
            case FUNCTION_TITLE_TYPE3:
                holder.attachData(subTitleBean3);
                break;
            case FUNCTION_TYPE:
                holder.attachData(mainSelectBeans);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is at least 10 and grows with the ranking list so the third title, a radio row
        // and the footer always fit; the footer and radio positions in getItemViewType depend on it.
        return Math.max(10, rankSubList.size() + 7);
    }


}
