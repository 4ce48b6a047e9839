package app.promotion;

/** End of a house ad shown in a dialog (AdDialogCloseListener, AdDialogCancelListener, PageDownloadCallback). */
public interface AdsListener {
    /**
     * The dialog showing the ad went away.
     */
    void onAdDismissed();

    void onAdFailed();
}
