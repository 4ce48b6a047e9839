/*
 * Robolectric tests of ad placements as the screens that show them load and display ads. Each test
 * stores a placement's ordered entries in Realm and installs a Mobile Ads test hook that records
 * every requested unit id and decides whether it fills. It then opens a screen and waits for the
 * expected ad view, dialog or started intent. A local HTTP server, started once and shared by all
 * tests, serves image bytes for .png paths and an HTML page with placeholders for any other path.
 * houseAd points config entry 1 at that server and stores one enabled house ad there, and tearDown
 * restores the entry.
 */
package app.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AppOpenCallback;
import app.config.RemoteDataTask;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;
import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.TestDevice;
import com.velvatra.mlfilemanager.activity.FragmentViewActivity;
import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.ads.AppOpenManager;
import io.realm.Realm;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J31-J35: banner, interstitials, app-open ad, native ads and house ads, on the screens that show them. */
@RunWith(RobolectricTestRunner.class)
public class AdDisplayTest {
    /**
     * These are the bytes served for every request path ending in .png.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.tidy";
    /**
     * The field is static, so the server is created once and reused by every later test in the
     * JVM. It binds to port 0 so the system picks a free port, which is read back through
     * getAddress.
     */
    private static HttpServer files; // where the house ad's images and page live (the backend's file host)
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The fill hook may be called off the test thread, so every access to this list is
     * synchronized on the list itself.
     */
    private final List<String> requested = new ArrayList<>();
    /**
     * The tag is unique per test instance and appended to each unit id, so requested(tag) counts
     * only this test's requests.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);
    /**
     * Set only by houseAd and stays null otherwise, so tearDown restores entry 1 only when it was
     * changed.
     */
    private String entry1;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp(true);
        // The static AdsConfig state outlives a test, so it is reset before each one.
        AdsConfig.interstitialAd = null;
        AdsConfig.adLoading = false;
        AdsConfig.customDataResult = null;
        AdsConfig.indices = null;
        AdsConfig.answer = 0;
        if (files == null) {
            files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            files.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // For example, a request for /ad/icon.png gets PNG, while /ad/page.html gets the
                // HTML whose {{name}}, {{type}} and {{package}} placeholders j35 expects to be
                // filled in.
                byte[] body = path.endsWith(".png") ? PNG : ("<html><body><h1>{{name}}</h1><p>{{type}}</p>"
                        + "<a href=\"https://play.google.com/store/apps/details?id={{package}}\">Install</a></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                // The body length is known in advance, so the response is sent with a fixed
                // length.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            files.start();
        }
    }

    @After
    public void tearDown() {
        // The hook is cleared so that the next test starts with no fill rule of its own.
        MobileAds.setFillForTesting(null);
        if (entry1 != null) TestDevice.config(1, entry1);
        TestDevice.clean();
    }

    /** Records each ad unit requested from the Mobile Ads stand-in; the rule says which get an ad. */
    private void fill(Predicate<String> rule) {
        MobileAds.setFillForTesting(id -> {
            synchronized (requested) {
                requested.add(id);
            }
            // The rule is applied only after the id is recorded, so requests that do not fill are
            // still counted.
            return rule.test(id);
        });
    }

    /**
     * Ids are kept in the order they were requested; for example, j31 expects ["nat-<tag>",
     * "ban-<tag>"].
     */
    private List<String> requested(String suffix) {
        synchronized (requested) {
            return requested.stream().filter(id -> id.endsWith(suffix)).collect(Collectors.toList());
        }
    }

    private static void save(String placement, String... entries) {
        PlacementChoiceTest.save(placement, 0, entries);
    }

