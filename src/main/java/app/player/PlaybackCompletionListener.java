/*
 * MediaPlayer completion callback that reports the end of a track to its Playback by publishing
 * the string action.COMPLETE.
 */
package app.player;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	public final Playback owner;
	public PlaybackCompletionListener(Playback owner) {
		this.owner = owner;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		Playback playback = this.owner;
		Intrinsics.checkNotNullParameter(playback, "this$0");
		playback.publish("action.COMPLETE");
	}
}
