/*
 * Shows search results for the current keyword in one RecyclerView, filled by a SearchAudioModel
 * that is given the same list the adapter displays. Once views are bound, init hides the default
 * page, shows the results container, starts the request with the "audiobook" type, and then builds
 * the adapter over that list. The model reports through IPresenter callbacks tagged with a code
 * string. A success with this fragment's code refreshes the adapter, and a failure or error swaps
 * the results container for the default page. The model is tied to the fragment lifecycle up to
 * ON_DESTROY.
 */
package com.peldelia.saiis.ui.search.fragment;

import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.SearchAudioBookAdapter;
import com.peldelia.saiis.bean.autobook.AutoBookBean;
import com.peldelia.saiis.data.model.SearchAudioModel;
import com.peldelia.saiis.ui.search.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search_audio_details)
public class SearchAudioDetailsFragment extends Fragment implements IPresenter {

    @ViewById(R.id.rcv_search_audio_details)
    RecyclerView mRecyclerView;
    private String keyword;
    private SearchAudioModel searchAudioModel;
    private SearchAudioBookAdapter AudioBookAdapter;//audiobook
    /**
     * onSuccess compares against a literal case label, not this field, so the two strings must
     * stay equal or successes are ignored.
     */
    private String SEARCH_AUDIO_MODEL_CODE="SEARCH_AUDIO_MODEL_CODE";

    @ViewById(R.id.vs_default)
    ViewStub defaultLlayout;//默认页面
    @ViewById(R.id.ll_all)
    LinearLayout allScrollView;

    /**
     * Never reassigned: the adapter and the model both hold this same list, so refreshing the
     * adapter is enough to show new results.
     */
    private List<AutoBookBean> musicListDatas = new ArrayList<>();

    @AfterViews
    void init() {

        // Reset on every init, so a default page left visible by an earlier failure is hidden
        // again when views are recreated.
        defaultLlayout.setVisibility(View.GONE);
        allScrollView.setVisibility(View.VISIBLE);
        keyword = SearchResultActivity.getKeyword();
        // The request starts before initView creates the adapter, so the model must report back
        // only after init has returned, because onSuccess dereferences AudioBookAdapter.
        initDate();
        initView();
    }

    private void initView() {
        //查询专辑

        VirtualLayoutManager musicLayoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(musicLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(musicLayoutManager);
        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        // Margins are in pixels and apply to the block of rows managed by this helper, not to each
        // row.
        linearLayoutHelper1.setMarginBottom(22);
        linearLayoutHelper1.setMarginTop(10);
        AudioBookAdapter = new SearchAudioBookAdapter(getActivity(), linearLayoutHelper1, musicListDatas);
        delegateAdapter.addAdapter(AudioBookAdapter);
        mRecyclerView.setAdapter(delegateAdapter);


    }

    private void initDate() {
        searchAudioModel = new SearchAudioModel(getActivity(), SEARCH_AUDIO_MODEL_CODE);
        searchAudioModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        searchAudioModel.getMusicDatas(keyword, "audiobook", musicListDatas);
    }

    @Override
    public void onSuccess(String code) {

        switch (code) {
            case "SEARCH_AUDIO_MODEL_CODE":
                AudioBookAdapter.notifyDataSetChanged();
                break;

        }

    }

    @Override
    public void onFailure(String s, String s1, String s2) {
        // The subclass sets these fields to null in onDestroyView, so a callback that arrives
        // after the view is gone returns here instead of throwing.
        if (defaultLlayout == null || allScrollView == null) {
            return;
        }
        defaultLlayout.setVisibility(View.VISIBLE);
        allScrollView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String s, Throwable throwable) {
        if (defaultLlayout == null || allScrollView == null) {
            return;
        }
        defaultLlayout.setVisibility(View.VISIBLE);
        allScrollView.setVisibility(View.GONE);

    }


}
