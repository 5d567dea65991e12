/*
 * One screen serves several menus: the caller's extras set the title and the labels of two rows,
 * and both rows go through open(), which maps a label to an activity. init() runs only after the
 * subclass has injected the extras and found the views.
 */
package com.peldelia.saiis.ui.my.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.my.other.FeedBackActivity;
import com.peldelia.saiis.ui.my.other.OnlineServiceActivity;
import com.peldelia.saiis.ui.my.other.ProductInsActivity;
import com.peldelia.saiis.ui.my.other.QuestionInsActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * A titled list of up to two rows, named by the extras "title", "subTitle1", "subTitle2" (a row without its extra
 * is hidden). A row opens the page its text names. Launch SettingActivity_.
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
    @ViewById(R.id.bar_top)
    SimpleActionBar barTop;
    @ViewById(R.id.rl_sub_title1)
    RelativeLayout rlSubTitle1;
    @ViewById(R.id.tv_sub_title1)
    TextView tvSubTitle1;
    @ViewById(R.id.rl_sub_title2)
    RelativeLayout rlSubTitle2;
    @ViewById(R.id.tv_sub_title2)
    TextView tvSubTitle2;

    @Extra("title")
    String title;
    @Extra("subTitle1")
    String subTitle1;
    @Extra("subTitle2")
    String subTitle2;

    @AfterViews
    void init() {
        barTop.getTitleTextView().setText(title);
        barTop.setOnLeftImageClickListener(() -> finish());
        tvSubTitle1.setText(subTitle1);
        // Only null hides a row; an empty string leaves it visible with blank text.
        rlSubTitle1.setVisibility(subTitle1 == null ? View.GONE : View.VISIBLE);
        tvSubTitle2.setText(subTitle2);
        rlSubTitle2.setVisibility(subTitle2 == null ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.rl_sub_title1)
    void toSubTitle1() {
        open(subTitle1);
    }

    @Click(R.id.rl_sub_title2)
    void toSubTitle2() {
        open(subTitle2);
    }

    /**
     * Compares the label with three string resources and then one fixed literal, in that order;
     * for example, a row labelled with R.string.title_question_ins opens QuestionInsActivity. A
     * null or unmatched label leaves target null, and nothing starts.
     */
    private void open(String subTitle) {
        Class<?> target = null;
        if (getString(R.string.title_feedback).equals(subTitle)) {
            target = FeedBackActivity.class;
        } else if (getString(R.string.title_product_ins).equals(subTitle)) {
            target = ProductInsActivity.class;
        } else if (getString(R.string.title_question_ins).equals(subTitle)) {
            target = QuestionInsActivity.class;
        } else if ("在线客服".equals(subTitle)) {
            target = OnlineServiceActivity.class;
        }
        if (target != null) {
            startActivity(new Intent(this, target));
        }
    }
}
