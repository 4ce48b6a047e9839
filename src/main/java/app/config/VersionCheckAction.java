/*
 * Runs as the onResult callback that VersionJob passes to LiveAdsCallback, and ignores the Boolean
 * it receives. It queues PrivacyPolicyTask whenever the ad manager is present. It then reads a
 * stored config text from the default Realm and may also queue VersionTrackTask. The Realm is
 * closed on both the normal and the throwing path.
 */
package app.config;

import com.birbit.android.jobqueue.JobManager;
import com.velvatra.mlfilemanager.App;
import h.x.s;
import io.realm.Realm;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VersionCheckAction extends Lambda implements Function1 {
  /**
   * Shared instance; the action keeps no state, so VersionJob reuses it for every request.
   */
  public static final VersionCheckAction instance = new VersionCheckAction();
  
  public VersionCheckAction() {
    super(1);
  }
  
  @Override
  public Object invoke(Object result) {
    // A missing job manager only skips the queuing; no error is raised.
    JobManager jobManager = App.getInstance().getAdManager();
    if (jobManager != null)
      jobManager.addJobInBackground(new PrivacyPolicyTask()); 
    Realm realm = Realm.getDefaultInstance();
    try {
      String str = s.getConfigText(realm, 8);
      Intrinsics.stringPlus("getAppConfig - ", str);
      // anything other than the stored version "2" schedules the version job
      if (Intrinsics.areEqual(str, "null") || Intrinsics.areEqual(str, "NO_DATA_FOUND") || !Intrinsics.areEqual(str, "2")) {
        JobManager versionJobManager = App.getInstance().getAdManager();
        if (versionJobManager != null)
          versionJobManager.addJobInBackground(new VersionTrackTask()); 
      }  
    } catch (Throwable throwable) {
      CloseableKt.closeFinally(realm, throwable);
      throw throwable;
    } 
    CloseableKt.closeFinally(realm, null);
    return Unit.INSTANCE;
  }
}
