/*
 * Fills a vlayout grid section with one cell per MgRadioBean and shows the first radio of each
 * bean: its picture is loaded through Glide with GlideHelper's skill options and its name becomes
 * the cell label. onCreateViewHolder inflates item_grid_layout and caches its views.
 * onBindViewHolder hands off to setRadioUI, which routes the picture through setImageRes so that
 * an empty URL falls back to the placeholder. Tapping any cell opens DailyRecommendDetialsActivity
 * from the stored Activity.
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
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.MgRadioBean;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetialsActivity;
import com.peldelia.saiis.utils.GlideHelper;

import java.util.List;

public class GridHelperRadioAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    private Activity context;
    private LayoutHelper mHelper;
    /**
     * One bean per cell; getItemCount returns its size, or zero when null.
     */
    private List<MgRadioBean> mgRadioBeans;

    public GridHelperRadioAdapter(LayoutHelper helper,Activity context,List<MgRadioBean> mgRadioBeans){
        this.mHelper = helper;
        this.context = context;
        this.mgRadioBeans = mgRadioBeans;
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

    public void setImageRes(ImageView view, Object res, RequestOptions options) {
        // An empty string URL skips the load entirely. Any pending request is cancelled and the
        // image view shows the placeholder, so it does not keep whatever image it last showed.
        if ((res instanceof String) && TextUtils.isEmpty((String) res)) {
            Glide.with(context).clear(view);
            view.setImageResource(options.getPlaceholderId());
            return;
        }
        // Any other resource, whether a non-empty URL or a non-string model, is loaded with the
        // given options straight into the view.
        Glide.with(context).load(res).apply(options).into(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder vh = (RecyclerViewItemHolder) holder;
        setRadioUI(vh,position);
    }

    private void setRadioUI(RecyclerViewItemHolder vh, int position){
        // Each bean must carry at least one radio, since get(0) is taken without a check; any
        // further radios in the same bean are not shown.
        List<MgRadioBean.RadiosBean> radios = mgRadioBeans.get(position).getRadios();
        MgRadioBean.RadiosBean radiosBean = radios.get(0);
        // Going through setImageRes means a radio with an empty picture URL shows the skill
        // options' placeholder rather than a recycled cell's previous image.
        setImageRes(vh.iv_icon,radiosBean.getRadioPic(), GlideHelper.getSkillOptions());
        vh.tv_grid.setText(radiosBean.getRadioName());
        // Replaced on every bind because the holder may be reused for another position; the target
        // screen does not depend on which radio was tapped.
        vh.grid_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.getInstance().turnToOtherActivity(context, DailyRecommendDetialsActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mgRadioBeans == null?0:mgRadioBeans.size();
    }

    /**
     * Caches the icon, label and container of item_grid_layout, using the same view ids as the
     * other grid adapters.
     */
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
