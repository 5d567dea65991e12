package com.rich.player.sdk;

/**
 * Receives headset and media keys instead of the player when set through
 * PlayMusicClient.setMediaButtonEventListener.
 */
public interface MediaButtonEventListener {
    /**
     * @param event 1 play/pause, 2 previous, 3 next
     */
    void onEvent(int event);
}
