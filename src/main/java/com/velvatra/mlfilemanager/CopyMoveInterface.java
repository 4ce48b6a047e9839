package com.velvatra.mlfilemanager;

import android.os.Parcelable;

/**
 * Who hears the answer of the copy/move folder picker (CopyMoveFolderDialog). It travels in the
 * picker's arguments, hence Parcelable.
 */
public interface CopyMoveInterface extends Parcelable {
    /** Copy (action 1) or move (action 2) the chosen files into folder. */
    void onCopyMoveConfirmed(Integer action, String folder);
}
