/*
 * Click handler that asks the presenter's PlayerService to play the song before the current one,
 * then runs the scale animation on the tapped view.
 */
package app.player;

import android.view.View;
import android.view.animation.Animation;

import com.velvatra.mlfilemanager.music.PlaySongActivity;
import com.velvatra.mlfilemanager.music.PlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class PreviousSongListener implements View.OnClickListener {
	public final PlaySongActivity owner;
	public PreviousSongListener(PlaySongActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		PlaySongActivity playSongActivity = this.owner;
		Intrinsics.checkNotNullParameter(playSongActivity, "this$0");
		PlayerService player = playSongActivity.getPresenter().player;
		if (player == null) {
			Intrinsics.throwUninitializedPropertyAccessException("player");
			throw null;
		}
		// currentIndex minus 1 is passed straight to playSong with no lower bound here, so at
		// index 0 it passes -1 and playSong decides what that means.
		player.playSong(player.currentIndex - 1);
		Animation animation = playSongActivity.scaleAnimation;
		if (animation != null) {
			view.startAnimation(animation);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("scaleAnimation");
			throw null;
		}
	}
}
