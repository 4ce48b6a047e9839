/*
 * Runs the remote data task on an install whose stored config entries 1 and 10 are empty and entry
 * 8 is "1", then checks three results. Realm holds a splash placement, config entry 10 holds the
 * privacy text, and the backend recorded exactly one new install.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.promotion.AdGroupRealm;
import backend.BackendServer;
import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.TestDevice;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J29: Remote Config, then the backend's placements, privacy text and install mark, all in Realm. */
@RunWith(RobolectricTestRunner.class)
public class BackendConfigTest {
    @Test
    public void remoteConfigThenBackendEndInRealm() throws Exception {
        BackendServer backend = TestDevice.setUp(true);
        // The install count is taken as a baseline because earlier tests in the same JVM may
        // already have registered installs with this backend.
        int installs = backend.getInstalls().size();
        // an older install with nothing stored yet (the store lives as long as the test JVM)
        TestDevice.config(1, "");
        TestDevice.config(8, "1");
        TestDevice.config(10, "");
        App.getInstance().getAdManager().addJobInBackground(new RemoteDataTask());
        // The test waits on both entries, so both writes have landed before any assertion reads
        // Realm or the backend.
        TestDevice.waitFor(() -> "2".equals(TestDevice.config(8)) && !TestDevice.config(10).isEmpty());

        try (Realm realm = Realm.getDefaultInstance()) {
            AdGroupRealm splash = realm.where(AdGroupRealm.class).equalTo("placement", "splash").findFirst();
            assertNotNull(splash);
            // The first ad of the splash placement is checked by name and by its icon value, so
            // the Realm row must come from the backend's data.
            assertEquals("splash_0", splash.realmGet$adList().get(0).realmGet$name());
            assertEquals("google_app_open", splash.realmGet$adList().get(0).realmGet$icon());
        }
        assertTrue(TestDevice.config(10).startsWith("Privacy policy"));
        assertEquals(installs + 1, backend.getInstalls().size());
        // Index installs is the first install added after the baseline; for example, with 3
        // earlier installs the new one is at index 3.
        assertEquals("2", backend.getInstalls().get(installs).appVersion());
    }

}
