package com.rich.player.sdk;

/**
 * Playback callbacks delivered through PlayEventDispatcher. Register and unregister them through
 * PlayMusicClient.
 */
public interface IPlayEventListener {
    /**
     * 歌曲变更回调方法
     */
    void onPlayChange();

    /**
     * 歌曲播放回调方法
     */
    void onPlaying();

    /**
     * 歌曲暂停回调方法
     */
    void onPlayPause();


    /**
     * 缓冲状态回调
     *
     * @param reason 缓冲状态
     */
    void onBufferChange(String reason);

    /**
     * 播放出错回调
     *
     * @param errorCode 错误码
     * @param reason    错误原因
     */
    void onPlayError(String errorCode, String reason);

    /**
     * 停止播放监听反馈
     */
    void onStopPlay();

    void onResumePlay();


    /**
     * 其他消息回调
     *
     * @param errorCode        错误码
     * @param errorDescription 错误描述
     */
    void onOtherMessage(String errorCode, String errorDescription);
}
