/*
 * Shows the results of a music or audiobook search as two tabs, music first, in a ViewPager. The
 * keyword arrives in the SEARCH_KEY_WORD extra and is kept in a static field, which getKeyword
 * makes readable from anywhere. A new search from this screen does not query anything itself; it
 * overwrites the keyword and notifies the pager adapter and the tab strip.
 */
package com.peldelia.saiis.ui.search;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldelia.saiis.MyApplication;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.SearchResultFragmentAdapter;
import com.peldelia.saiis.adapter.VpAdapter;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.data.model.SearchModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.login.MainActivity_;
import com.peldelia.saiis.ui.search.fragment.SearchAudioDetailsFragment;
import com.peldelia.saiis.ui.search.fragment.SearchAudioDetailsFragment_;
import com.peldelia.saiis.ui.search.fragment.SearchSongDetailsFragment;
import com.peldelia.saiis.ui.search.fragment.SearchSongDetailsFragment_;
import com.peldelia.saiis.utils.CommonUtils;
import com.peldelia.saiis.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search_result)
public class SearchResultActivity extends BaseActivity {
    @ViewById(R.id.rl_back)
    RelativeLayout ivBack;
    @ViewById(R.id.tv_to_search_details)
    TextView tv_to_search_details;
    @ViewById(R.id.et_title_search)
    ClearEditText et_title_search;
    @ViewById(R.id.tab_type)
    SlidingTabLayout tabType;
    @ViewById(R.id.vp_search_container)
    ViewPager vpSearchContainer;

    private String AODIO_MODEL_CODE = "aodiomodelcode";
    private SearchModel searchAodioModel;
    /**
     * Static, so it outlives the activity instance and is shared by all of them; both init and
     * each new search overwrite it.
     */
    static String keyword = "";
    /**
     * Read from the application context when the activity is built; getFragmentWithType also uses
     * these strings to tell the tabs apart.
     */
    private String[] mTitles = {MyApplication.getContext().getString(R.string.music), MyApplication.getContext().getString(R.string.audio_book)};
    private List<MusicInfoBean> aodioDatas = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    VpAdapter vpAdapter;
    private SearchResultFragmentAdapter adapter;
    SearchSongDetailsFragment musicFragment;
    SearchAudioDetailsFragment aodioFragment;


    @Click(R.id.rl_back)
    void back() {
        // Opens MainActivity_ rather than finishing, so back navigation goes there instead of to
        // the previous screen.
        UIHelper.getInstance().turnToOtherActivity(this, MainActivity_.class);
    }

    @Click(R.id.tv_to_search_details)
    void turnToSearchDetails() {
        keyword = et_title_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(getResources().getString(
                    R.string.no_message_in_search));
        } else {
            searchMethod();
        }
    }

    /**
     * Relies on keyword having already been updated; the pages and the tab titles are redrawn but
     * the fragments are not recreated.
     */
    private void searchMethod() {
        adapter.notifyDataSetChanged();
        tabType.notifyDataSetChanged();
    }

    @AfterViews
    void init() {
        // When the extra is absent, keyword becomes null and the box keeps its text.
        keyword = getIntent().getStringExtra("SEARCH_KEY_WORD");
        if (keyword != null) {
            et_title_search.setText(keyword);
        }
        et_title_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; empty input shows a toast and consumes
                // the action by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_title_search.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShort(getResources().getString(
                                R.string.no_message_in_search));
                        return true;
                    }
                    searchMethod();
                    CommonUtils.hideKeyboard(et_title_search);
                }
                return false;
            }
        });
        initTab();
    }

    private void initTab() {

        // Cleared first, so a repeated call does not add the two pages twice.
        fragmentList.clear();
        fragmentList.add(getFragmentWithType(mTitles[0]));
        fragmentList.add(getFragmentWithType(mTitles[1]));

        // A limit of 2 keeps both pages alive when switching between them.
        vpSearchContainer.setOffscreenPageLimit(2);
        // The adapter receives the keyword value at construction, together with the fragment list.
        adapter = new SearchResultFragmentAdapter(getSupportFragmentManager(), fragmentList, keyword);
        vpSearchContainer.setAdapter(adapter);

        // Titles are given in the same order as fragmentList, so tab 0 is music and tab 1 is the
        // audiobook page.
        tabType.setViewPager(vpSearchContainer, mTitles);
    }


    private Fragment getFragmentWithType(String type) {
        // Any title other than the first builds the audio page, and each call replaces the stored
        // fragment reference.
        if (type.equals(mTitles[0])) {
            musicFragment = new SearchSongDetailsFragment_();
            return musicFragment;
        } else {
            aodioFragment = new SearchAudioDetailsFragment_();
            return aodioFragment;
        }
    }

    public static String getKeyword() {
        return keyword;
    }
}
