/*
 * Holds one MediaPlayer with a stored position in milliseconds, and passes published results on to
 * observers.
 */
package app.player;

import android.media.MediaPlayer;

import java.util.Observable;

/**
 * a playback for [PlayerService]
 */
public final class Playback extends Observable {
    public final MediaPlayer mediaPlayer;
    public int position;

    public Playback() {
        this.mediaPlayer = new MediaPlayer();
        // Both listeners get this playback, so prepare and completion events can reach it.
        this.mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(Playback.this));
        this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(Playback.this));
    }

    public final void publish(Object res) {
        // Observable skips notifying unless it is marked changed first.
        setChanged();
        notifyObservers(res);
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
