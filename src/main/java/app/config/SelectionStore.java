package app.config;

import app.fileutil.FileUtilsKt;
import app.model2.FileItem;
import com.velvatra.mlfilemanager.App;
import java.util.ArrayList;

/**
 * Process-wide state handed between screens: the file lists that a list hands to the preview and
 * the player (per action code), and the config values that the splash and the ad jobs read.
 */
public final class SelectionStore {
    /** Config entry that the splash waits for: 1, the backend URL. */
    public static String primaryKey = "1";
    public static String primaryValue = "";
    public static String secondaryValue = "";
    public static String firstDelayText = "";
    public static String secondDelayText = "";
    public static boolean liveAdsLoaded;
    public static String calledFunction = "";
    public static String sdCardPath = "";
    /**
     * Being final, each list stays the same object for the whole process, and screens share data
     * by changing its contents. ArrayList is not synchronized.
     */
    public static final ArrayList<FileItem> selectedItems = new ArrayList<>();
    public static final ArrayList<FileItem> playlistItems = new ArrayList<>();
    public static final ArrayList<FileItem> previewItems = new ArrayList<>();
    public static final ArrayList<FileItem> imageItems = new ArrayList<>();
    public static final ArrayList<FileItem> videoItems = new ArrayList<>();
    public static final ArrayList<FileItem> recentItems = new ArrayList<>();
    public static final ArrayList<FileItem> storageItems = new ArrayList<>();
    public static final ArrayList<FileItem> downloadItems = new ArrayList<>();

    private SelectionStore() {
    }

    public static void setPrimaryValue(String value) {
        primaryValue = value;
    }

    public static void setSecondaryValue(String value) {
        secondaryValue = value;
    }

    /** The list sort order kept in preferences (101-106). */
    public static int getSortOrder() {
        // This is read from preferences on every call, so it reflects any later change.
        return FileUtilsKt.getSortBy(App.getInstance());
    }
}
