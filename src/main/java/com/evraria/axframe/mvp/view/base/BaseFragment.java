/*
 * Abstract base for MVP fragments: a subclass supplies its models, an IViewManager config and an
 * init() body, and the base builds the view, binds ButterKnife, and wires the refresh layout,
 * loading dialog, EventBus registration and keyboard handling from that config. onCreateView first
 * attaches the models. It then either builds the content at once or, in lazy mode while not yet
 * visible, returns an empty wrapper and defers content inflation plus init() to
 * setUserVisibleHint. The flags isInit and isLazyLoading, shared by setUserVisibleHint, onResume
 * and onStop, decide when lazyLoad() fires.
 */
package com.evraria.axframe.mvp.view.base;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evraria.axframe.R;
import com.evraria.axframe.listener.OnEditTextEnterListener;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.evraria.axframe.widget.IToast;
import com.evraria.axframe.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: Fragment基类
 */
public abstract class BaseFragment extends Fragment implements IView, IPresenter {
    /**
     * Root returned by onCreateView: the fragment_lazy wrapper in lazy mode, otherwise the
     * inflated content view (null when the layout id is 0); refresh lookups search beneath it.
     */
    protected View view;
    private Unbinder mBinder;

    /**
     * Taken from initViewManager() in each onCreateView; onStart, the refresh methods and the
     * EditText helpers read it, so they depend on onCreateView having run first.
     */
    protected ViewManager mViewManager;        //视图管理

    protected IPresenter mPresenter;        //控制器

    /**
     * Kept after attachModel; stays null if loadModel() returned null.
     */
    private IModel[] mModels;                    //模型

    private LoadingDialog mLoadingDialog;        //加载提示框

    /**
     * Saved so setUserVisibleHint can inflate the deferred content later; non-null also marks that
     * onCreateView has run.
     */
    private LayoutInflater inflater;        //FragmentView加载

    /**
     * Cached lookup of the view with id getSmartRefresh(); filled by initRefresh or on first use
     * by a refresh method.
     */
    private SmartRefreshLayout mRefresh;        //刷新

    /**
     * Set by each setUserVisibleHint call so the next onResume skips its own load check; cleared
     * by that onResume or by onStop.
     */
    private boolean isLazyLoading;

    /**
     * Stays true across view recreation, since nothing resets it, so a rebuilt view in lazy mode
     * is filled immediately.
     */
    private boolean isInit;        //是否已初始化

    private boolean isInertLoading=true;        //是否允许懒加载，默认是

    /**
     * FrameLayout with id fl_parent inside the lazy wrapper; deferred content is added into it at
     * full width and height.
     */
    private FrameLayout parentFragment;        //用于包含Fragment Layout

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Models attach on every view creation, each bound to an AutoDispose scope that ends at
        // this fragment's ON_DESTROY.
        attachModel();
        this.inflater = inflater;
        // Must be set before initLoadingDialog and initView, which both read it.
        this.mViewManager = initViewManager().getViewManager();
        // A new dialog is made per view creation, carrying the cancellable flag from the config.
        initLoadingDialog();
        // init() runs once per created view (in lazy mode deferred until first visible); a layout id of 0 skips
        // view binding, refresh and focus setup but init() still runs.
        if (isInertLoading) {//懒加载
            //已初始化（视图重建）或用户可见时，直接在<fl_parent/>中加载视图
            if (isInit || getUserVisibleHint()) {
                // Both lazy branches inflate the same wrapper with a null parent, so it gets no
                // layout params from the container; only this branch fills it now.
                view = inflater.inflate(R.layout.fragment_lazy, null);
                parentFragment = view.findViewById(R.id.fl_parent);
                if (initView() != null){
                    parentFragment.addView(initView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    initRefresh();
                    initFocus();
                }
                // init() follows inflation and binding, so subclasses may use ButterKnife-bound
                // views inside it.
                initPresenter();
                init();
                isInit = true;
            } else {
                // Invisible and never initialised: return an empty wrapper; setUserVisibleHint
                // later adds the content into fl_parent.
                view = inflater.inflate(R.layout.fragment_lazy, null);
                parentFragment = view.findViewById(R.id.fl_parent);
            }
        } else {//不允许懒加载
            // The non-lazy path returns the content view itself, or null when the layout id is 0.
            view = initView();
            if (view != null) {
                initRefresh();
                initFocus();
            }
            initPresenter();
            init();
            isInit = true;
        }
        return view;
    }

