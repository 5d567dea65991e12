/*
 * Base activity that acts as both presenter and view. In onCreate it attaches the models from
 * loadModel with a lifecycle scope that ends at ON_DESTROY. It then reads layout, loading,
 * refresh, status bar and focus settings from the ViewManager supplied by initViewManager, and
 * calls the subclass's init last. The toast, loading, refresh, event bus and keyboard methods all
 * read that shared ViewManager. A press outside a focused EditText clears its focus and hides the
 * soft keyboard. On destroy it unbinds views, destroys models, clears input-method references to
 * this activity and leaves AppManager.
 */
package com.peldelia.saiis.base;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evraria.axframe.app.AppManager;
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.listener.OnEditTextEnterListener;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.evraria.axframe.mvp.view.base.IView;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.base.ViewManager;
import com.evraria.axframe.util.BarUtils;
import com.evraria.axframe.util.StatusBarCompat;
import com.evraria.axframe.widget.IToast;
import com.evraria.axframe.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public abstract class MBaseActivity extends BaseActivity implements IPresenter, IView {
    /**
     * Called right after the models attach in onCreate. Every later setup step and most view
     * methods read the ViewManager it returns, so neither it nor its getViewManager result may be
     * null.
     */
    protected abstract IViewManager initViewManager();

    /**
     * Kept so that onDestroy can call onDestroy on each model; it stays null when loadModel
     * returns null.
     */
    private IModel[] mModels;

    /**
     * Created once in onCreate, so the null checks in the loading methods only matter before that
     * point.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Looked up in onCreate when both the layout id and the refresh id are nonzero; otherwise the
     * first refresh method that needs it resolves it lazily.
     */
    private SmartRefreshLayout mRefresh;
    /**视图管理器*/
    protected ViewManager mViewManager;
    /**视图绑定器*/
    private Unbinder mBinder;
    /**焦点视图*/
    private View vFocus;


    /**
     * Order matters: mViewManager must be set before initView and the later steps, all of which
     * read it, and init runs last so subclasses see bound views, the loading dialog and the
     * refresh layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //init MVP
        attachModel();

        //init View Manager
        mViewManager = initViewManager().getViewManager();

        //init View
        initView();

        //Loading
        initLoadingDialog();

        //Refresh
        initRefresh();

        //StatusBar
        initStatusBar();

        //Focus
        initFocus();

        // Registered before init runs; onDestroy removes it again.
        AppManager.getInstance().addActivity(this);

        init();
    }

    /**
     * Each model gets this activity as its presenter plus an AutoDispose scope ending at
     * ON_DESTROY, so subscriptions bound through it are disposed when the activity is destroyed.
     */
    private void attachModel() {
        IModel[] models = loadModel();
        if(models != null) {
            this.mModels = models;
            for(IModel m : models)
                m.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        }
    }

    private void initView() {
        // A layout id of 0 means no content view is set and ButterKnife is not bound, leaving
        // mBinder null; onDestroy allows for that.
        if(mViewManager.getLayoutId() != 0) {
            setContentView(mViewManager.getLayoutId());
            mBinder = ButterKnife.bind(this);
        }
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        // Whether the loading dialog may be cancelled is taken from the ViewManager and passed in
        // as the "isCancel" argument.
        bundle.putBoolean("isCancel", mViewManager.isCanCancelLoading());
        mLoadingDialog.setArguments(bundle);
    }

    private void initRefresh() {
        Log.e("resulttt",mRefresh+"~~~~~cancelRefresh~~~~~~~~~"+mViewManager.getSmartRefresh());

        // Without a content view there is nothing to search, so the lookup is skipped.
        if(mViewManager.getLayoutId() != 0 && mViewManager.getSmartRefresh() != 0) {
            mRefresh = findViewById(mViewManager.getSmartRefresh());
        }
    }
    /**设置状态栏*/
    protected void initStatusBar() {
        // Immersive mode paints the bar transparent; otherwise a nonzero status color is used and
        // 0 falls back to BaseApp.PRIMARY_DARK_COLOR, each with the ViewManager's alpha.
        if(mViewManager.isImmerseStatus()) {//沉浸状态栏
            BarUtils.setStatusBarColor(this, Color.TRANSPARENT, mViewManager.getStatusBarAlpha());
        }else {//状态栏着色
            if(mViewManager.getStatusColor() != 0)
                StatusBarCompat.setStatusBarColor(this, mViewManager.getStatusColor(), mViewManager.getStatusBarAlpha());
            else
                StatusBarCompat.setStatusBarColor(this, BaseApp.PRIMARY_DARK_COLOR, mViewManager.getStatusBarAlpha());
        }
        // Dark mode passes false to setStatusBarLightMode, and every other case passes true.
        if(mViewManager.isDarkModeStatus())
            BarUtils.setStatusBarLightMode(this, false);
        else
            BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * vFocus is the view that takes focus away from EditTexts; when EditTexts are used but should
     * not start focused, focus moves to it at once.
     */
    private void initFocus() {
        vFocus = findViewById(mViewManager.getFocusView());
        if(mViewManager.isUseEditText() && !mViewManager.isFocusOnEditText() && mViewManager.getFocusView() != 0) {
            cancelFocus();
        }
    }

    /**
     * Subclass hook, called at the end of onCreate after all the setup above.
     */
    protected abstract void init();

    @Override
    public void toast(String message) {
        // Null or empty messages show nothing; the resource-id variants have no such check.
        if(message != null && !"".equals(message))
            IToast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(int resId) {
        IToast.makeText(this, getResources().getString(resId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(String message) {
        if(message != null && !"".equals(message))
            IToast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastLong(int resId) {
        IToast.makeText(this, getResources().getString(resId), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isLoading() {
        // True only while the dialog fragment is both added and visible.
        return mLoadingDialog != null && mLoadingDialog.isAdded() && mLoadingDialog.isVisible();
    }

    @Override
    public void showLoading() {
        // The isAdded check keeps a repeated call from showing the same fragment twice.
        if(mLoadingDialog != null && !mLoadingDialog.isAdded())
            mLoadingDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void cancelLoading() {
        if(mLoadingDialog != null && mLoadingDialog.isAdded())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showRefresh() {
        // Every refresh method follows this pattern: use the cached layout, or else look it up
        // once from the refresh id and cache it; with a refresh id of 0 the call does nothing.
        if(mRefresh != null)
            mRefresh.autoRefresh();
        else {
            if(mViewManager.getSmartRefresh() != 0) {
                mRefresh = findViewById(mViewManager.getSmartRefresh());
                mRefresh.autoRefresh();
            }
        }
    }

    @Override
    public void cancelRefresh() {
        if(mRefresh != null)
            mRefresh.finishRefresh();
        else {
            if(mViewManager.getSmartRefresh() != 0) {
                mRefresh = findViewById(mViewManager.getSmartRefresh());
                mRefresh.finishRefresh();
            }
        }
    }

    @Override
    public void showFootRefresh() {
        if(mRefresh != null)
            mRefresh.autoLoadMore();
        else {
            if(mViewManager.getSmartRefresh() != 0) {
                mRefresh = findViewById(mViewManager.getSmartRefresh());
                mRefresh.autoLoadMore();
            }
        }
    }

    @Override
    public void cancelFootRefresh() {
        if(mRefresh != null)
            mRefresh.finishLoadMore();
        else {
            if(mViewManager.getSmartRefresh() != 0) {
                mRefresh = findViewById(mViewManager.getSmartRefresh());
                mRefresh.finishLoadMore();
            }
        }
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        if(mRefresh != null)
            mRefresh.setEnableRefresh(enable);
        else {
            if(mViewManager.getSmartRefresh() != 0) {
                mRefresh = findViewById(mViewManager.getSmartRefresh());
                mRefresh.setEnableRefresh(enable);
            }
        }
    }

    @Override
    public void setFootRefreshEnable(boolean enable) {
        if(mRefresh != null)
            mRefresh.setEnableLoadMore(enable);
        else {
            if(mViewManager.getSmartRefresh() != 0) {
                mRefresh = findViewById(mViewManager.getSmartRefresh());
                mRefresh.setEnableLoadMore(enable);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop both depend on isUseEventBus, so the flag
        // must give the same answer in both callbacks for the two calls to pair up.
        if(mViewManager.isUseEventBus())
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mViewManager.isUseEventBus())
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void startActivity(@NonNull Class<? extends Activity> clz, boolean isFinish) {
        Intent intent = new Intent(this, clz);
        // When isFinish is true, this activity is finished after the new one is started.
        startActivity(intent);
        if(isFinish)
            finish();
    }

    @Override
    public void startActivity(@NonNull Intent intent, boolean isFinish) {
        startActivity(intent);
        if(isFinish)
            finish();
    }

    @Override
    public boolean isEnterInEditText(int actionId, @NonNull KeyEvent event) {
        // True for send, done, search, go and unspecified actions; others, such as next, return
        // false, so the enter listeners below ignore them.
        return (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    @Override
    public void setOnEditTextEnterListener(EditText editText) {
        // This variant installs nothing unless a focus view was found.
        if(mViewManager.isUseEditText() && vFocus != null) {
            editText.setOnEditorActionListener((v, actionId, event) -> {
                if(isEnterInEditText(actionId, event)) {
                    cancelFocus();
                    cancelInputMethod(v);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            });
        }
    }

    @Override
    public void setOnEditTextEnterListener(EditText editText, OnEditTextEnterListener listener) {
        // Unlike the variant above, this one installs even when vFocus is null; cancelFocus then
        // does nothing, but the keyboard is still hidden.
        if(mViewManager.isUseEditText()) {
            editText.setOnEditorActionListener((v, actionId, event) -> {
                if(isEnterInEditText(actionId, event)) {
                    cancelFocus();
                    cancelInputMethod(v);
                    // The listener runs only on the enter-like editor actions.
                    if(listener != null)
                        listener.onEditTextEnter();
                }
                return false;
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // Only ACTION_DOWN is inspected: a press outside the focused EditText clears its focus and
        // hides the keyboard before normal dispatch.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if(view != null && isShouldHideInput(view, event)
                    && mViewManager.isUseEditText() && vFocus != null) {
                cancelFocus();
                cancelInputMethod(view);
            }
            return super.dispatchTouchEvent(event);
        }

        // Other actions go to the window first and then to onTouchEvent, matching the framework's
        // Activity dispatch.
        if(getWindow().superDispatchTouchEvent(event))
            return true;

        return onTouchEvent(event);
    }

    @Override
    public boolean isShouldHideInput(View view,@NonNull MotionEvent event) {
        // Views that are not EditTexts never cause hiding.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};

            view.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            // With the EditText at window position (100, 200) and size 300x50, the bounds are
            // 100..400 by 200..250. A tap at (150, 220) is inside and returns false, a tap at
            // (150, 300) returns true, and a tap exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void cancelFocus() {
        // Making vFocus focusable and requesting focus for it pulls focus off the current
        // EditText.
        if(vFocus != null) {
            vFocus.setFocusable(true);
            vFocus.setFocusableInTouchMode(true);
            vFocus.requestFocus();
        }
    }

    @Override
    public void cancelInputMethod(View view) {
        if(view != null) {
            InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (mgr != null) {
                mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinder.EMPTY is not unbound, and mBinder is cleared in either case.
        if(mBinder != null && mBinder != Unbinder.EMPTY)
            mBinder.unbind();
        mBinder = null;

        if(mModels != null) {
            for(IModel m : mModels)
                m.onDestroy();
            mModels = null;
        }

        // Clears input-method references that still point to this activity before it leaves
        // AppManager.
        fixSoftInputLeaks(this);
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * Uses reflection on the InputMethodManager's private fields mCurRootView, mServedView and
     * mNextServedView, setting each to null when it holds a View whose context is the given one.
     */
    public static void fixSoftInputLeaks(Context context) {
        if (context == null) return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;

        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f == null) continue;

                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }

                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;

                    // The first view that belongs to another context ends the loop, so the fields
                    // after it are left untouched.
                    if (v_get.getContext() != context) {
                        break;
                    }

                    f.set(imm, null);
                }

            } catch (Throwable t) {
                // A failure on one field, such as the field not existing, is printed and the next
                // field is tried.
                t.printStackTrace();
            }
        }
    }

    /**
     * Models to attach in onCreate; returning null means there are none.
     */
    protected abstract IModel[] loadModel();
}
