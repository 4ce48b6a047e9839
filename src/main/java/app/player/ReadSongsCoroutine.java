/*
 * Coroutine body that fills the player service's song list from the MediaStore audio table, but
 * only while that list is empty. It queries the service's content URI in the sort order from
 * SelectionStore. For each row it opens a read-only file descriptor, hands it to the service with
 * the row's id and title, then closes it. The cursor is closed on success and on failure.
 */
package app.player;

import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.config.SelectionStore;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import com.velvatra.mlfilemanager.music.PlayerService;

import java.io.FileDescriptor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * read songs and add them to the list. coroutine.
 */
@DebugMetadata(c = "com.velvatra.mlfilemanager.music.PlayerService$readSong$2", f = "PlayerService.kt", l = {}, m = "invokeSuspend")
public final class ReadSongsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlayerService service;

    public ReadSongsCoroutine(PlayerService playerService, Continuation<? super ReadSongsCoroutine> dVar) {
        super(2, (Continuation) dVar);
        this.service = playerService;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance and runs it at once with Unit as the result.
        return new ReadSongsCoroutine(service, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        // Used by the coroutine machinery to get a fresh instance bound to the given continuation.
        return (Continuation<Unit>) (Continuation) new ReadSongsCoroutine(service, (Continuation) dVar);
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        // If the resumed result holds a failure, it is thrown before any work is done.
        ResultKt.throwOnFailure(receiver);
        // if there is no songs fetch them
        if (!service.getSongList().isEmpty())
            return Unit.INSTANCE;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.TITLE
        };

        String sortOrder;
        // Stored codes map to a column and a direction; for example 105 gives size ascending.
        // Codes not listed, 103 among them, fall back to newest modified first.
        switch (SelectionStore.getSortOrder()) {
            case 104:
                sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " ASC";
                break;
            case 105:
                sortOrder = MediaStore.Audio.Media.SIZE + " ASC";
                break;
            case 106:
                sortOrder = MediaStore.Audio.Media.SIZE + " DESC";
                break;
            case 101:
                sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
                break;
            case 102:
                sortOrder = MediaStore.Audio.Media.TITLE + " DESC";
                break;
            default:
                sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
                break;
        }

        Cursor cursor = service.getContentResolver().query(
                service.getContentUri(),
                projection, null,
                null,
                sortOrder
        );
        // A null cursor means no songs are added and the coroutine ends normally.
        if (cursor != null) {
            try {
                // Column indexes are looked up once; a missing column throws
                // IllegalArgumentException before any row is read.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int nameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int i = cursor.getCount();
                String str = "count --> " + i;

                while (cursor.moveToNext()) {
                    String id = cursor.getString(columnIndex);
                    String name = cursor.getString(nameColumnIndex);
                    // The row id is appended to the content URI to address that one audio item.
                    Uri contentUriWithId = Uri.withAppendedPath(service.getContentUri(), id);
                    ParcelFileDescriptor parcel = service.getContentResolver().openFileDescriptor(contentUriWithId, "r");
                    FileDescriptor fd = parcel != null ? parcel.getFileDescriptor() : null;

                    // A row that cannot be opened ends the whole scan, not just that row, because
                    // the exception goes to the catch below.
                    if (fd == null)
                        throw new NullPointerException();

                    service.addSong(fd, id, name);
                    // addSong has read what it needs from the file
                    parcel.close();
                }
            } catch (Throwable th) {
                // close the cursor with the failure attached, then let the failure propagate
                CloseableKt.closeFinally(cursor, th);
                throw rethrow(th);
            }
            // Success path: closes the cursor with no failure to attach.
            CloseableKt.closeFinally(cursor, null);
        }
        return Unit.INSTANCE;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves unchanged; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