    /**
     * 视图展示
     */
    private View initView(){
        // Inflates a new view on each call and binds ButterKnife to it, replacing mBinder; returns
        // null without binding when the layout id is 0.
        View v=null;
        //绑定ButterKnife
        if (mViewManager.getLayoutId()!=0) {
            v=inflater.inflate(mViewManager.getLayoutId(), null);
            mBinder= ButterKnife.bind(this, v);
        }
        return v;
    }

    /**
     * 加载Model并绑定Presenter
     */
    private void attachModel() {
        IModel[] models = loadModel();//加载该页面中的所有Model
        if (models != null) {
            mModels = models;
            for (IModel model : models) {
                //View层接管Model生命周期
                model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            }
        }
    }

    @Override
    public boolean isEnterInEditText(int actionId, @NonNull KeyEvent event) {//判断是不是搜索、未指定、发送、前往、完成
        // Decides from actionId alone and does not read event; for example IME_ACTION_NEXT gives
        // false.
        return actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_DONE;
    }

    @Override
    public void cancelFocus() {

    }

    /**
     * 初始化LoadingDialog
     */
    private void initLoadingDialog(){
        mLoadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        // The flag travels to the dialog as the boolean argument isCancel.
        bundle.putBoolean("isCancel", mViewManager.isCanCancelLoading());
        mLoadingDialog.setArguments(bundle);
    }

    /**
     * 初始化刷新Layout
     */
    private void initRefresh(){
        // Looked up only when both a content layout and a refresh id are set; otherwise mRefresh
        // stays null until a refresh method finds it.
        if (mViewManager.getLayoutId()!=0&&mViewManager.getSmartRefresh()!=0)
            mRefresh = view.findViewById(mViewManager.getSmartRefresh());
    }

    /**
     * 取消焦点
     */
    private void initFocus(){
        // Runs only with EditText use on and default EditText focus off, and only when hosted by a
        // BaseActivity, whose cancelFocus does the work.
        if (mViewManager.isUseEditText()&&!mViewManager.isFocusOnEditText()){
            if (getActivity() != null&&getActivity() instanceof BaseActivity)//关闭软键盘
                ((BaseActivity) getActivity()).cancelFocus();
        }
    }

    /**
     * 初始化控制器
     */
    private void initPresenter(){
    }

    /**
     * 加载显示的数据模型
     *
     * @return 该页面的所有Model
     */
    protected abstract IModel[] loadModel();

    /**
     * 初始化视图管理
     */
    protected abstract IViewManager initViewManager();

    /**
     * 一系列初始化操作
     */
    protected abstract void init();

