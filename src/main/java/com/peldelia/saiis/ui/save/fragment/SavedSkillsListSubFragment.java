/*
 * Lists saved skills. init runs after the views are injected: it attaches this fragment as
 * presenter to a CollectionModel scoped to its lifecycle, starts the SKILL_INFO request and builds
 * the adapter over the model's skill list. onSuccess refreshes that adapter, while onError or a
 * "4000" failure shows the empty view. Tapping a row opens the skill detail screen for that skill.
 */
package com.peldelia.saiis.ui.save.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evraria.axframe.mvp.presenter.IPresenter;
import com.bumptech.glide.Glide;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.newdata.model.CollectionModel;
import com.peldelia.saiis.ui.skills.activity.SkillsDetailsActivity_;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_savedlist_skills)
public class SavedSkillsListSubFragment extends Fragment implements IPresenter {

    private static final String SKILL_INFO = "SKILL_INFO";
    @ViewById(R.id.rv_skills_saved)
    RecyclerView recyclerView;
    @ViewById(R.id.vs_no_data)
    ViewStub mVsEmpty;

    private List<String> datas = new ArrayList<>();
    private CollectionModel collectionModel = new CollectionModel();
    private List<SkillBean> skillBeanList = new ArrayList<>();
    private CommonAdapter<SkillBean> commonAdapter;


    @AfterViews
    void init() {
        // The empty view starts hidden; only the callbacks below change that.
        mVsEmpty.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The fragment attaches as presenter before the request, so the model has a receiver for
        // its callbacks; the AutoDispose scope ends at ON_DESTROY.
        collectionModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        collectionModel.getSkillListData(SKILL_INFO);

        // The adapter is built over the model's own list instance, so data added by the request
        // appears once onSuccess calls notifyDataSetChanged.
        skillBeanList = collectionModel.getSkillData();

        commonAdapter = new CommonAdapter<SkillBean>(getActivity(), R.layout.item_skill, skillBeanList) {
            @Override
            protected void convert(ViewHolder holder, final SkillBean dataBean, int position) {
                TextView tvSkillOrder = holder.getView(R.id.skill_order);
                TextView tvSkillTitle = holder.getView(R.id.skill_title);
                TextView tvSkillSaid = holder.getView(R.id.skill_said);
                ImageView ivSkillImg = holder.getView(R.id.skill_img);
                LinearLayout llSkillContainer = holder.getView(R.id.skill_item_container);
                llSkillContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), SkillsDetailsActivity_.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("skillinfo", dataBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // Rows are numbered from 1: position 2 shows "3".
                tvSkillOrder.setText(position + 1 + "");
                tvSkillTitle.setText(dataBean.getName());
                Glide.with(getActivity()).load(dataBean.getPictureUrl()).into(ivSkillImg);
                tvSkillSaid.setText(dataBean.getSynopsis());

            }
        };
        recyclerView.setAdapter(commonAdapter);
    }


    @Override
    public void onSuccess(String tag) {
        switch (tag) {
            case SKILL_INFO:
                mVsEmpty.setVisibility(View.GONE);
                commonAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(String tag, String code, String message) {
        // Only code "4000" shows the empty view; any other code leaves the views as they are.
        switch (code) {
            case "4000":
                // On a stub that is not yet inflated, making it VISIBLE inflates it first.
                mVsEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable throwable) {
        // Every exception shows the empty view, whatever the tag.
        mVsEmpty.setVisibility(View.VISIBLE);
    }
}
