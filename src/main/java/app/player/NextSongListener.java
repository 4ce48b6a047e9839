/*
 * Click handler that asks the presenter's PlayerService to play the next song, then plays the
 * activity's scale animation on the tapped view.
 */
package app.player;

import android.view.View;
import android.view.animation.Animation;

import com.velvatra.mlfilemanager.music.PlaySongActivity;
import com.velvatra.mlfilemanager.music.PlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class NextSongListener implements View.OnClickListener {
	public final PlaySongActivity owner;
	public NextSongListener(PlaySongActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		PlaySongActivity playSongActivity = this.owner;
		Intrinsics.checkNotNullParameter(playSongActivity, "this$0");
		PlayerService player = playSongActivity.getPresenter().player;
		// A presenter whose player is still null makes the click throw rather than doing nothing.
		if (player == null) {
			Intrinsics.throwUninitializedPropertyAccessException("player");
			throw null;
		}
		player.playNext();
		// scaleAnimation must be set before the first click; otherwise this throws after the song
		// has already changed.
		Animation animation = playSongActivity.scaleAnimation;
		if (animation != null) {
			view.startAnimation(animation);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("scaleAnimation");
			throw null;
		}
	}
}
