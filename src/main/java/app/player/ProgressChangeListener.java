/*
 * Seek-bar listener for the player screen, where progress is counted in seconds. While the user
 * drags, it stops the periodic seek-bar update and keeps the time label in step. On release it
 * seeks or starts playback at the chosen point, then restarts the update.
 */
package app.player;

import android.widget.SeekBar;
import android.widget.TextView;

import app.databinding.PlayerLayout;

import com.velvatra.mlfilemanager.music.PlaySongActivity;
import com.velvatra.mlfilemanager.music.PlayerService;

public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final PlaySongActivity activity;

    public ProgressChangeListener(PlaySongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
        if (fromUser) {
            // Stops the periodic updater so it does not move the thumb back while the user drags.
            activity.getViewBinding().seekBar.removeCallbacks(activity.getSeekBarUpdateRunnable());
        }
        TextView textView = activity.getViewBinding().currentTime;

        PlayerLayout viewBinding = activity.getViewBinding();
        // Progress is in seconds, so it is scaled to milliseconds; 83 gives 01:23.
        textView.setText(TimeFormatter.formatDuration(viewBinding.seekBar.getProgress() * 1000));
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar s) {
        activity.getViewBinding().seekBar.removeCallbacks(activity.getSeekBarUpdateRunnable());
        final PlayerPresenter presenter = activity.getPresenter();

        final int progress = s.getProgress();
        final PlayerService player = presenter.player;
        // A prepared player can seek at once. Otherwise the position is stored first and playback
        // of the pending index is started.
        if (player.getPrepared()) {
            final Playback playback = player.getPlayback();
            playback.setPosition(progress * 1000);
            playback.getMediaPlayer().seekTo(progress * 1000);
        } else {
            player.getPlayback().setPosition(progress * 1000);
            player.play(player.getPendingIndex());
        }
        activity.getViewBinding().currentTime.setText(TimeFormatter.formatDuration(activity.getViewBinding().seekBar.getProgress() * 1000));
        // Callbacks were removed above, so this posts a single updater rather than a second one.
        activity.getViewBinding().seekBar.postDelayed(activity.getSeekBarUpdateRunnable(), activity.getSeekBarUpdateDelay());
    }

}
