/*
 * Runnable that stops the fragment's current player if it is playing. Then, when h.x.s.isVideo
 * accepts the current item's path, it releases that player and builds a new SimpleExoPlayer for
 * the local file. The new player is stored in the fragment's videoPlayer field before it is
 * configured, and each later step reads that field again. In order, those steps add a listener,
 * set the source, set play-when-ready, attach the player to the videoView PlayerView and prepare.
 * Any exception during setup is printed and swallowed. resumePlayback runs on every path.
 */
package app.filebrowser.dialog;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.model2.FileItem;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class VideoPlayerSetupTask implements Runnable {
    public final VideoPreviewFragment owner;

    public VideoPlayerSetupTask(VideoPreviewFragment previewFragment) {
        this.owner = previewFragment;
    }

    @Override
    public final void run() {
        VideoPreviewFragment previewFragment = this.owner;
        int defaultIndex = VideoPreviewFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(previewFragment, "this$0");
        View view = null;
        // stop is called only when the existing player reports isPlaying() true. This happens even
        // when the path check below fails.
        if (previewFragment.videoPlayer != null) {
            SimpleExoPlayer player = previewFragment.videoPlayer;
            boolean active = true;
            if (player == null || !player.isPlaying()) {
                active = false;
            }
            if (active) {
                SimpleExoPlayer currentPlayer = previewFragment.videoPlayer;
                if (currentPlayer != null) {
                    currentPlayer.stop(false);
                }
            }
        }
        FileItem fileItem = previewFragment.currentItem;
        String path;
        // A new player is built only when the item and its path are non-null and isVideo accepts the
        // path.
        if (!(fileItem == null || (path = fileItem.path) == null || !h.x.s.isVideo(path))) {
            String itemPath = null;
            FragmentActivity lifecycleActivity = previewFragment.getActivity();
            // Only a PhotoVideoPreviewActivity host has isImagePreview cleared. Any other
            // activity, or none, is left as it is.
            PhotoVideoPreviewActivity photoVideoPreviewActivity = (PhotoVideoPreviewActivity) (lifecycleActivity instanceof PhotoVideoPreviewActivity ? lifecycleActivity : null);
            if (photoVideoPreviewActivity != null) {
                photoVideoPreviewActivity.isImagePreview = false;
            }
            try {
                if (previewFragment.videoPlayer != null) {
                    Log.e("=====", "setExoPlayer:if ");
                    // release runs on the old player and the field is cleared before a new player is
                    // built, so the fragment never holds two.
                    SimpleExoPlayer oldPlayer = previewFragment.videoPlayer;
                    Intrinsics.checkNotNull(oldPlayer);
                    oldPlayer.release();
                    previewFragment.videoPlayer = null;
                    Log.e("=====", Intrinsics.stringPlus("setExoPlayer:if:exoPlayer ", null));
                } else {
                    Log.e("=====", "setExoPlayer:else ");
                }
                // If requireContext throws here, the old player is already released and the field
                // is null. The catch below leaves it that way and goes on to resumePlayback.
                SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(previewFragment.requireContext()).build();
                previewFragment.videoPlayer = newPlayer;
                // With REPEAT_MODE_OFF the item plays once and is not looped.
                newPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                String string = previewFragment.requireContext().getString(R.string.app_name);
                // The user agent is built from the app_name string and is used only by the data
                // source factory below.
                String userAgent = Util.getUserAgent(previewFragment.requireContext(), string);
                Intrinsics.checkNotNullExpressionValue(userAgent, "getUserAgent(\n                    requireContext(),\n                    requireContext().getString(R.string.app_name)\n                )");
                DefaultDataSourceFactory sourceFactory = new DefaultDataSourceFactory(previewFragment.requireContext(), userAgent);
                FileItem fileItem2 = previewFragment.currentItem;
                if (fileItem2 != null) {
                    itemPath = fileItem2.path;
                }
                // String.valueOf turns a null path into the text "null", so this line never throws
                // on a path cleared since the check above.
                Uri fromFile = Uri.fromFile(new File(String.valueOf(itemPath)));
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(sourceFactory).createMediaSource(MediaItem.fromUri(fromFile));
                SimpleExoPlayer listenerTarget = previewFragment.videoPlayer;
                if (listenerTarget != null) {
                    // Each new player gets its own DefaultPlayerListener. The released player's
                    // listeners are not carried over.
                    listenerTarget.addListener(new DefaultPlayerListener());
                }
                SimpleExoPlayer sourceTarget = previewFragment.videoPlayer;
                if (sourceTarget != null) {
                    Intrinsics.checkNotNull(mediaSource);
                    // With true, the source resets playback to the default start position, not to
                    // any earlier position.
                    sourceTarget.setMediaSource(mediaSource, true);
                }
                SimpleExoPlayer readyTarget = previewFragment.videoPlayer;
                if (readyTarget != null) {
                    // Setting play-when-ready before prepare means playback starts on its own as
                    // soon as preparation finishes.
                    readyTarget.setPlayWhenReady(true);
                }
                View rootView = previewFragment.getView();
                if (rootView != null) {
                    view = rootView.findViewById(R.id.videoView);
                }
                // If there is no view or no videoView, the player is left detached from any
                // surface but is still prepared.
                PlayerView playerView = (PlayerView) view;
                if (playerView != null) {
                    playerView.setPlayer(previewFragment.videoPlayer);
                }
                SimpleExoPlayer preparedPlayer = previewFragment.videoPlayer;
                if (preparedPlayer != null) {
                    // prepare is the last call, after the source, listener, play-when-ready and
                    // surface are all set.
                    preparedPlayer.prepare();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Runs after every outcome: playing player stopped or not, non-video item, successful
        // setup or caught exception.
        previewFragment.resumePlayback();
    }
}
