/*
 * Click handler that moves the PlaySongActivity's play mode through 1, 3 and 2, saves it to shared
 * preferences and then has the activity apply it.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.velvatra.mlfilemanager.music.PlaySongActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatModeListener implements View.OnClickListener {
	public final PlaySongActivity owner;
	public RepeatModeListener(PlaySongActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		PlaySongActivity playSongActivity = this.owner;
		Intrinsics.checkNotNullParameter(playSongActivity, "this$0");
		String.valueOf(playSongActivity.playMode);
		Intrinsics.checkNotNullParameter("playingFun", "<this>");
		int currentMode = playSongActivity.playMode;
		// Cycle the play mode: 1 -> 3, 3 -> 2, anything else -> 1
		int nextMode = 3;
		if (currentMode != 1) {
			// Example: mode 2 fails this test and becomes 1, mode 3 becomes 2, and an unknown
			// value such as 0 also becomes 1.
			if (currentMode != 2 && currentMode == 3) {
				nextMode = 2;
			} else {
				nextMode = 1;
			}
		}
		playSongActivity.playMode = nextMode;
		Intrinsics.checkNotNullParameter(playSongActivity, "<this>");
		Intrinsics.checkNotNullParameter(playSongActivity, "context");
		Intrinsics.checkNotNullParameter("musicPlayerFun", "key");
		// Stores the new mode under musicPlayerFun in the private sharedPref file.
		SharedPreferences sharedPreferences = playSongActivity.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
		Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(preference, Context.MODE_PRIVATE)");
		// apply updates the in-memory preferences at once and writes to disk in the background.
		sharedPreferences.edit().putInt("musicPlayerFun", nextMode).apply();
		String.valueOf(playSongActivity.playMode);
		Intrinsics.checkNotNullParameter("playingFun after", "<this>");
		// Runs only after both playMode and the preference hold the new value, so the activity
		// applies the updated mode.
		playSongActivity.applyPlayMode();
	}
}
