/*
 * MediaPlayer prepared callback that resumes the Playback at its stored position and then
 * publishes action.PLAY.
 */
package app.player;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
	public final Playback owner;
	public PlaybackPreparedListener(Playback owner) {
		this.owner = owner;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		Playback playback = this.owner;
		Intrinsics.checkNotNullParameter(playback, "this$0");
		// Seeking before start makes playback begin at the saved offset rather than at zero.
		playback.mediaPlayer.seekTo(playback.position);
		playback.mediaPlayer.start();
		playback.publish("action.PLAY");
	}
}
