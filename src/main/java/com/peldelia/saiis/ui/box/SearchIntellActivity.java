/*
 * Search screen for smart devices: a search box above history and hot-search tag lists, which are
 * swapped for a result placeholder image once a search runs. init runs after the views are
 * injected and wires the text box, the keyboard search action and both tag lists. Tapping a tag
 * copies its text into the box, and tapping the placeholder opens SearchResultActivity. Field
 * injection, extras and click wiring come from the SearchIntellActivity_ subclass, which is the
 * class to launch.
 */
package com.peldelia.saiis.ui.box;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.my.SearchResultActivity;
import com.peldelia.saiis.utils.CommonUtils;
import com.peldelia.saiis.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 智能设备搜索界面
 */
@EActivity(R.layout.activity_search_intell)
public class SearchIntellActivity extends BaseActivity {
    @ViewById(R.id.rl_back)
    RelativeLayout ivBack;
    @ViewById(R.id.iv_delete_search_history)
    ImageView deleteHistory;
    @Click(R.id.rl_back)
    void back(){
        finish();
    }
    @Click(R.id.iv_delete_search_history)
    void delete(){

    }
    @ViewById(R.id.sl_history)
    ScrollView slHistory;
    @ViewById(R.id.et_title_search)
    ClearEditText etTitleSearch;
    @Click(R.id.iv_zhanwei)
    void toResult(){
        Intent intent=new Intent(this, SearchResultActivity.class);
        startActivity(intent);
    }
    @ViewById(R.id.tv_to_search_details)
    TextView tvToSearchDetails;
    @Click(R.id.tv_to_search_details)
    void search(){
        searchMethod();
    }
    /**
     * Shows the placeholder and hides the history scroll view; it does not read the query text.
     */
    private void searchMethod() {
        ivZhanwei.setVisibility(View.VISIBLE);
        slHistory.setVisibility(View.GONE);
    }
    @ViewById(R.id.history_recycleview)
    RecyclerView mHistoryRecycleView;
    @ViewById(R.id.hot_recycleview)
    RecyclerView mHotRecycleView;
    @ViewById(R.id.iv_zhanwei)
    ImageView ivZhanwei;

    @Extra("SEARCH_TYPE")
    String searchType;

    @AfterViews
    void init() {
        etTitleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box restores the history view; typing text does not hide it.
                if (TextUtils.isEmpty(s)) {
                    ivZhanwei.setVisibility(View.GONE);
                    slHistory.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etTitleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty or blank query shows a toast and consumes the action by returning true.
                // Otherwise the placeholder is shown and the keyboard hidden, and returning false
                // lets the editor's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etTitleSearch.getText().toString().trim())) {
                        ToastUtils.showShort(getResources().getString(R.string.no_message_in_search));
                        return true;
                    }
                    searchMethod();
                    CommonUtils.hideKeyboard(etTitleSearch);
                }
                return false;
            }
        });
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mHistoryRecycleView.addItemDecoration(new SpaceItemDecoration(10));
        mHistoryRecycleView.setLayoutManager(flowLayoutManager);
        // Both lists get adapters over this same list instance, so they show the same five
        // entries.
        List<String> list = new ArrayList<>();
        list.add("学猫叫");
        list.add("卡路里");
        list.add("离歌");
        list.add("生僻字");
        list.add("你牵着担,你牵着马");
        mHistoryRecycleView.setAdapter(new FlowAdapter(list));

        FlowLayoutManager hotmanager = new FlowLayoutManager();
        mHotRecycleView.addItemDecoration(new SpaceItemDecoration(10));
        mHotRecycleView.setLayoutManager(hotmanager);
        mHotRecycleView.setAdapter(new FlowAdapter(list));
    }


    /**
     * Adapter that shows each string in the flow_item layout and puts a tapped item's text into
     * the search box.
     */
    class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> list;

        public FlowAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(SearchIntellActivity.this, R.layout.flow_item, null);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            TextView tv = myHolder.text;
            LinearLayout content = myHolder.content;
            tv.setText(list.get(position));
            // The listener is reset on every bind, so a recycled view copies its current text.
            // setText fires onTextChanged just as typed input does.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etTitleSearch.setText(tv.getText().toString().trim());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds flow_text and flow_content, looked up once per inflated item view.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            private LinearLayout content;
            private TextView text;

            public MyHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.flow_text);
                content = (LinearLayout) itemView.findViewById(R.id.flow_content);

            }
        }
    }
}
