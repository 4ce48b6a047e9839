/*
 * Chooses which ad entry a placement should use and supports promoting other apps.
 * getAlternativeIds reads the placement's Realm ad group and returns a three-item list of icon,
 * url and name, using skip counters and a rotation slot kept in SharedPreferences.
 * fetchPlacementIds is the path after a failed load: it records the failed entry in Realm and
 * returns the next unrecorded fallback. getRandomCustomData and pickCustomIndex walk a cached,
 * shuffled list of enabled house ads in round-robin order and skip apps that are already
 * installed. The other helpers render drawables, blur bitmaps and open links, and all state lives
 * in static fields shared by every caller.
 */
package app.promotion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.waterfallAds.PlacementLiveData;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.fileutil.FileUtilsKt;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

public final class AdsConfig {

    /**
     * Cleared by AdLoadCallback once an interstitial load either succeeds or fails.
     */
    public static boolean adLoading;
    /**
     * Holds the most recently loaded interstitial. AdLoadCallback replaces it on each success and
     * sets it to null on each failure.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Round-robin cursor for pickCustomIndex. It counts picks and wraps to 0 once it equals the
     * size of customDataResult.
     */
    public static int answer;
    /**
     * Counts entries pickCustomIndex has skipped in a row. It resets to 0 on a successful pick or
     * when it reaches the list size, which ends one search.
     */
    public static int mSkipCount;
    /**
     * Detached, shuffled copy of the enabled AppAdDataRealm rows. getRandomCustomData loads it
     * once and reuses it while it is non-null.
     */
    public static ArrayList<AppAdDataRealm> customDataResult;
    /**
     * Shuffled permutation of 0..n-1 over customDataResult. pickCustomIndex returns positions in
     * this list, and callers map them through it.
     */
    public static ArrayList<Integer> indices;
    public static ArrayList<AdCountRealm> mCustomAds = new ArrayList<>();
    public static String mDefaultAdsName = "";
    public static String mDefaultAdsId = "";
    public static String mDefaultPlacement = "";
    /**
     * Downscale factor applied before blurring. A 101x50 bitmap becomes round(20.2) by
     * round(10.0), that is 20x10.
     */
    public static final float BLUR_SCALE = 0.2F;

