/*
 * Fragment that previews one FileItem, which arrives as JSON in its arguments, and wires five
 * buttons in its layout to listener objects. Playback goes through a nullable SimpleExoPlayer
 * field, and lifecycle and visibility callbacks pause it, resume it, or stop and release it.
 * Becoming visible to the user schedules VideoPlayerSetupTask on a Handler. Becoming hidden, or
 * losing the view or the fragment, releases the player and clears the field, so later calls do
 * nothing until a new player is set.
 */
package app.filebrowser.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.model2.FileItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.velvatra.mlfilemanager.R;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreviewFragment extends Fragment {
	/**
	 * Item decoded from the keyItem argument in onViewCreated; it stays null when the arguments
	 * lack that key.
	 */
	public FileItem currentItem;
	/**
	 * Starts null. Every method here checks it before use, so calls made before a player is set,
	 * or after one is released, do nothing.
	 */
	public SimpleExoPlayer videoPlayer;

	public static final int defaultIndex;

	static {
		defaultIndex = 0;
	}

	/**
	 * Turns off play-when-ready and then calls prepare, so the player keeps its media without
	 * playing.
	 */
	public final void pausePlayback() {
		Intrinsics.checkNotNullParameter("pausePlayer", "<this>");
		if (videoPlayer != null) {
			Intrinsics.checkNotNullParameter("pausePlayer", "<this>");
			if (videoPlayer != null) {
				videoPlayer.setPlayWhenReady(false);
			}
			if (videoPlayer != null) {
				videoPlayer.prepare();
			}
		}
	}

	/**
	 * Uses the same call as pausePlayback, with true instead of false. Does nothing while
	 * videoPlayer is null.
	 */
	public final void resumePlayback() {
		String path = null;
		FileItem fileItem = currentItem;
		if (fileItem != null) {
			path = fileItem.path;
		}
		if (path != null) {
			Intrinsics.checkNotNullParameter(path, "<this>");
		}
		if (videoPlayer != null) {
			if (videoPlayer != null) {
				videoPlayer.setPlayWhenReady(true);
			}
			if (videoPlayer != null) {
				videoPlayer.prepare();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		return inflater.inflate(R.layout.fragment_video_preview, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pauses, stops with reset false, releases, then clears the field. Clearing it makes a
		// later onDestroy or setUserVisibleHint skip this block.
		if (videoPlayer != null) {
			pausePlayback();
			if (videoPlayer != null) {
				videoPlayer.stop(false);
			}
			if (videoPlayer != null) {
				videoPlayer.release();
			}
			videoPlayer = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Same release sequence as onDestroy. Whichever of the two runs first frees the player,
		// and the other finds the field null.
		if (videoPlayer != null) {
			pausePlayback();
			if (videoPlayer != null) {
				videoPlayer.stop(false);
			}
			if (videoPlayer != null) {
				videoPlayer.release();
			}
			videoPlayer = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes each time the fragment returns to the foreground; this is a no-op until a player
		// exists.
		resumePlayback();
	}

	@Override
	public void onStop() {
		super.onStop();
		Intrinsics.checkNotNullParameter("onStop", "<this>");
		if (videoPlayer != null) {
			Intrinsics.checkNotNullParameter("onStop", "<this>");
			// Leaving the foreground only pauses, so the player is kept for onResume.
			pausePlayback();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		Intrinsics.checkNotNullParameter("VideoPreviewFragment", "<this>");
		// When the fragment has no arguments, nothing is read and the buttons get no listeners.
		if (getArguments() != null) {
			Bundle arguments = getArguments();
			String itemJson = (arguments != null) ? arguments.getString("keyItem") : null;
			FileItem itemObject = null;
			if (itemJson != null) {
			    // Decodes the JSON string into a FileItem; currentItem becomes null if keyItem is
			    // missing.
			    itemObject = h.x.s.fromJson(itemJson, FileItem.class);
			}
			currentItem = itemObject;
			if (itemObject != null && itemObject.path != null) {
				Intrinsics.checkNotNullParameter(itemObject.path, "<this>");
			}
			// Each lookup assumes the layout holds that id. A missing view yields null, and the
			// setOnClickListener call then throws.
			View root = getView();
			((ImageView) (root == null ? null : root.findViewById(R.id.imgBack)))
					.setOnClickListener(new PreviewCloseListener(this));
			root = getView();
			((ImageView) (root == null ? null : root.findViewById(R.id.imgRotate)))
					.setOnClickListener(new OrientationToggleListener(this));
			root = getView();
			((ImageView) (root == null ? null : root.findViewById(R.id.videoOptionMore)))
					.setOnClickListener(new MoreOptionsClickListener(this));
			root = getView();
			((ImageButton) (root == null ? null : root.findViewById(R.id.exo_rew_Prev)))
					.setOnClickListener(new PreviousPageClickListener(this));
			root = getView();
			((ImageButton) (root == null ? null : root.findViewById(R.id.exo_ffwd_Next)))
					.setOnClickListener(new NextPageClick(this));
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Passes menu visibility straight to setPlayWhenReady. pausePlayback and resumePlayback
		// use the same call with false and true.
		if (videoPlayer != null && videoPlayer != null) {
			videoPlayer.setPlayWhenReady(menuVisible);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		String.valueOf(isVisibleToUser);
		Intrinsics.checkNotNullParameter("setUserVisibleHint", "<this>");
		// Becoming visible posts VideoPlayerSetupTask with zero delay, so it runs on a later pass
		// of the current thread's looper rather than inside this call.
		if (isVisibleToUser) {
			new Handler().postDelayed(new VideoPlayerSetupTask(this), 0L);
		} else {
			// Becoming hidden pauses the player and then fully releases it, the same steps as
			// onDestroy.
			pausePlayback();
			if (videoPlayer != null) {
				if (videoPlayer != null) {
					videoPlayer.stop(false);
				}
				if (videoPlayer != null) {
					videoPlayer.release();
				}
				videoPlayer = null;
			}
		}
	}
}
