/*
 * Builds a RecyclerView screen for subclasses from the configuration returned by initRvManager(),
 * optionally wrapped in a SmartRefreshLayout with pull-down refresh, load-more or both. onCreate
 * reads the configuration, inflates one of five list layouts into the parent view it names, and
 * applies colors, size and padding to the list before calling the subclass hook rvInit(). The list
 * shares its view with three error panels and a floating image. The IRvView methods switch which
 * panel is shown and whether load-more stays enabled, and pull-to-refresh or the retry button hand
 * reloading back to refreshAgain().
 */
package com.evraria.axframe.mvp.view.rv;

import android.arch.lifecycle.Lifecycle;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evraria.axframe.R;
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.evraria.axframe.mvp.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 描    述：RecyclerView基类
 */
public abstract class BaseRvActivity<P extends IPresenter> extends BaseActivity<P> implements IRvView {
    private FrameLayout mFlBg;
    private RecyclerView mRecyclerView;
    /**
     * Assigned only when the configuration enables refreshing; otherwise it stays null, which is
     * why callers check isUseRefresh() or null before touching it.
     */
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mErrorNoData;
    private LinearLayout mErrorNoNetwork;
    private LinearLayout mErrorSearchData;
    private ImageView circleImageView;
    /**
     * Configuration object read by nearly every method here; it is assigned in onCreate before any
     * view is built.
     */
    private RvManager rvManager;

    protected abstract IRvManager initRvManager();

    protected abstract void refreshAgain();