    /**
     * Returns [icon, url, name] for the placement. It returns the CUSTOM placeholder when offline
     * or when the first enabled item is CUSTOM. It returns three NO_DATA_FOUND entries when the
     * group is missing or disabled, when a skip is counted, or when no enabled item applies. Every
     * path returns exactly three items, so callers can index 0 to 2.
     */
    public static ArrayList<String> getAlternativeIds(Context context, String adPlacement) {
        if (!FileUtilsKt.isNetworkAvailable(context)) {
            return getPlaceHolder();
        }
        // This preferences file stores the skip counters under "<placement>_count" and the
        // rotation slot under the bare placement name.
        SharedPreferences pref = context.getSharedPreferences("ALTERNATIVE_MODE", Context.MODE_PRIVATE);

        // The try-with-resources block closes the Realm on every return, including the early
        // returns inside the loops.
        try (Realm realm = Realm.getDefaultInstance()) {
            AdGroupRealm adGroupRealm = h.x.s.getAdGroup(realm, adPlacement);

            if (adGroupRealm != null && adGroupRealm.realmGet$enable() == 1) {

                // Splash restarts both skip cycles at 1 and then carries on to choose its own
                // entry below.
                if ("splash".equals(adPlacement)) {
                    SharedPreferences.Editor pre = pref.edit();
                    pre.putInt("full_screen_count", 1);
                    pre.putInt("on_back_press_count", 1);
                    pre.apply();

                } else if (adGroupRealm.realmGet$count() != 0) {
                    if ("full_screen".equals(adPlacement) || "on_back_press".equals(adPlacement)) {
                        // A group count of N shows an ad on every Nth request. With N=3: a stored
                        // 1 is below 3, so it stores 2 and skips; 2 stores 3 and skips; 3 is not
                        // below 3, so it resets to 1 and falls through to pick an entry. Counts of
                        // 1 or less never skip.
                        int fullScreenCount = pref.getInt(adPlacement + "_count", 1);
                        SharedPreferences.Editor pres = pref.edit();
                        if (adGroupRealm.realmGet$count() > fullScreenCount) {
                            pres.putInt(adPlacement + "_count", fullScreenCount + 1);
                            pres.apply();
                            ArrayList<String> noData = new ArrayList<>();
                            noData.add(0, "NO_DATA_FOUND");
                            noData.add(1, "NO_DATA_FOUND");
                            noData.add(2, "NO_DATA_FOUND");
                            return noData;

                        } else if ("full_screen".equals(adPlacement) || "on_back_press".equals(adPlacement)) {
                            pres.putInt(adPlacement + "_count", 1);
                            pres.apply();
                        }
                    }
                }

                // Builds the rotation pool from every item that is neither CUSTOM nor ALTERNATIVE
                // and whose enable is not -1. Items with enable 0 stay in the pool, and order
                // follows adList.
                ArrayList<PlacementLiveData> list = new ArrayList<>();
                for (AdItemRealm it : adGroupRealm.realmGet$adList()) {
                    if (!"CUSTOM".equals(it.realmGet$icon()) && !"ALTERNATIVE".equals(it.realmGet$icon()) && it.realmGet$enable() != -1) {
                        PlacementLiveData model = new PlacementLiveData();
                        model.setIdData(it.realmGet$name());
                        model.setId(it.realmGet$url());
                        model.setPlacement(it.realmGet$icon());
                        model.setEnable(it.realmGet$enable());
                        list.add(model);
                    }
                }

                ArrayList<String> ids = new ArrayList<>();
                // Only the first item with enable 1 decides the result, and only when the pool is
                // non-empty. With an empty pool, or with no such item, the loop ends and
                // NO_DATA_FOUND is returned.
                for (AdItemRealm it : adGroupRealm.realmGet$adList()) {
                    if (it.realmGet$enable() == 1 && list.size() > 0) {
                        String icon = it.realmGet$icon();
                        if ("CUSTOM".equals(icon)) {
                            return getPlaceHolder();
                        }
                        if ("ALTERNATIVE".equals(icon)) {
                            // Rotates through the enabled placements, remembering the next slot per placement
                            SharedPreferences.Editor pre = pref.edit();
                            // The slot is 1-based and defaults to 1. Each case returns
                            // pool[slot-1] and stores the next slot, wrapping to 1 when the slot
                            // equals the pool size. With three entries the picks go 0, 1, 2, 0 and
                            // so on. Only five slots are handled, and slot 5 always wraps. A slot past
                            // the pool (the pool shrank since it was stored) starts again at 1.
                            switch (pref.getInt(adPlacement, 1) > list.size() ? 1 : pref.getInt(adPlacement, 1)) {
                                case 1:
                                    // A one-entry pool keeps the slot at 1, so that entry comes
                                    // back on every call.
                                    if (list.size() == 1) {
                                        pre.putInt(adPlacement, 1);
                                        pre.apply();
                                        ids.add(0, list.get(0).getPlacement());
                                        ids.add(1, list.get(0).getId());
                                        ids.add(2, list.get(0).getIdData());
                                        return ids;

                                    } else {
                                        pre.putInt(adPlacement, 2);
                                        pre.apply();
                                        ids.add(0, list.get(0).getPlacement());
                                        ids.add(1, list.get(0).getId());
                                        ids.add(2, list.get(0).getIdData());
                                        return ids;
                                    }
                                case 2:
                                    if (list.size() == 2) {
                                        pre.putInt(adPlacement, 1);
                                        pre.apply();
                                        ids.add(0, list.get(1).getPlacement());
                                        ids.add(1, list.get(1).getId());
                                        ids.add(2, list.get(1).getIdData());
                                        return ids;

                                    } else {
                                        pre.putInt(adPlacement, 3);
                                        pre.apply();
                                        ids.add(0, list.get(1).getPlacement());
                                        ids.add(1, list.get(1).getId());
                                        ids.add(2, list.get(1).getIdData());
                                        return ids;
                                    }
                                case 3:
                                    if (list.size() == 3) {
                                        pre.putInt(adPlacement, 1);
                                        pre.apply();
                                        ids.add(0, list.get(2).getPlacement());
                                        ids.add(1, list.get(2).getId());
                                        ids.add(2, list.get(2).getIdData());
                                        return ids;

                                    } else {
                                        pre.putInt(adPlacement, 4);
                                        pre.apply();
                                        ids.add(0, list.get(2).getPlacement());
                                        ids.add(1, list.get(2).getId());
                                        ids.add(2, list.get(2).getIdData());
                                        return ids;
                                    }
                                case 4:
                                    if (list.size() == 4) {
                                        pre.putInt(adPlacement, 1);
                                        pre.apply();
                                        ids.add(0, list.get(3).getPlacement());
                                        ids.add(1, list.get(3).getId());
                                        ids.add(2, list.get(3).getIdData());
                                        return ids;

                                    } else {
                                        pre.putInt(adPlacement, 5);
                                        pre.apply();
                                        ids.add(0, list.get(3).getPlacement());
                                        ids.add(1, list.get(3).getId());
                                        ids.add(2, list.get(3).getIdData());
                                        return ids;
                                    }
                                case 5:
                                    pre.putInt(adPlacement, 1);
                                    pre.apply();
                                    ids.add(0, list.get(4).getPlacement());
                                    ids.add(1, list.get(4).getId());
                                    ids.add(2, list.get(4).getIdData());
                                    return ids;
                                default:
                                    continue;
                            }
                        }
                        // A plain enabled item returns its own values, in the same [icon, url,
                        // name] order as the rotation cases.
                        ids.add(0, icon);
                        ids.add(1, it.realmGet$url());
                        ids.add(2, it.realmGet$name());

                        return ids;
                    }
                }
            }
        }
        // Unlike the CUSTOM placeholder, this marks an online request for which the group gave no
        // entry.
        ArrayList<String> noData = new ArrayList<>();
        noData.add(0, "NO_DATA_FOUND");
        noData.add(1, "NO_DATA_FOUND");
        noData.add(2, "NO_DATA_FOUND");
        return noData;
    }

