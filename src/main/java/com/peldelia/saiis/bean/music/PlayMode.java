package com.peldelia.saiis.bean.music;

/**
 * Reply of /audioplayer/play/mode and /audioplayer/queryPlayMode; nothing reads its content.
 */
public class PlayMode {
}
