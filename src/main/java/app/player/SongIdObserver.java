/*
 * ContentObserver that turns each content change into a Handler message whose data holds the
 * changed Uri's last path segment under the key songID.
 */
package app.player;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class SongIdObserver extends ContentObserver {
	public final Handler handler;
	public SongIdObserver(Handler handler) {
		super(handler);
		Intrinsics.checkNotNullParameter(handler, "handler");
		this.handler = handler;
	}

	@Override
	public void onChange(boolean z, Uri uri) {
		super.onChange(z, uri);
		// Self-triggered changes are ignored
		if (z) {
			return;
		}
		// A change reported without a Uri, or with a Uri that has no path segment, sends nothing.
		if (uri != null) {
			String lastPathSegment = uri.getLastPathSegment();
			if (lastPathSegment != null) {
				Bundle bundle = new Bundle();
				bundle.putString("songID", lastPathSegment);
				Handler handler = this.handler;
				Message message = new Message();
				message.setData(bundle);
				handler.sendMessage(message);
			}
		}
	}
}
