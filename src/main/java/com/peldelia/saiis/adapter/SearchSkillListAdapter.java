/*
 * Shows skill search results in one vlayout section, each row with the skill's name, a sample
 * phrase and a picture loaded through Glide. The sample phrase is taken from the skill's first
 * instruction when there is one. Tapping a row passes the whole skill bean to the skill details
 * screen through UIHelper.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.skills.activity.SkillsDetailsActivity_;
import com.peldelia.saiis.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchSkillListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutHelper mHelper;
    /**
     * Replaced by the constructor argument; getItemCount treats a null list as empty.
     */
    public List<SkillBean> skillDatas = new ArrayList<>();

    // Provide a suitable constructor (depends on the kind of dataset)
    public SearchSkillListAdapter(Activity context, LayoutHelper layoutHelper, List<SkillBean> skillDatas) {
        this.context = context;
        this.mHelper = layoutHelper;
        this.skillDatas = skillDatas;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Given to vlayout so the section uses the caller's helper.
        return mHelper;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_skill, parent, false);

        // One layout serves every row, so viewType is not used.
        RecyclerViewItemHolder vh = new RecyclerViewItemHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder being the only source of holders here.
        RecyclerViewItemHolder viewItemHolder = (RecyclerViewItemHolder) holder;

        if (viewItemHolder != null) {
            // Shows the first value of the first instruction. It shows nothing if a skill has no
            // instructions or its first instruction has no values.
            SkillBean skill = skillDatas.get(position);
            // Each null and emptiness check must pass before index 0 is read; for instructions
            // [["play music"]] the row shows "play music", while for [] or [[]] it shows an empty
            // string instead of throwing.
            boolean hasSaid = skill.getInstructions() != null && !skill.getInstructions().isEmpty()
                    && skill.getInstructions().get(0).getValues() != null
                    && !skill.getInstructions().get(0).getValues().isEmpty();
            // Setting "" when there is no phrase clears any text left from the skill this recycled
            // row showed before.
            viewItemHolder.skill_said.setText(hasSaid ? skill.getInstructions().get(0).getValues().get(0) : "");
            viewItemHolder.skill_title.setText(skillDatas.get(position).getName());
            viewItemHolder.skill_title.setText(skillDatas.get(position).getName());
            // Glide replaces any earlier request on this ImageView, so a recycled row does not
            // keep the previous skill's picture.
            Glide.with(context).load(skillDatas.get(position).getPictureUrl()).apply(GlideHelper.getSkillOptions()).into(viewItemHolder.img_skill);
            // Re-set on every bind with the bind-time position, so the tap opens the skill the row
            // currently shows.
            viewItemHolder.ll_song_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The bean goes across as a Serializable under "skillinfo", which the details
                    // screen reads back.
                    bundle.putSerializable("skillinfo", skillDatas.get(position));
                    UIHelper.getInstance().turnToOtherActivityWithBundle(context, SkillsDetailsActivity_.class, bundle);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Returns zero for a null list so nothing is bound.
        return skillDatas == null ? 0 : skillDatas.size();
    }


    /**
     * Field names differ from the layout ids: ll_song_container holds skill_item_container, the
     * clickable row.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView skill_title;
        public TextView skill_said;
        public RoundedImageView img_skill;
        public LinearLayout ll_song_container;

        public RecyclerViewItemHolder(View v) {
            super(v);
            ll_song_container = v.findViewById(R.id.skill_item_container);
            img_skill = v.findViewById(R.id.skill_img);
            skill_title = v.findViewById(R.id.skill_title);
            skill_said = v.findViewById(R.id.skill_said);
        }
    }
}
