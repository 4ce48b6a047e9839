/*
 * Dialog button handler that dismisses the dialog and then finishes the owning
 * ServiceBoundActivity, which uses it as the negative button when storage permission is not
 * granted.
 */
package app.player;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
	public final ServiceBoundActivity owner;
	public ExitDialogListener(ServiceBoundActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ServiceBoundActivity owner = this.owner;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		dialog.dismiss();
		owner.finish();
	}
}
