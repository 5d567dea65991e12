package com.rich.player.sdk;

/**
 * Told how binding the play service goes: PlayMusicClient.INIT_SERVICE_SUCCESS,
 * INIT_SERVICE_DISCONNECTED or INIT_SERVICE_HAS_NOT_INIT, with a message.
 */
public interface InitPlayerServiceCallback {
    void callback(String code, String msg);
}
