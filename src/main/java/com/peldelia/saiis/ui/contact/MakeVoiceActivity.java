/*
 * Shows the voice call screen: both the hang-up image and the title bar's back arrow close it, and
 * the background drawable is drawn blurred into ivBg through Glide.
 */
package com.peldelia.saiis.ui.contact;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.listener.OnMultiClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;

import jp.wasabeef.glide.transformations.BlurTransformation;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class MakeVoiceActivity extends BaseActivity {

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.v_gua_bt)
    ImageView vGuaBt;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_voice);
        ButterKnife.bind(this);
        vGuaBt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Runs after binding, since it draws into ivBg.
        displayBlurImage();
    }

    public void displayBlurImage(){
        // Glide.with(this) ties the load to this activity's lifecycle.
        RequestBuilder<Drawable> builder = Glide.with(this).load(R.drawable.iv_voice_bg);
        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The drawable is decoded as a bitmap and passed through a radius-80 blur before it
        // reaches ivBg.
        builder.apply(RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new BlurTransformation(80))))
                .into(ivBg);
    }
}
