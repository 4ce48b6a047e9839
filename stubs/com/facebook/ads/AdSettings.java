// Stand-in for Facebook Audience Network's AdSettings; no Facebook ads are requested, so a test
// device id has no effect.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
