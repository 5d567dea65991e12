/*
 * Builds a RecyclerView screen inside a fragment from a configuration supplied by the subclass,
 * with optional pull-to-refresh and load-more, three error overlays and a floating scroll-to-top
 * image. init() reads the configuration first, then inflates one of several prepared layouts into
 * the parent view it names, wires listeners, applies colours, size and padding, and only then lets
 * the subclass set up its adapter. Refresh, the error button and the load-more checks all feed
 * back into the subclass through refreshAgain(). Error display and load-more state are switched
 * through the IRvView methods, and every one of them reads the stored configuration.
 */
package com.evraria.axframe.mvp.view.rv;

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

import com.evraria.axframe.R;
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.evraria.axframe.mvp.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseRvFragment extends BaseFragment implements IRvView, IPresenter {

    /**
     * Background frame behind the list; it receives the configured or app-wide background colour.
     */
    private FrameLayout mFlBg;
    private ImageView circleImageView;
    private RecyclerView mRecyclerView;//显示列表视图
    private SmartRefreshLayout mRefreshLayout;//上拉加载,下拉刷新控件

    private LinearLayout mErrorNoNetwork;//网络错误
    private LinearLayout mErrorSearchData;//搜搜不到数据
    private LinearLayout mErrorNoData;//空状态

    private boolean isUseNoLoadingData;
    /**
     * Configuration unwrapped from the subclass's initRvManager(); every setup and error method
     * below reads it, so it must be assigned before any of them run.
     */
    private RvManager rvManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited view field is returned rather than super's return value; initRv() later
        // searches that same field for the parent container.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void init() {
        // Order matters: rvManager must exist before initRv() reads it, and rvInit() runs last so
        // the subclass can already use getRecyclerView() and getRefreshLayout().
        rvManager = initRvManager().getRvManager();
        initRv();
        rvInit();
    }

    /**
     * 初始化Rv布局管理器
     */
    protected abstract IRvManager initRvManager();

    /**
     * 初始化RecyclerAdapter 获取数据之类
     */
    protected abstract void rvInit();

    /**
     * 重新刷新
     */
    protected abstract void refreshAgain();


    private void initRv() {
        // A parent id of 0 is the unset default in RvManager, so setup stops with an exception
        // instead of failing on a missing container.
        if (rvManager.getParentView() == 0) {
            throw new NullPointerException("please give me recyclerView parent viewGroup");
        }
        ViewGroup view = this.view.findViewById(rvManager.getParentView());
        view.addView(getRvView(view));
    }

    /**
     * 获取rv的View
     */
    private View getRvView(ViewGroup view) {
        // Inflation comes first because it assigns mFlBg and mRecyclerView, which the colour, size
        // and padding steps then change.
        View rvView = initRvView(view);
        intRefreshColor();
        initRvWidthAndHeight();
        initRvPadding();
        return rvView;
    }

    /**
     * 初始化rv的View
     */
    private View initRvView(ViewGroup view) {
        View rvView;
        // Layout choice: with refresh on, head and foot select the combined layout, only one of
        // them selects its own layout, and neither selects the plain refresh layout; with refresh
        // off, no SmartRefreshLayout exists and mRefreshLayout stays null.
        if (rvManager.isUseRefresh()) {
            if (rvManager.isHeadRefresh() && rvManager.isFootRefresh()) {
                rvView = LayoutInflater.from(getContext()).inflate(R.layout.rv_head_foot_refresh, view, false);
            } else if (rvManager.isHeadRefresh()) {
                rvView = LayoutInflater.from(getContext()).inflate(R.layout.rv_head_refresh, view, false);
            } else if (rvManager.isFootRefresh()) {
                rvView = LayoutInflater.from(getContext()).inflate(R.layout.rv_foot_refresh, view, false);
            } else {
                rvView = LayoutInflater.from(getContext()).inflate(R.layout.rv_refresh, view, false);
            }
            mRefreshLayout = rvView.findViewById(R.id.srl_refresh);
            mViewManager.setSmartRefresh(R.id.srl_refresh);
            initRefreshListener();
        } else {
            rvView = LayoutInflater.from(getContext()).inflate(R.layout.rv_no_refresh, view, false);
        }
        mFlBg = rvView.findViewById(R.id.fl_refresh);
        mRecyclerView = rvView.findViewById(R.id.rv_refresh);
        circleImageView = rvView.findViewById(R.id.civ_refresh);
        mErrorNoNetwork = rvView.findViewById(R.id.ll_error_no_network);
        mErrorNoData = rvView.findViewById(R.id.ll_no_data);
        mErrorSearchData = rvView.findViewById(R.id.ll_no_search_data);
        // These lookups use ids shared by every variant, so each inflated layout must contain all
        // of them or the calls that follow act on null.
        initErrorListener();
        initBtnRefresh(rvView);
        initTopErrorDataHeight(rvView);
        initCircleImage();
        return rvView;
    }

    private void initRefreshListener() {
        // Pull-to-refresh hides the error views and hands reloading to refreshAgain().
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            dismissError();
            refreshAgain();
        });
    }

    private void initErrorListener() {
        mErrorNoNetwork.setOnClickListener(view -> {
        });
        mErrorNoData.setOnClickListener(view -> {
        });
        mErrorSearchData.setOnClickListener(view -> {
        });
    }

    private void initBtnRefresh(View view) {
        Button btnError = view.findViewById(R.id.btn_error_no_network);
        GradientDrawable gdButton = new GradientDrawable();
        // Rounded 4 px corners filled with the app accent colour.
        gdButton.setCornerRadius(4);
        gdButton.setColor(BaseApp.ACCENT_COLOR);
        btnError.setBackground(gdButton);
        btnError.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Hides the errors and reloads, the same path as a pull-down refresh.
                dismissError();
                refreshAgain();
            }
        });
    }

    private void initTopErrorDataHeight(View view) {
        // A height of 0 means unset, and the three spacer views keep their XML height; any other
        // value is applied in pixels to all three alike.
        if (rvManager.getErrorTapHeight() != 0) {
            View v_tap_no_data = view.findViewById(R.id.v_tap_no_data);
            ViewGroup.LayoutParams params = v_tap_no_data.getLayoutParams();
            params.height = rvManager.getErrorTapHeight();
            v_tap_no_data.setLayoutParams(params);

            View v_tap_no_search = view.findViewById(R.id.v_tap_no_search);
            ViewGroup.LayoutParams search_params = v_tap_no_search.getLayoutParams();
            search_params.height = rvManager.getErrorTapHeight();
            v_tap_no_search.setLayoutParams(search_params);

            View v_tap_no_network = view.findViewById(R.id.v_tap_no_network);
            ViewGroup.LayoutParams network_params = v_tap_no_network.getLayoutParams();
            network_params.height = rvManager.getErrorTapHeight();
            v_tap_no_network.setLayoutParams(network_params);
        }
    }

    /**
     * 初始化悬浮按钮
     */
    private void initCircleImage() {
        // The drawable is replaced only when the image is enabled and one was supplied; otherwise
        // the layout's own image stays.
        if (rvManager.isShowFloatingImg() && rvManager.getFloatingImg() != null) {
            circleImageView.setImageDrawable(rvManager.getFloatingImg());
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The image shows only when scrolling has stopped and the first visible item has
                // reached the threshold; any other scroll state hides it. Example: designatedItem
                // 10, stopping with item 12 on top shows it, while stopping at item 5 hides it.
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
                // When the list is 16 or more items down, it jumps straight to position 16 first,
                // so the smooth scroll to the top animates over at most 16 items.
                if (getFirstVisibleItemPosition() >= 16) {
                    mRecyclerView.scrollToPosition(16);
                }
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * 获取第一个可见item position
     */
    private int getFirstVisibleItemPosition() {
        // Stays 0 when the type is none of the three constants, and 0 never exceeds a positive
        // designatedItem.
        int firstVisibleItemPosition = 0;
        switch (rvManager.getLayoutManagerType()) {
            case IRvManager.LINEAR_LAYOUT_MANAGER:
                // The cast assumes the configured type matches the layout manager the subclass
                // actually set on the list.
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                break;
            case IRvManager.GRID_LAYOUT_MANAGER:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                break;
            case IRvManager.STAGGERED_GRID_LAYOUT_MANAGER:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                // The array must have as many slots as the layout manager has spans, so spanCount
                // must match it; only the first span's position is used.
                int[] into = new int[rvManager.getSpanCount()];
                firstVisibleItemPosition = staggeredGridLayoutManager.findFirstVisibleItemPositions(into)[0];
                break;
        }
        return firstVisibleItemPosition;
    }


    /**
     * 刷新颜色
     */
    private void intRefreshColor() {
        // 0 counts as unset and falls back to the app-wide colour, so a fully transparent colour
        // (int 0) cannot be requested here.
        if (rvManager.getBackgroundColor() != 0) {
            mFlBg.setBackgroundColor(rvManager.getBackgroundColor());
        } else {
            mFlBg.setBackgroundColor(BaseApp.BACKGROUND_COLOR);
        }
        // Without a configured colour the list keeps its layout background.
        if (rvManager.getRecyclerViewColor() != 0) {
            mRecyclerView.setBackgroundColor(rvManager.getRecyclerViewColor());
        }
    }

    /**
     * 初始化rv的宽高
     */
    private void initRvWidthAndHeight() {
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // Each dimension is read by sign: 0 gives MATCH_PARENT, a positive value is used as
        // pixels, and a negative one gives WRAP_CONTENT. Example: width 0 with height -1 becomes
        // MATCH_PARENT × WRAP_CONTENT. The final else covers a negative width together with a
        // negative height.
        if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() == 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() > 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = rvManager.getRvHeight();
        } else if (rvManager.getRvWidth() == 0 && rvManager.getRvHeight() < 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() == 0) {
            layoutParams.width = rvManager.getRvWidth();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() > 0) {
            layoutParams.width = rvManager.getRvWidth();
            layoutParams.height = rvManager.getRvHeight();
        } else if (rvManager.getRvWidth() > 0 && rvManager.getRvHeight() < 0) {
            layoutParams.width = rvManager.getRvWidth();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (rvManager.getRvWidth() < 0 && rvManager.getRvHeight() == 0) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (rvManager.getRvWidth() < 0 && rvManager.getRvHeight() > 0) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = rvManager.getRvHeight();
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * 初始化rv的padding
     */
    private void initRvPadding() {
        int[] padding = rvManager.getRvPadding();
        // Null means setRvPadding was never called, and the layout's padding stays as it is; the
        // array order is left, top, right, bottom, applied as start and end.
        if (padding != null) {
            mRecyclerView.setPaddingRelative(padding[0], padding[1], padding[2], padding[3]);
        }
    }
    // =========================================set or get=====================================================

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        // Null when the configuration turned refresh off, because it is assigned only in the
        // refresh branch.
        return mRefreshLayout;
    }

    public ImageView getFloatingImg() {
        return circleImageView;
    }

    // =========================================出错=====================================================

    /**
     * 无数据错误
     */
    @Override
    public void showErrorNoData() {
        // Each show method makes one overlay visible, hides the other two and the floating image,
        // and keeps load-more on when footer loading is in use.
        mErrorNoData.setVisibility(View.VISIBLE);
        mErrorNoNetwork.setVisibility(View.GONE);
        mErrorSearchData.setVisibility(View.GONE);
        circleImageView.setVisibility(View.GONE);
        // Checking isUseRefresh guards against the null refresh layout that exists when refresh is
        // off.
        if (rvManager.isFootRefresh() && rvManager.isUseRefresh()) {
            getRefreshLayout().setEnableLoadMore(true);
        }
    }

    @Override
    public void showErrorData(int type, boolean isInterceptor) {
        // Only type 0 is handled: the interceptor flag picks the search-empty view over the plain
        // empty view, and other types change nothing.
        switch (type) {
            case 0: {//无数据错误
                if (isInterceptor) {//是否拦截(做搜索?)
                    showErrorSearchData();
                } else {
                    showErrorNoData();
                }
            }
            break;
        }

    }

    /**
     * 无数据错误(搜索)
     */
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

    /**
     * 无网络错误
     */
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
     * 关闭出错视图
     */
    @Override
    public void dismissError() {
        // Unlike the show methods, it leaves the floating image as it is; the scroll listener
        // controls it again.
        mErrorNoData.setVisibility(View.GONE);
        mErrorNoNetwork.setVisibility(View.GONE);
        mErrorSearchData.setVisibility(View.GONE);
        if (rvManager.isFootRefresh() && rvManager.isUseRefresh()) {
            getRefreshLayout().setEnableLoadMore(true);
        }
    }

    /**
     * 是否停止上拉加载
     *
     * @param count    总个数
     * @param pageSize 每页个数
     * @param pageNum  页码
     */
    @Override
    public void isStopLoadingMore(boolean isNoMoreData, int count, int pageSize, int pageNum) {
        // Returns without doing anything when refresh is off and no refresh layout exists.
        if (getRefreshLayout() == null) {
            return;
        }
        //最后一页,如果某一页个数不是整个请求个数
        if (count <= pageSize * pageNum) {
            if (isNoMoreData) {
                getRefreshLayout().setEnableLoadMore(false);
            } else {
                // When more data is not flagged, load-more is switched off only after 1500 ms on
                // the main thread, and AutoDispose drops the subscription at ON_DESTROY so a
                // destroyed fragment is never touched.
                Observable.just(true).delay(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(aBoolean -> getRefreshLayout().setEnableLoadMore(false));
            }
        }
    }
}
