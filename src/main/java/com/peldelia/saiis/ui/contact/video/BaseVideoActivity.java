/*
 * Base for video screens that can send an invite to another account.
 */
package com.peldelia.saiis.ui.contact.video;

import android.support.v7.app.AppCompatActivity;

import com.peldelia.saiis.data.model.ConverseModel;

/**
 * 视频通话页面的基类: 提供向对方账号发送视频邀请信 (cmd_invite_req).
 */
public class BaseVideoActivity extends AppCompatActivity {
    private static final String REQUEST_CODE_INVITE = "request_code_invite";

    protected void requestToInciteOtherUser(String accountId) {
        // A new ConverseModel per call sends the message tagged REQUEST_CODE_INVITE to accountId.
        new ConverseModel().sendMsgBetweenDUserReq(this, REQUEST_CODE_INVITE, accountId);
    }
}
