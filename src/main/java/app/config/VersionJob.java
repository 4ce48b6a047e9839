/*
 * Queued job that sends {"event_name": "version", "code": "2"} through the remote service. It
 * hands the reply to a LiveAdsCallback wrapped around VersionCheckAction.
 */
package app.config;

import app.network.RemoteService;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonObject;
import h.x.s;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class VersionJob extends Job {
  public VersionJob() {
    super(createConfig());
  }
  
  private static Params createConfig() {
    // Priority 100; requireNetwork makes the queue wait for connectivity, and persist keeps the
    // job across process restarts.
    Params params = new Params(100);
    params.requireNetwork();
    params.persist();
    return params;
  }
  
  @Override
  public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int retryCount, int retryLimit) {
    return null;
  }
  
  @Override
  public void onRun() {
    VersionCheckAction versionCheckAction = VersionCheckAction.instance;
    Intrinsics.stringPlus("fun called -> ", SelectionStore.calledFunction);
    JsonObject request = new JsonObject();
    request.addProperty("event_name", "version");
    request.addProperty("code", "2");
    RemoteService remoteService = s.V();
    Call<JsonObject> call;
    // With no service instance nothing is sent, and neither LiveAdsCallback nor VersionCheckAction
    // runs.
    if (remoteService == null) {
      call = null;
    } else {
      call = remoteService.sendRequest(request);
    } 
    if (call != null)
      call.enqueue(new LiveAdsCallback(versionCheckAction)); 
  }
  
  @Override
  public void onCancel(int code, Throwable throwable) {}
  
  @Override
  public void onAdded() {}
}
