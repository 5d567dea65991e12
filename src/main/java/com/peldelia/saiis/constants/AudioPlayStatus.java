/*
 * Playback event names kept as string constants, each value spelled exactly like its field name,
 * for example PlaybackPaused holds "PlaybackPaused".
 */
package com.peldelia.saiis.constants;

public class AudioPlayStatus {
    /**
     * Being Strings, these must be compared with equals; == can fail for an equal name built at
     * run time, such as one read from input.
     */
    public static final String PlaybackStarted              = "PlaybackStarted";
    public static final String PlaybackFinished             = "PlaybackFinished";
    public static final String PlaybackStopped              = "PlaybackStopped";
    public static final String PlaybackPaused               = "PlaybackPaused";
    public static final String PlaybackResumed              = "PlaybackResumed";
    public static final String PlaybackFailed               = "PlaybackFailed";
    public static final String PlaybackNearlyFinished       = "PlaybackNearlyFinished";
    public static final String ProgressReportDelayElapsed   = "ProgressReportDelayElapsed";
    public static final String ProgressReportIntervalElapsed= "ProgressReportIntervalElapsed";
    public static final String PlaybackQueueCleared         = "PlaybackQueueCleared";
    public static final String PlaybackStutterStarted       = "PlaybackStutterStarted";
    public static final String PlaybackStutterFinished      = "PlaybackStutterFinished";
}
