/*
 * Player.Listener for ExoPlayer whose callbacks, except onPlayerError, forward straight to the
 * interface's default methods, so they behave as if they were not overridden. onPlayerError does
 * not call the default. It checks the error for null, reads its message and makes a second null
 * check on a string literal, and nothing else. The listener keeps no fields, so a fresh instance
 * can be added to each new player without sharing state between players. Changing any forwarding
 * method to do real work changes behaviour only for that callback; the others keep using the
 * library defaults.
 */
package app.filebrowser.dialog;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Player listener that only handles errors; every other callback uses the default behaviour.
 */
public final class DefaultPlayerListener implements Player.Listener {
    /**
     * Forwarding to Player.Listener.super calls the interface's default body, which is what the
     * player would run if this override were removed.
     */
    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onEvents(Player player, Player.Events info) {
        Player.Listener.super.onEvents(player, info);
    }

    @Override
    public void onDeviceVolumeChanged(int value, boolean flag) {
        Player.Listener.super.onDeviceVolumeChanged(value, flag);
    }

    @Override
    public void onPlayerStateChanged(boolean flag, int value) {
        Player.Listener.super.onPlayerStateChanged(flag, value);
    }

    /**
     * Both onVideoSizeChanged variants are overridden, the four-argument one here and the
     * VideoSize one further down; each forwards only to its own default.
     */
    @Override
    public void onVideoSizeChanged(int first, int second, int third, float value) {
        Player.Listener.super.onVideoSizeChanged(first, second, third, value);
    }

    @Override
    public void onRepeatModeChanged(int value) {
        Player.Listener.super.onRepeatModeChanged(value);
    }

    @Override
    public void onMediaItemTransition(MediaItem item, int value) {
        Player.Listener.super.onMediaItemTransition(item, value);
    }

    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean flag, int value) {
        Player.Listener.super.onPlayWhenReadyChanged(flag, value);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray selections) {
        Player.Listener.super.onTracksChanged(trackGroupArray, selections);
    }

    @Override
    public void onSurfaceSizeChanged(int first, int second) {
        Player.Listener.super.onSurfaceSizeChanged(first, second);
    }

    @Override
    public void onSeekProcessed() {
        Player.Listener.super.onSeekProcessed();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters params) {
        Player.Listener.super.onPlaybackParametersChanged(params);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean flag) {
        Player.Listener.super.onSkipSilenceEnabledChanged(flag);
    }

    @Override
    public void onVideoSizeChanged(VideoSize info) {
        Player.Listener.super.onVideoSizeChanged(info);
    }

    /**
     * The three-argument onPositionDiscontinuity and the single-int version below are separate
     * callbacks, and each forwards to its own default.
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo first, Player.PositionInfo second, int value) {
        Player.Listener.super.onPositionDiscontinuity(first, second, value);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(value);
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        Player.Listener.super.onLoadingChanged(flag);
    }

    @Override
    public void onPositionDiscontinuity(int value) {
        Player.Listener.super.onPositionDiscontinuity(value);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo info) {
        Player.Listener.super.onDeviceInfoChanged(info);
    }

    @Override
    public void onIsPlayingChanged(boolean flag) {
        Player.Listener.super.onIsPlayingChanged(flag);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        Player.Listener.super.onStaticMetadataChanged(list);
    }

    @Override
    public void onIsLoadingChanged(boolean flag) {
        Player.Listener.super.onIsLoadingChanged(flag);
    }

    /**
     * The one callback with its own body. A null error fails checkNotNullParameter with an
     * exception. Otherwise getMessage is called and the string literal is checked, and that check
     * always passes because the literal is not null. No state changes and the player is not
     * touched, so playback errors leave the player as the library left it.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        error.getMessage();
        Intrinsics.checkNotNullParameter("onPlayerError: ", "<this>");
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands info) {
        Player.Listener.super.onAvailableCommandsChanged(info);
    }

    @Override
    public void onTimelineChanged(Timeline data, int value) {
        Player.Listener.super.onTimelineChanged(data, value);
    }

    @Override
    public void onPlaybackStateChanged(int value) {
        Player.Listener.super.onPlaybackStateChanged(value);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata info) {
        Player.Listener.super.onMediaMetadataChanged(info);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
        Player.Listener.super.onShuffleModeEnabledChanged(flag);
    }
}
