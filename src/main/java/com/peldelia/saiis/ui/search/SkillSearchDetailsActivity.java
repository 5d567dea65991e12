/*
 * Searches skills for a keyword and lists the matches. A search starts from the launch extra, from
 * the search row or from the keyboard's search action, and each path goes through searchMethod().
 * searchMethod empties the list and asks SkillModel, which reports back through the IPresenter
 * callbacks. onSuccess redraws the rows and chooses between the list and the placeholder stub,
 * while onFailure and onError show the placeholder. init() runs once the subclass has found the
 * views.
 */
package com.peldelia.saiis.ui.search;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.data.model.SkillModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.skills.activity.SkillsDetailsActivity_;
import com.peldelia.saiis.utils.CommonUtils;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.views.ClearEditText;
import com.selritec.azero.feedback.SkillSearch;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Skills found for a keyword (extra SEARCH_KEY_WORD) through the SDK's skill search; a row opens
 * the skill's details.
 */
@EActivity(R.layout.activity_search_add_song_tosave)
public class SkillSearchDetailsActivity extends BaseActivity implements IPresenter {

    @ViewById(R.id.vs_default)
    ViewStub defaultVS;
    @ViewById(R.id.rl_search)
    RelativeLayout rl_search;
    @ViewById(R.id.rv_add_song_saved)
    RecyclerView recyclerView;
    @ViewById(R.id.et_title_search)
    ClearEditText et_title_search;
    @ViewById(R.id.rl_back)
    RelativeLayout ivBack;

    /**
     * Request code passed to searchSkill and checked in onSuccess, to tell this request's result
     * from others.
     */
    private static final String REQUEST_SEARCH_RESULT = "REQUEST_SEARCH_RESULT";
    private SkillModel skillModel = new SkillModel();
    private CommonAdapter<SkillSearch.SkillListBean> skillAdapter;
    /**
     * Text of the current search: taken from the extra as given, or from the box after trimming.
     */
    private String keyword;

    @Click(R.id.rl_back)
    void back() {
        finish();
    }

    @Click(R.id.rl_search)
    void search() {
        keyword = et_title_search.getText().toString().trim();
        // Empty or whitespace-only input only shows a toast; the list is left as it is and no
        // request is sent.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(getResources().getString(R.string.no_message_in_search));
            return;
        }
        searchMethod();
    }

    @AfterViews
    void init() {
        // The model gets this activity as its presenter and a scope that ends at ON_DESTROY.
        skillModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        keyword = getIntent().getStringExtra("SEARCH_KEY_WORD");
        if (keyword != null) {
            et_title_search.setText(keyword);
        }
        // Must run before searchMethod, which notifies skillAdapter; the adapter is null until
        // initView sets it.
        initView();
        // With an empty or missing extra, no search runs until the user starts one.
        if (!TextUtils.isEmpty(keyword)) {
            searchMethod();
        }
        et_title_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_title_search.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShort(getResources().getString(R.string.no_message_in_search));
                        // Returning true marks the action as handled; the keyboard is hidden only
                        // after a real search.
                        return true;
                    }
                    searchMethod();
                    CommonUtils.hideKeyboard(et_title_search);
                }
                // Returns false for other actions and after a search, which leaves them to the
                // default handling.
                return false;
            }
        });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        skillAdapter = new CommonAdapter<SkillSearch.SkillListBean>(this, R.layout.item_skill, skillModel.getSkillList()) {
            @Override
            protected void convert(ViewHolder holder, final SkillSearch.SkillListBean skillListBean, int position) {
                // Shows a 1-based rank: position 0 shows "1" and position 4 shows "5".
                holder.setText(R.id.skill_order, "" + (position + 1));
                holder.setText(R.id.skill_title, skillListBean.getSkill());
                holder.setText(R.id.skill_said, skillListBean.getDescription());
                setImageRes(holder.getView(R.id.skill_img), skillListBean.getIcon(), GlideHelper.getSkillOptions());
                // The tapped skill is wrapped in a SkillBean and passed as the serializable extra
                // "skillinfo" to SkillsDetailsActivity_.
                holder.getView(R.id.skill_item_container).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("skillinfo", new SkillBean(skillListBean));
                        UIHelper.getInstance().turnToOtherActivityWithBundle(SkillSearchDetailsActivity.this, SkillsDetailsActivity_.class, bundle);
                    }
                });
            }
        };
        recyclerView.setAdapter(skillAdapter);
    }

    /**
     * Old rows are cleared before the request, so stale results don't show while waiting.
     */
    private void searchMethod() {
        // The stub is hidden and the list shown before the result arrives, so the previous
        // placeholder disappears at once.
        defaultVS.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        skillModel.getSkillList().clear();
        skillAdapter.notifyDataSetChanged();
        // The result comes later, through onSuccess, onFailure or onError.
        skillModel.searchSkill(REQUEST_SEARCH_RESULT, keyword);
    }

    @Override
    public void onSuccess(String modelCode) {
        // Successes for other request codes are ignored here.
        if (REQUEST_SEARCH_RESULT.equals(modelCode)) {
            skillAdapter.notifyDataSetChanged();
            // For example, three matches show the list and hide the stub, while zero matches hide
            // the list and show the stub.
            boolean found = !skillModel.getSkillList().isEmpty();
            // Making a ViewStub visible for the first time inflates its layout.
            defaultVS.setVisibility(found ? View.GONE : View.VISIBLE);
            recyclerView.setVisibility(found ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(String modelCode, String errorCode, String message) {
        // Reacts to every model code, not only REQUEST_SEARCH_RESULT.
        defaultVS.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String modelCode, Throwable e) {
        // Same outcome as onFailure; the exception is not shown to the user.
        defaultVS.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