    protected abstract void rvInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The configuration must exist before initRv() runs. rvInit() comes last so subclasses
        // find the RecyclerView and refresh layout already created.
        rvManager = initRvManager().getRvManager();
        initRv();
        rvInit();
    }

    @Override
    protected void init() {

    }

    private void initRv() {
        // A parent id of 0 means no container was configured, so building stops with an exception
        // instead of failing later in findViewById.
        if (rvManager.getParentView() == 0) {
            throw new NullPointerException("please give me recyclerView parent viewGroup");
        }
        ViewGroup parentLayout = findViewById(rvManager.getParentView());
        parentLayout.addView(getRvView(parentLayout));
    }

    /**
     * 获取RecyclerView的parent
     */
    private View getRvView(ViewGroup parentLayout) {
        // The view must be inflated first because the color, size and padding steps below use the
        // fields that initRvView assigns.
        View view = initRvView(parentLayout);
        intRefreshColor();
        initRvWidthAndHeight();
        initRvPadding();
        return view;
    }

    private View initRvView(ViewGroup parentLayout) {
        View view;
        if (rvManager.isUseRefresh()) {
            // The two flags select one of four refresh layouts; all of them must contain
            // srl_refresh and the shared ids looked up below.
            if (rvManager.isHeadRefresh() && rvManager.isFootRefresh()) {
                view = LayoutInflater.from(this).inflate(R.layout.rv_head_foot_refresh, parentLayout, false);
            } else if (rvManager.isHeadRefresh() && !rvManager.isFootRefresh()) {
                view = LayoutInflater.from(this).inflate(R.layout.rv_head_refresh, parentLayout, false);
            } else if (!rvManager.isHeadRefresh() && rvManager.isFootRefresh()) {
                view = LayoutInflater.from(this).inflate(R.layout.rv_foot_refresh, parentLayout, false);
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.rv_refresh, parentLayout, false);
            }
            mRefreshLayout = view.findViewById(R.id.srl_refresh);
            mViewManager.setSmartRefresh(R.id.srl_refresh);
            initRefreshListener();
        } else {
            // Without refresh the layout has no SmartRefreshLayout, so mRefreshLayout stays null
            // and no refresh listener is registered.
            view = LayoutInflater.from(this).inflate(R.layout.rv_no_refresh, parentLayout, false);
        }
        mFlBg = view.findViewById(R.id.fl_refresh);
        mRecyclerView = view.findViewById(R.id.rv_refresh);
        circleImageView = view.findViewById(R.id.civ_refresh);
        mErrorNoNetwork = view.findViewById(R.id.ll_error_no_network);
        mErrorNoData = view.findViewById(R.id.ll_no_data);
        mErrorSearchData = view.findViewById(R.id.ll_no_search_data);
        initErrorListener();
        initBtnRefresh(view);
        initTopErrorDataHeight(view);
        initCircleImage();
        return view;
    }

    private void initRefreshListener() {
        // Pull-to-refresh hides the error panels and hands reloading to refreshAgain().
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            dismissError();
            refreshAgain();
        });
    }

    private void initErrorListener() {
        mErrorNoNetwork.setOnClickListener(v -> {

        });
        mErrorNoData.setOnClickListener(v -> {

        });
        mErrorSearchData.setOnClickListener(v -> {

        });
    }

    private void initBtnRefresh(View view) {
        Button btRefresh = view.findViewById(R.id.btn_error_no_network);
        // The retry button gets a rounded background with a 4 px corner radius, filled with the
        // app accent color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4);
        drawable.setColor(BaseApp.ACCENT_COLOR);
        btRefresh.setBackground(drawable);
        btRefresh.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Unlike pull-to-refresh, this path does not call dismissError() first, so the
                // network error panel stays visible until the subclass hides it.
                refreshAgain();
            }
        });
    }

    private void initTopErrorDataHeight(View view) {
        // A height of 0 keeps the spacer heights from the XML. Any other value is applied to all
        // three spacers so the error panels sit at the same offset.
        if (rvManager.getErrorTapHeight() != 0) {
            View vTapNoData = view.findViewById(R.id.v_tap_no_data);
            ViewGroup.LayoutParams vTapNoDataLayoutParams = vTapNoData.getLayoutParams();
            vTapNoDataLayoutParams.height = rvManager.getErrorTapHeight();
            vTapNoData.setLayoutParams(vTapNoDataLayoutParams);

            View vTapNoSearch = view.findViewById(R.id.v_tap_no_search);
            ViewGroup.LayoutParams vTapNoSearchLayoutParams = vTapNoSearch.getLayoutParams();
            vTapNoSearchLayoutParams.height = rvManager.getErrorTapHeight();
            vTapNoSearch.setLayoutParams(vTapNoSearchLayoutParams);

            View vTapNoNetwork = view.findViewById(R.id.v_tap_no_network);
            ViewGroup.LayoutParams vTapNoNetworkLayoutParams = vTapNoNetwork.getLayoutParams();
            vTapNoNetworkLayoutParams.height = rvManager.getErrorTapHeight();
            vTapNoNetwork.setLayoutParams(vTapNoNetworkLayoutParams);
        }
    }

    private void initCircleImage() {
        // The drawable is only replaced when the feature is on and an image was supplied;
        // otherwise the layout's own image stays.
        if (rvManager.isShowFloatingImg() && rvManager.getFloatingImg() != null) {
            circleImageView.setImageDrawable(rvManager.getFloatingImg());
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list moves, the image is hidden. Once scrolling stops, it reappears
                // only if the first visible item is at or past getDesignatedItem(). For example,
                // with a designated item of 10, stopping at item 12 shows it and stopping at item
                // 4 hides it.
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
            public void onMultiClick(View view) {
                // For long jumps the list first snaps to position 16, so the smooth scroll never
                // animates across more than 16 items. Starting from item 200, it snaps to 16 and
                // then glides to 0. From item 5 it glides directly.
                if (getFirstVisibleItemPosition() >= 16) {
                    mRecyclerView.scrollToPosition(16);
                }
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Type 0, 1 and 2 cast to the matching layout manager; any other type leaves the result at 0.
     * The configured type must match the manager the subclass actually sets, or the cast fails.
     */
    private int getFirstVisibleItemPosition() {
        int firstVisibleItemPosition = 0;
        switch (rvManager.getLayoutManagerType()) {
            case 0:
                //LinearLayoutManager
                firstVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                break;
            case 1:
                //GridLayoutManager
                firstVisibleItemPosition = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                break;
            case 2:
                //StaggeredGridLayoutManager
                firstVisibleItemPosition = ((StaggeredGridLayoutManager) (mRecyclerView.getLayoutManager())).findFirstVisibleItemPositions(new int[(rvManager.getSpanCount())])[0];
                break;
        }
        return firstVisibleItemPosition;
    }

    /**
     * 设置刷新与背景颜色
     */
    private void intRefreshColor() {
        //设置刷新背景颜色，优先级高
        if (rvManager.getBackgroundColor() != 0) {
            mFlBg.setBackgroundColor(rvManager.getBackgroundColor());
        } else {
            mFlBg.setBackgroundColor(BaseApp.BACKGROUND_COLOR);
        }
        //设置列表的背景颜色，优先级低
        if (rvManager.getRecyclerViewColor() != 0) {
            mRecyclerView.setBackgroundColor(rvManager.getRecyclerViewColor());
        }
    }

    /**
     * 为Recyclerview赋予宽高
     * 默认模式宽与高与refresh一致
     * 注意Recyclerview，刷新控件，有刷新控件的xml宽高要一致
     */
    private void initRvWidthAndHeight() {
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // Each dimension uses the same encoding: 0 means MATCH_PARENT, a positive value is an
        // exact pixel size, and a negative value means WRAP_CONTENT. For example, width -1 with
        // height 300 gives WRAP_CONTENT × 300.
        if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() == 0) {
            //往layoutParams赋值,宽与高一致
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() > 0) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = rvManager.getRvHeight();
        } else if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() < 0) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() == 0) {
            layoutParams.width = rvManager.getRvWidth();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() > 0) {
            layoutParams.width = rvManager.getRvWidth();
            layoutParams.height = rvManager.getRvHeight();
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() < 0) {
            layoutParams.width = rvManager.getRvWidth();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else if (rvManager.getRvWidth() < 0 && rvManager.getRvHeight() == 0) {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (rvManager.getRvWidth() < 0 && rvManager.getRvHeight() > 0) {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = rvManager.getRvHeight();
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * 赋予recyclerview padding值
     * 依次为左上右下
     */
    private void initRvPadding() {
        // Any non-null array must hold at least four values. Because setPaddingRelative is used,
        // the first and third entries become start and end, which swap sides in right-to-left
        // layouts.
        int[] rvPadding = rvManager.getRvPadding();
        if (rvPadding != null) {
            mRecyclerView.setPaddingRelative(rvPadding[0], rvPadding[1], rvPadding[2], rvPadding[3]);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public ImageView getFloatingImg() {
        return circleImageView;
    }

    @Override
    public void showErrorData(int type, boolean isSearch) {
        // Only type 0 is handled, and isSearch picks the search-specific empty panel; any other
        // type changes nothing.
        switch (type) {
            case 0:
                if (isSearch) {
                    showErrorSearchData();
                } else {
                    showErrorNoData();
                }
                break;
        }
    }

    @Override
    public void showErrorNoData() {
        mErrorNoData.setVisibility(View.VISIBLE);
        mErrorNoNetwork.setVisibility(View.GONE);
        mErrorSearchData.setVisibility(View.GONE);
        circleImageView.setVisibility(View.GONE);
        // Each panel method re-enables load-more when footer refresh is in use. This undoes an
        // earlier isStopLoadingMore() so a later reload can page again.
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

    @Override
    public void dismissError() {
        // The floating image's visibility is left alone here; the scroll listener decides it on
        // the next scroll.
        mErrorNoData.setVisibility(View.GONE);
        mErrorNoNetwork.setVisibility(View.GONE);
        mErrorSearchData.setVisibility(View.GONE);
        if (rvManager.isFootRefresh() && rvManager.isUseRefresh()) {
            getRefreshLayout().setEnableLoadMore(true);
        }
    }

    @Override
    public void isStopLoadingMore(boolean isLimit, int total, int page, int capacity) {
        if (getRefreshLayout() == null) {
            return;
        }
        // More pages remain while total exceeds page × capacity. With total 45 and capacity 20,
        // page 2 covers 40 items and returns early. Page 3 covers 60 items, so loading more is
        // switched off.
        if (total > (page * capacity)) {
            return;
        }
        // With isLimit, load-more turns off at once. Otherwise it turns off after 1500 ms on the
        // main thread. The subscription is bound to ON_DESTROY, so the delayed call is dropped if
        // the activity is destroyed first.
        if (isLimit) {
            getRefreshLayout().setEnableLoadMore(false);
        } else {
            //加1500毫秒延时后关闭加载更多
            Observable.just(true).delay(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe((aBoolean) -> getRefreshLayout().setEnableLoadMore(false));
        }
    }
}
