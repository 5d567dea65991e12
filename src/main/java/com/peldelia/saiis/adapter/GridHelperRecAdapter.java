/*
 * Fills a vlayout grid section from one of two sources: MusicInfo songs, or MgRadioBean entries of
 * which only the first radio is shown. The constructor used fixes the source, because each
 * constructor sets only its own list and leaves the other null. onBindViewHolder calls setRecUI
 * and then setRadioUI, and each returns at once when its list is null, so only the configured
 * source fills the cell. Both load the picture through setImageRes with GlideHelper's skill
 * options, and both make the cell open DailyRecommendDetialsActivity. getItemCount counts
 * whichever list is set.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rich.czlylibary.bean.MusicInfo;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.MgRadioBean;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetialsActivity;
import com.peldelia.saiis.utils.GlideHelper;

import java.util.List;

public class GridHelperRecAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Songs for the song form; null when the radio constructor is used.
     */
    private List<MusicInfo> mData;
    private LayoutHelper mHelper;
    /**
     * Radio beans for the radio form; null when the song constructor is used.
     */
    private List<MgRadioBean> mgRadioBeans;

    /**
     * This constructor leaves mData null, so getItemCount counts mgRadioBeans instead.
     */
    public GridHelperRecAdapter(LayoutHelper helper,Activity context,List<MgRadioBean> mgRadioBeans){
        this.mHelper = helper;
        this.context = context;
        this.mgRadioBeans = mgRadioBeans;
    }

    /**
     * Song form: mgRadioBeans stays null, so setRadioUI does nothing and getItemCount counts
     * mData.
     */
    public GridHelperRecAdapter(Activity mContext, List<MusicInfo> mData, LayoutHelper helper) {
        this.context = mContext;
        this.mData = mData;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_layout, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    /**
     * An empty string URL skips the load and shows the placeholder.
     */
    public void setImageRes(ImageView view, Object res, RequestOptions options) {
        if ((res instanceof String) && TextUtils.isEmpty((String) res)) {
            Glide.with(context).clear(view);
            view.setImageResource(options.getPlaceholderId());
            return;
        }
        // Non-empty URLs and non-string models are loaded by Glide with the given options.
        Glide.with(context).load(res).apply(options).into(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder vh = (RecyclerViewItemHolder) holder;
        // At most one of these two calls gets past its null check, so they never overwrite each
        // other's text, image or listener.
        setRecUI(vh,position);
        setRadioUI(vh,position);
    }

    private void setRadioUI(RecyclerViewItemHolder vh, int position){
        if (mgRadioBeans == null) return;
        // As in the radio grid, each bean needs at least one radio because only index 0 is read.
        List<MgRadioBean.RadiosBean> radios = mgRadioBeans.get(position).getRadios();
        MgRadioBean.RadiosBean radiosBean = radios.get(0);
        setImageRes(vh.iv_icon,radiosBean.getRadioPic(), GlideHelper.getSkillOptions());
        vh.tv_grid.setText(radiosBean.getRadioName());
        vh.grid_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(context, DailyRecommendDetialsActivity.class);
            }
        });
    }

    private void setRecUI(RecyclerViewItemHolder vh, int position){
        if (mData == null) return;
        // The label is the song name and the icon is its picture URL; an empty URL shows the
        // placeholder through setImageRes.
        vh.tv_grid.setText(mData.get(position).getMusicName());
        setImageRes(vh.iv_icon,mData.get(position).getPicUrl(), GlideHelper.getSkillOptions());
        // Rebound each time because holders are recycled; every song opens the same screen.
        vh.grid_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(context, DailyRecommendDetialsActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mData decides the count when set; otherwise mgRadioBeans is counted.
        if (mData != null) return mData.size();
        return mgRadioBeans == null ? 0 : mgRadioBeans.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_icon;
        public TextView tv_grid;
        public LinearLayout grid_container;

        public RecyclerViewItemHolder(View view) {
            super(view);
            iv_icon = (RoundedImageView) view.findViewById(R.id.iv_grid);
            tv_grid = (TextView) view.findViewById(R.id.tv_grid);
            grid_container = (LinearLayout) view.findViewById(R.id.grid_container);
        }
    }
}
