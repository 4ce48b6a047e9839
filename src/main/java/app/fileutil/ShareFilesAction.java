/*
 * Shares a list of paths. A list of exactly one path is handed to ShareFileAction. Any other size,
 * including an empty list, goes into a single ACTION_SEND_MULTIPLE chooser. In that branch each
 * path becomes a uri through getShareUri, and the uris' own path strings are tried first for a
 * common MIME type. Launch failures are mapped to toasts or a1 calls the same way as in the
 * single-file action, but the no-app message is no_app_found.
 */
package app.fileutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.TransactionTooLargeException;

import com.velvatra.mlfilemanager.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShareFilesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String $applicationId;
    public final Activity $this_shareFilePaths;
    public final List<String> $paths;

    public ShareFilesAction(final List<String> list, final Activity activity, final String applicationId) {
        super(0);
        $paths = list;
        $this_shareFilePaths = activity;
        $applicationId = applicationId;
    }

    @Override
    public Object invoke() {
        if ($paths.size() != 1) {
            final ArrayList<String> startMimeTypes = new ArrayList<String>();
            final Iterable pathList = $paths;
            final Activity this_shareFilePaths = $this_shareFilePaths;
            final String applicationId = $applicationId;
            // collectionSizeOrDefault returns the list's size for a Collection, so the uri list is
            // presized to one slot per path.
            final ArrayList<Uri> uris = new ArrayList<Uri>(CollectionsKt.collectionSizeOrDefault(pathList, 10));
            for (final Object next : pathList) {
                final Uri shareUri = h.x.s.getShareUri(this_shareFilePaths, (String)next, applicationId);
                // Nothing is shared as soon as one path has no shareable uri
                if (shareUri == null) {
                    return Unit.INSTANCE;
                }
                final String path = shareUri.getPath();
                // A uri with no path component throws here, which stops the whole share.
                Intrinsics.checkNotNull(path);
                startMimeTypes.add(path);
                uris.add(shareUri);
            }
            String commonMimeType = h.x.s.getCommonMimeType(startMimeTypes);
            if (commonMimeType.length() == 0 || Intrinsics.areEqual(commonMimeType, "*/*")) {
                commonMimeType = h.x.s.getCommonMimeType($paths);
            }
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.setType(commonMimeType);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read every uri in the stream
            // list.
            intent.addFlags(1);
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            try {
                this_shareFilePaths.startActivity(Intent.createChooser(intent, this_shareFilePaths.getString(R.string.share_via)));
                return Unit.INSTANCE;
            }
            catch (ActivityNotFoundException ex) {
                FileUtilsKt.showToast(this_shareFilePaths, this_shareFilePaths.getString(R.string.no_app_found), 0);
                return Unit.INSTANCE;
            }
            catch (RuntimeException ex2) {
                // Only an oversized-transaction cause gets its own toast. Any other runtime
                // failure falls through to a1.
                if (ex2.getCause() instanceof TransactionTooLargeException) {
                    FileUtilsKt.showToast(this_shareFilePaths, this_shareFilePaths.getString(R.string.maximum_share_reached), 0);
                    return Unit.INSTANCE;
                }
                h.x.s.a1(this_shareFilePaths, ex2, 0, 2);
                return Unit.INSTANCE;
            }
            catch (Exception ex3) {
                h.x.s.a1(this_shareFilePaths, ex3, 0, 2);
                return Unit.INSTANCE;
            }
        }
        final Activity this_shareFilePaths2 = $this_shareFilePaths;
        // This is reached only when the list holds exactly one element, so first() always has a
        // value.
        final String firstPath = CollectionsKt.first($paths);
        final String applicationId = $applicationId;
        Intrinsics.checkNotNullParameter(this_shareFilePaths2, "<this>");
        Intrinsics.checkNotNullParameter(firstPath, "path");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        // The single path is delegated to ShareFileAction, which builds a plain ACTION_SEND
        // instead of a multiple-stream intent.
        h.x.s.z(new ShareFileAction(this_shareFilePaths2, firstPath, applicationId));
        return Unit.INSTANCE;
    }
}
