/*
 * Builds a list screen at runtime. init() asks the subclass for an RvManager configuration and
 * inflates one of five layouts into the parent view that configuration names; the layout depends
 * on whether refresh is used and whether it has a header, a footer or both. It then applies
 * background colors, size and padding to the RecyclerView. The same layout holds three error
 * panels (no data, no search results, no network), a retry button and a floating back-to-top
 * image. The show and dismiss methods switch those panels and turn load-more back on, and
 * isStopLoadingMore turns load-more off once the loaded pages cover the reported total.
 */
package com.peldelia.saiis.base;

import android.arch.lifecycle.Lifecycle;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.evraria.axframe.mvp.view.rv.IRvView;
import com.evraria.axframe.mvp.view.rv.RvManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseRvFragment extends BaseFragment implements IRvView, IPresenter {
    /**
     * Set once in init() and read by almost every other method, so none of them may run before
     * init().
     */
    private RvManager rvManager;
    /**
     * Hidden by every show-error method and by any scrolling; the scroll listener shows it again.
     */
    private ImageView circleImageView;//浮动按钮
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mErrorNoNetwork;
    private LinearLayout mErrorNoData;
    private LinearLayout mErrorSearchData;
    private FrameLayout mFlBg;
    private boolean isUseNoLoadingData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the inherited view field, not the super call's result; every findViewById below
        // searches inside that same field.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * init() calls getRvManager() on the returned object and keeps that manager for the fragment's
     * lifetime.
     */
    protected abstract IRvManager initRvManager();

    /**
     * Runs after the list layout is inflated and attached, so getRecyclerView() and
     * getRefreshLayout() already return the inflated views here.
     */
    protected abstract void rvInit();

    /**
     * Called by the no-network retry button after the error panels are hidden, so a reload can
     * show a panel again.
     */
    protected abstract void refreshAgain();


    @Override
    protected void init() {
        // Order matters: rvManager must exist before initRv() reads it, and rvInit() comes last so
        // subclasses see the attached views.
        rvManager = initRvManager().getRvManager();
        initRv();
        rvInit();
    }

    /**
     * 初始化rv
     */
    private void initRv() {
        // 0 is never a valid resource id, so an unset parent id fails at once instead of passing a
        // null parent on.
        if (rvManager.getParentView() == 0) {
            throw new NullPointerException("please give me recyclerView parent viewGroup");
        } else {
            ViewGroup parentView = (ViewGroup) view.findViewById(rvManager.getParentView());
            // The child is inflated with attachToRoot false, so it has to be added to the parent
            // explicitly here.
            parentView.addView(getRvView(parentView));
        }
    }

    /**
     * 获取rv view
     *
     * @param parentView
     * @return
     */
    private View getRvView(ViewGroup parentView) {
        // initRvView must run first: the color, size and padding steps use mFlBg and
        // mRecyclerView, which it assigns.
        View rvView = initRvView(parentView);
        intRefreshColor();
        initRvWidthAndHeight();
        initRvPadding();
        return rvView;
    }

    private View initRvView(ViewGroup parentView) {
        View view;
        // With refresh on: header plus footer uses rv_head_foot_refresh, header only uses
        // rv_head_refresh, footer only uses rv_foot_refresh, neither uses rv_refresh. With refresh
        // off, rv_no_refresh is used and mRefreshLayout stays null.
        if (rvManager.isUseRefresh()) {
            if (rvManager.isHeadRefresh() && rvManager.isFootRefresh()) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.rv_head_foot_refresh, parentView, false);
            } else if (rvManager.isHeadRefresh()) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.rv_head_refresh, parentView, false);
            } else if (rvManager.isFootRefresh()) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.rv_foot_refresh, parentView, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.rv_refresh, parentView, false);
            }
            mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);
            mViewManager.setSmartRefresh(R.id.srl_refresh);
            initRefreshListener();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.rv_no_refresh, parentView, false);
        }

        // Every one of the five layouts must provide these ids, because the code below uses the
        // views without null checks.
        mFlBg = (FrameLayout) view.findViewById(R.id.fl_refresh);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_refresh);
        circleImageView = (ImageView) view.findViewById(R.id.civ_refresh);

        mErrorNoNetwork = (LinearLayout) view.findViewById(R.id.ll_error_no_network);
        mErrorNoData = (LinearLayout) view.findViewById(R.id.ll_no_data);
        mErrorSearchData = (LinearLayout) view.findViewById(R.id.ll_no_search_data);

        initErrorListener();

        initBtnRefresh(view);

        initTopErrorDataHeight(view);

        initCircleImage();
        return view;
    }

    /**
     * 初始化刷新
     */
    private void initRefreshListener() {
        // A pull-to-refresh only hides the error panels; this listener starts no reload itself.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> dismissError());
    }

    /**
     * 初始化错误的点击事件
     */
    private void initErrorListener() {
        //以下错误点击不处理
        mErrorNoNetwork.setOnClickListener(v -> {
        });
        // Even an empty listener makes a panel clickable, so taps on it are consumed and do not
        // reach the list underneath.
        mErrorNoData.setOnClickListener(v -> {
        });
        mErrorSearchData.setOnClickListener(v -> {
        });
    }

    private void initBtnRefresh(View view) {
        Button btnRefresh = (Button) view.findViewById(R.id.btn_error_no_network);
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable takes the radius in pixels, so the corners are 4 px at every screen
        // density.
        drawable.setCornerRadius(4);
        drawable.setColor(BaseApp.ACCENT_COLOR);
        btnRefresh.setBackground(drawable);
        btnRefresh.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Hide the panels before calling refreshAgain(), so a new error shown during the
                // reload is not cleared afterwards.
                dismissError();
                refreshAgain();
            }
        });
    }

    private void initTopErrorDataHeight(View view) {
        // 0 keeps the layout's own spacer heights. Any other value is copied unchanged into all
        // three spacers, so a negative value such as -2 acts as a layout-params constant
        // (wrap_content), not as a size.
        if (rvManager.getErrorTapHeight() != 0) {
            View v_tap_no_data = view.findViewById(R.id.v_tap_no_data);
            ViewGroup.LayoutParams params = v_tap_no_data.getLayoutParams();
            params.height = rvManager.getErrorTapHeight();
            v_tap_no_data.setLayoutParams(params);

            View v_tap_no_search = view.findViewById(R.id.v_tap_no_search);
            ViewGroup.LayoutParams params1 = v_tap_no_search.getLayoutParams();
            params1.height = rvManager.getErrorTapHeight();
            v_tap_no_search.setLayoutParams(params1);

            View v_tap_no_network = view.findViewById(R.id.v_tap_no_network);
            ViewGroup.LayoutParams params2 = v_tap_no_network.getLayoutParams();
            params2.height = rvManager.getErrorTapHeight();
            v_tap_no_network.setLayoutParams(params2);
        }

    }

    private void initCircleImage() {
        // The drawable is replaced only when the flag is set and a drawable is given; otherwise
        // the layout's own image stays.
        if (rvManager.isShowFloatingImg() && rvManager.getFloatingImg() != null) {
            circleImageView.setImageDrawable(rvManager.getFloatingImg());
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the flag is off, visibility is never changed here. When it is on, the image
                // shows only at rest. Example: with designatedItem 10 it appears once item 10 or
                // later is first on screen, and it hides as soon as scrolling starts again.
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
                // 距离较远时先跳到第16项，再平滑滚动到顶部
                if (getFirstVisibleItemPosition() >= 16) {
                    mRecyclerView.scrollToPosition(16);
                }
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private int getFirstVisibleItemPosition() {
        int firstVisibleItem = 0;
        // Codes are 0 linear, 1 grid, 2 staggered; any other code returns 0. The code must match
        // the real layout manager, or the cast throws ClassCastException. Grid is a subclass of
        // linear, so code 0 also works for a grid.
        switch (rvManager.getLayoutManagerType()) {
            case 0:
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                break;
            case 1:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                break;
            case 2:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                // Staggered layouts report one position per span; the array must be at least the
                // span count, and only span 0's position is used.
                firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[rvManager.getSpanCount()])[0];
                break;
        }
        return firstVisibleItem;
    }

    /**
     * 初始化颜色
     */
    private void intRefreshColor() {
        //如果没有设置背景颜色 就用设置好的，没有就公共颜色方案
        if (rvManager.getBackgroundColor() != 0) {
            mFlBg.setBackgroundColor(rvManager.getBackgroundColor());
        } else {
            mFlBg.setBackgroundColor(BaseApp.BACKGROUND_COLOR);
        }
        // 0 means the RecyclerView keeps its layout background. 0 is also the fully transparent
        // color, so transparency cannot be set through this value.
        if (rvManager.getRecyclerViewColor() != 0) {
            mRecyclerView.setBackgroundColor(rvManager.getRecyclerViewColor());
        }
    }

    private void initRvWidthAndHeight() {
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        // Each dimension maps separately: 0 becomes -1 (MATCH_PARENT), a negative value becomes -2
        // (WRAP_CONTENT), and a positive value is used as pixels. Example: width 0 and height -5
        // give match_parent × wrap_content; the final else covers both negative.
        if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() == 0) {
            params.width = -1;
            params.height = -1;
        } else if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() > 0) {
            params.width = -1;
            params.height = rvManager.getRvHeight();
        } else if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() < 0) {
            params.width = -1;
            params.height = -2;
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() == 0) {
            params.width = rvManager.getRvWidth();
            params.height = -1;
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() > 0) {
            params.width = rvManager.getRvWidth();
            params.height = rvManager.getRvHeight();
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() < 0) {
            params.width = rvManager.getRvWidth();
            params.height = -2;
        } else if (rvManager.getRvWidth() < 0 && rvManager.getRvHeight() == 0) {
            params.width = -2;
            params.height = -1;
        } else if (rvManager.getRvWidth() < 0 && rvManager.getRvHeight() > 0) {
            params.width = -2;
            params.height = rvManager.getRvHeight();
        } else {
            params.width = -2;
            params.height = -2;
        }
        mRecyclerView.setLayoutParams(params);
    }

    private void initRvPadding() {
        int[] rvPadding = rvManager.getRvPadding();
        if (rvPadding != null) {
            // The array needs at least four entries in start, top, end, bottom order; the relative
            // setter swaps start and end in right-to-left layouts.
            mRecyclerView.setPaddingRelative(rvPadding[0], rvPadding[1], rvPadding[2], rvPadding[3]);
        }
    }

    /**
     * Null until init() has run.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 获取刷新控件
     *
     * @return
     */

    public SmartRefreshLayout getRefreshLayout() {
        // Stays null when the manager turns refresh off, so callers outside the error methods must
        // check for null.
        return mRefreshLayout;
    }

    public ImageView getFloatingImg() {
        return circleImageView;
    }

    @Override
    public void showErrorNoData() {
        // Each show method makes exactly one panel visible and hides the floating image.
        mErrorNoData.setVisibility(View.VISIBLE);
        mErrorSearchData.setVisibility(View.GONE);
        mErrorNoNetwork.setVisibility(View.GONE);
        circleImageView.setVisibility(View.GONE);

        // Undoes an earlier isStopLoadingMore(). The refresh layout is non-null here, because
        // isUseRefresh() being true is what created it.
        if (rvManager.isFootRefresh() && rvManager.isUseRefresh()) {
            getRefreshLayout().setEnableLoadMore(true);
        }
    }

    @Override
    public void showErrorData(int count, boolean needSearch) {
        // A non-zero count leaves the panels as they are; needSearch only picks which empty panel
        // to show.
        if (count == 0) {
            if (needSearch) {
                showErrorSearchData();
            } else {
                showErrorNoData();
            }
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
        // The floating image is left hidden; it comes back only on the next idle scroll past
        // designatedItem.
        mErrorNoData.setVisibility(View.GONE);
        mErrorNoNetwork.setVisibility(View.GONE);
        mErrorSearchData.setVisibility(View.GONE);

        if (rvManager.isFootRefresh() && rvManager.isUseRefresh()) {
            getRefreshLayout().setEnableLoadMore(true);
        }

    }

    @Override
    public void isStopLoadingMore(boolean isManyResult, int amount, int pageSize, int pageIndex) {
        if (getRefreshLayout() == null)
            return;

        // Example: with pageSize 20 and pageIndex 3, 60 items are covered, so an amount of 55
        // stops load-more and an amount of 61 does not.
        if (amount <= (pageSize * pageIndex)) {
            if (isManyResult) {
                getRefreshLayout().setEnableLoadMore(false);
            } else {
                // With isManyResult false, load-more is switched off after 1.5 s on the main
                // thread instead of at once. The subscription is disposed at ON_DESTROY, so the
                // callback never runs on a destroyed fragment.
                Observable.just(true)
                        .delay(1500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(),
                                Lifecycle.Event.ON_DESTROY)))
                        .subscribe(aBoolean -> getRefreshLayout().setEnableLoadMore(false));

            }
        }
    }

}
