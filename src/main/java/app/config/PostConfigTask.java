/*
 * A job whose only work is to queue a VersionJob on the app's job manager; it is never retried.
 */
package app.config;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.velvatra.mlfilemanager.App;

/** Queued once the remote config is stored: starts the placement download (VersionJob). */
public final class PostConfigTask extends Job {
    public PostConfigTask() {
        // Priority 100; requireNetwork() holds the job until a connection exists, and persist()
        // keeps it queued across process restarts.
        super(new Params(100).requireNetwork().persist());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() {
        JobManager jobManager = App.getInstance().getAdManager();
        // With no job manager available, the job ends without queuing anything.
        if (jobManager != null)
            jobManager.addJobInBackground(new VersionJob());
    }

    @Override
    public void onCancel(int code, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any exception cancels the job instead of running it again.
        return RetryConstraint.CANCEL;
    }
}
