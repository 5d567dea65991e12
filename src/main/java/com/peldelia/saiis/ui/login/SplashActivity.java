/*
 * Splash screen that waits three seconds and then opens the main screen if a stored user has both
 * a token and a user id, or the login screen otherwise, finishing itself either way.
 */
package com.peldelia.saiis.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.daoBean.UserBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.ui.UIHelper;

/**
* 功能描述：启动页
*/

public class SplashActivity extends BaseActivity {
    private UserBean userBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The stored user is read once, before the delay, so changes made during the wait are not
        // seen.
        userBean = UserDao.searchFirst();
        // new Handler() binds to the calling thread's looper, so the check runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userBean != null && !TextUtils.isEmpty(userBean.getToken()) && !TextUtils.isEmpty(userBean.getUserId())) {
                    UIHelper.getInstance().turnToOtherActivity(SplashActivity.this, MainActivity_.class);
                    finish();
                } else {
                    UIHelper.getInstance().turnToOtherActivity(SplashActivity.this, LoginActivity_.class);
                    finish();
                }
            }
        }, 3000);
    }
}
