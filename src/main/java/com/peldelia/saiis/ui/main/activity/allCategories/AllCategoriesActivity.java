/*
 * Category screen that relabels its scene tile according to the integer type extra and sends each
 * of its three tiles to a list screen with a new MAIN_TURN_TO_SUB value. Only type values 3 and 7
 * lead anywhere. Any other value leaves the tiles inert and the scene tile with its layout
 * defaults.
 */
package com.peldelia.saiis.ui.main.activity.allCategories;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.autobook.AutoBookListActivity;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendListActivity;
import com.peldelia.saiis.ui.main.activity.rankingList.RankingListMoreActivity;
import com.peldelia.saiis.ui.media.SenceActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
* 功能描述：发现的小分类
*/

@EActivity(R.layout.activity_all_categories)
public class AllCategoriesActivity extends BaseActivity {
    /**
     * Filled from the MAIN_TURN_TO_SUB extra before the views are bound; as an int field it stays
     * 0 when the extra is absent.
     */
    @Extra("MAIN_TURN_TO_SUB")int type;
    @ViewById(R.id.tv_title) TextView title;
    @ViewById(R.id.rl_back) RelativeLayout back;
    @ViewById(R.id.rl_daily) RelativeLayout daily;//每日推荐
    @ViewById(R.id.rl_rinking) RelativeLayout rinking;//排行
    @ViewById(R.id.rl_scene) RelativeLayout scene;//声景

    @ViewById(R.id.iv_scene_pic) ImageView iv_scene_pic;
    @ViewById(R.id.tv_scene_content) TextView tv_scene_content;
    @ViewById(R.id.iv_rinking_pic) ImageView iv_rinking_pic;
    @ViewById(R.id.tv_ranking_content) TextView tv_ranking_content;
    @ViewById(R.id.iv_daily_pic) ImageView iv_daily_pic;
    @ViewById(R.id.tv_daily_content) TextView tv_daily_content;

    @Click(R.id.rl_back)
    void back(){
        finish();
    }

    @Click(R.id.rl_daily)
    void turn2Daily(){
        Bundle bundle = new Bundle();
        // The value passed on is 0 when type is 3 and 4 otherwise. So type 3 opens the daily list
        // with 0, and type 7 opens the auto book list with 4. For other types the bundle is built
        // but nothing starts.
        bundle.putInt("MAIN_TURN_TO_SUB",type==3?0:4);
        if (type==3) {
            UIHelper.getInstance().turnToOtherActivityWithBundle(this, DailyRecommendListActivity.class, bundle);
        }else if (type==7){
            UIHelper.getInstance().turnToOtherActivityWithBundle(this, AutoBookListActivity.class, bundle);
        }
    }

    @Click(R.id.rl_rinking)
    void turn2Rinking(){
        Bundle bundle = new Bundle();
        // Same scheme with 1 for type 3 and 5 otherwise; with type 7, all three tiles go to the
        // same list screen, which can tell them apart only by this value.
        bundle.putInt("MAIN_TURN_TO_SUB",type==3?1:5);
        if (type==3) {
            UIHelper.getInstance().turnToOtherActivityWithBundle(this, RankingListMoreActivity.class, bundle);
        }else if (type==7){
            UIHelper.getInstance().turnToOtherActivityWithBundle(this, AutoBookListActivity.class, bundle);
        }
    }

    @Click(R.id.rl_scene)
    void turn2Scene(){
        Bundle bundle = new Bundle();
        // 2 for type 3 and 6 otherwise.
        bundle.putInt("MAIN_TURN_TO_SUB",type==3?2:6);
        if (type==3) {
            UIHelper.getInstance().turnToOtherActivityWithBundle(this, SenceActivity.class, bundle);
        }else if (type==7){
            UIHelper.getInstance().turnToOtherActivityWithBundle(this, AutoBookListActivity.class, bundle);
        }
    }

    @AfterViews
    void init(){
        title.setVisibility(View.VISIBLE);
        // Only the scene tile changes with type; the daily and ranking tiles keep their layout
        // images and text.
        if (type==3){
            iv_scene_pic.setImageResource(R.mipmap.all_scene);
            tv_scene_content.setText(getString(R.string.scene));
        }else if(type==7){
            iv_scene_pic.setImageResource(R.mipmap.all_crosstalk);
            tv_scene_content.setText(getString(R.string.cross_talk));
        }
        title.setText(getString(R.string.all_categories));
    }
}
