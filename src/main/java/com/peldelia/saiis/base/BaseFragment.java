/*
 * Base MVP fragment that acts as both presenter and view. On view creation it attaches the models
 * from loadModel with an AutoDispose scope ending at ON_DESTROY, reads layout and feature settings
 * from the view manager, and builds its content either at once or lazily. In lazy mode
 * onCreateView returns a placeholder whose fl_parent frame is filled on a later visibility hint,
 * or immediately if the fragment is already visible. init runs once per created view, and the
 * isInit flag then lets lazyLoad run on visible hints and on resume. Helpers cover the refresh
 * layout found by id, the loading dialog, EventBus registration between onStart and onStop, editor
 * actions, keyboard hiding and toasts.
 */
package com.peldelia.saiis.base;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evraria.axframe.listener.OnEditTextEnterListener;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.evraria.axframe.mvp.view.base.IView;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.base.ViewManager;
import com.evraria.axframe.widget.IToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.utils.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements IPresenter, IView {

    /**
     * 视图
     */
    protected View view;

    /**
     * 视图辅助类
     */
    protected ViewManager mViewManager;

    /**
     * 是否是懒加载视图
     */
    private boolean isInertLoading = true;

    /**
     * Fragment 是否初始化
     */
    private boolean isInit;

    /**
     * ButterKnife 辅助类
     */
    private Unbinder mBinder;

    /**
     * M层
     */
    private IModel[] mModels;

    /**
     * Cached refresh layout; filled by initRefresh, or on first use by the refresh helpers below,
     * which look it up in view by the manager's id.
     */
    private SmartRefreshLayout mRefresh;

    private boolean isCancelable = true;

    /**
     * Must run before showLoading, since that method does nothing while the dialog is null; the
     * dialog reads its cancelable setting from the "isCancel" argument.
     */
    public void initLoadingDialog(boolean isCancelable){
        this.isCancelable = isCancelable;
        mLoadingDialog = new LoadingDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancel",isCancelable);
        mLoadingDialog.setArguments(bundle);
    }
    /**
     * 加载框
     */
    private LoadingDialog mLoadingDialog;


    /**
     * 懒加载布局
     */
    private FrameLayout parentFragment;

    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;

    /**
     * True from a visibility hint until the next onResume or onStop, so the onResume that follows
     * a hint does not repeat the lazyLoad check the hint already made.
     */
    private boolean isLazyLoading;
    /**
     * Runs once each time content is built, after the models have been attached.
     */
    protected abstract void init();
    /**
     * 视图辅助类
     *
     * @return
     */
    protected abstract IViewManager initViewManager();

    /**
     * Supplies the models that attachModel binds to this presenter; returning null binds nothing.
     */
    protected abstract IModel[] loadModel();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Models are attached before any view work so that init can already use them; their
        // AutoDispose scope ends at the fragment's ON_DESTROY.
        attachModel();

        this.inflater = inflater;

        // Must be set before initView, initRefresh, initFocus and onStart, which all read it.
        mViewManager = initViewManager().getViewManager();

        if (isInertLoading) {
            // A fragment that is already visible at creation is filled at once; otherwise only the
            // empty placeholder is returned and setUserVisibleHint fills it later.
            if (!isInit && getUserVisibleHint()) {
                view = inflater.inflate(R.layout.fragment_lazy, null);
                parentFragment = (FrameLayout) view.findViewById(R.id.fl_parent);
                if(initView() != null){
                    parentFragment.addView(initView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    initRefresh();
                    initFocus();
                }
                loadModel();
                init();
                isInit = true;
            } else {
                view = inflater.inflate(R.layout.fragment_lazy, null);
                parentFragment = (FrameLayout) view.findViewById(R.id.fl_parent);
            }

        } else {
            // On the non-lazy path the content view itself is returned, and a layout id of 0
            // yields null, so no view is shown.
            view = initView();
            if (view != null) {
                initRefresh();
                initFocus();

            }
            loadModel();
            init();
            isInit = true;
        }

        return view;
    }

    /**
     * Inflates the manager's layout without a parent and binds ButterKnife to it; a layout id of 0
     * gives null and no binding, and each call overwrites mBinder.
     */
    private View initView() {
        View inflate = null;
        if (mViewManager.getLayoutId() != 0) {
            inflate = inflater.inflate(mViewManager.getLayoutId(), null);
            mBinder = ButterKnife.bind(this, inflate);
        }

        return inflate;
    }

    private void initRefresh() {
        if (mViewManager.getLayoutId() != 0) {
            if (mViewManager.getSmartRefresh() != 0) {
                // The search starts from view, which in lazy mode is the placeholder holding the
                // content, so the refresh layout is found inside the added content.
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
            }
        }
    }

    private void initFocus(){
        if (mViewManager.isUseEditText()) {
            if (!mViewManager.isFocusOnEditText()) {
                if(getActivity() != null){
                    // The fully qualified name targets the framework's BaseActivity, not the class
                    // of the same name in this package, and only that type offers cancelFocus.
                    if(getActivity() instanceof com.evraria.axframe.mvp.view.base.BaseActivity) {
                        ((com.evraria.axframe.mvp.view.base.BaseActivity) getActivity()).cancelFocus();
                    }
                }
            }
        }
    }

    /**
     * 加入P层
     */
    private void attachModel() {
        // A null array leaves mModels as it was and binds nothing.
        IModel[] models = loadModel();
        if (models != null) {
            mModels = models;
            for (IModel model : models) {
                model.attachPresenter(this,
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            }
        }
    }

    /**
     * Opens c with the host activity as the intent's context, without finishing anything.
     */
    public void startActivity(Class c) {
        startActivity(new Intent(getActivity(), c));
    }

    /**
     * Unlike the activity version, strings get no query suffix; null and empty strings leave the
     * view untouched.
     */
    public void setImageResLarge(ImageView imageView, Object obj, RequestOptions requestOptions) {
        if (obj != null) {
            if (obj instanceof String && TextUtils.isEmpty((String) obj)) {
                return;
            }

            Glide.with(getActivity())
                    .load(obj)
                    .apply(requestOptions)
                    .into(imageView);
        }

    }

    @Override
    public boolean isLoading(){
        return mLoadingDialog != null && mLoadingDialog.isAdded() && mLoadingDialog.isVisible();
    }

    @Override
    public void showLoading(){
        if (mLoadingDialog != null && !mLoadingDialog.isAdded()) {
            // Uses the fragment manager this fragment belongs to; the isAdded check stops a second
            // show of the same dialog.
            mLoadingDialog.show(getFragmentManager(), "");
        }

    }

    @Override
    public void cancelLoading(){
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showRefresh() {
        // Every refresh helper follows one pattern: use the cached layout, otherwise look it up by
        // the manager's id and cache it; an id of 0 makes the call do nothing.
        if (mRefresh != null) {
            mRefresh.autoRefresh();
        } else {
            if (mViewManager.getSmartRefresh() != 0) {
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.autoRefresh();
            }
        }
    }

    @Override
    public void cancelRefresh() {
        if (mRefresh != null) {
            mRefresh.finishRefresh();
        } else {
            if (mViewManager.getSmartRefresh() != 0) {
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.finishRefresh();
            }
        }
    }

    public void showFootRefresh() {
        if (mRefresh != null) {
            mRefresh.autoLoadMore();
        } else {
            if (mViewManager.getSmartRefresh() != 0) {
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.autoLoadMore();
            }
        }
    }

    public void cancelFootRefresh() {
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
        } else {
            if (mViewManager.getSmartRefresh() != 0) {
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.finishLoadMore();
            }
        }
    }

    public void setRefreshEnable(boolean enable) {
        if (mRefresh != null) {
            mRefresh.setEnableRefresh(enable);
        } else {
            if (mViewManager.getSmartRefresh() != 0) {
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.setEnableRefresh(enable);
            }
        }
    }

    public void setFootRefreshEnable(boolean enable) {
        if (mRefresh != null) {
            mRefresh.setEnableLoadMore(enable);
        } else {
            if (mViewManager.getSmartRefresh() != 0) {
                mRefresh = view.findViewById(mViewManager.getSmartRefresh());
                mRefresh.setEnableLoadMore(enable);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and removal in onStop both depend on isUseEventBus, so it must answer
        // the same way at both calls.
        if (mViewManager.isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mViewManager.isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        // Cleared so that the next onResume runs the lazyLoad check again.
        isLazyLoading = false;
    }

    @Override
    public void startActivity(@NonNull Class<? extends Activity> activity, boolean isFinish) {
        // Uses getContext as the intent's context; the host is finished after the start, and only
        // while the fragment is attached.
        startActivity(new Intent(getContext(), activity));
        if (isFinish && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void startActivity(@NonNull Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean isEnterInEditText(int actionId, @NonNull KeyEvent event) {
        // Accepts DONE, SEND, SEARCH, GO and UNSPECIFIED. UNSPECIFIED shares the value 0 with
        // IME_NULL, which an enter key reports, so both soft and hardware enter count. The event
        // itself is not inspected.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_GO) {
            return true;
        }
        return false;
    }

    @Override
    public void setOnEditTextEnterListener(EditText editText) {
        if (mViewManager.isUseEditText()) {
            // On an enter action the host's focus is cleared and the keyboard hidden, but only
            // when the host is the framework BaseActivity; returning false leaves the action
            // unconsumed so the widget's own handling still runs.
            editText.setOnEditorActionListener((v, actionId, event) -> {
                if (isEnterInEditText(actionId, event)) {
                    if(getActivity() != null){
                        if(getActivity() instanceof com.evraria.axframe.mvp.view.base.BaseActivity) {
                            ((com.evraria.axframe.mvp.view.base.BaseActivity) getActivity()).cancelFocus();
                            cancelInputMethod(v);
                        }
                    }
                }
                return false;
            });
        }
    }

    @Override
    public void setOnEditTextEnterListener(EditText editText, OnEditTextEnterListener onEditTextEnterListener) {
        if (mViewManager.isUseEditText()) {
            // Same focus and keyboard handling as the single-argument form, plus the optional
            // callback.
            editText.setOnEditorActionListener((v, actionId, event) -> {
                if (isEnterInEditText(actionId, event)) {
                    if(getActivity() != null){
                        if(getActivity() instanceof com.evraria.axframe.mvp.view.base.BaseActivity) {
                            ((com.evraria.axframe.mvp.view.base.BaseActivity) getActivity()).cancelFocus();
                            cancelInputMethod(v);
                        }
                    }
                }
                // The callback fires only for the editor actions counted as enter.
                if (onEditTextEnterListener != null && isEnterInEditText(actionId, event)) {
                    onEditTextEnterListener.onEditTextEnter();
                }
                return false;
            });
        }
    }


    protected void setClickEvent(View view){
        OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                onViewClicked(view);
            }
        };
        view.setOnClickListener(onMultiClickListener);
    }

    /**
     * Each view gets a separate OnMultiClickListener that forwards to onViewClicked.
     */
    protected void setClickEvent(View ...view){
        for (int i = 0; i <view.length ; i++) {
            OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    onViewClicked(view);
                }
            };
            view[i].setOnClickListener(onMultiClickListener);
        }

    }

    /**
     * Empty click hook for subclasses to override.
     */
    public void onViewClicked(View view){

    }
    /**
     * Does nothing here; focus is cleared through the host activity instead.
     */
    @Override
    public void cancelFocus() {

    }


    @Override
    public boolean isShouldHideInput(View v, @NonNull MotionEvent event) {
        // Only EditText views are tested; any other or null view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict: an input at window position (100, 200) sized 300x50 keeps the
            // keyboard for x in (100, 400) and y in (200, 250), while a touch exactly at x = 100
            // counts as outside and returns true.
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                // 点击位置在输入框区域之外
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancelInputMethod(View view) {
        //取消输入法
        if (view != null && getActivity()!=null) {
            // Hides the keyboard tied to the view's window; nothing happens when the view is null
            // or the fragment is detached.
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Hook run by isCanLoadData when content exists and the fragment is visible; it is empty by
     * default.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Marks that the hint already ran the visibility check, so the onResume that may follow
        // skips it.
        isLazyLoading = true;
        // This check runs before the fill below, so the call that first builds the content does
        // not itself trigger lazyLoad.
        isCanLoadData(isVisibleToUser);

        if (isInertLoading) {
            // The inflater is set only between onCreateView and onDestroyView, so a hint outside
            // that window waits; once it is set, the content is built whether the hint says
            // visible or hidden.
            if (!isInit && inflater != null) {
                if(initView() != null){
                    parentFragment.addView(initView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    initRefresh();
                    initFocus();
                }
                loadModel();
                init();
                isInit = true;
            }
        }
    }

    private void isCanLoadData(boolean isVisibleToUser) {
        // With content built and a visible hint, lazyLoad runs; a hidden hint or content not yet
        // built does nothing.
        if (isInit && isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void toast(String message) {
        // Null or empty messages are dropped; the resource-id overloads below have no such check.
        if (message != null && !"".equals(message)) {
            IToast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toast(int resId) {
        String str = getResources().getString(resId);

        IToast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(String message) {
        if (message != null && !"".equals(message)) {
            IToast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void toastLong(int resId) {
        String str = getResources().getString(resId);

        IToast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume right after a hint only clears the flag; otherwise it checks the current
        // visibility hint and may run lazyLoad.
        if (!isLazyLoading) {
            isCanLoadData(getUserVisibleHint());
        } else {
            isLazyLoading = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view must be filled again, so the one-time setup is repeated for it. The
        // inflater is dropped so that a visibility hint before that view waits for onCreateView.
        isInit = false;
        inflater = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound by the last initView call, then clears the reference so that a
        // repeated destroy does nothing.
        if (mBinder != null && mBinder != Unbinder.EMPTY) {
            mBinder.unbind();
        }
        mBinder = null;
    }
}
