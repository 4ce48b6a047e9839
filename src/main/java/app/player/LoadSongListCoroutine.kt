package app.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load the list of the songs.
 *
 * @param	fileId	Indicate the media store id of the music to be shown firstly.
 * Keep the player's current position when this is null.
 */
suspend fun PlayerPresenter.loadSongList(fileId: String?) {
    // <phase1. Read the songlist>
    withContext(Dispatchers.IO) {
        // Reading the songs runs on the IO dispatcher to keep it off the main thread.
        player.songList = player.readSongs()
    }

    // <phase1b. Make songlist wikh index number>
    player.songList.forEachIndexed { index, item ->
        songs.put(index, item)
    }

    // <phase2. Set the position of Music to be shown firstly>
    currentIndex = if (fileId == null) {
        player.currentPosition
    } else {
        // fileId is matched against each song's mimeType; when nothing matches, indexOf gives -1
        // and that becomes the current position.
        val filesList: List<String> = player.songList.map { it.mimeType }
        filesList.indexOf(fileId)
    }

    player.currentPosition = currentIndex

    // <phase3. Update UI elements>
    withContext(Dispatchers.Main) {
        // Both the state update and playback start must run on the main thread.
        updateState()
        player.play(player.currentPosition)
    }


}
