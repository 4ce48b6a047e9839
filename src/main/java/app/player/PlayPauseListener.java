/*
 * Click handler that toggles playback on the presenter's PlayerService: a stopped player plays the
 * song at its currentIndex, and a playing one is paused.
 */
package app.player;

import android.view.View;

import com.velvatra.mlfilemanager.music.PlaySongActivity;
import com.velvatra.mlfilemanager.music.PlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseListener implements View.OnClickListener {
	public final PlaySongActivity owner;
	public PlayPauseListener(PlaySongActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		BasePlayerActivity basePlayerActivity = this.owner;

		Intrinsics.checkNotNullParameter(basePlayerActivity, "this$0");
		// Casts the presenter to PlayerPresenter, so an owner with another presenter type throws
		// ClassCastException.
		PlayerPresenter playerPresenter = (PlayerPresenter) basePlayerActivity.getPresenter();
		PlayerService player = playerPresenter.player;
		if (player == null) {
			Intrinsics.throwUninitializedPropertyAccessException("player");
			throw null;
		}
		Intrinsics.stringPlus("===", !player.isPlaying);

		Intrinsics.checkNotNullParameter("onSongPlay()", "<this>");
		PlayerService currentPlayer = playerPresenter.player;
		if (currentPlayer == null) {
			Intrinsics.throwUninitializedPropertyAccessException("player");
			throw null;
		}
		// isPlaying is read at the moment of the tap: false replays the song at currentIndex
		// through playSong, and true pauses.
		if (!currentPlayer.isPlaying) {
			currentPlayer.playSong(currentPlayer.currentIndex);
		} else {
			currentPlayer.pause();
		}
	}
}
