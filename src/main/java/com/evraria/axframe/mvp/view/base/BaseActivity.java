/*
 * Base activity that builds its screen from an IViewManager configuration supplied by the subclass
 * and implements the IView operations on top of it. onCreate runs a fixed chain: read the view
 * manager, inflate and bind the layout, prepare the loading dialog, find the refresh layout, tint
 * the status bar, set up focus, create the presenter, register with AppManager, then call init.
 * mViewManager must be set before any other step, because the refresh, focus, EventBus and
 * EditText helpers all read its flags. onDestroy unbinds views, drops the presenter, clears
 * input-method references to this activity and unregisters from AppManager.
 */
package com.evraria.axframe.mvp.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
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
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.evraria.axframe.util.BarUtils;
import com.evraria.axframe.util.StatusBarCompat;
import com.evraria.axframe.widget.IToast;
import com.evraria.axframe.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {

    /**
     * Set only when a layout is inflated; unbound and cleared in onDestroy.
     */
    private Unbinder mBinder;
    private LoadingDialog mLoadingDialog;
    /**
     * Found in onCreate when configured, otherwise looked up and cached by the first refresh
     * method that runs.
     */
    private SmartRefreshLayout mRefresh;

    protected P mPresenter;
    protected ViewManager mViewManager;
    /**
     * View that takes focus away from an EditText; while it is null, cancelFocus does nothing and
     * touches never drop focus.
     */
    private View vFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since every later init step and lifecycle method reads mViewManager.
        mViewManager = initViewManager().getViewManager();
        initView();
        initLoadingDialog();
        initRefresh();
        initStatusBar();
        initFocus();
        // Created after views are ready and before init, so init can already use mPresenter.
        initPresenter();
        AppManager.getInstance().addActivity(this);
        init();
    }

    protected abstract IViewManager initViewManager();

    private void initView() {
        // A layout id of 0 means the subclass sets content itself; ButterKnife binding is skipped
        // and mBinder stays null.
        if (mViewManager.getLayoutId() != 0) {
            setContentView(mViewManager.getLayoutId());
            mBinder = ButterKnife.bind(this);
        }
    }

    private void initLoadingDialog() {
        // The dialog is created once and reused by showLoading and cancelLoading; its only
        // configuration travels in the arguments bundle.
        mLoadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancel", mViewManager.isCanCancelLoading());
        mLoadingDialog.setArguments(bundle);
    }

    private void initRefresh() {
        // Both a layout and a refresh view id are required here; otherwise mRefresh stays null
        // until a refresh method looks it up.
        if (mViewManager.getLayoutId() != 0 && mViewManager.getSmartRefresh() != 0) {
            mRefresh = (SmartRefreshLayout) findViewById(mViewManager.getSmartRefresh());
        }
    }

    protected void initStatusBar() {
        // Immersive mode wins over a custom colour, and a status colour of 0 falls back to
        // BaseApp.PRIMARY_DARK_COLOR. In every case the light-mode setting is the inverse of the
        // dark-mode flag.
        if (mViewManager.isImmerseStatus()) {
            BarUtils.setStatusBarColor(this, 0, mViewManager.getStatusBarAlpha());
        } else if (mViewManager.getStatusColor() != 0) {
            StatusBarCompat.setStatusBarColor(this, mViewManager.getStatusColor(), mViewManager.getStatusBarAlpha());
        } else {
            StatusBarCompat.setStatusBarColor(this, BaseApp.PRIMARY_DARK_COLOR, mViewManager.getStatusBarAlpha());
        }
        BarUtils.setStatusBarLightMode(this, !mViewManager.isDarkModeStatus());
    }

    private void initFocus() {
        vFocus = findViewById(mViewManager.getFocusView());
        // Focus leaves the EditText at start only when EditTexts are used, they should not start
        // focused, and a focus view id is configured.
        if (mViewManager.isUseEditText() && !mViewManager.isFocusOnEditText() && mViewManager.getFocusView() != 0) {
            cancelFocus();
        }
    }

    private void initPresenter() {
        mPresenter = loadPresenter();
    }

    protected abstract P loadPresenter();

    @Override
    public void toast(String msg) {
        // Null or empty messages are dropped; the resource-id overloads have no such check.
        if (msg != null && !"".equals(msg)) {
            IToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toast(int strId) {
        IToast.makeText(this, getResources().getString(strId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(String msg) {
        if (msg != null && !"".equals(msg)) {
            IToast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void toastLong(int strId) {
        IToast.makeText(this, getResources().getString(strId), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isLoading() {
        // Counts as loading only while the dialog is both attached to the fragment manager and
        // visible.
        return mLoadingDialog != null && mLoadingDialog.isAdded() && mLoadingDialog.isVisible();
    }

    @Override
    public void showLoading() {
        // The isAdded check stops the same fragment from being shown a second time while it is
        // already added.
        if (mLoadingDialog != null && !mLoadingDialog.isAdded()) {
            mLoadingDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void cancelLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showRefresh() {
        // With mRefresh null but an id configured, the view is looked up and cached; if the id is
        // 0 the call does nothing. The five methods below repeat this pattern.
        if (mRefresh != null) {
            mRefresh.autoRefresh();
        } else if (mViewManager.getSmartRefresh() != 0) {
            mRefresh = (SmartRefreshLayout) findViewById(mViewManager.getSmartRefresh());
            mRefresh.autoRefresh();
        }
    }

    @Override
    public void cancelRefresh() {
        if (mRefresh != null) {
            mRefresh.finishRefresh();
        } else if (mViewManager.getSmartRefresh() != 0) {
            mRefresh = (SmartRefreshLayout) findViewById(mViewManager.getSmartRefresh());
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void showFootRefresh() {
        if (mRefresh != null) {
            mRefresh.autoLoadMore();
        } else if (mViewManager.getSmartRefresh() != 0) {
            mRefresh = (SmartRefreshLayout) findViewById(mViewManager.getSmartRefresh());
            mRefresh.autoLoadMore();
        }
    }

    @Override
    public void cancelFootRefresh() {
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
        } else if (mViewManager.getSmartRefresh() != 0) {
            mRefresh = (SmartRefreshLayout) findViewById(mViewManager.getSmartRefresh());
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        if (mRefresh != null) {
            mRefresh.setEnableRefresh(enable);
        } else if (mViewManager.getSmartRefresh() != 0) {
            mRefresh = (SmartRefreshLayout) findViewById(mViewManager.getSmartRefresh());
            mRefresh.setEnableRefresh(enable);
        }
    }

    @Override
    public void setFootRefreshEnable(boolean enable) {
        if (mRefresh != null) {
            mRefresh.setEnableLoadMore(enable);
        } else if (mViewManager.getSmartRefresh() != 0) {
            mRefresh = (SmartRefreshLayout) findViewById(mViewManager.getSmartRefresh());
            mRefresh.setEnableLoadMore(enable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits EventBus delivery to the
        // visible period; the flag must give the same answer at both calls.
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
    }

    @Override
    public void startActivity(@NonNull Class<? extends Activity> activity, boolean finish) {
        // finish runs after the launch, so the current screen closes only once the new one has
        // been started.
        startActivity(new Intent(this, activity));
        if (finish) {
            finish();
        }
    }

    @Override
    public void startActivity(@NonNull Intent intent, boolean finish) {
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    @Override
    public void setOnEditTextEnterListener(EditText editText) {
        // Nothing is attached without a focus view, since cancelFocus would have nowhere to move
        // focus.
        if (mViewManager.isUseEditText() && vFocus != null) {
            editText.setOnEditorActionListener((v, actionId, event) -> {
                if (isEnterInEditText(actionId, event)) {
                    cancelFocus();
                    cancelInputMethod(v);
                }
                return false;
            });
        }
    }

    @Override
    public void setOnEditTextEnterListener(EditText editText, OnEditTextEnterListener onEditTextEnterListener) {
        if (mViewManager.isUseEditText()) {
            // Unlike the single-argument overload, this one attaches the listener even when vFocus
            // is null.
            editText.setOnEditorActionListener((v, actionId, event) -> {
                if (isEnterInEditText(actionId, event)) {
                    cancelFocus();
                    cancelInputMethod(v);
                }
                // The callback runs only for actions isEnterInEditText accepts, once per key press.
                if (onEditTextEnterListener != null && isEnterInEditText(actionId, event)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onEditTextEnterListener.onEditTextEnter();
                }
                return false;
            });
        }
    }

    /**
     * Send, done, search, go and unspecified all count as enter; a hardware Enter key also reports
     * actionId 0, which equals IME_ACTION_UNSPECIFIED.
     */
    @Override
    public boolean isEnterInEditText(int actionId, @NonNull KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED;
    }

    /**
     * 点击屏幕时判断是否需要隐藏软键盘并失去焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, a tap outside the focused EditText clears focus and hides the keyboard, then
        // normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                if (isShouldHideInput(v, ev) && mViewManager.isUseEditText() && vFocus != null) {
                    cancelFocus();
                    cancelInputMethod(v);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when it does not
        // consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, @NonNull MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Example: a field at (100, 300) that is 200 by 50 px keeps the keyboard for a touch
            // at (150, 320) but returns true for (50, 320). Points exactly on an edge count as
            // outside.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // Focus on anything other than an EditText never hides the keyboard.
        return false;
    }

    @Override
    public void cancelFocus() {
        if (vFocus != null) {
            // Making vFocus focusable in touch mode lets requestFocus succeed, which pulls focus
            // off the EditText.
            vFocus.setFocusable(true);
            vFocus.setFocusableInTouchMode(true);
            vFocus.requestFocus();
        }
    }

    @Override
    public void cancelInputMethod(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flag 0 does not limit hiding to a keyboard that was shown implicitly.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so overrides must cope with repeated calls.
        lazyLoad();
    }

    /**
     * 初始化操作
     */
    protected abstract void init();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY when there is nothing to unbind, so only a real
        // binder is unbound.
        if (mBinder != null && mBinder != Unbinder.EMPTY) {
            mBinder.unbind();
        }
        this.mBinder = null;
        this.mPresenter = null;
        fixSoftInputLeaks(this);
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 修复键盘输入的内存泄漏
     */
    public static void fixSoftInputLeaks(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each named field is read by reflection, and a View whose context is the given one is set
        // to null. A name the class lacks throws, is caught below, and the loop moves on.
        String[] viewNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field field;
        Object obj_get;
        for (int i = 0; i < viewNames.length; i++) {
            try {
                field = imm.getClass().getDeclaredField(viewNames[i]);
                if (field == null) {
                    continue;
                }
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                obj_get = field.get(imm);
                // A null value skips to the next name.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) {
                        field.set(imm, null);
                    } else {
                        // A view from another context stops the scan, leaving the later fields
                        // untouched.
                        break;
                    }
                }
            } catch (Throwable t) {
                // Reflection failures are only printed, so this cleanup never interrupts
                // onDestroy.
                t.printStackTrace();
            }
        }
    }
}