    /** The one enabled house ad (earlier ones disabled), its files on the file host (config entry 1). */
    private void houseAd(String appName) {
        String base = "http://127.0.0.1:" + files.getAddress().getPort() + "/";
        entry1 = TestDevice.config(1);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // Disabling every stored ad first leaves this new one as the only enabled house
                // ad.
                for (AppAdDataRealm old : r.where(AppAdDataRealm.class).findAll()) old.enable = 0;
                AppAdDataRealm ad = new AppAdDataRealm();
                ad.enable = 1;
                ad.name = "Tidy Cleaner";
                ad.type = "Clean junk files";
                // Label and code are paths relative to the file host, while description is the
                // page's full URL. j35 expects their last segments, icon.png, banner.png and
                // page.html, in app_custom.
                ad.label = "ad/icon.png";
                ad.code = "ad/banner.png";
                ad.description = base + "ad/page.html";
                ad.tag = "4.5";
                ad.appName = appName;
                r.insertOrUpdate(ad);
            });
        }
        // Entry 1 is changed only after the Realm write, and its old value is already saved in
        // entry1 for tearDown.
        TestDevice.config(1, base);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns null while the view is not yet inflated, which lets the waits poll until the ad
        // view appears.
        return view == null ? null : view.getText().toString();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ActivityController<FragmentViewActivity> category() {
        // The category number travels inside a Bundle stored under the "bundle" extra.
        Bundle args = new Bundle();
        args.putInt("fragmentCategory", 1);
        Intent intent = new Intent(app, FragmentViewActivity.class).putExtra("bundle", args);
        return Robolectric.buildActivity(FragmentViewActivity.class, intent).setup();
    }

    @Test
    public void j31_bannerFallsFromNativeToGoogleToHouseBanner_tapOpensStore() throws Exception {
        houseAd("com.example.tidy");
        save("banner_all", "google_native|nat-" + tag + "|1", "google|ban-" + tag + "|0");
        // No unit fills, so both Google entries are requested in order before the house banner
        // appears.
        fill(id -> false);
        LinearLayout banner = category().get().findViewById(R.id.layoutBannerAdsContainer);
        TestDevice.waitFor(() -> text(banner, R.id.native_ad_title_ads_network) != null);

        assertEquals(List.of("nat-" + tag, "ban-" + tag), requested(tag));
        assertTrue(banner.getChildAt(0) instanceof BannerAdView);
        assertEquals("Tidy Cleaner", text(banner, R.id.native_ad_title_ads_network));
        banner.findViewById(R.id.native_ad_call_to_action_ads_network).performClick();
        assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());
        // The second screen is opened offline and must still show the house banner from its stored
        // data.
        TestDevice.setOnline(false); // the stored icon shows the house banner offline
        LinearLayout offline = category().get().findViewById(R.id.layoutBannerAdsContainer);
        TestDevice.waitFor(() -> "Tidy Cleaner".equals(text(offline, R.id.native_ad_title_ads_network)));
    }

    @Test
    public void j32_navigationShowsThePreloadedInterstitialThenGoesOn() throws Exception {
        // Entry 8 starts at "1" and the test waits for "2", the same sequence BackendConfigTest
        // checks.
        TestDevice.config(8, "1");
        App.getInstance().getAdManager().addJobInBackground(new RemoteDataTask()); // show_time 30 s, load_time 50 s
        TestDevice.waitFor(() -> "2".equals(TestDevice.config(8))); // then the backend's placements
        save("full_screen", "google|int-" + tag + "|1");
        fill(id -> true);
        MainActivity main = home();
        // The first schedule call preloads one interstitial before any navigation.
        App.getInstance().getFullScreenAdsManager().schedule(); // first run (after the splash): preload
        TestDevice.waitFor(() -> AdsConfig.interstitialAd != null);
        InterstitialAd ad = AdsConfig.interstitialAd;

        main.findViewById(R.id.cardImageCategory).performClick();
        TestDevice.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The preloaded ad was given a FullScreenCallback when it was shown, and only then did
        // navigation go on to the category screen.
        assertTrue(ad.getFullScreenContentCallback() instanceof FullScreenCallback);
        assertEquals(FragmentViewActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestDevice.waitFor(() -> AdsConfig.interstitialAd != null && AdsConfig.interstitialAd != ad);
        // Two requests in total means the first load plus one replacement loaded after the shown
        // ad was gone.
        assertEquals(2, requested(tag).size()); // the next one is loaded once this one is gone

        // a forced (one-off) show loads no next ad; the later runs' timers load one after Remote
        // Config's show_time and one after its load_time
        main.showInterstitial(true, () -> Unit.INSTANCE);
        App.getInstance().getFullScreenAdsManager().schedule();
        // After 29 s no ad is loaded yet, and at 31 s (crossing 30) the third request appears.
        // After the second forced show, 31 + 18 = 49 s is still below 50, while 51 s crosses it
        // and brings the fourth request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(AdsConfig.interstitialAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, requested(tag).size());
        main.showInterstitial(true, () -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
        assertEquals(3, requested(tag).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, requested(tag).size());
    }

    @Test
    public void j33_returnToForegroundShowsTheAppOpenAd() throws Exception {
        save("app_open", "google|open-" + tag + "|1");
        fill(id -> true);
        ActivityController<FragmentViewActivity> screen = category();
        AppOpenManager manager = appOpenManager();
        TestDevice.waitFor(() -> manager.appOpenAd != null);
        AppOpenAd first = manager.appOpenAd;

        screen.pause().stop();
        // The screen spends 2 s in the background before it returns to the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.start().resume();
        // A new ad replacing the first one shows that the first was used and another was loaded.
        TestDevice.waitFor(() -> manager.appOpenAd != null && manager.appOpenAd != first);
        assertTrue(first.getFullScreenContentCallback() instanceof AppOpenCallback);
        assertFalse(manager.isShowingAd);
    }

    private AppOpenManager appOpenManager() {
        // Reads the Application's private list of registered lifecycle callbacks and picks out the
        // AppOpenManager registered there.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        for (Object c : callbacks) if (c instanceof AppOpenManager m) return m;
        throw new AssertionError("no AppOpenManager");
    }

    @Test
    public void j34_exitDialogNativeAdFallsBackToMediumRectangle() throws Exception {
        save("exit_native", "google|nat-" + tag + "|1", "google_large_banner|mr-" + tag + "|0");
        // Only the medium-rectangle unit fills, so the native entry is requested first and fails.
        fill(id -> id.equals("mr-" + tag));
        MainActivity main = home();
        main.onBackPressed(); // back on Home: exit ad (none loaded), then the exit dialog
        LinearLayout box = main.getExitDialog().findViewById(R.id.layoutExitNativeAd);
        TestDevice.waitFor(() -> box.getChildCount() > 0);

        assertTrue(main.getExitDialog().isShowing());
        assertEquals(List.of("nat-" + tag, "mr-" + tag), requested(tag));
        // The single child is the AdView whose size the fallback entry set to MEDIUM_RECTANGLE.
        assertSame(AdSize.MEDIUM_RECTANGLE, ((AdView) box.getChildAt(0)).getAdSize());
    }

    @Test
    public void j34_houseNativeAdShowsItsStoredImagesOffline() throws Exception {
        houseAd("com.example.tidy");
        // The house entry comes first with an empty unit id.
        save("exit_native", "CUSTOM||1", "google|nat-" + tag + "|0");
        // The first pass runs online and the second offline, where the headline has to come from
        // the house ad's stored data.
        for (boolean online : new boolean[]{true, false}) {
            TestDevice.setOnline(online);
            MainActivity main = home();
            main.onBackPressed();
            LinearLayout box = main.getExitDialog().findViewById(R.id.layoutExitNativeAd);
            TestDevice.waitFor(() -> "Tidy Cleaner".equals(text(box, R.id.adsHeadline)));
        }
    }

    @Test
    public void j35_houseAdFetchedShownAsInterstitial_linkOpensStore_closeGoesOn() throws Exception {
        houseAd("com.example.tidy");
        save("full_screen", "CUSTOM||1", "google|int-" + tag + "|0");
        MainActivity main = home();
        App.getInstance().getFullScreenAdsManager().schedule(); // preload: the house ad
        // The house ad's icon, banner and page are written to this directory under the last
        // segments of the paths houseAd set.
        File dir = new File(main.getFilesDir(), "app_custom");
        TestDevice.waitFor(() -> new File(dir, "icon.png").isFile() && new File(dir, "banner.png").isFile()
                && new File(dir, "page.html").isFile());
        TestDevice.waitFor(() -> { // the images' listener is posted once both are written
            // Reads MainActivity's private adManager field, which is null until it is set.
            AdsManager manager = ReflectionHelpers.getField(main, "adManager");
            return manager != null && manager.isReady();
        });

        main.findViewById(R.id.cardImageCategory).performClick();
        Activity ad = TestDevice.next(main);
        assertTrue(ad instanceof InterstitialAdActivity);
        WebView web = ad.findViewById(R.id.ads_web);
        // Reads the page as last passed to loadDataWithBaseURL, with its placeholders already
        // replaced.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>Tidy Cleaner</h1>") && html.contains("href=\"" + STORE + "\""));
        // This simulates the WebView navigating to the store link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, STORE); // the user taps Install
        assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());

        ad.findViewById(R.id.ads_interstitial_close).performClick();
        // Closing the ad finishes its activity, and navigation then continues to the category
        // screen.
        TestDevice.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(ad.isFinishing());
        assertEquals(FragmentViewActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j35_houseAdOfADialogPartnerShowsAsADialog_buttonOpensACustomTab_closeDismisses() throws Exception {
        // This appName, unlike a package id, selects the dialog form of the house ad.
        houseAd("Qureka");
        save("full_screen", "CUSTOM||1", "google|int-" + tag + "|0");
        home();
        App.getInstance().getFullScreenAdsManager().schedule(); // preload: the house ad, shown when it is ready
        // The test waits for a showing dialog that has the ads_title view, so any other dialog is
        // skipped.
        TestDevice.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ads_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Tidy Cleaner", ((TextView) dialog.findViewById(R.id.ads_title)).getText().toString());
        dialog.findViewById(R.id.ads_btn).performClick();
        // The button's intent targets the package com.android.chrome, the custom tab.
        assertEquals("com.android.chrome", shadowOf(app).getNextStartedActivity().getPackage());
        dialog.findViewById(R.id.ads_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
