package com.velvatra.mlfilemanager;

import android.os.Parcelable;

import app.model2.FileItem;

import java.util.List;

/**
 * Who hears the answer of the copy/move folder picker (CopyMoveFolderDialog). It travels in the
 * picker's arguments, hence Parcelable.
 */
public interface CopyMoveInterface extends Parcelable {
    /** The picker's listing when its button is pressed; the picker reports the folder through onCopyMoveConfirmed instead. */
    default void onCopyMoveClicked(List<FileItem> items) {
    }

    /** Copy (action 1) or move (action 2) the chosen files into folder. */
    void onCopyMoveConfirmed(Integer action, String folder);
}