    @Override
    public void toast(String value) {
        // Null or empty strings show nothing; the int overloads below resolve a string resource
        // with no such check.
        if (value!=null&&!"".equals(value))
            IToast.makeText(getContext(),value,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(int value) {
        String v=getResources().getString(value);
        IToast.makeText(getContext(), v, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(String value) {
        if (value!=null&&!"".equals(value))
            IToast.makeText(getContext(),value,Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastLong(int value) {
        String v=getResources().getString(value);
        IToast.makeText(getContext(), v, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isLoading() {
        return mLoadingDialog != null && mLoadingDialog.isAdded() && mLoadingDialog.isVisible();
    }

    @Override
    public void showLoading() {
        // The isAdded check keeps the same dialog fragment from being shown twice; it goes through
        // the child fragment manager with an empty tag.
        if (mLoadingDialog != null && !mLoadingDialog.isAdded())
            mLoadingDialog.show(getChildFragmentManager(),"");
    }

    @Override
    public void cancelLoading() {
        // Dismisses only while added, so repeated cancel calls do nothing.
        if (mLoadingDialog != null && mLoadingDialog.isAdded())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showRefresh() {
        // Uses the cached layout if present; otherwise it looks the layout up beneath view when a
        // refresh id is set, and does nothing when the id is 0. The five methods below follow the
        // same pattern.
        if (mRefresh!=null)
            mRefresh.autoRefresh();
        else {
            if (mViewManager.getSmartRefresh() != 0){
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.autoRefresh();
            }
        }
    }

    @Override
    public void cancelRefresh() {
        if (mRefresh!=null)
            mRefresh.finishRefresh();
        else {
            if (mViewManager.getSmartRefresh() != 0){
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.finishRefresh();
            }
        }
    }

    @Override
    public void showFootRefresh() {
        if (mRefresh!=null)
            mRefresh.autoLoadMore();
        else {
            if (mViewManager.getSmartRefresh() != 0){
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.autoLoadMore();
            }
        }
    }

    @Override
    public void cancelFootRefresh() {
        if (mRefresh!=null)
            mRefresh.finishLoadMore();
        else {
            if (mViewManager.getSmartRefresh() != 0){
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.finishLoadMore();
            }
        }
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        if (mRefresh!=null)
            mRefresh.setEnableRefresh(enable);
        else {
            if (mViewManager.getSmartRefresh() != 0){
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.setEnableRefresh(enable);
            }
        }
    }

    @Override
    public void setFootRefreshEnable(boolean enable) {
        if (mRefresh!=null)
            mRefresh.setEnableLoadMore(enable);
        else {
            if (mViewManager.getSmartRefresh() != 0){
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.setEnableLoadMore(enable);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop, so the fragment receives
        // events only while started.
        if (mViewManager.isUseEventBus())
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mViewManager.isUseEventBus())
            EventBus.getDefault().unregister(this);
        // Cleared so the next onResume runs its own load check.
        isLazyLoading = false;
    }

    @Override
    public void startActivity(@NonNull Class<? extends Activity> clazz, boolean isFinish) {
        // The Intent is built from getContext(); finish, if requested, runs after startActivity
        // and only when an activity is attached.
        startActivity(new Intent(getContext(),clazz));
        if (isFinish){
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void startActivity(@NonNull Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish){
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void setOnEditTextEnterListener(EditText editText) {
        if (mViewManager.isUseEditText()){
            // Returning false leaves the editor action unconsumed, so the EditText's default
            // handling still runs; the keyboard is hidden only when the host is a BaseActivity.
            editText.setOnEditorActionListener((view, id, event) -> {
                if (isEnterInEditText(id,event)){//搜索、未指定、发送、前往、完成
                    if (getActivity() != null&&getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).cancelFocus();//关闭软键盘
                        cancelInputMethod(view);
                    }
                }
                return false;
            });
        }
    }

    @Override
    public void setOnEditTextEnterListener(EditText editText, OnEditTextEnterListener onEditTextEnterListener) {
        if (mViewManager.isUseEditText()){
            editText.setOnEditorActionListener((view, id, event) -> {
                if (isEnterInEditText(id,event)){//搜索、未指定、发送、前往、完成
                    if (getActivity() != null&&getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).cancelFocus();//关闭软键盘
                        cancelInputMethod(view);
                    }
                }
                // Called only on the five actions that close the keyboard.
                if (onEditTextEnterListener!=null && isEnterInEditText(id,event))
                    onEditTextEnterListener.onEditTextEnter();
                return false;
            });
        }
    }

    @Override
    public boolean isShouldHideInput(View view, @NonNull MotionEvent event) {
        // Example: an EditText at window position (100, 200), 300 by 80 px, gives left 100, top
        // 200, right 400, bottom 280; a touch at (150, 250) returns false, while (50, 250) or a
        // point exactly on an edge returns true. Null or non-EditText views return false.
        boolean isTouch = false;
        if (view != null && view instanceof EditText) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            //触点在EditText之外为true
            isTouch = event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom;
        }
        return isTouch;
    }

    @Override
    public void cancelInputMethod(View view) {
        if (view != null){
            if (getActivity() != null){
                // Hides the keyboard through the token of view's window; nothing happens for a
                // null view or a detached fragment.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//判断是否可见
        super.setUserVisibleHint(isVisibleToUser);
        // Tells the following onResume that the load check already ran here.
        isLazyLoading = true;
        // The check runs before the lazy init below, so when this call is the one that builds the
        // content, isInit is still false and lazyLoad is not called from here.
        isCanLoadData(isVisibleToUser);
        //当允许懒加载且本身视图没有初始化，才允许实现懒加载
        if (isInertLoading&&!isInit&&inflater!=null){
            // A non-null inflater means onCreateView already returned the wrapper, so
            // parentFragment exists to receive the content.
            if (initView() != null){
                parentFragment.addView(initView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                initRefresh();
                initFocus();
            }
            initPresenter();
            init();
            isInit = true;
        }
    }

    /**
     * 限定是否可加载
     */
    private void isCanLoadData(boolean isVisibleToUser){
        //已初始化且用户可见时，才加载数据
        if (isInit&&isVisibleToUser)
            lazyLoad();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // On a plain resume it loads when initialised and visible; right after a visibility change
        // it only clears the flag, so lazyLoad is not triggered twice.
        if (!isLazyLoading)
            isCanLoadData(getUserVisibleHint());
        else
            isLazyLoading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除ButterKnife注册
        if (mBinder != null && mBinder != Unbinder.EMPTY)
            mBinder.unbind();
        // Clearing mBinder makes a second onDestroy skip the unbind.
        mBinder = null;
        mPresenter = null;
    }
}