    /**
     * Handles the fallback after a failed load. With isAdsStoreDB true it first stores adsName,
     * adsId and ids as an AdTextRealm under adPlacement, with ids as the title. It then returns
     * the first item of the enabled group whose enable is 0, whose icon is not ALTERNATIVE and
     * whose name has no stored title. Example: with fallbacks A and B, a failure of A records A
     * and B is returned; when B fails too, the CUSTOM placeholder is returned. Nothing in this
     * class deletes these records.
     */
    public static ArrayList<String> fetchPlacementIds(Context context, String adPlacement, String adsName,
            String adsId, String ids, boolean isAdsStoreDB) {
        ArrayList<String> listIds = new ArrayList<>();
        if (!FileUtilsKt.isNetworkAvailable(context)) {
            return getPlaceHolder();
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            AdTextRealm loadedIds = new AdTextRealm();
            // The group is looked up before the record is written, and must match adPlacement with
            // enable 1.
            AdGroupRealm adGroupRealm = realm.where(AdGroupRealm.class)
                    .equalTo("placement", adPlacement)
                    .and()
                    .equalTo("enable", Integer.parseInt("1"))
                    .findFirst();

            if (isAdsStoreDB) {
                loadedIds.realmSet$description(adsName);
                loadedIds.realmSet$subtitle(adsId);
                loadedIds.realmSet$title(ids);
                loadedIds.realmSet$placement(adPlacement);
                // A separate Realm instance handles the write and is closed in finally whether or
                // not the transaction throws. A failure only prints a stack trace, and the search
                // goes on without the record.
                Realm storeRealm = Realm.getDefaultInstance();
                try {
                    storeRealm.executeTransaction(new AdsLoadedTransaction(storeRealm, loadedIds));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    storeRealm.close();
                }
            }
            // The failed entry is recorded even when the placement has no enabled group.
            if (adGroupRealm == null) {
                return getPlaceHolder();
            }
            // Only items with enable 0 act as fallbacks here, while getAlternativeIds starts from
            // the first item with enable 1.
            RealmResults<AdItemRealm> adMobRealm = adGroupRealm.realmGet$adList().where()
                    .equalTo("enable", Integer.parseInt("0"))
                    .and()
                    .notEqualTo("icon", "ALTERNATIVE")
                    .findAll();
            if (adMobRealm.size() <= 0) {
                return getPlaceHolder();
            }
            for (AdItemRealm it : adMobRealm) {
                // Items are tried in query-result order, and the first one not yet recorded as
                // failed wins.
                if (!hasStoredAd(adPlacement, it.realmGet$name())) {
                    listIds.add(0, it.realmGet$icon());
                    listIds.add(1, it.realmGet$url());
                    listIds.add(2, it.realmGet$name());

                    return listIds;
                }
            }
        }

        return getPlaceHolder();
    }

