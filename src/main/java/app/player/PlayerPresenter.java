/*
 * Presenter that reads the player service's current song and pushes it to the view, with the
 * prepared flag and the seek position in seconds. The scope runs on the main dispatcher with its
 * own Job. The player field must be set before updateState is called, because it is used without a
 * null check.
 */
package app.player;

import android.util.SparseArray;

import app.model2.FileItem;

import com.velvatra.mlfilemanager.music.PlayerService;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import java.util.ArrayList;

/**
 * Mvp presenter.
 */
public final class PlayerPresenter extends BasePresenter<PlaySongView> {

    public final CoroutineScope scope;
    public final SparseArray<FileItem> songs = new SparseArray<>();
    public int currentIndex = 0;
    public PlayerService player;

    public PlayerPresenter(PlaySongView view) {
        super(view);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(JobKt.Job(null)));
        new ArrayList<>();
    }

    public final void updateState() {
        // With no current song the view is left untouched.
        final FileItem song = player.getCurrentSong();
        if (song == null)
            return;

        String s = "song";
        StringBuilder log = new StringBuilder().append(s).append(" - ");
        log.append(song.displayName).append(" - ");
        log.append(song.dateAdded).append(" - ");
        Long dateAdded = song.dateAdded;
        if (dateAdded == null)
            dateAdded = 0L;
        log.append(TimeFormatter.formatDuration(dateAdded));
        log.toString();

        boolean prepared = player.getPrepared();
        Playback playback = player.getPlayback();
        int seekProgress;
        // A playing MediaPlayer gives its live position, otherwise the stored one is used; both
        // are milliseconds, so 83500 becomes 83 seconds for the seek bar.
        if (playback.getMediaPlayer().isPlaying())
            seekProgress = playback.getMediaPlayer().getCurrentPosition() / 1000;
        else seekProgress = playback.getPosition() / 1000;
        view.showSong(song, prepared, seekProgress);

        // Once the song is shown, loading is cleared and the view is passed false for the play
        // icon.
        view.setLoading(false);
        view.showPlayIcon(false);
    }
}
