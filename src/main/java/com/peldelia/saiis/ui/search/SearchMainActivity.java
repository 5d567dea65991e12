/*
 * Runs the search entry screen, where hot keywords and past searches are shown as chips and a
 * query is sent on to a result screen chosen by the SEARCH_TYPE intent extra. rvInit reads that
 * type and builds three lists: hot chips fed by their own SkillModel, history chips fed by the
 * shared skillModel, and a skill result list inside fl_container. Typing a query, pressing search
 * or tapping a chip sets keyword and starts another activity with it under SEARCH_KEY_WORD. Model
 * replies come back through onSuccess with a request tag that picks which adapter to notify, and
 * onResume reloads the history each time the screen returns.
 */
package com.peldelia.saiis.ui.search;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.ToastUtils;
import com.library.flowlayout.SpaceItemDecoration;
import com.selritec.azero.feedback.SkillSearch;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseRvActivity;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.bean.SkillListBean;
import com.peldelia.saiis.data.model.SkillModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.save.activity.SearchToAddSongActivity_;
import com.peldelia.saiis.ui.skills.activity.SkillsDetailsActivity_;
import com.peldelia.saiis.utils.CommonUtils;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.views.ClearEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends BaseRvActivity {


    /**
     * Bound to rl_back, which is a RelativeLayout; a click on it finishes the activity.
     */
    @BindView(R.id.rl_back)
    RelativeLayout ivBack;
    @BindView(R.id.iv_delete_search_history)
    ImageView deleteHistory;
    @BindView(R.id.et_title_search)
    ClearEditText etTitleSearch;
    @BindView(R.id.tv_to_search_details)
    TextView tvToSearchDetails;
    @BindView(R.id.history_recycleview)
    RecyclerView hisRecyclerView;
    @BindView(R.id.hot_recycleview)
    RecyclerView hotRecyclerView;
    @BindView(R.id.sl_history)
    ScrollView slHistory;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Set from the SEARCH_TYPE extra in rvInit; when the extra is absent it is null, and the
     * "music" branches and the last branch of jumpTo apply.
     */
    String searchType;

    /**
     * Shared model whose history list and skill list back the history and result adapters; it is
     * the only model returned by loadModel.
     */
    private SkillModel skillModel = new SkillModel();
    private CommonAdapter<String> hotCommonAdapter;
    /**
     * Last query; it is set from the edit box or a tapped chip just before navigation reads it.
     */
    private String keyword = "";
    /**
     * The hot-keyword model built in initHotBarRv receives this list and fills it, and the hot
     * adapter shows the same instance.
     */
    private List<String> hotKeyList = new ArrayList<>();
    /**
     * Replaced in initHistroyBarRv by the model's own list, so the model and the adapter share one
     * instance.
     */
    private List<String> historyKeyList = new ArrayList<>();

    private CommonAdapter<String> historyCommonAdapter;
    private CommonAdapter<SkillSearch.SkillListBean> skillListBeanCommonAdapter;

    /**
     * Request tags; onSuccess switches on them to decide which adapter to refresh.
     */
    private static final String REQUEST_SEARCH_KEY = "REQUEST_SEARCH_KEY";
    private static final String REQUEST_SEARCH_KEY_HOT = "REQUEST_SEARCH_KEY_HOT";
    private static final String REQUEST_SEARCH_KEY_CLEAR = "REQUEST_SEARCH_KEY_CLEAR";
    private static final String REQUEST_SEARCH_RESULT = "REQUEST_SEARCH_RESULT";
    private static final String SP_SAVE_KRY = "SAVE_SEARCH_KEY";

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_delete_search_history:

                // The constant is on the left, so a null searchType picks the "music" branch
                // instead of throwing.
                if (("SEARCH_TYPE_SKILL").equals(searchType)) {
                    // The cleared state shows once onSuccess gets REQUEST_SEARCH_KEY_CLEAR and
                    // notifies the history adapter.
                    skillModel.cancelHistoryRecord(REQUEST_SEARCH_KEY_CLEAR, "skill");
                } else {
                    skillModel.cancelHistoryRecord(REQUEST_SEARCH_KEY_CLEAR, "music");
                }
                break;
            case R.id.tv_to_search_details:
                // Trimmed, so input made only of spaces counts as empty in jumpTo.
                keyword = etTitleSearch.getText().toString().trim();
                jumpTo();
                break;
        }
    }

    /**
     * Shows a short toast for an empty keyword; otherwise opens the screen for searchType. Unlike
     * searchMethod(), an unknown or null type falls back to SearchResultActivity_; for example,
     * type "SEARCH_TYPE_SAVE" with keyword "abc" opens SearchToAddSongActivity_ with
     * SEARCH_KEY_WORD = "abc".
     */
    private void jumpTo() {
        if (keyword == null || keyword.length() == 0) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("SEARCH_KEY_WORD", keyword);
            if (("SEARCH_TYPE_MUSIC_AUDIO").equals(searchType)) {
                UIHelper.getInstance().turnToOtherActivityWithBundle(this, SearchResultActivity_.class, bundle);
            } else if (("SEARCH_TYPE_SKILL").equals(searchType)) {
                UIHelper.getInstance().turnToOtherActivityWithBundle(this, SkillSearchDetailsActivity_.class, bundle);
            } else if (("SEARCH_TYPE_SAVE").equals(searchType)) {
                UIHelper.getInstance().turnToOtherActivityWithBundle(this, SearchToAddSongActivity_.class, bundle);
            } else {
                UIHelper.getInstance().turnToOtherActivityWithBundle(this, SearchResultActivity_.class, bundle);
            }
        }
    }


    @Override
    protected IRvManager initRvManager() {
        // The result list lives in fl_container, the same container that updateUIForResult shows
        // and hides.
        return new IRvManager(R.id.fl_container).setRefresh(true, false);
    }


    @Override
    protected void refreshAgain() {
        // Starting a refresh runs the listener set in initRefreshListeners, which searches again
        // with the current text.
        getRefreshLayout().autoRefresh();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{skillModel};
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.activity_search_music)
                .setFocus(true, R.id.et_title_search, false)
                .setStatusBar(true);

    }

    @Override
    protected void rvInit() {

        // Read first, because the init calls below and onResume branch on it.
        searchType =  getIntent().getStringExtra("SEARCH_TYPE");

        hisRecyclerView.addItemDecoration(new SpaceItemDecoration(18));
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this).build();
        hisRecyclerView.setLayoutManager(chipsLayoutManager);

        // Only "SEARCH_TYPE_SKILL" loads skill keywords; every other value, null included, loads
        // music keywords.
        if (("SEARCH_TYPE_SKILL").equals(searchType)) {
            initHotBarRv("skill");
            initHistroyBarRv("skill");
        } else {
            initHotBarRv("music");
            initHistroyBarRv("music");
        }
        // The result adapter must exist before any REQUEST_SEARCH_RESULT reply, because onSuccess
        // notifies it without a null check.
        initSearchResultRv();
        initSearch();
        initRefreshListeners();
        setClickEvent(deleteHistory, tvToSearchDetails, ivBack);
    }


    private void initRefreshListeners() {
        // Searches with the trimmed box text; no empty check is made here.
        getRefreshLayout().setOnRefreshListener(refreshLayout -> {
            Log.e("resulttt", "搜索" + etTitleSearch.getText().toString().trim());
            skillModel.searchSkill(REQUEST_SEARCH_RESULT, etTitleSearch.getText().toString().trim());
        });
    }


    private void initSearchResultRv() {
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Wraps the model's skill list directly, so rows appear once the model fills that list and
        // the adapter is notified.
        skillListBeanCommonAdapter = new CommonAdapter<SkillSearch.SkillListBean>(this, R.layout.item_skill, skillModel.getSkillList()) {
            @Override
            protected void convert(ViewHolder holder, SkillSearch.SkillListBean skillListBean, int position) {
                // Positions start at 0, so the first row shows "0".
                holder.setText(R.id.skill_order, "" + position);
                holder.setText(R.id.skill_title, skillListBean.getSkill());
                holder.setText(R.id.skill_said, skillListBean.getDescription());
                setImageRes(holder.getView(R.id.skill_img), skillListBean.getIcon(), GlideHelper.getSkillOptions());
                holder.getView(R.id.skill_item_container).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        jumpToDetail(skillListBean);
                    }
                });
            }
        };
        getRecyclerView().setAdapter(skillListBeanCommonAdapter);

    }

    /**
     * Passes the chosen skill to the details screen in several forms: its name and icon as
     * strings, a converted SkillListBean, and a SkillBean built from it.
     */
    private void jumpToDetail(SkillSearch.SkillListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("SUBSKILLTITLE", "搜索");

        bundle.putString("MAINTURN_PART", bean.getSkill());
        bundle.putString("MAINTURN_PART_IMG", bean.getIcon());
        bundle.putSerializable("MAINTURN_BEAN", transToLocal(bean));
        bundle.putSerializable("skillinfo", new SkillBean(bean));
        UIHelper.getInstance().turnToOtherActivityWithBundle(this, SkillsDetailsActivity_.class, bundle);
    }

    /**
     * Copies each group's name and sentences into the local bean type, keeping their order; the
     * group list must be non-null because size() is called on it.
     */
    private SkillListBean transToLocal(SkillSearch.SkillListBean bean) {
        List<SkillListBean.GroupsBean> groupsBeanList = new ArrayList<>();
        for (int i = 0; i < bean.getGroups().size(); i++) {
            SkillSearch.SkillListBean.GroupsBean groupsBean = bean.getGroups().get(i);
            groupsBeanList.add(new SkillListBean.GroupsBean(groupsBean.getGroup(), groupsBean.getSentences()));
        }
        return new SkillListBean(bean.getIntroduction(), bean.getDescription(), groupsBeanList);
    }


    /**
     * Uses a separate SkillModel bound to hotKeyList and the REQUEST_SEARCH_KEY_HOT tag, scoped to
     * end at ON_DESTROY. The adapter is set on the same list, so the chips show after onSuccess
     * notifies hotCommonAdapter.
     */
    private void initHotBarRv(String type) {
        SkillModel model = new SkillModel(hotKeyList, REQUEST_SEARCH_KEY_HOT);
        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        model.loadHotKeyList(type);
        hotRecyclerView.addItemDecoration(new SpaceItemDecoration(18));
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this).build();
        hotRecyclerView.setLayoutManager(chipsLayoutManager);
        hotRecyclerView.setAdapter(getHotCommonAdapter(hotKeyList));
    }


    /**
     * Called from rvInit and again from every onResume. The history adapter is built only once, so
     * it keeps showing the list it was first given.
     */
    private void initHistroyBarRv(String type) {

        historyKeyList = skillModel.getHistoryKeyList();
        skillModel.loadHistoryRecord(REQUEST_SEARCH_KEY, type);

        hisRecyclerView.setAdapter(getHistoryCommonAdapter(historyKeyList));

    }

    /**
     * Creates the adapter lazily; later calls return the cached one and ignore the list argument.
     */
    private RecyclerView.Adapter getHistoryCommonAdapter(List<String> list) {

        if (historyCommonAdapter == null) {
            historyCommonAdapter = new CommonAdapter<String>(this, R.layout.flow_item, list) {
                @Override
                protected void convert(ViewHolder holder, String data, int position) {
                    holder.setText(R.id.flow_text, data);
                    // Taps on a history chip are taken on flow_content, while hot chips take them
                    // on flow_text.
                    holder.setOnClickListener(R.id.flow_content, new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            // The box is filled so the chosen keyword stays visible on return,
                            // then searchMethod navigates with it.
                            etTitleSearch.setText(data);
                            keyword = data;
                            searchMethod();
                        }
                    });
                }
            };
        }
        return historyCommonAdapter;
    }


    /**
     * Unlike the history adapter, a new adapter is built on every call.
     */
    private RecyclerView.Adapter getHotCommonAdapter(List<String> list) {
        hotCommonAdapter = new CommonAdapter<String>(this, R.layout.flow_item, list) {
            @Override
            protected void convert(ViewHolder holder, String data, int position) {
                holder.setText(R.id.flow_text, data);
                holder.setOnClickListener(R.id.flow_text, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        etTitleSearch.setText(data);
                        keyword = data;
                        searchMethod();
                    }
                });
            }
        };
        return hotCommonAdapter;
    }

    private void initSearch() {
        etTitleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Empty input shows a toast and returns
                // true to consume the action; after a search it returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etTitleSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShort(getResources().getString(
                                R.string.no_message_in_search));
                        return true;
                    }
                    searchMethod();
                    CommonUtils.hideKeyboard(etTitleSearch);
                }
                return false;
            }
        });

        etTitleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box brings the history back and hides the results.
                if (TextUtils.isEmpty(s)) {
                    updateUIForResult(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Navigates without an empty check, so callers validate first. Unlike jumpTo, a null or
     * unknown searchType does nothing.
     */
    private void searchMethod() {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_KEY_WORD", keyword);
        if (("SEARCH_TYPE_MUSIC_AUDIO").equals(searchType)) {
            UIHelper.getInstance().turnToOtherActivityWithBundle(this, SearchResultActivity_.class, bundle);
        } else if (("SEARCH_TYPE_SKILL").equals(searchType)) {
            UIHelper.getInstance().turnToOtherActivityWithBundle(this, SkillSearchDetailsActivity_.class, bundle);
        } else if (("SEARCH_TYPE_SAVE").equals(searchType)) {
            UIHelper.getInstance().turnToOtherActivityWithBundle(this, SearchToAddSongActivity_.class, bundle);
        }

    }


    /**
     * Searches in place: it shows the result container, then empties the list and notifies the
     * adapter so old rows are gone before the new request starts.
     */
    private void searchMethod(String searchKey) {
        updateUIForResult(true);
        skillModel.getSkillList().clear();
        skillListBeanCommonAdapter.notifyDataSetChanged();
        skillModel.searchSkill(REQUEST_SEARCH_RESULT, searchKey);
    }

    /**
     * For example, true hides the history scroll view and shows fl_container; false does the
     * opposite.
     */
    private void updateUIForResult(boolean isQueryed) {
        slHistory.setVisibility(isQueryed ? View.GONE : View.VISIBLE);
        flContainer.setVisibility(isQueryed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(String tag) {
        // Stops the refresh indicator for every tag, including requests that no refresh started.
        getRefreshLayout().finishRefresh();
        switch (tag) {
            // The model changes the shared history list in place, so clearing and loading both
            // only need a notify.
            case REQUEST_SEARCH_KEY_CLEAR:
                historyCommonAdapter.notifyDataSetChanged();
                break;
            case REQUEST_SEARCH_KEY:
                historyCommonAdapter.notifyDataSetChanged();
                break;
            case REQUEST_SEARCH_KEY_HOT:
                hotCommonAdapter.notifyDataSetChanged();
                break;
            case REQUEST_SEARCH_RESULT:
                skillListBeanCommonAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onError(String tag, Throwable e) {
        // Every error stops the refresh and shows a short toast, whatever the tag.
        getRefreshLayout().finishRefresh();
        Toast.makeText(this, "onError", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String tag, String msg, String code) {
        getRefreshLayout().finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history so searches made in the result screens show up when this screen returns.
        if (("SEARCH_TYPE_SKILL").equals(searchType)) {
            initHistroyBarRv("skill");
        } else {
            initHistroyBarRv("music");
        }
        // Shows the current list at once; the reload notifies again through onSuccess when it
        // finishes.
        historyCommonAdapter.notifyDataSetChanged();
    }

}
