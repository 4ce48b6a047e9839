/*
 * Writes a list row's size text and formatted modification time into its TextViews.
 * ListViewHolder.bind fills the three refs and posts this object through Activity.runOnUiThread,
 * so run touches the views on the UI thread.
 */
package app.filelist.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velvatra.mlfilemanager.R;

import h.x.s;

import java.io.File;

import kotlin.jvm.internal.Ref;

public final class FileInfoUpdater implements Runnable {
    public final FileListAdapter.ListViewHolder holder;

    public final Ref.ObjectRef<String> fileSize;

    public final Ref.ObjectRef<File> file;

    public final Ref.ObjectRef<Activity> activity;

    public FileInfoUpdater(FileListAdapter.ListViewHolder listViewHolder, Ref.ObjectRef<String> fileSizeRef, Ref.ObjectRef<File> fileRef, Ref.ObjectRef<Activity> activityRef) {
        holder = listViewHolder;
        fileSize = fileSizeRef;
        file = fileRef;
        activity = activityRef;
    }

    @Override
    public final void run() {
        // The pattern "MMM dd, yyyy hh:mm a" gives a 12-hour clock with an AM/PM marker.
        // lastModified is read when run executes, not when the runnable is posted.
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.tvFileSize)).setText(fileSize.element);
        ((TextView) itemView.findViewById(R.id.tvFileTime)).setText(s.formatDate(file.element.lastModified(), activity.element, "MMM dd, yyyy hh:mm a", null, 4));
    }
}
