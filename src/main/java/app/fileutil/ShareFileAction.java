/*
 * Builds an ACTION_SEND intent for one path and launches it through a chooser, turning launch
 * failures into toasts or a1 calls. The uri is resolved only when invoke runs. If getShareUri
 * returns null, invoke returns Unit with no intent and no message. The MIME type comes from
 * FileUtilsKt.getFileType, given both the path and the uri.
 */
package app.fileutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.TransactionTooLargeException;

import com.velvatra.mlfilemanager.R;

/**
 * Shares one file through the system chooser, using the uri that getShareUri builds from the path and
 * application id.
 */
public final class ShareFileAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String $applicationId;
    public final String $path;
    public final Activity $this_runInBackground;

    public ShareFileAction(final Activity activity, final String path, final String applicationId) {
        super(0);
        $this_runInBackground = activity;
        $path = path;
        $applicationId = applicationId;
    }

    @Override
    public Object invoke() {
        final Activity this_runInBackground = $this_runInBackground;
        final String path = $path;
        final Uri shareUri = h.x.s.getShareUri(this_runInBackground, path, $applicationId);
        if (shareUri != null) {
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", shareUri);
            intent.setType(FileUtilsKt.getFileType(this_runInBackground, path, shareUri));
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the chosen app may read the
            // stream uri.
            intent.addFlags(1);
            try {
                this_runInBackground.startActivity(Intent.createChooser(intent, this_runInBackground.getString(R.string.share_via)));
            }
            catch (ActivityNotFoundException ex) {
                FileUtilsKt.showToast(this_runInBackground, this_runInBackground.getString(R.string.no_valid_app_found), 0);
            }
            catch (RuntimeException ex2) {
                // Only a RuntimeException whose cause is TransactionTooLargeException gets the
                // size-limit toast. Any other runtime failure goes to a1 with 0 and 2.
                if (ex2.getCause() instanceof TransactionTooLargeException) {
                    FileUtilsKt.showToast(this_runInBackground, this_runInBackground.getString(R.string.maximum_share_reached), 0);
                }
                else {
                    h.x.s.a1(this_runInBackground, ex2, 0, 2);
                }
            }
            catch (Exception ex3) {
                h.x.s.a1(this_runInBackground, ex3, 0, 2);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
