/*
 * A mutable holder for a playback position and speed, set directly.
 */
package app.model;

public final class PlaybackState {

    public int position;
    public float speed;
}
