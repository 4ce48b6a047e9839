/*
 * View contract for showing a song, its play icon and loading state.
 */
package app.player;

import app.model2.FileItem;

public interface PlaySongView extends BaseView {
    void showSong(FileItem song, boolean prepared, int seekProgress);

    void showPlayIcon(boolean b);

    void setLoading(boolean b);
}