    /**
     * Renders a vector drawable at its intrinsic size into a new ARGB_8888 bitmap. Any other
     * drawable must be a BitmapDrawable, and its own bitmap is returned directly.
     */
    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap;
        if (drawable instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }

    /**
     * Downscales by BLUR_SCALE, blurs in place through RenderScript at radii from 5 down to 0.1,
     * then lays a faint white wash over the result. A NullPointerException, such as from a null
     * input bitmap, yields null, and other exceptions propagate.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        Bitmap outputBitmap;
        try {
            float scaledWidth = bitmap.getWidth() * BLUR_SCALE;
            if (Float.isNaN(scaledWidth)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            int width = Math.round(scaledWidth);
            float scaledHeight = bitmap.getHeight() * BLUR_SCALE;
            if (Float.isNaN(scaledHeight)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            int height = Math.round(scaledHeight);
            // Passing false turns off bilinear filtering, so the downscale samples pixels
            // directly.
            outputBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false)); // sampling

            RenderScript renderScript = RenderScript.create(context); //Instantiate a new Renderscript
            Allocation input = Allocation.createFromBitmap(renderScript, outputBitmap); //Create an Allocation
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            float[] blurEffect = {5.0F, 3.0F, 2.0F, 1.0F, 0.8F, 0.5F, 0.1F};
            intrinsicBlur.setInput(input);
            // Each pass reads and writes the same allocation, so the seven radii add up to one
            // stronger blur. Each radius stays within the (0, 25] range that ScriptIntrinsicBlur
            // accepts.
            for (float radius : blurEffect) {
                intrinsicBlur.setRadius(radius);
                intrinsicBlur.forEach(input);
            }
            // The result is copied back to the bitmap before the allocation and the RenderScript
            // context are destroyed.
            input.copyTo(outputBitmap);
            intrinsicBlur.destroy();
            input.destroy();
            renderScript.destroy();
            Canvas canvas = new Canvas(outputBitmap);
            int alpha = 20;
            // White at alpha 20 out of 255, about 8 percent, is composited over the blur to
            // lighten it.
            canvas.drawColor(Color.argb(alpha, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

            canvas.drawBitmap(outputBitmap, 0.0F, 0.0F, paint);
        } catch (NullPointerException e) {
            e.printStackTrace();
            outputBitmap = null;
        }
        return outputBitmap;
    }

    /**
     * Returns true once fetchPlacementIds has stored id as a title under this placement.
     */
    public static boolean hasStoredAd(String placement, String id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            AdTextRealm loadedId = realm.where(AdTextRealm.class)
                    .equalTo("placement", placement)
                    .and()
                    .equalTo("title", id)
                    .findFirst();

            return loadedId != null;
        }
    }

    public static ArrayList<Integer> getIndices() {
        return indices;
    }

    /**
     * Returns a position in indices, or -1 when customDataResult is null or empty, or when a whole
     * search skips every entry. Example with three entries and answer at 2: it returns 2 if that
     * app is not installed and sets answer to 3; the next call wraps answer to 0.
     */
    public static int pickCustomIndex(Context context) {
        if (customDataResult != null) {
            if (customDataResult.size() == 0) {
                return -1;
            }

            if (answer == customDataResult.size()) { // if already picked up all ads, reset counter to zero
                answer = 0; // reset counter int
            }
            int ansIndex = answer; // prepare the index to pick one of the sorted list
            answer = ansIndex + 1;

            String result = customDataResult.get(getIndices().get(ansIndex)).s();
            // Only promote other apps that are not installed yet
            if (!"com.velvatra.mlfilemanager".equals(result)) {
                PackageManager packageManager = context.getPackageManager();
                // A null launch intent means no launchable app with that package is installed, so
                // the entry may be promoted.
                if (packageManager.getLaunchIntentForPackage(result) == null) {
                    mSkipCount = 0;
                    return ansIndex;
                }
            }
            // Each skip is counted. After as many consecutive skips as there are entries, the
            // search returns -1 instead of recursing again, so recursion depth never exceeds the
            // list size.
            if (++mSkipCount == customDataResult.size()) {
                mSkipCount = 0;
                return -1;
            }
            return pickCustomIndex(context);
        }
        return -1;
    }

    /**
     * Loads and shuffles the enabled house ads on the first call and caches them in
     * customDataResult and indices. Later calls reuse those caches and use realm only for that
     * first load, so rows added later are not seen while the fields stay non-null. Returns null
     * when nothing can be picked.
     */
    public static AppAdDataRealm getRandomCustomData(Context context, Realm realm) {

        if (customDataResult == null) {
            ArrayList<AppAdDataRealm> list = new ArrayList<>();
            RealmResults<AppAdDataRealm> customAds = realm.where(AppAdDataRealm.class)
                    .equalTo("enable", Integer.parseInt("1"))
                    .findAll();
            if (customAds.size() > 0) {
                // copyFromRealm detaches the rows, so the cached list stays usable after the realm
                // is closed.
                list.addAll(realm.copyFromRealm(customAds));
            }
            customDataResult = list;

            Collections.shuffle(list);
        }

        AppAdDataRealm customData = null;
        if (indices == null) {
            // The permutation is sized from the list at first load and shuffled independently of
            // the list itself.
            indices = new ArrayList<>(customDataResult.size());
            int size = customDataResult.size();
            for (int i = 0; i < size; i++) {
                getIndices().add(i);
            }
            Collections.shuffle(getIndices());
        }

        int index = pickCustomIndex(context);
        if (index != -1) {
            customData = customDataResult.get(getIndices().get(index));
        }
        return customData;
    }

    /**
     * Opens url as a Custom Tabs intent, where the session binder extra, even when null, marks the
     * intent as a custom tab. The intent also sets the toolbar color, a close icon and instant-app
     * support, and is limited to one fixed browser package. When that package cannot handle it,
     * ActivityNotFoundException shows a toast, and other exceptions propagate.
     */
    public static void openCustomTab(Context context, String url) {
        try {
            Intent builder = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            builder.putExtras(extras);
            builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.purple_700));
            builder.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", drawableToBitmap(context, R.drawable.ic_back));
            builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            builder.setPackage("com.android.chrome");
            builder.setData(Uri.parse(url));
            ContextCompat.startActivity(context, builder, null);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Link not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The stored house-ad counters (AdCountRealm), as detached copies.
     */
    public static ArrayList<AdCountRealm> getCustomAdList(Realm realm) {
        return new ArrayList<>(realm.copyFromRealm(realm.where(AdCountRealm.class).findAll()));
    }

    /**
     * Returns three "CUSTOM" entries, given when the device is offline or when no network entry
     * applies.
     */
    public static ArrayList<String> getPlaceHolder() {
        ArrayList<String> list = new ArrayList<>();
        list.add(0, "CUSTOM");
        list.add(1, "CUSTOM");
        list.add(2, "CUSTOM");
        return list;
    }
}
