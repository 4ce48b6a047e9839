package app.player;

import android.util.SparseArray;

import app.model2.FileItem;

import com.velvatra.mlfilemanager.music.PlayerService;

import f.a.e0;
import f.a.t0;
import f.a.w0;
import f.a.x;

import java.util.ArrayList;

import k.m.f_2;

/**
 * Mvp presenter.
 */
public final class PlayerPresenter extends BasePresenter<PlayerView3> {

    public final x scope;
    public final SparseArray<FileItem> songs = new SparseArray<>();
    public int currentIndex = 0;
    public PlayerService player;

    public PlayerPresenter(PlayerView3 view) {
        super(view);
        // a job is added only when the context does not carry one yet
        f_2 context = e0.b.plus(new w0(null));
        this.scope = new f.a.a.e(context.get(t0.e_3) == null ? context.plus(new w0(null)) : context);
        new ArrayList<>();
    }

    /**
     * Pushes the current song and its position to the view. It does nothing when no song is
     * current.
     */
    public final void updateState() {
        final FileItem song = player.getCurrentSong();
        if (song == null)
            return;

        PlayerView3 view = this.view;
        String s = "song";
        StringBuilder log = new StringBuilder().append(s).append(" - ");
        log.append(song.getDisplayName()).append(" - ");
        log.append(song.getDateAdded()).append(" - ");
        // A missing date is formatted as 0, giving "00:00".
        Long dateAdded = song.getDateAdded();
        if (dateAdded == null)
            dateAdded = 0L;
        log.append(TimeFormatter.formatDuration(dateAdded));
        log.toString();

        PlayerView3 view1 = view;
        // Despite its name, this holds the prepared flag, matching the prepared parameter of
        // showSong.
        boolean playing = player.getPrepared();
        Playback playback = player.getPlayback();
        // The position is given in whole seconds to match the seek bar. While playing it comes
        // from the player, otherwise from the stored position; 125400 ms gives 125.
        int d;
        if (playback.getMediaPlayer().isPlaying())
            d = playback.getMediaPlayer().getCurrentPosition() / 1000;
        else d = playback.getPosition() / 1000;
        view1.showSong(song, playing, d);

        view.setLoading(false);
        view.setPlayButtonVisible(false);
    }
}
