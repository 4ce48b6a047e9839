/*
 * Declares one getter and setter pair for each persisted MstLiveAdsChild field, the contract that
 * the proxy class implements.
 */
package app.ads2;

public interface MstLiveAdsChildProxyInterface {
    String realmGet$adName();
    void realmSet$adName(String value);

    String realmGet$placement();
    void realmSet$placement(String value);

    String realmGet$adsKeyword();
    void realmSet$adsKeyword(String value);

    int realmGet$enable();
    void realmSet$enable(int value);

}
