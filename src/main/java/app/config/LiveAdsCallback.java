/*
 * Handles the Retrofit reply to the version request. On success it opens the default Realm and
 * reads data.app_version from the body. Each entry becomes an AdGroupRealm with AdItemRealm
 * children and is saved through FileUtilsKt.saveAdGroup. It then sets
 * SelectionStore.liveAdsLoaded, closes the Realm and reports to onResult. VersionJob builds this
 * callback around VersionCheckAction, so that action runs after each reply or failure.
 */
package app.config;

import app.promotion.AdGroupRealm;
import app.promotion.AdItemRealm;
import com.google.gson.JsonObject;
import app.fileutil.FileUtilsKt;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores the ad groups from the API response in Realm and reports to onResult: false when the call
 * fails or response.isSuccessful() is false, true otherwise.
 */
public final class LiveAdsCallback implements Callback<JsonObject> {
  /**
   * Invoked once per reply or failure. A parse error still yields true, because the inner catch
   * swallows it and the call after the Realm is closed then runs.
   */
  public final Function1<Boolean, Unit> onResult;
  
  public LiveAdsCallback(Function1<? super Boolean, Unit> callback) {
    this.onResult = (Function1<Boolean, Unit>)callback;
  }
  
  @Override
  public void onFailure(Call<JsonObject> call, Throwable throwable) {
    this.onResult.invoke(Boolean.valueOf(false));
    throwable.getMessage();
  }
  
  @Override
  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    Intrinsics.stringPlus("api onResponse - ", response);
    if (response.isSuccessful()) {
      // The Realm is closed on every path: the outer catch closes it and rethrows, and the normal
      // path closes it before onResult is called.
      Realm realm = Realm.getDefaultInstance();
      try {
        // Parse errors such as missing keys, wrong types or an unparsable body land in the catch
        // below. Groups saved before the error stay stored, and liveAdsLoaded stays unset. A null
        // body becomes the text "null", which fails to parse as an object here.
        try {
          // every entry of "app_version" is a placement with its "sub" items, each stored in realm
          JSONArray jsonArray = (new JSONObject(String.valueOf(response.body()))).getJSONObject("data").getJSONArray("app_version");
          if (jsonArray.length() > 0) {
            int length = jsonArray.length();
            if (length > 0) {
              int index = 0;
              while (true) {
                int next = index + 1;
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                AdGroupRealm adGroupRealm = new AdGroupRealm();
                String str = jsonObject.getString("placment_name");
                adGroupRealm.realmSet$placement(str);
                adGroupRealm.realmSet$count(jsonObject.getInt("count"));
                adGroupRealm.realmSet$enable(jsonObject.getInt("enable"));
                JSONArray subArray = jsonObject.getJSONArray("sub");
                if (subArray.length() > 0) {
                  int subLength = subArray.length();
                  if (subLength > 0) {
                    int subIndex = 0;
                    while (true) {
                      int subNext = subIndex + 1;
                      JSONObject placementObject = subArray.getJSONObject(subIndex);
                      AdItemRealm adItemRealm = new AdItemRealm();
                      StringBuilder stringBuilder = new StringBuilder();
                      // Item names are the placement name plus the position in "sub": a placement
                      // "home" with two sub entries yields "home_0" and "home_1".
                      String str1 = jsonObject.getString("placment_name");
                      stringBuilder.append((Object)str1);
                      stringBuilder.append('_');
                      stringBuilder.append(subIndex);
                      str1 = stringBuilder.toString();
                      adItemRealm.realmSet$name(str1);
                      str1 = placementObject.getString("placment_keyword");
                      adItemRealm.realmSet$icon(str1);
                      str1 = placementObject.getString("placment_key");
                      adItemRealm.realmSet$url(str1);
                      adItemRealm.realmSet$enable(placementObject.getInt("enable"));
                      // Items are attached to the group before the group is passed to saveAdGroup
                      // after this inner loop.
                      adGroupRealm.realmGet$adList().add(adItemRealm);
                      if (subNext >= subLength)
                        break; 
                      subIndex = subNext;
                    } 
                  } 
                } 
                // Each group is saved as soon as it is built, one saveAdGroup call per entry, all
                // through the same open Realm.
                FileUtilsKt.saveAdGroup(realm, adGroupRealm);
                if (next >= length)
                  break; 
                index = next;
              } 
            } 
          } 
          // Reached only when every entry was parsed; an empty app_version array also gets here.
          SelectionStore.liveAdsLoaded = true;
        } catch (Exception exception) {
          exception.printStackTrace();
          Intrinsics.stringPlus("Exception - ", response);
        } 
      } catch (Throwable throwable) {
        // closeFinally closes the Realm and attaches any close failure to the original throwable
        // as suppressed before it is rethrown.
        CloseableKt.closeFinally(realm, throwable);
        throw throwable;
      } 
      CloseableKt.closeFinally(realm, null);
      // onResult runs only after the Realm has been closed.
      this.onResult.invoke(Boolean.valueOf(true));
    } else {
      this.onResult.invoke(Boolean.valueOf(false));
    } 
  }
}
