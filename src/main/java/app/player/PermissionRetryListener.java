/*
 * Dialog button handler that dismisses the dialog and, if storage permission is still missing,
 * calls h.x.s.Q0 with the activity's permissionRequestCode.
 */
package app.player;

import android.content.DialogInterface;

import app.fileutil.FileUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRetryListener implements DialogInterface.OnClickListener {
	public final ServiceBoundActivity owner;
	public PermissionRetryListener(ServiceBoundActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ServiceBoundActivity serviceBoundActivity = this.owner;
		Intrinsics.checkNotNullParameter(serviceBoundActivity, "this$0");
		dialog.dismiss();
		// Uses the same code that onRequestPermissionsResult compares against, so a reply goes
		// back through that check.
		if (!FileUtilsKt.hasStoragePermission(serviceBoundActivity)) {
			h.x.s.Q0(serviceBoundActivity, serviceBoundActivity.permissionRequestCode);
		}
	}
}
