/*
 * Shows a three-page image walkthrough, then moves on to SplashActivity. onCreate checks a stored
 * int flag, binds the views, and builds the page images and a row of dot indicators. It then hands
 * the images to a GuideAdapter on the ViewPager and attaches the listeners. A page-change listener
 * keeps the dots and the final-page button in step with the current page. Either button stores the
 * flag as 1 before opening SplashActivity.
 */
package com.peldelia.saiis.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapternew.GuideAdapter;
import com.peldelia.saiis.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Page images in display order. The loops in initData and onPageSelected use a fixed count of
     * 3, so this array must hold at least three entries.
     */
    private int[] imgarr = new int[]{R.mipmap.music_guide,R.mipmap.skill_guide,R.mipmap.userinfo_guide};

    private ViewPager vp;
  private LinearLayout line;
    private Button mBtn;
    private Button mBtnSkip;
    /**
     * Full-screen page views, one for each of the first three imgarr entries, handed to the
     * adapter.
     */
    private List<ImageView> initimage;
    /**
     * Dot indicators, index-aligned with the pages. The selected page's dot uses guide_selectshape
     * and the others use guide_noselectshape.
     */
    private List<ImageView> initdot;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        //取值
        int aBoolean = SpHelper.getIntData(BaseApp.getAppContext(), "is_first", "is_first", -1);
        if (aBoolean != -1){
            Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
        // Order matters: initData adds the dots to line, which initView finds; the adapter needs
        // initimage; and the listener reads initdot and initimage.
        initView();
        initData();
        initAdapter();
        initListener();

    }

    private void initListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Repaints all three dots every time, so only the selected index is highlighted.
                // For example, selecting page 1 marks dot 1 and clears dots 0 and 2.
                for (int j = 0; j < 3; j++) {
                    if (i==j){
                        ImageView imageView = initdot.get(j);
                        imageView.setImageResource(R.drawable.guide_selectshape);
                    }else {
                        ImageView imageView= initdot.get(j);
                        imageView.setImageResource(R.drawable.guide_noselectshape);
                    }
                    // With three images the last index is 2. On that page the dot row is hidden
                    // and the finish button shown; any other page reverses this.
                    if (i==initimage.size()-1){//最后一页
                        line.setVisibility(View.GONE);
                        mBtn.setVisibility(View.VISIBLE);
                    }else {
                        line.setVisibility(View.VISIBLE);
                        mBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes 1 so the check in onCreate no longer reads -1 on later launches.
                SpHelper.putIntData(BaseApp.getAppContext(), "is_first", "is_first", 1, true);
                Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mBtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping does the same as the finish button: it also marks the guide as seen and
                // opens SplashActivity.
                SpHelper.putIntData(BaseApp.getAppContext(), "is_first", "is_first", 1, true);
                Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    //adapter适配
    private void initAdapter() {
        GuideAdapter adapter = new GuideAdapter(initimage);
        vp.setCurrentItem(0);
        vp.setAdapter(adapter);
    }


    private void initData() {
        initimage = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imgarr[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            initimage.add(imageView);
        }
        //小点
        initdot = new ArrayList<>();
        for (int i = 0; i <3; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dot is 18 by 18 with 10 on either side. LayoutParams sizes and margins are in
            // pixels, not dp, so the dots look smaller on denser screens.
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.width = 18;
            params.height = 18;
            if (i==0){//选中界面一进去第一个点激活状态
                imageView.setImageResource(R.drawable.guide_selectshape);
            }else {
                imageView.setImageResource(R.drawable.guide_noselectshape);
            }
            // Dots go into the row and into the list in the same order, so initdot index i matches
            // page i.
            line.addView(imageView,params);
            initdot.add(imageView);

        }
    }

    private void initView() {
        vp = (ViewPager) findViewById(R.id.guide_vp);
        line = (LinearLayout) findViewById(R.id.guide_line);
        mBtn = (Button) findViewById(R.id.guide_btn);
        mBtnSkip = (Button) findViewById(R.id.btn_skip);
    }


}
