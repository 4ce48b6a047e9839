/*
 * Robolectric tests that walk the app from launch through its main screens: the launcher, the
 * storage permission screen, bottom navigation and search, the exit dialog on back, and the Home
 * and Details storage sizes. Each test prepares the device through TestDevice, builds an activity
 * with Robolectric, then polls with TestDevice.waitFor, because screen changes, ads and size
 * counts finish later rather than inside the triggering call. The shown helper waits for a
 * fragment type with a built view, and nextIntent waits for and takes the next started activity.
 * putCategoryFiles writes one file per category with sizes in whole kilobytes, so the expected
 * labels are exact.
 */
package com.velvatra.mlfilemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import app.filebrowser.dialog.DetailsFragment;
import app.filebrowser.dialog.HomeFragment;
import app.filebrowser.dialog.SearchFragment;
import app.filebrowser.dialog.SettingsFragment;
import app.promotion.PlacementChoiceTest;
import app.ui.listeners.ExitAppClickListener;
import backend.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.TestDevice;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1-J6: start, permission screen, main screen navigation, exit dialog, Home storage summary, details. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * Runs after every test so the next one starts from TestDevice's cleaned state and not from
     * the files and settings this test left behind.
     */
    @After
    public void clean() {
        TestDevice.clean();
    }

    /** J1: the launcher fetches the config into Realm, then opens the main screen. */
    @Test
    public void splashStoresConfigThenOpensMain() throws Exception {
        // The returned server's port is what the launcher is expected to store as the config
        // value.
        BackendServer backend = TestDevice.setUp(true);
        // Seeds config slot 1 with another value, so the assertion below can only pass if the
        // launcher wrote it.
        TestDevice.config(1, "null");
        // setup() drives the activity through create, start and resume, which is where the
        // launcher does its work.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextIntent(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + backend.getPort() + "/", TestDevice.config(1));
    }

    /** J2: without storage access the permission screen asks for it; once granted, main opens. */
    @Test
    public void permissionScreenAsksThenOpensMainOnceGranted() throws Exception {
        TestDevice.setUp(false);
        // With all-files access off, the launcher must route to the permission screen instead of
        // main.
        TestDevice.setAllFilesAccess(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toPermission = nextIntent(splash);
        assertEquals(PermissionActivity.class.getName(), toPermission.getComponent().getClassName());
        // The launcher's own intent starts the permission screen, so it sees the same extras it
        // would get in the app.
        ActivityController<PermissionActivity> controller =
                Robolectric.buildActivity(PermissionActivity.class, toPermission).setup();
        PermissionActivity screen = controller.get();

        screen.findViewById(R.id.btnAllowPermission).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
        // Peeking null proves the button started only the Settings request and did not jump to
        // main before access was given.
        assertNull(shadowOf(screen).peekNextStartedActivity());

        TestDevice.grantStorage();
        // Pausing and resuming stands in for coming back from Settings; access is checked again on
        // resume, and main opens only now.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), nextIntent(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** J3: the bottom navigation swaps Files, Recents, Settings and Home; the search icon opens Search. */
    @Test
    public void bottomNavigationAndSearchSwapTheContent() throws Exception {
        MainActivity main = startMain();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.menuFiles);
        // The Files tab shows the list with action type 8; Recents below uses the same fragment
        // class with type 7.
        assertEquals(8, ((FileListFragment) shown(main, FileListFragment.class)).actionType);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linNavView).getVisibility());
        nav.setSelectedItemId(R.id.menuRecents);
        // shown() cannot be used here because the previous Files fragment is already a
        // FileListFragment, so the wait also checks the action type.
        TestDevice.waitFor(() -> main.getCurrentFragment() instanceof FileListFragment
                && ((FileListFragment) main.getCurrentFragment()).actionType == 7);
        // The path crumbs are shown for Files but hidden for Recents.
        assertEquals(View.GONE, main.findViewById(R.id.linNavView).getVisibility());
        nav.setSelectedItemId(R.id.menuSetting);
        shown(main, SettingsFragment.class);
        nav.setSelectedItemId(R.id.menuHome);
        shown(main, HomeFragment.class);

        // The search icon sits in the action bar's custom view, not in the bottom navigation.
        main.getSupportActionBar().getCustomView().findViewById(R.id.imgSearch).performClick();
        shown(main, SearchFragment.class);
        // The bottom navigation is hidden while Search is shown.
        assertEquals(View.GONE, nav.getVisibility());
    }

    /** J4: back on Home opens the exit dialog whose Exit button closes the app; back elsewhere goes Home. */
    @Test
    public void backOnHomeShowsExitDialog() throws Exception {
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menuSetting);
        shown(main, SettingsFragment.class);
        // Back from a tab other than Home returns to Home without asking to exit.
        main.onBackPressed();
        shown(main, HomeFragment.class);
        assertFalse(main.getExitDialog().isShowing());

        // Saves a placement choice for the exit_native slot, so the exit dialog has a native ad to
        // load.
        PlacementChoiceTest.save("exit_native", 0, "google|exit-native|1");
        main.onBackPressed();
        Dialog exit = main.getExitDialog();
        // the exit interstitial, when one is loaded, closes first
        TestDevice.waitFor(exit::isShowing);
        LinearLayout nativeAd = exit.findViewById(R.id.layoutExitNativeAd);
        // The native ad view is added to the dialog later, so the wait is for its first child.
        TestDevice.waitFor(() -> nativeAd.getChildCount() > 0);
        assertTrue(nativeAd.getChildAt(0).isShown());
        View exitButton = exit.findViewById(R.id.btnExitApp);
        // Exit is checked only by its listener type; the test dismisses through Cancel and expects
        // the dialog to close.
        assertTrue(shadowOf(exitButton).getOnClickListener() instanceof ExitAppClickListener);
        exit.findViewById(R.id.btnExitCancel).performClick();
        assertFalse(exit.isShowing());
    }

    /** J5: Home counts each category from the media store and shows its size and used / total. */
    @Test
    public void homeShowsCategorySizesAndCapacity() throws Exception {
        putCategoryFiles();
        MainActivity main = startMain();
        View home = shown(main, HomeFragment.class).requireView();
        // The size labels fill in asynchronously, so the test waits for the image size before
        // reading any of them.
        TestDevice.waitFor(() -> !text(home, R.id.tvImageSize).isEmpty());
        assertEquals("2.0 kB", text(home, R.id.tvImageSize));
        // No video file is written, so Home leaves the video label empty; Details shows "0 B" for
        // the same case.
        assertEquals("", text(home, R.id.tvVideoSize));
        assertEquals("3.0 kB", text(home, R.id.tvMusicSize));
        assertEquals("1.0 kB", text(home, R.id.tvDocumentsSize));
        assertEquals("5.0 kB", text(home, R.id.tvDownloadSize));
        assertEquals("6.0 kB", text(home, R.id.tvAppsSize));
        // The used part may be any size, but the total must be one of the listed rounded
        // capacities, e.g. "12.3 GB / 64.0 GB".
        assertTrue(text(home, R.id.tvISCapacity),
                text(home, R.id.tvISCapacity).matches("[\\d.]+ [kMGT]?B / ((16|32|64|128|256|512)\\.0 GB|1\\.0 TB)"));

        // the sizes job may end after the user has left Home: its late labels are dropped
        Thread late = new Thread(((HomeFragment) main.getCurrentFragment())::loadStorageStats);
        late.start();
        late.join();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menuSetting);
        // Completes the switch to Settings so Home's view is gone before the queued label updates
        // run.
        main.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle(); // the late labels' runnables run here, and must not throw
    }

    /** J6: the list's info icon opens the details with per-category sizes, other and system. */
    @Test
    public void detailsShowPerCategorySizes() throws Exception {
        putCategoryFiles();
        MainActivity main = startMain();
        View home = shown(main, HomeFragment.class).requireView();
        // The apps size is the last Home label to wait for here, so Details opens after Home's
        // count has finished.
        TestDevice.waitFor(() -> !text(home, R.id.tvAppsSize).isEmpty());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menuFiles);
        shown(main, FileListFragment.class);
        main.getSupportActionBar().getCustomView().findViewById(R.id.imgInfo).performClick();
        View details = shown(main, DetailsFragment.class).requireView();
        // Details fills its labels later; the system size is the one this test waits on.
        TestDevice.waitFor(() -> !text(details, R.id.tvSystemSize).isEmpty());
        assertEquals("2.0 kB", text(details, R.id.tvImageSize));
        assertEquals("0 B", text(details, R.id.tvVideoSize));
        assertEquals("3.0 kB", text(details, R.id.tvAudioSize));
        assertEquals("1.0 kB", text(details, R.id.tvDocumentsSize));
        assertEquals("6.0 kB", text(details, R.id.tvAppsSize));
        // The other size depends on the device, so only its format is checked.
        assertTrue(text(details, R.id.tvOtherSize).matches("[\\d.]+ [kMGT]?B"));
        assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());

        // the up arrow goes back as the back key does; the next screen starts without it
        ActionBar bar = main.getSupportActionBar();
        // While Details is shown, the action bar shows an up arrow.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The up arrow is drawn as an ImageButton child of the toolbar, so each such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        shown(main, HomeFragment.class);
        // After returning Home, the up flag must be cleared again.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    /**
     * Sizes are multiples of 1024 so each category label is exact: 2048 bytes shows as "2.0 kB",
     * 5120 as "5.0 kB", and the root .apk of 6144 bytes as "6.0 kB".
     */
    private static void putCategoryFiles() throws Exception {
        TestDevice.file("Pictures/a.jpg", "i".repeat(2048));
        TestDevice.file("Music/b.mp3", "m".repeat(3072));
        TestDevice.file("Documents/c.pdf", "d".repeat(1024));
        TestDevice.file("Download/d.bin", "w".repeat(5120));
        TestDevice.file("e.apk", "a".repeat(6144));
    }

    private static MainActivity startMain() throws Exception {
        TestDevice.setUp(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits until the content frame shows a fragment of the type (the navigation may pass an ad first). */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) throws Exception {
        // The view must also exist, because callers call requireView on the returned fragment.
        TestDevice.waitFor(() -> type.isInstance(main.getCurrentFragment()) && main.getCurrentFragment().getView() != null);
        return main.getCurrentFragment();
    }

    private static Intent nextIntent(Activity from) throws Exception {
        // Peeking waits without consuming, and the get below removes the intent, so a later call
        // sees the next activity.
        TestDevice.waitFor(() -> shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(from.getApplication()).getNextStartedActivity();
    }

    /**
     * The id must name a TextView under root, or the cast fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
