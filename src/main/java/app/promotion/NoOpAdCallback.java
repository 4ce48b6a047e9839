/*
 * AdsLoadingListener that ignores both success and failure, for callers that need no reaction.
 */
package app.promotion;

public final class NoOpAdCallback implements AdsLoadingListener {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
