/*
 * Shows the video call layout; the hang-up button closes the screen.
 */
package com.peldelia.saiis.ui.contact.video;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.peldelia.saiis.R;

/**
 * 视频通话页面 (收到信令消息时打开): 显示通话, 挂断即关闭.
 */
public class VideoChatViewActivity extends BaseVideoActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chat_view);
        // Hanging up only finishes this activity; nothing else is sent from here.
        findViewById(R.id.iv_hang_up).setOnClickListener(v -> finish());
    }
}
