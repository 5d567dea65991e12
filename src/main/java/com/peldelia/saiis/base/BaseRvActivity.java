/*
 * Builds a list screen for activities: in onCreate it takes a configuration object from the
 * subclass, inflates one of five RecyclerView layouts into a parent view the configuration names,
 * and then applies colours, size, padding, error panels and a floating back-to-top image. All the
 * fields are set once by initRvView and read by the later setup steps and by the IRvView
 * callbacks, so the order in getRvView matters. The callbacks switch between the no-data,
 * no-search-result and no-network panels and turn load-more on or off on the refresh layout when
 * it exists.
 */
package com.peldelia.saiis.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.evraria.axframe.mvp.view.rv.IRvView;
import com.evraria.axframe.mvp.view.rv.RvManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.utils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * desc:RecyclerView
 */

public abstract class BaseRvActivity extends MBaseActivity implements IRvView {

    /**
     * Stays null when the configuration turns refresh off, because only the refresh layouts
     * contain it; code that uses it must check isUseRefresh or null first.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView circleImageView;//Image
    private FrameLayout mFlBg;
    /**
     * Three overlay panels, of which the show methods keep at most one visible at a time.
     */
    private LinearLayout mErrorNoNetwork, mErrorNoData, mErrorSearchData;
    /**
     * Read by every setup step and callback, so it must be set before initRv runs.
     */
    private RvManager rvManager;

    /**
     * rv管理类
     */
    protected abstract IRvManager initRvManager();

    /**
     * 重新刷新
     */
    protected abstract void refreshAgain();

    /**
     * 界面基本配置
     */
    protected abstract void rvInit();


