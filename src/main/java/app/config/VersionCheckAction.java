package app.config;

import b.d.a.a.j_2;
import b.g.b.b.r2.m_2;
import com.velvatra.mlfilemanager.App;
import common.utils.FileUtils;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Result handler for LiveAdsCallback. The Boolean argument is ignored, so it does the same work
 * after a failed call as after a successful one.
 */
public final class VersionCheckAction extends Lambda implements Function1 {
  public static final VersionCheckAction instance = new VersionCheckAction();
  
  public VersionCheckAction() {
    super(1);
  }
  
  @Override
  public Object invoke(Object result) {
    j_2 jobManager = App.getInstance().getAdManager();
    // PrivacyPolicyTask is queued on every run, before the version check. Nothing is queued when
    // there is no job manager.
    if (jobManager != null)
      jobManager.a(new PrivacyPolicyTask()); 
    Realm realm = Realm.getDefaultInstance();
    try {
      String str = FileUtils.getConfigValue(realm, 8);
      Intrinsics.stringPlus("getAppConfig - ", str);
      // anything other than the stored version "2" schedules the version job
      if (Intrinsics.areEqual(str, "null") || Intrinsics.areEqual(str, "NO_DATA_FOUND") || !Intrinsics.areEqual(str, "2")) {
        j_2 versionJobManager = App.getInstance().getAdManager();
        if (versionJobManager != null)
          versionJobManager.a(new VersionTrackTask()); 
      }  
    } catch (Throwable throwable) {
      m_2.K(realm, throwable);
      throw throwable;
    } 
    m_2.K(realm, null);
    return Unit.INSTANCE;
  }
}
