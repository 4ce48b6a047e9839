// Stand-in for Google Mobile Ads' ResponseInfo; the stand-in serves no network, so it has none.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
