/*
 * Turns a server error code into a short toast. The code 010007 sends the user to the login screen
 * in a new task, asks AppManager to kill activities, and shows a re-login toast. Any other code is
 * looked up in the static ErrorCodeBean table, so setBean must run first or only the NO_REASON
 * text can appear.
 */
package com.peldelia.saiis.data.remote;

import android.content.Intent;
import android.widget.Toast;

import com.evraria.axframe.app.AppManager;
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.widget.IToast;
import com.peldelia.saiis.bean.error.ErrorCodeBean;
import com.peldelia.saiis.ui.login.LoginActivity;

public class ErrorCode {
    public static final String NETWORK_THROWABLE = "网络连接错误";
    public static final String NO_REASON = "未知错误";
    /**
     * Shared by every caller and replaced whole by setBean, so a new table applies to the next
     * lookup.
     */
    private static ErrorCodeBean BEAN;

    public static ErrorCodeBean getBean() {
        return BEAN;
    }

    public static void setBean(ErrorCodeBean bean) {
        ErrorCode.BEAN = bean;
    }

    //获取错误信息提示
    public void getErrorMessage(String code) {
        if ("010007".equals(code)) {
            Intent intent2 = new Intent(BaseApp.getAppContext(), LoginActivity.class);
            String phone = "";
            intent2.putExtra("user_name", phone);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.getAppContext().startActivity(intent2);
            AppManager.getInstance().killAll(LoginActivity.class);
            IToast.makeText(BaseApp.getAppContext(), "账号过期,请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (BEAN == null || code == null) {
            IToast.makeText(BaseApp.getAppContext(), NO_REASON, Toast.LENGTH_SHORT).show();
        } else {
            // Starts as NO_REASON so that a code with no entry in the table still shows text. The
            // first entry whose code equals the given code wins.
            String messgae = NO_REASON;
            for (ErrorCodeBean.DataBean dataBean : BEAN.getData()) {
                if (dataBean.getCode().equals(code)) {
                    messgae = dataBean.getMessage();
                    break;
                }
            }
            IToast.makeText(BaseApp.getAppContext(), messgae, Toast.LENGTH_SHORT).show();
        }
    }
}
