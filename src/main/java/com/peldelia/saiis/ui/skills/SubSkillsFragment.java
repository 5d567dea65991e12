/*
 * Shows one category of skills: a banner of recommended skills above a list, both filled through a
 * model that is created when the fragment resumes. The category comes from the "number" argument
 * and is passed to the model along with skillList and recommend. When the model reports success
 * under GET_SKILL_OF_TYPE_MODEL, onSuccess refreshes the list adapter and rebuilds the banner from
 * those same two lists. Each resume also registers the root view with the parent's pager at
 * fragmentID, and fragmentID survives recreation through the saved-state bundle.
 */
package com.peldelia.saiis.ui.skills;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.SkillListAdapter;
import com.peldelia.saiis.adapter.SkillRecommendAdapter;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.data.model.SkillOfTypeResourcesModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.fragment.SkillsFragment;
import com.peldelia.saiis.ui.skills.activity.SkillsDetailsActivity_;
import com.peldelia.saiis.utils.ImageLoaderUtils;
import com.peldelia.saiis.views.CustomScrollViewPager;
import com.peldelia.saiis.views.NoScrollRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is silenced because one constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class SubSkillsFragment extends Fragment implements IPresenter {
    private String TAG = "SubSkillsFragment";
    private View view;
    Banner ultraViewPager;
    NoScrollRecyclerView recyclerView;
    private SkillListAdapter adapter;

    private SkillOfTypeResourcesModel skillOfTypeResourcesModel;
    private List<SkillBean> skillList = new ArrayList<>();
    /**
     * Request code given to the model; onSuccess matches it against the string literal in its
     * switch, so the two must stay equal.
     */
    private String GET_SKILL_OF_TYPE_MODEL = "GET_SKILL_OF_TYPE_MODEL";
    private List<SkillBean> recommend = new ArrayList<>();
    /**
     * Position under which the root view is registered in the parent's pager; stays 0 when the
     * no-argument constructor is used.
     */
    private int fragmentID = 0;
    private CustomScrollViewPager viewPager;

    private SkillRecommendAdapter recommendAdapter;


    public SubSkillsFragment(int fragmentID, CustomScrollViewPager viewPager) {
        this.fragmentID = fragmentID;
        this.viewPager = viewPager;
    }

    public SubSkillsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the position after recreation, when the no-argument constructor has left it
            // at 0; if the key is absent, the current value is kept.
            fragmentID = savedInstanceState.getInt("fragmentID", fragmentID);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentID", fragmentID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the view is kept in a field because onResume registers it
        // with the pager.
        view = View.inflate(getActivity(), R.layout.fragment_sub_skill, null);
        ultraViewPager = (Banner) view.findViewById(R.id.uitra_vp);
        recyclerView = (NoScrollRecyclerView) view.findViewById(R.id.skill_recyclerview);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requires the parent fragment to be a SkillsFragment: any other parent makes the cast
        // throw, and having no parent makes the method call throw.
        CustomScrollViewPager customScrollViewPager = ((SkillsFragment) (getParentFragment())).getCustomScrollViewPager();
        if (customScrollViewPager != null)
            customScrollViewPager.setObjectForPosition(view, fragmentID);

        // Runs on every resume, so each return to this fragment builds a fresh model, starts a
        // fresh request and creates a fresh adapter over the same lists.
        initViewAndData();
    }

    private void initViewAndData() {
        initData();
        initView();
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Without arguments, no model is created and no request is made; initView still runs and
        // shows the lists as they are.
        if (arguments == null) {
            return;
        }
        String type = arguments.getString("number", null);
        skillOfTypeResourcesModel = new SkillOfTypeResourcesModel(getActivity(), GET_SKILL_OF_TYPE_MODEL, skillList, recommend, type);
        // The presenter callbacks are scoped to this fragment's lifecycle and disposed at
        // ON_DESTROY.
        skillOfTypeResourcesModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        skillOfTypeResourcesModel.getSkillData();
    }

    private void initView() {
        initBanner();

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);

        // DelegateAdapter lets vlayout combine sub-adapters that each have their own LayoutHelper;
        // only the skill list is added here.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        linearLayoutHelper2.setMarginBottom(22);
        linearLayoutHelper2.setMarginTop(10);

        // The adapter reads skillList itself, so notifyDataSetChanged in onSuccess shows whatever
        // the model has put into that list.
        adapter = new SkillListAdapter(getActivity(), linearLayoutHelper2, skillList);
        delegateAdapter.addAdapter(adapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    private void initBanner() {
        // Rebuilt on each call from recommend, one URL per recommended skill in the same order, so
        // banner position i maps to recommend.get(i).
        List list = new ArrayList<>();

        for (int i = 0; i < recommend.size(); i++) {
            list.add(recommend.get(i).getPictureUrl());
        }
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
        ultraViewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores positions past the end of recommend; for example, with three
                // recommendations only positions 0 to 2 open the details screen.
                if (position < recommend.size()) {
                    Bundle bundle = new Bundle();
                    // The bean goes under "skillinfo", the key SkillsDetailsActivity_ reads its
                    // extra from; the cast requires SkillBean to be Serializable.
                    bundle.putSerializable("skillinfo", (Serializable) recommend.get(position));
                    UIHelper.getInstance().turnToOtherActivityWithBundle(getActivity(), SkillsDetailsActivity_.class, bundle);
                }
            }
        });
    }

    @Override
    public void onSuccess(final String code) {
        // Codes other than GET_SKILL_OF_TYPE_MODEL are ignored.
        switch (code) {
            case "GET_SKILL_OF_TYPE_MODEL":
                //执行成功的逻辑
                Log.e("recommend", "" + recommend.size());
                adapter.notifyDataSetChanged();
                initBanner();
                break;
        }
    }

    @Override
    public void onError(String code, Throwable throwable) {

    }

    @Override
    public void onFailure(String code, String msg, String innermsg) {

    }

}
