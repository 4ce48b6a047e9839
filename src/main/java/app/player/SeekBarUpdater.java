/*
 * Runnable that moves the PlaySongActivity's seek bar forward one step, then posts the activity's
 * seekBarUpdateRunnable on the seek bar after seekBarUpdateDelay milliseconds. This gives a tick
 * on the UI thread that keeps going for as long as that runnable is posted.
 */
package app.player;

import android.widget.SeekBar;

import app.databinding.PlayerLayout;
import com.velvatra.mlfilemanager.music.PlaySongActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarUpdater implements Runnable {
	public final PlaySongActivity owner;
	public SeekBarUpdater(PlaySongActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PlaySongActivity playSongActivity = this.owner;
		Intrinsics.checkNotNullParameter(playSongActivity, "this$0");
		// viewBinding must be set before the first run; otherwise this throws.
		PlayerLayout bottomBinding = playSongActivity.viewBinding;
		if (bottomBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			throw null;
		}
		SeekBar seekBar = bottomBinding.seekBar;
		// Adds one to the current progress rather than reading a player position, so 41 becomes
		// 42. SeekBar clamps any value above its maximum.
		seekBar.setProgress(seekBar.getProgress() + 1);
		PlayerLayout bottomBinding2 = playSongActivity.viewBinding;
		if (bottomBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			throw null;
		}
		SeekBar seekBar2 = bottomBinding2.seekBar;
		// seekBarUpdateRunnable must be set, or this throws after the progress was already
		// advanced.
		Runnable runnable = playSongActivity.seekBarUpdateRunnable;
		if (runnable != null) {
			// Reschedules itself to keep advancing the seek bar
			seekBar2.postDelayed(runnable, playSongActivity.seekBarUpdateDelay);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("seekBarUpdateRunnable");
			throw null;
		}
	}
}
