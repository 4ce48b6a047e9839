package app.config;

import app.network.RemoteService;
import b.d.a.a.h_2;
import b.d.a.a.m_2;
import b.d.a.a.o_2;
import b.g.e.r;
import common.utils.FileUtils;
import kotlin.jvm.internal.Intrinsics;
import o.d;

public final class VersionJob extends h_2 {
  public VersionJob() {
    super(createConfig());
  }
  
  private static m_2 createConfig() {
    m_2 params = new m_2(100);
    params.a();
    params.b = true;
    return params;
  }
  
  @Override
  public o_2 e(Throwable throwable, int retryCount, int retryLimit) {
    return null;
  }
  
  @Override
  public void b() {
    VersionCheckAction versionCheckAction = VersionCheckAction.instance;
    Intrinsics.stringPlus("fun called -> ", SelectionStore.calledFunction);
    // Sends the "version" event with code "2", the same value VersionCheckAction compares the
    // stored config against.
    r request = new r();
    request.b("event_name", "version");
    request.b("code", "2");
    RemoteService remoteService = FileUtils.getApiService();
    d<r> call;
    // Without an API service no request is made, and VersionCheckAction never runs for this job.
    if (remoteService == null) {
      call = null;
    } else {
      call = remoteService.sendRequest(request);
    } 
    if (call != null)
      call.s(new LiveAdsCallback(versionCheckAction)); 
  }
  
  @Override
  public void c(int code, Throwable throwable) {}
  
  @Override
  public void d() {}
}