    @Override
    protected void init() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initRv because initRv and everything it calls read rvManager.
        rvManager = initRvManager().getRvManager();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        // Views are built before rvInit, so subclasses can use getRecyclerView and
        // getRefreshLayout inside rvInit.
        initRv();
        rvInit();
    }

    protected void initRv() {
        // A parent id of 0 means no parent was configured, and setup stops here with an exception
        // instead of failing later in findViewById.
        if (rvManager.getParentView() == 0) {
            throw new NullPointerException("please give me recyclerView parent viewGroup");
        } else {
            // The parent must already be in the activity's content view, or findViewById returns
            // null and addView throws.
            ViewGroup viewParents = (ViewGroup) findViewById(rvManager.getParentView());
            viewParents.addView(getRvView(viewParents));
        }
    }

    private View getRvView(ViewGroup viewGroup) {
        // Inflating comes first because the colour, size and padding steps use the fields that
        // initRvView assigns.
        View rvView = initRvView(viewGroup);
        intRefreshColor();
        initRvWidthAndHeight();
        initRvPadding();
        return rvView;
    }

    private View initRvView(ViewGroup viewGroup) {
        View rvView;
        // The head and foot flags matter only when refresh is on; with both false a plain refresh
        // layout is used, and with refresh off the flags are ignored.
        if (rvManager.isUseRefresh()) {
            if (rvManager.isHeadRefresh() && rvManager.isFootRefresh()) {
                rvView = LayoutInflater.from(this).inflate(R.layout.rv_head_foot_refresh, viewGroup, false);
            } else if (rvManager.isHeadRefresh()) {
                rvView = LayoutInflater.from(this).inflate(R.layout.rv_head_refresh, viewGroup, false);
            } else if (rvManager.isFootRefresh()) {
                rvView = LayoutInflater.from(this).inflate(R.layout.rv_foot_refresh, viewGroup, false);
            } else {
                rvView = LayoutInflater.from(this).inflate(R.layout.rv_refresh, viewGroup, false);
            }
            mRefreshLayout = rvView.findViewById(R.id.srl_refresh);
            initRefreshListener();
        } else {
            rvView = LayoutInflater.from(this).inflate(R.layout.rv_no_refresh, viewGroup, false);
        }
        mFlBg = rvView.findViewById(R.id.fl_refresh);
        mRecyclerView = rvView.findViewById(R.id.rv_refresh);
        circleImageView = rvView.findViewById(R.id.civ_refresh);
        mErrorNoNetwork = rvView.findViewById(R.id.ll_error_no_network);
        mErrorNoData = rvView.findViewById(R.id.ll_no_data);
        mErrorSearchData = rvView.findViewById(R.id.ll_no_search_data);
        initErrorListener();
        initBtnRefresh(rvView);
        initTopErrorDataHeight(rvView);
        initCircleImage();
        return rvView;
    }

    /**
     * 初始化刷新
     */
    protected void initRefreshListener() {
        // Starting a pull-to-refresh hides any error panel that is showing.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            dismissError();
        });
    }

    private void initErrorListener() {
        // The empty listeners make the panels clickable, so they take taps instead of passing them
        // to views below.
        mErrorNoNetwork.setOnClickListener(view -> {

        });
        mErrorNoData.setOnClickListener(view -> {

        });
        mErrorSearchData.setOnClickListener(view -> {

        });
    }

    /**
     * 网络异常刷新按钮
     */
    private void initBtnRefresh(View view) {
        Button btnRefresh = view.findViewById(R.id.btn_error_no_network);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4f);
        drawable.setColor(BaseApp.ACCENT_COLOR);
        btnRefresh.setBackground(drawable);
        // The retry button hands the reload to the subclass through refreshAgain.
        btnRefresh.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                refreshAgain();
            }
        });
    }

    /**
     * 设置顶部隐藏范围
     */
    private void initTopErrorDataHeight(View view) {
        // A height of 0 keeps the heights from the layout; any other value is set on all three
        // spacer views at the top of the error panels.
        if (rvManager.getErrorTapHeight() != 0) {
            View vTapNoData = view.findViewById(R.id.v_tap_no_data);
            ViewGroup.LayoutParams dataParams = vTapNoData.getLayoutParams();
            dataParams.height = rvManager.getErrorTapHeight();
            vTapNoData.setLayoutParams(dataParams);
            View vTapNoSearch = view.findViewById(R.id.v_tap_no_search);
            ViewGroup.LayoutParams searchParams = vTapNoSearch.getLayoutParams();
            searchParams.height = rvManager.getErrorTapHeight();
            vTapNoSearch.setLayoutParams(searchParams);
            View vTapNoNetwork = view.findViewById(R.id.v_tap_no_network);
            ViewGroup.LayoutParams networkParams = vTapNoNetwork.getLayoutParams();
            networkParams.height = rvManager.getErrorTapHeight();
            vTapNoNetwork.setLayoutParams(networkParams);
        }
    }


    private void initCircleImage() {
        // The drawable is set only when one is given; otherwise the image keeps what the layout
        // provides.
        if (rvManager.isShowFloatingImg() && rvManager.getFloatingImg() != null) {
            circleImageView.setImageDrawable(rvManager.getFloatingImg());
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list scrolls the image is hidden; once it stops, it shows only if the
                // first visible item is at or past getDesignatedItem. For example, with 10
                // configured it shows at rest on item 12 and stays hidden on item 5.
                if (rvManager.isShowFloatingImg()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (getFirstVisibleItemPosition() >= rvManager.getDesignatedItem()) {
                            circleImageView.setVisibility(View.VISIBLE);
                        } else {
                            circleImageView.setVisibility(View.GONE);
                        }
                    } else {
                        circleImageView.setVisibility(View.GONE);
                    }
                }
            }
        });
        circleImageView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //先直接回到指定列表的最高高度
                if (getFirstVisibleItemPosition() >= 16) {
                    mRecyclerView.scrollToPosition(16);
                }
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Type 0 is read as linear, 1 as grid and 2 as staggered grid; the cast fails if the
     * RecyclerView's manager is of a different kind. Any other type returns 0, which never reaches
     * a designated item above 0.
     */
    private int getFirstVisibleItemPosition() {
        int firstVisibleItemPosition = 0;
        switch (rvManager.getLayoutManagerType()) {
            case 0:
                LinearLayoutManager linearManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                break;
            case 1:
                GridLayoutManager gridManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItemPosition = gridManager.findFirstVisibleItemPosition();
                break;
            case 2:
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                // The staggered manager reports one position per span, and the array is sized from
                // getSpanCount. Only the first span's position is used.
                int[] verticalPositions = staggeredManager.findFirstVisibleItemPositions(new int[rvManager.getSpanCount()]);
                firstVisibleItemPosition = verticalPositions[0];
                break;
        }
        return firstVisibleItemPosition;
    }

    /**
     * 设置颜色
     */
    private void intRefreshColor() {
        // A colour of 0 counts as unset, so the frame falls back to the app background colour. The
        // RecyclerView then keeps its layout background.
        if (rvManager.getBackgroundColor() != 0) {
            mFlBg.setBackgroundColor(rvManager.getBackgroundColor());
        } else {
            mFlBg.setBackgroundColor(BaseApp.BACKGROUND_COLOR);
        }
        if (rvManager.getRecyclerViewColor() != 0) {
            mRecyclerView.setBackgroundColor(rvManager.getRecyclerViewColor());
        }
    }

    /**
     * 设置宽和高
     */
    private void initRvWidthAndHeight() {
        ViewGroup.LayoutParams lp = mRecyclerView.getLayoutParams();
        // A value of 0 means MATCH_PARENT, a positive value is a size in pixels and a negative
        // value means WRAP_CONTENT, and width and height are handled separately. For example,
        // width 0 and height -1 give MATCH_PARENT by WRAP_CONTENT, and width 300 and height 0 give
        // 300 pixels by MATCH_PARENT.
        if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() == 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() > 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = rvManager.getRvHeight();
        } else if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() < 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() == 0) {
            lp.width = rvManager.getRvWidth();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() > 0) {
            lp.width = rvManager.getRvWidth();
            lp.height = rvManager.getRvHeight();
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() < 0) {
            lp.width = rvManager.getRvWidth();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (rvManager.getRvWidth() < 0 && rvManager.getRvHeight() == 0) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (rvManager.getRvWidth() < 0 && rvManager.getRvHeight() > 0) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = rvManager.getRvHeight();
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerView.setLayoutParams(lp);
    }

    /**
     * 设置间距
     */
    private void initRvPadding() {
        int[] rvPadding = rvManager.getRvPadding();
        // A null array keeps the layout's padding. Otherwise it must hold at least four values in
        // the order start, top, end, bottom.
        if (rvPadding != null) {
            mRecyclerView.setPaddingRelative(rvPadding[0], rvPadding[1], rvPadding[2], rvPadding[3]);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Returns null when refresh is turned off in the configuration.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public ImageView getFloatingImg() {
        return circleImageView;
    }

    @Override
    public void showErrorData(int code, boolean isSearch) {
        // Only code 0 shows a panel, chosen by isSearch. Any other code changes nothing.
        if (code == 0) {
            if (isSearch) {
                showErrorSearchData();
            } else {
                showErrorNoData();
            }
        }
    }


    @Override
    public void showErrorNoData() {
        mErrorNoData.setVisibility(View.VISIBLE);
        mErrorNoNetwork.setVisibility(View.GONE);
        mErrorSearchData.setVisibility(View.GONE);
        circleImageView.setVisibility(View.GONE);
        // Checking isUseRefresh keeps this from using the null refresh layout. Load-more is turned
        // back on whenever a panel is shown.
        if (rvManager.isFootRefresh() && rvManager.isUseRefresh()) {
                getRefreshLayout().setEnableLoadMore(true);
        }
    }

    @Override
    public void showErrorSearchData() {
        mErrorNoData.setVisibility(View.GONE);
        mErrorNoNetwork.setVisibility(View.GONE);
        mErrorSearchData.setVisibility(View.VISIBLE);
        circleImageView.setVisibility(View.GONE);
        if (rvManager.isFootRefresh() && rvManager.isUseRefresh()) {
                getRefreshLayout().setEnableLoadMore(true);
        }
    }

    @Override
    public void showErrorNoNetwork() {
        mErrorNoData.setVisibility(View.GONE);
        mErrorNoNetwork.setVisibility(View.VISIBLE);
        mErrorSearchData.setVisibility(View.GONE);
        circleImageView.setVisibility(View.GONE);
        if (rvManager.isFootRefresh() && rvManager.isUseRefresh()) {
                getRefreshLayout().setEnableLoadMore(true);
        }
    }

    /**
     * Unlike the show methods, this leaves the floating image's visibility as it is.
     */
    @Override
    public void dismissError() {
        mErrorNoData.setVisibility(View.GONE);
        mErrorNoNetwork.setVisibility(View.GONE);
        mErrorSearchData.setVisibility(View.GONE);
        if (rvManager.isFootRefresh() && rvManager.isUseRefresh()) {
                getRefreshLayout().setEnableLoadMore(true);
        }
    }


    @Override
    public void isStopLoadingMore(boolean loadNoData, int mPageNumber, int _pageSize, int loadCount) {
        if (this.getRefreshLayout() == null) {
            return;
        }
        // Load-more is stopped only when mPageNumber is no more than _pageSize times loadCount.
        // For example, with a page size of 10 and a loadCount of 3, a value of 25 stops it and 31
        // leaves it on.
        if (mPageNumber <= _pageSize * loadCount) {
            if (loadNoData) {
                getRefreshLayout().setEnableLoadMore(false);
            } else {
                // When there is data, load-more is turned off after 1500 ms on the main thread.
                // The subscription is disposed at ON_DESTROY, so the callback never runs after the
                // activity is destroyed.
                Observable.just(true)
                        .delay(1500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(it -> {
                            getRefreshLayout().setEnableLoadMore(false);
                        });
            }
        }

    }

    @Override
    public void setImageRes(ImageView imageView, Object url, RequestOptions options) {
       // An empty string is skipped without loading anything. Any other value, including null or a
       // non-string source, is passed to Glide as it is.
       if(((url instanceof String)&&TextUtils.isEmpty((String)url))){
           return;
       }
        Glide.with(this).load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * Opens the given activity class with an intent that has no extras.
     */
    public void startActivity(Class c) {
        startActivity(new Intent(this, c));
    }

}
