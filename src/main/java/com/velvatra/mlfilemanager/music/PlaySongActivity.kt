/*
 * Shows the player screen for songs held by a bound PlayerService and sends its buttons and seek
 * bar to listener objects that each get this activity. Once the service connects, the presenter
 * gets it and loads the song list in a coroutine, starting from the file id passed in. The
 * service's Observable events come in through update, which re-renders on the UI thread. A
 * self-reposting runnable moves the seek bar each second while a song plays, and it is cancelled
 * when the screen is destroyed.
 */
package com.velvatra.mlfilemanager.music

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import app.databinding.PlayerLayout
import app.fileutil.getMusicPlayerFun
import app.model2.FileItem
import app.player.BackArrowListener
import app.player.NextSongListener
import app.player.PlayPauseListener
import app.player.PlayerPresenter
import app.player.PlaySongView
import app.player.PreviousSongListener
import app.player.ProgressChangeListener
import app.player.RepeatModeListener
import app.player.SeekBarUpdater
import app.player.ServiceBoundActivity
import app.player.TimeFormatter
import app.player.loadSongList
import com.velvatra.mlfilemanager.R
import kotlinx.coroutines.launch
import java.util.Observable
import java.util.Observer

/**
 * The music player screen. It plays the song whose media store id a list put in the "bundle" extra
 * ("fileId"), then next/previous walk the media store's songs; the seek bar counts seconds.
 */
class PlaySongActivity : ServiceBoundActivity<PlayerPresenter>(), PlaySongView, Observer {
    lateinit var scaleAnimation: Animation
    lateinit var viewBinding: PlayerLayout
    lateinit var seekBarUpdateRunnable: Runnable
    /**
     * One second between seek bar ticks, which matches the seek bar's unit of whole seconds.
     */
    @JvmField val seekBarUpdateDelay = 1000L
    fun getSeekBarUpdateDelay() = seekBarUpdateDelay

    /** Repeat mode, kept in the preferences: 1 repeat all, 3 repeat one, 2 off. */
    @JvmField var playMode = 1

    override fun createPresenter() = PlayerPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PlayerLayout.inflate(layoutInflater)
        setContentView(viewBinding.root)
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale)
        seekBarUpdateRunnable = SeekBarUpdater(this)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BackArrowListener(this))
        viewBinding.playButton.setOnClickListener(PlayPauseListener(this))
        viewBinding.nextButton.setOnClickListener(NextSongListener(this))
        viewBinding.prevButton.setOnClickListener(PreviousSongListener(this))
        viewBinding.repeatButton.setOnClickListener(RepeatModeListener(this))
        viewBinding.seekBar.setOnSeekBarChangeListener(ProgressChangeListener(this))
        // Reads the same stored mode that PlayerService checks when a song completes, so the icon
        // and the behaviour agree.
        playMode = getMusicPlayerFun(this)
        applyPlayMode()
        // The controls stay disabled until the songs are loaded.
        setLoading(true)
    }

    override fun onDestroy() {
        // This drops a tick that is still pending, so it cannot run against a destroyed screen.
        viewBinding.seekBar.removeCallbacks(seekBarUpdateRunnable)
        super.onDestroy()
    }

    override fun onPlayerConnected(playerService: PlayerService) {
        // The presenter needs the service before loadSongList starts. A missing "bundle" extra
        // gives a null fileId, which is passed on as it is.
        presenter.player = playerService
        val fileId = intent.getBundleExtra("bundle")?.getString("fileId")
        presenter.scope.launch { presenter.loadSongList(fileId) }
    }

    override fun updateUi() {
        presenter.updateState()
        // Only the play icon is forced here, for any state that is not playing.
        if (!presenter.player.isPlaying) showPlayIcon(true)
    }

    /** Playback events of the service. */
    override fun update(o: Observable?, arg: Any?) {
        // Observers are called on whatever thread publishes the event, so the view work is moved
        // to the main thread.
        runOnUiThread { updateUi() }
    }

    override fun showSong(song: FileItem, prepared: Boolean, seekProgress: Int) {
        // For songs, dateAdded holds the duration in ms, and it is null when it is unknown. For
        // example, 215000 ms gives a seek bar max of 215, and null gives 0.
        val duration = song.dateAdded ?: 0L
        viewBinding.titleText.text = song.displayName
        viewBinding.totalTime.text = TimeFormatter.formatDuration(duration)
        viewBinding.seekBar.max = (duration / 1000).toInt()
        viewBinding.seekBar.progress = seekProgress
        // the seek bar ticks only while the song plays
        viewBinding.seekBar.removeCallbacks(seekBarUpdateRunnable)
        if (presenter.player.isPlaying) viewBinding.seekBar.postDelayed(seekBarUpdateRunnable, seekBarUpdateDelay)
    }

    /** The play button shows "play" when true, "pause" when false. */
    override fun showPlayIcon(b: Boolean) {
        viewBinding.playButton.setImageResource(if (b) R.drawable.player_play else R.drawable.player_pause)
        viewBinding.playButton.contentDescription = getString(if (b) R.string.player_play else R.string.player_pause)
    }

    /** While the songs load, the controls that need them are off. */
    override fun setLoading(b: Boolean) {
        for (v in listOf(viewBinding.prevButton, viewBinding.playButton, viewBinding.nextButton, viewBinding.seekBar)) {
            v.isEnabled = !b
        }
        // The repeat button is not in the list, so it stays usable while loading.
        viewBinding.controls.alpha = if (b) 0.5f else 1f
    }

    /** Shows the repeat mode on its button. */
    fun applyPlayMode() {
        viewBinding.repeatButton.setImageResource(if (playMode == 3) R.drawable.player_repeat_one else R.drawable.player_repeat)
        // Off (2) dims the repeat icon, and any value other than 3 or 2 is shown as repeat-all.
        viewBinding.repeatButton.alpha = if (playMode == 2) 0.4f else 1f
        viewBinding.repeatButton.contentDescription = getString(
            when (playMode) {
                3 -> R.string.player_repeat_one
                2 -> R.string.player_repeat_off
                else -> R.string.player_repeat_all
            }
        )
    }
}
