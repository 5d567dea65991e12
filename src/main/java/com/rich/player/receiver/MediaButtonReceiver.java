package com.rich.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.rich.player.sdk.PlayMusicClient;

/**
 * Media button broadcasts (sent here where the system has no media session to give them to): a key
 * press drives the player the way the media session does.
 */
public class MediaButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        PlayMusicClient client = PlayMusicClient.getInstance();
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (client.isPlaying()) {
                    client.pause();
                } else {
                    client.play();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (!client.isPlaying()) {
                    client.play();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                client.next(true);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                client.preSong(true);
                break;
            default:
                break;
        }
    }
}
