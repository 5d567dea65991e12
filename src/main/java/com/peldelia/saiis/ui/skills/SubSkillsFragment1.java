/*
 * Shows a fixed placeholder skills screen: a banner of four copies of one local image and a list
 * of four rows numbered "1" to "4". Everything is built once in onCreateView, with no model or
 * request involved. Each row opens the skill details screen without passing any extras.
 */
package com.peldelia.saiis.ui.skills;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.skills.activity.SkillsDetailsActivity_;
import com.peldelia.saiis.utils.ImageLoaderUtils;
import com.peldelia.saiis.views.CustomScrollViewPager;
import com.peldelia.saiis.views.NoScrollRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SubSkillsFragment1 extends Fragment {

    private CustomScrollViewPager customScrollViewPager;
    Banner ultraViewPager;
    NoScrollRecyclerView recyclerView;


    public SubSkillsFragment1() {
    }

    /**
     * customScrollViewPager may be null, for example when the system recreates the fragment.
     */
    public SubSkillsFragment1(CustomScrollViewPager customScrollViewPager) {
        this.customScrollViewPager = customScrollViewPager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_sub_skill, null);
        ultraViewPager = (Banner) view.findViewById(R.id.uitra_vp);
        recyclerView = (NoScrollRecyclerView) view.findViewById(R.id.skill_recyclerview);
        // When a pager is present, the view is registered at position 0. This happens once per view
        // creation, not on every resume.
        if (customScrollViewPager != null) {
            customScrollViewPager.setObjectForPosition(view, 0);
        }
        initViewAndData();
        return view;
    }

    private void initViewAndData() {
        // The banner gets four identical drawable resource IDs instead of URLs, so it cycles
        // through the same picture four times.
        List list = new ArrayList<>();
        list.add(R.mipmap.skill_banner_recommend);
        list.add(R.mipmap.skill_banner_recommend);
        list.add(R.mipmap.skill_banner_recommend);
        list.add(R.mipmap.skill_banner_recommend);

        ultraViewPager.setImageLoader(new ImageLoaderUtils());
        //设置是否轮播
        ultraViewPager.isAutoPlay(true);

        //设置延迟时间
        ultraViewPager.setDelayTime(4000);
        //设置指示器位置  小点的位置
        ultraViewPager.setIndicatorGravity(6);

        //动画效果
        ultraViewPager.setBannerAnimation(Transformer.Default);
        //设置图片资源
        ultraViewPager.setImages(list);
        ultraViewPager.start();
        // A plain LinearLayoutManager is enough here because only one adapter is shown, unlike the
        // vlayout setup in SubSkillsFragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each string becomes one row and is written into skill_order as it is, so the first row
        // shows "1".
        List<String> list1 = new ArrayList<>();
        list1.add("1");
        list1.add("2");
        list1.add("3");
        list1.add("4");
        CommonAdapter commonAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_skill, list1) {

            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                TextView skill_title = (TextView) holder.getView(R.id.skill_title);

                TextView skill_order = (TextView) holder.getView(R.id.skill_order);
                LinearLayout skill_item_container = (LinearLayout) holder.getView(R.id.skill_item_container);
                skill_order.setText(o);
                // The listener is set again each time a row is bound, which replaces the one a
                // recycled view held before.
                skill_item_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the details activity through UIHelper without a bundle, unlike the
                        // banner click in SubSkillsFragment.
                        UIHelper.getInstance().turnToOtherActivity(getActivity(), SkillsDetailsActivity_.class);
                    }
                });
            }

        };
        recyclerView.setAdapter(commonAdapter);
    }
}
