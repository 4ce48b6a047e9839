package app.filebrowser.dialog;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.model2.FileItem;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

/**
 * Replaces any existing player with a new one for the current item when the path check passes.
 * resumePlayback runs in every case.
 */
public final class VideoPlayerSetupTask implements Runnable {
    public final PreviewFragment owner;

    public VideoPlayerSetupTask(PreviewFragment previewFragment) {
        this.owner = previewFragment;
    }

    @Override
    public final void run() {
        PreviewFragment previewFragment = this.owner;
        int defaultIndex = PreviewFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(previewFragment, "this$0");
        View view = null;
        // m0(false) is called only when the existing player reports z() true. This happens even
        // when the path check below fails.
        if (previewFragment.videoPlayer != null) {
            b.g.b.b.j0 player = previewFragment.videoPlayer;
            boolean active = true;
            if (player == null || !player.z()) {
                active = false;
            }
            if (active) {
                b.g.b.b.b2 currentPlayer = previewFragment.videoPlayer;
                if (currentPlayer != null) {
                    currentPlayer.m0(false);
                }
            }
        }
        FileItem fileItem = previewFragment.currentItem;
        String path;
        // A new player is built only when the item and its path are non-null and w0 accepts the
        // path.
        if (!(fileItem == null || (path = fileItem.path) == null || !h.x.s.w0(path))) {
            String itemPath = null;
            h.o.a.n_2 lifecycleActivity = previewFragment.getLifecycleActivity();
            PhotoVideoPreviewActivity photoVideoPreviewActivity = (PhotoVideoPreviewActivity) (lifecycleActivity instanceof PhotoVideoPreviewActivity ? lifecycleActivity : null);
            if (photoVideoPreviewActivity != null) {
                // Cleared only when the host activity is a PhotoVideoPreviewActivity.
                photoVideoPreviewActivity.isImageShowing = false;
            }
            try {
                if (previewFragment.videoPlayer != null) {
                    Log.e("=====", "setExoPlayer:if ");
                    // h0 runs on the old player and the field is cleared before a new player is
                    // built, so the fragment never holds two.
                    b.g.b.b.b2 oldPlayer = previewFragment.videoPlayer;
                    Intrinsics.checkNotNull(oldPlayer);
                    oldPlayer.h0();
                    previewFragment.videoPlayer = null;
                    Log.e("=====", Intrinsics.stringPlus("setExoPlayer:if:exoPlayer ", null));
                } else {
                    Log.e("=====", "setExoPlayer:else ");
                }
                b.g.b.b.b2.b_2 builder = new b.g.b.b.b2.b_2(previewFragment.requireContext());
                // s must be false here and is set true before construction. Reusing this builder
                // would fail this check.
                b.g.b.b.r2.m_2.H(!builder.s);
                builder.s = true;
                b.g.b.b.b2 newPlayer = new b.g.b.b.b2(builder);
                previewFragment.videoPlayer = newPlayer;
                newPlayer.o0();
                newPlayer.e.D(0);
                String string = previewFragment.requireContext().getString(R.string.app_name);
                String userAgent = b.g.b.b.t2.h0.v(previewFragment.requireContext(), string);
                Intrinsics.checkNotNullExpressionValue(userAgent, "getUserAgent(\n                    requireContext(),\n                    requireContext().getString(R.string.app_name)\n                )");
                b.g.b.b.s2.r sourceFactory = new b.g.b.b.s2.r(previewFragment.requireContext(), userAgent);
                b.g.b.b.l2.f_2 extractorFactory = new b.g.b.b.l2.f_2();
                b.g.b.b.o2.j_2 extractorAdapter = new b.g.b.b.o2.j_2(extractorFactory);
                b.g.b.b.s2.t errorPolicy = new b.g.b.b.s2.t();
                b.g.b.b.k2.t sessionProvider = new b.g.b.b.k2.t();
                FileItem fileItem2 = previewFragment.currentItem;
                if (fileItem2 != null) {
                    itemPath = fileItem2.path;
                }
                Uri fromFile = Uri.fromFile(new File(String.valueOf(itemPath)));
                b.g.b.b.e1.c itemBuilder = new b.g.b.b.e1.c();
                itemBuilder.b_4 = fromFile;
                b.g.b.b.e1 mediaItem = itemBuilder.a();
                Objects.requireNonNull(mediaItem.c);
                Object itemTag = mediaItem.c.h;
                b.g.b.b.e1.g_2 properties = mediaItem.c;
                b.g.b.b.k2.x sessionManager = b.g.b.b.k2.x.a;
                // Uses x.a when properties.c is null or h0.a_4 is below 18. Otherwise, under the
                // provider's lock, c is rebuilt only when properties.c differs from the cached
                // b_4.
                if (properties.c == null || b.g.b.b.t2.h0.a_4 < 18) {
                    sessionManager = b.g.b.b.k2.x.a;
                } else {
                    synchronized (sessionProvider.a) {
                        if (!b.g.b.b.t2.h0.a(properties.c, sessionProvider.b_4)) {
                            sessionProvider.b_4 = properties.c;
                            sessionProvider.c = sessionProvider.a(properties.c);
                        }
                        sessionManager = sessionProvider.c;
                        Objects.requireNonNull(sessionManager);
                    }
                }
                // 1048576 is 1024 × 1024.
                b.g.b.b.o2.f0 mediaSource = new b.g.b.b.o2.f0(mediaItem, sourceFactory, extractorAdapter, sessionManager, errorPolicy, 1048576, null);
                b.g.b.b.b2 listenerTarget = previewFragment.videoPlayer;
                // videoPlayer is re-read and null-checked before each call.
                if (listenerTarget != null) {
                    listenerTarget.x(new DefaultPlayerListener());
                }
                b.g.b.b.b2 sourceTarget = previewFragment.videoPlayer;
                if (sourceTarget != null) {
                    Intrinsics.checkNotNull(mediaSource);
                    sourceTarget.g0(mediaSource, true);
                }
                b.g.b.b.b2 readyTarget = previewFragment.videoPlayer;
                if (readyTarget != null) {
                    readyTarget.u(true);
                }
                View rootView = previewFragment.getView();
                if (rootView != null) {
                    view = rootView.findViewById(R.id.videoView);
                }
                // view stays null when the fragment has no view, and then no player is attached to
                // it.
                PlayerView playerView = (PlayerView) view;
                if (playerView != null) {
                    playerView.setPlayer(previewFragment.videoPlayer);
                }
                b.g.b.b.b2 preparedPlayer = previewFragment.videoPlayer;
                if (preparedPlayer != null) {
                    preparedPlayer.y();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        previewFragment.resumePlayback();
    }
}
