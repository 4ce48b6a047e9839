/*
 * Checks which network kind, unit id and entry name AdsConfig returns for a placement, always as a
 * three-element list. Each test first stores a group in the default Realm through save, then calls
 * getAlternativeIds or fetchPlacementIds and compares the list. Rotation and request caps only
 * show over repeated calls on the same placement, so the order of calls inside a test matters. The
 * device is online unless a test turns it off.
 */
package app.promotion;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.fileutil.FileUtilsKt;
import com.velvatra.mlfilemanager.TestDevice;
import io.realm.Realm;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J30: which network, unit and name a placement gets, with caps, rotation and the fallback chain. */
@RunWith(RobolectricTestRunner.class)
public class PlacementChoiceTest {
    /**
     * The application context passed to every AdsConfig call.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void online() {
        // Each test starts with a validated network; the offline case turns it off only after its
        // online checks.
        TestDevice.setOnline(true);
    }

    /** Stores a placement group; each entry is "kind|unit|enable", named placement_index. Other tests use it too. */
    public static void save(String placement, int count, String... entries) {
        // The group itself is always enabled, and count is passed through unchanged, for example 3
        // in the full-screen cap test.
        AdGroupRealm group = new AdGroupRealm();
        group.realmSet$placement(placement);
        group.realmSet$count(count);
        group.realmSet$enable(1);
        for (int i = 0; i < entries.length; i++) {
            // With limit -1 empty fields are kept, so "CUSTOM||1" splits into {"CUSTOM", "", "1"}
            // and e[2] exists even when the unit is empty.
            String[] e = entries[i].split("\\|", -1);
            AdItemRealm item = new AdItemRealm();
            // The name is the placement plus the entry's index: the third entry of "rotate_t" is
            // "rotate_t_2", which is the third value the tests expect.
            item.realmSet$name(placement + "_" + i);
            // The kind goes into the icon field and the unit into the url field, and the
            // assertions get them back from there.
            item.realmSet$icon(e[0]);
            item.realmSet$url(e[1]);
            // Entries saved with 0 are passed over by the first pick but still serve as backups in
            // the fallback test.
            item.realmSet$enable(Integer.parseInt(e[2]));
            group.realmGet$adList().add(item);
        }
        // Saving the same placement again changes what later picks see, and the rotation test
        // relies on this.
        try (Realm realm = Realm.getDefaultInstance()) {
            FileUtilsKt.saveAdGroup(realm, group);
        }
    }

    private List<String> pick(String placement) {
        // Repeated calls on the same placement move the rotation and the full-screen count
        // forward, so each call is a separate request.
        return AdsConfig.getAlternativeIds(context, placement);
    }

    private static List<String> ids(String... values) {
        return Arrays.asList(values);
    }

    @Test
    public void firstEnabledEntryGivesKindUnitAndName() {
        // The second entry is disabled, so the first one wins and its name ends in index 0.
        save("banner_t", 0, "google|unit-1|1", "google|unit-2|0");
        assertEquals(ids("google", "unit-1", "banner_t_0"), pick("banner_t"));
    }

    @Test
    public void alternativeRotatesOverTheNetworkEntries() {
        // A leading ALTERNATIVE entry with an empty unit makes the picks cycle through the entries
        // after it: index 1, then 2, then 1 again.
        save("rotate_t", 0, "ALTERNATIVE||1", "google|a|1", "google_native|b|1");
        assertEquals(ids("google", "a", "rotate_t_1"), pick("rotate_t"));
        assertEquals(ids("google_native", "b", "rotate_t_2"), pick("rotate_t"));
        assertEquals(ids("google", "a", "rotate_t_1"), pick("rotate_t"));
        save("rotate_t", 0, "ALTERNATIVE||1", "google|a|1"); // the pool shrank below the stored slot
        // Only index 1 is left, so the next slot, 2, is out of range; the pick falls back to index
        // 1 rather than failing.
        assertEquals(ids("google", "a", "rotate_t_1"), pick("rotate_t"));
    }

    @Test
    public void fullScreenIsCappedToOneRequestInCount() {
        save("full_screen", 3, "google|fs|1");
        List<String> none = ids("NO_DATA_FOUND", "NO_DATA_FOUND", "NO_DATA_FOUND");
        // With count 3 the first two requests get no data, the third gets the entry, and the
        // fourth starts the cycle again.
        assertEquals(none, pick("full_screen"));
        assertEquals(none, pick("full_screen"));
        assertEquals(ids("google", "fs", "full_screen_0"), pick("full_screen"));
        assertEquals(none, pick("full_screen"));
    }

    @Test
    public void houseAdWhenCustomComesFirstOrOffline_noDataWhenMissing() {
        List<String> custom = ids("CUSTOM", "CUSTOM", "CUSTOM");
        // A CUSTOM entry in first place beats the enabled network entry behind it.
        save("custom_t", 0, "CUSTOM||1", "google|x|1");
        assertEquals(custom, pick("custom_t"));
        // A placement that was never saved answers NO_DATA_FOUND in all three positions.
        assertEquals(ids("NO_DATA_FOUND", "NO_DATA_FOUND", "NO_DATA_FOUND"), pick("missing_t"));
        save("online_t", 0, "google|y|1");
        // Offline, a stored network entry gives way to the house ad.
        TestDevice.setOnline(false);
        assertEquals(custom, pick("online_t"));
    }

    @Test
    public void failedLoadsWalkTheBackupsOnceThenTheHouseAd() {
        // Entry 0 is the only enabled one; the disabled entries after it serve as backups in index
        // order.
        save("fallback_t", 0, "google|main|1", "google|b1|0", "ALTERNATIVE||0", "google_native|b2|0");
        // The call gets the kind, unit and name of the load that failed; after main, the next
        // backup is entry 1.
        assertEquals(ids("google", "b1", "fallback_t_1"),
                AdsConfig.fetchPlacementIds(context, "fallback_t", "google", "main", "fallback_t_0", true));
        // After b1 fails, the ALTERNATIVE marker at index 2 is skipped and entry 3 is next.
        assertEquals(ids("google_native", "b2", "fallback_t_3"),
                AdsConfig.fetchPlacementIds(context, "fallback_t", "google", "b1", "fallback_t_1", true));
        // Once the last backup has failed, the answer is the house ad; the list is not walked a
        // second time.
        assertEquals(ids("CUSTOM", "CUSTOM", "CUSTOM"),
                AdsConfig.fetchPlacementIds(context, "fallback_t", "google_native", "b2", "fallback_t_3", true));
    }
}
