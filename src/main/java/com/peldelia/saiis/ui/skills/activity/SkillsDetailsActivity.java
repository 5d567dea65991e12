/*
 * Shows the details of one skill received in the "skillinfo" extra and lets the user mark or
 * unmark it as a favorite. init runs once the views are bound. It fills in the name, the image,
 * the description and up to two lists of instruction values, and it builds a ReSetSavaStateModel
 * for this skill's ID. Tapping the right action-bar icon sends the current favorite state to that
 * model. The icon, the bean's flag and the toast change only in onSuccess under SAVE_MODEL_CODE,
 * so the screen switches state only after the model reports success.
 */
package com.peldelia.saiis.ui.skills.activity;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evraria.axframe.mvp.presenter.IPresenter;
import com.bumptech.glide.Glide;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.NoScrollRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;

@EActivity(R.layout.activity_skills_details)
public class SkillsDetailsActivity extends BaseActivity implements IPresenter {

    @ViewById(R.id.skill_title)
    SimpleActionBar simpleActionBar;
    @ViewById(R.id.skill_top_said)
    TextView skillTopSaid;
    @ViewById(R.id.skill_img)
    ImageView skill_img;
    @ViewById(R.id.skill_content)
    TextView skill_content;

    @ViewById(R.id.say_intro_title)
    TextView say_intro_title;
    @ViewById(R.id.skill_intro_title)
    TextView skill_intro_title;
    @ViewById(R.id.use_intro_title)
    TextView use_intro_title;

    @ViewById(R.id.use_intro)
    TextView use_intro;

    @ViewById(R.id.skill_details_rv1)
    NoScrollRecyclerView skill_details_rv1;

    @ViewById(R.id.skill_details_rv2)
    NoScrollRecyclerView skill_details_rv2;
    /**
     * Filled from the extra by SkillsDetailsActivity_ before init runs; init dereferences it at
     * once, so the activity must be started with this extra.
     */
    @Extra("skillinfo")
    SkillBean skillBean;
    private ImageView rightImageView;

    private List<String> datas = new ArrayList<>();
    private boolean isStored = false;
    private String SAVE_MODEL_CODE = "SAVE_MODEL_CODE";
    private ReSetSavaStateModel saveModel;

    @AfterViews
    void init() {

        List<String> objects = new ArrayList<>();
        objects.add(skillBean.getSkillId());
        // The model receives the favorite state at creation, a one-element list holding this
        // skill's ID, the type "skill", and SAVE_MODEL_CODE, which onSuccess matches.
        saveModel = new ReSetSavaStateModel(SkillsDetailsActivity.this, skillBean.getFavorite(), objects, "skill", SAVE_MODEL_CODE);
        // Callbacks are disposed at ON_DESTROY, which ties them to this activity's lifecycle.
        saveModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));

        simpleActionBar.getTitleTextView().setTypeface(Typeface.DEFAULT_BOLD);
        simpleActionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightImageView = simpleActionBar.getRightImageView();
        // The starting icon mirrors the favorite flag: the "click" icon when the skill is a
        // favorite, the "unclick" icon otherwise.
        if (skillBean.getFavorite()){
            rightImageView.setImageResource(R.mipmap.skill_collectionclick);
        }else{
            rightImageView.setImageResource(R.mipmap.skill_collectionunclick);
        }

        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the state as it is now; the flag is flipped only later in onSuccess, so
                // repeated taps before a reply all send the same value.
                saveModel.setSaveState(skillBean.getFavorite());

            }
        });
        skillTopSaid.setText(skillBean.getName());
        skill_content.setText(skillBean.getName());
        Glide.with(this).load(skillBean.getPictureUrl()).apply(GlideHelper.getSkillOptions()).into(skill_img);

        List<NoScrollRecyclerView> rvs = new ArrayList<>();
        rvs.add(skill_details_rv1);
        rvs.add(skill_details_rv2);
        // Only two lists exist, so at most two instruction groups are shown. With fewer than two
        // groups, the second list gets no adapter, and a skill without instructions shows neither.
        for (int i = 0; skillBean.getInstructions() != null && i < skillBean.getInstructions().size(); i++) {
            if (i == 2) {
                break;
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(SkillsDetailsActivity.this);
                rvs.get(i).setLayoutManager(layoutManager);
                // Each element of getInstructions must be a SkillBean.instructionsInfo, and its
                // getValues list supplies one row per string.
                CommonAdapter commonAdapter = new CommonAdapter<String>(SkillsDetailsActivity.this, R.layout.item_skill_string, ((SkillBean.instructionsInfo) skillBean.getInstructions().get(i)).getValues()) {

                    @Override
                    protected void convert(ViewHolder holder, String o, int position) {
                        TextView textView = (TextView) holder.getView(R.id.say_content);
                        textView.setText(o);
                    }
                };
                rvs.get(i).setAdapter(commonAdapter);
            }
        }

        use_intro.setText(skillBean.getDescription());
    }

    @Override
    public void onSuccess(final String code) {
        switch (code) {
            case "SAVE_MODEL_CODE":

                // Flips from the state held before the request: a favorite becomes not a favorite
                // with the cancel toast, and a non-favorite becomes a favorite with the success
                // toast.
                if (skillBean.getFavorite()) {
                    rightImageView.setImageResource(R.mipmap.skill_collectionunclick);
                    skillBean.setFavorite(false);
                    ToastCenterUtil.show(this, getResources().getString(R.string.toast_cancel_add_save));
                } else {
                    rightImageView.setImageResource(R.mipmap.skill_collectionclick);
                    skillBean.setFavorite(true);
                    ToastCenterUtil.show(this, getResources().getString(R.string.toast_succeed_add_save));
                }
        }
    }

    @Override
    public void onError(String code, Throwable throwable) {

    }

    @Override
    public void onFailure(String code, String msg, String innermsg) {

    }
}
