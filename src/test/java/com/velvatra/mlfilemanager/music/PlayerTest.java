/*
 * Robolectric tests for the music player. Each test builds a real PlayerService and makes the
 * application's bindService hand back that service's binder. It then opens the Music list holding
 * two songs and taps a row to start PlaySongActivity. From there it drives the player's buttons
 * and seek bar, polling the service's isPlaying, currentIndex and media player position through
 * TestDevice.waitFor. The finish() helper seeks near the 120-second end that setUp registers for
 * each song, then runs the main looper so the song's end is handled.
 */
package com.velvatra.mlfilemanager.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.fileutil.FileUtilsKt;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.TestDevice;
import com.velvatra.mlfilemanager.activity.FragmentViewActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J27: the player opened from the Music list, its controls, and the rules of next/previous and repeat. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PlayerService service;
    private PlaySongActivity player;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp(true);
        File alpha = TestDevice.file("Music/Alpha.mp3", "alpha");
        File beta = TestDevice.file("Music/Beta.mp3", "beta");
        // Distinct modification times give the two songs a fixed order; the tests expect Alpha at
        // service index 0 and Beta at 1.
        alpha.setLastModified(System.currentTimeMillis());
        beta.setLastModified(System.currentTimeMillis() - 100_000);
        for (File f : new File[]{alpha, beta}) {
            // The shadow media player only knows sources it was told about, keyed by the content
            // URI built from each file's media id. MediaInfo(120_000, 0) is a 120 000 ms duration
            // with no preparation delay.
            String id = FileUtilsKt.getMediaIdByPath(app, f.getPath());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("content://media/external/audio/media/" + id),
                    new ShadowMediaPlayer.MediaInfo(120_000, 0));
        }
        service = Robolectric.buildService(PlayerService.class).create().get();
        // Any bindService to PlayerService now connects to this one instance, so the tests can
        // read its fields directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                service.onBind(null));
    }

    @After
    public void tearDown() {
        TestDevice.clean();
    }

    @Test
    public void playsTheTappedSongWithItsControls() throws Exception {
        open("Alpha.mp3");
        assertEquals("Alpha", title());
        // 120 000 ms shown as minutes and seconds.
        assertEquals("02:00", player.viewBinding.totalTime.getText().toString());

        // open() already waited for playback, so the first click pauses and the second resumes.
        player.viewBinding.playButton.performClick();
        TestDevice.waitFor(() -> !service.isPlaying);
        player.viewBinding.playButton.performClick();
        TestDevice.waitFor(() -> service.isPlaying);

        player.viewBinding.nextButton.performClick();
        TestDevice.waitFor(() -> service.isPlaying && "Beta".equals(title()));
        player.viewBinding.prevButton.performClick();
        TestDevice.waitFor(() -> service.isPlaying && "Alpha".equals(title()));

        SeekBar bar = player.viewBinding.seekBar;
        // Setting progress alone seeks nothing; the seek happens when onStopTrackingTouch runs, as
        // when a finger lifts. Progress 60 is expected to land between 60 000 and 60 999 ms and
        // show as 01:00.
        bar.setProgress(60);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle(); // the player applies the seek
        int at = service.getPlayback().getMediaPlayer().getCurrentPosition();
        assertTrue("position " + at, at >= 60_000 && at < 61_000);
        assertEquals("01:00", player.viewBinding.currentTime.getText().toString());

        player.finish(); // back, then a song again
        // Open descriptors of this process before reopening; fewer than two more afterwards means
        // the song files from earlier plays were closed.
        int open = new File("/proc/self/fd").list().length;
        open("Beta.mp3");
        TestDevice.waitFor(() -> "Beta".equals(title()) && service.currentIndex == 1);
        assertTrue("song files left open", new File("/proc/self/fd").list().length - open < 2);
    }

    @Test
    public void nextAndPreviousWrapAtTheEnds() throws Exception {
        // Beta is the last song (index 1): next wraps to index 0, and previous from index 0 wraps
        // back to 1.
        open("Beta.mp3");
        assertEquals(1, service.currentIndex);
        player.viewBinding.nextButton.performClick();
        TestDevice.waitFor(() -> service.isPlaying && "Alpha".equals(title()));
        assertEquals(0, service.currentIndex);
        player.viewBinding.prevButton.performClick();
        TestDevice.waitFor(() -> service.isPlaying && "Beta".equals(title()));
        assertEquals(1, service.currentIndex);
    }

    @Test
    public void repeatModesAreKeptAndDecideWhatFollowsTheEnd() throws Exception {
        open("Beta.mp3");
        // From the starting mode, three clicks give 3, 2, 1, and each value is checked both on the
        // activity and as stored by getMusicPlayerFun.
        int[] modes = {3, 2, 1};
        for (int mode : modes) {
            player.viewBinding.repeatButton.performClick();
            assertEquals(mode, player.playMode);
            assertEquals(mode, FileUtilsKt.getMusicPlayerFun(app));
        }
        // 1 repeat all: after the last song comes the first
        finish();
        // A position under 5 000 ms means playback restarted at a song's start rather than staying
        // near 119 500.
        TestDevice.waitFor(() -> service.isPlaying && service.currentIndex == 0 && position() < 5000);
        // 3 repeat one: the same song again
        player.viewBinding.repeatButton.performClick();
        finish();
        // The index stays 0, so the same song restarted.
        TestDevice.waitFor(() -> service.isPlaying && service.currentIndex == 0 && position() < 5000);
        // 2 off: the next song, then nothing after the last
        player.viewBinding.repeatButton.performClick();
        finish();
        // With repeat off, the end of index 0 moves on to index 1. After the end of that last
        // song, two idle seconds pass with nothing playing and the index unchanged.
        TestDevice.waitFor(() -> service.isPlaying && service.currentIndex == 1);
        finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(service.isPlaying);
        assertEquals(1, service.currentIndex);
    }

    // Plays the current song to its end.
    private void finish() {
        // Half a second before the 120 000 ms end; idling one second lets the shadow reach the end
        // and run the completion handling.
        service.getPlayback().getMediaPlayer().seekTo(119_500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The Music list (FragmentViewActivity, category 3); a tap on the song's row opens the player.
    private void open(String name) throws Exception {
        Bundle args = new Bundle();
        args.putInt("fragmentCategory", 3);
        Intent intent = new Intent(app, FragmentViewActivity.class).putExtra("bundle", args);
        FragmentViewActivity list = Robolectric.buildActivity(FragmentViewActivity.class, intent).setup().get();
        FileListFragment fragment = (FileListFragment) list.getSupportFragmentManager().findFragmentByTag("FileListFragment");
        RecyclerView rv = list.findViewById(R.id.rvItemsList);
        // Both songs must be loaded and bound to rows before a view holder can be fetched for a
        // position.
        TestDevice.waitFor(() -> fragment.items.size() == 2 && rv.getChildCount() == 2);
        // The list order isn't assumed; the row is picked by path.
        int row = fragment.items.get(0).path.endsWith(name) ? 0 : 1;
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        player = (PlaySongActivity) TestDevice.next(list);
        // Opening a song starts playback, which every test relies on.
        TestDevice.waitFor(() -> service.isPlaying);
    }

    private int position() {
        return service.getPlayback().getMediaPlayer().getCurrentPosition();
    }

    private String title() {
        return player.viewBinding.titleText.getText().toString();
    }
}
