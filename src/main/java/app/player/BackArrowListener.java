/*
 * Click handler for PlaySongActivity that treats a tap exactly like the system back key: enabled
 * back callbacks run first, and otherwise the activity's default back behaviour applies.
 */
package app.player;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.velvatra.mlfilemanager.music.PlaySongActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackArrowListener implements View.OnClickListener {
	public final PlaySongActivity owner;
	public BackArrowListener(PlaySongActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		ComponentActivity componentActivity = this.owner;
		Intrinsics.checkNotNullParameter(componentActivity, "this$0");
		// All the work is delegated to the owner's OnBackPressedDispatcher.
		componentActivity.getOnBackPressedDispatcher().onBackPressed();
	}
}
