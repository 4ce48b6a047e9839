package com.velvatra.mlfilemanager.music

import android.app.Service
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.provider.MediaStore
import app.fileutil.getMusicPlayerFun
import app.model2.FileItem
import app.player.Playback
import app.player.ReadSongsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileDescriptor
import java.io.IOException
import java.util.Observable
import java.util.Observer

/**
 * Plays the songs of the media store's audio collection and keeps playing while no screen is bound.
 * A song is a FileItem whose mimeType holds its media store id, displayName its title and dateAdded its
 * duration in ms. Screens hear Playback's events ("action.PLAY", "action.PAUSE", "action.COMPLETE")
 * through [registerObserver]; the service hears each one first, so they see its state already updated.
 */
class PlayerService : Service(), Observer {
    /**
     * Hands bound screens the service object itself.
     */
    class PlayerBinder(@JvmField val service: PlayerService) : Binder()

    private var songs = ArrayList<FileItem>()

    /** The songs, in the sort order of the lists. */
    var songList: List<FileItem> = songs

    val playback = Playback()
    /**
     * The same object as playback, exposed as an Observable for the screens.
     */
    @JvmField val observable: Observable = playback

    /** The index of the current song in the list. */
    @JvmField var currentIndex = 0
    @JvmField var isPlaying = false

    /** True while the MediaPlayer holds the current song prepared (playing, paused or finished). */
    var prepared = false
        private set

    /** The same index as [currentIndex]; a new song starts from its beginning. */
    var currentPosition: Int
        get() = currentIndex
        set(value) {
            // Moving to another song drops the saved position; setting the same index keeps it, so
            // a resume continues.
            if (value != currentIndex) playback.position = 0
            currentIndex = value
        }

    val contentUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

    override fun onCreate() {
        super.onCreate()
        // Registered first; registerObserver keeps it the first to be notified.
        playback.addObserver(this)
    }

    override fun onBind(intent: Intent?): IBinder = PlayerBinder(this)

    override fun onDestroy() {
        // Frees the MediaPlayer; playback cannot play after this.
        playback.mediaPlayer.release()
        super.onDestroy()
    }

    /** Adds the observer; the service stays the first to hear each event. */
    fun registerObserver(o: Observer) {
        // java.util.Observable notifies the most recently added observer first, so the service is
        // taken out and added last to hear each event before the screens. An observer already
        // present is not added twice.
        observable.deleteObserver(this)
        observable.addObserver(o)
        observable.addObserver(this)
    }

    override fun update(o: Observable?, arg: Any?) {
        when (arg) {
            "action.PLAY" -> {
                prepared = true
                isPlaying = true
                // the player's own figure, for files whose duration could not be read
                getCurrentSong()?.dateAdded = playback.mediaPlayer.duration.toLong()
            }
            "action.COMPLETE" -> {
                isPlaying = false
                // Repeat-one calls play directly, so the position must be cleared here for the
                // song to restart at 0.
                playback.position = 0
                // play modes (RepeatModeListener): 1 repeat all, 3 repeat one, 2 stop after the last song
                when (getMusicPlayerFun(this)) {
                    3 -> play(currentIndex)
                    // In mode 2, nothing plays after the last song, and isPlaying stays false.
                    2 -> if (currentIndex < songList.size - 1) playNext()
                    else -> playNext()
                }
            }
        }
    }

    /** Reads the songs afresh from the media store (files come and go between visits). */
    suspend fun readSongs(): List<FileItem> {
        // A new list, so a second read does not append duplicates; a list a caller took earlier
        // keeps the old songs.
        songs = ArrayList()
        songList = songs
        readSong()
        return songs
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun readSong() {
        // withContext suspends until the reading on the IO dispatcher is done, so readSongs
        // returns the full list.
        withContext(Dispatchers.IO, ReadSongsCoroutine(this, null) as suspend CoroutineScope.() -> Any)
    }

    /** Adds the song with its duration as the file's metadata gives it (null when unknown). */
    fun addSong(fd: FileDescriptor, id: String, title: String) {
        val retriever = MediaMetadataRetriever()
        // Any runtime failure while reading the metadata gives a null duration instead of dropping
        // the song. The finally block releases the retriever in every case.
        val duration = try {
            retriever.setDataSource(fd)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
        songs.add(FileItem().apply { mimeType = id; displayName = title; dateAdded = duration })
    }

    fun getCurrentSong(): FileItem? = songList.getOrNull(currentIndex)

    /** Index of the song that plays once the player is prepared. */
    fun getPendingIndex(): Int = currentIndex

    /** Prepares the song at index and plays it from playback.position; an index off the list does nothing. */
    fun play(index: Int) {
        // An index off the list returns before any state is touched.
        val song = songList.getOrNull(index) ?: return
        currentIndex = index
        // The song counts as unprepared until "action.PLAY" arrives.
        prepared = false
        isPlaying = false
        val player = playback.mediaPlayer
        // MediaPlayer only accepts a new data source after reset returns it to its idle state.
        player.reset()
        try {
            // The song's content Uri is the audio collection Uri plus its media store id.
            player.setDataSource(this, Uri.withAppendedPath(contentUri, song.mimeType))
            player.prepareAsync()
        } catch (e: IOException) {
            // a file that cannot be opened stays unprepared
        }
    }

    /** Resumes the paused current song, else plays the song at index from its start; the list wraps round. */
    fun playSong(index: Int) {
        // Only a paused, prepared current song is resumed in place; anything else restarts from 0.
        if (index == currentIndex && prepared && !isPlaying) {
            playback.mediaPlayer.start()
            playback.publish("action.PLAY")
        } else if (songList.isNotEmpty()) {
            playback.position = 0
            // floorMod wraps both ways: with 5 songs, index 5 plays 0 and index -1 plays 4.
            play(Math.floorMod(index, songList.size))
        }
    }

    fun playNext() = playSong(currentIndex + 1)

    fun pause() {
        if (isPlaying) {
            playback.mediaPlayer.pause()
            // Saved so a later play of this song can start where it stopped.
            playback.position = playback.mediaPlayer.currentPosition
            isPlaying = false
        }
        // Published even when nothing was playing, so screens refresh their icon either way.
        playback.publish("action.PAUSE")
    }
}
