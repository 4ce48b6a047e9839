/*
 * Robolectric tests that drive MainActivity as a user would, reaching Search through the action
 * bar's search icon and Settings through the bottom navigation. Before each test, five files are
 * created, one of them dot-prefixed, and the activity is built fully. The search tests type
 * queries, wait for the loader to hide, then check the result list, the no-results view and the
 * intent a row starts. The settings tests toggle hidden files and dark mode, rate, share and open
 * the privacy policy, checking that each choice persists or starts the expected intent. After each
 * test the activity is destroyed, night mode is reset and the device is cleaned.
 */
package app.filebrowser.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.config.RemoteDataTask;
import app.fileutil.FileUtilsKt;
import app.model2.FileItem;
import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.TestDevice;
import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.activity.PdfViewActivity;
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;
import com.velvatra.mlfilemanager.activity.PrivacyPolicyActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import com.velvatra.mlfilemanager.music.PlaySongActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J19-J24: Search from Home's search icon; Settings from the bottom navigation, as the user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingsTest {
    /**
     * Built fresh in start for each test and destroyed in end.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        TestDevice.setUp(true);
        // Each file has a distinct extension and name, so each search prefix below matches exactly
        // one of them by type.
        TestDevice.file("Report.pdf", "pdf");
        TestDevice.file("photo.jpg", "jpg");
        TestDevice.file("song.mp3", "mp3");
        TestDevice.file("notes.txt", "txt");
        // The dot-prefixed name is what the hidden-files setting must hide by default and show
        // once enabled.
        TestDevice.file(".secret.txt", "hidden");
        // setup() runs create, start and resume, so the action bar and the bottom navigation exist
        // before any click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
        // The night mode default is static, so resetting it keeps j21's dark mode out of the tests
        // that run after it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        TestDevice.clean();
    }

    @Test
    public void j19SearchListsMatchesOpensByTypeSelectsAndCloses() throws Exception {
        // The search icon sits in the action bar's custom view, not in a fragment's layout.
        controller.get().getSupportActionBar().getCustomView().findViewById(R.id.imgSearch).performClick();
        idle();
        SearchFragment search = (SearchFragment) current();
        EditText field = search.actionBarView.findViewById(R.id.etSearch);
        field.setText("not");
        search.loadSearchResults(); // keys typed quickly: searches that overlap fill the list once
        search.loadSearchResults();
        TestDevice.waitFor(() -> search.requireView().findViewById(R.id.linLoader).getVisibility() == View.GONE);
        // "not" matches only notes.txt among the five files, so a count of 1 shows that the two
        // overlapping loads did not duplicate the row.
        assertEquals(1, search.getSearchResults().size());
        type(search, "zzz");
        // "zzz" matches no file, so the no-results view must show.
        assertEquals(View.VISIBLE, search.requireView().findViewById(R.id.linNoResults).getVisibility());
        // Each pair holds a search prefix and what opening its single match must start: an
        // activity class name or, for the text file, the chooser action.
        String[][] opens = {{"Rep", PdfViewActivity.class.getName()}, {"photo", PhotoVideoPreviewActivity.class.getName()},
                {"song", PlaySongActivity.class.getName()}, {"notes", Intent.ACTION_CHOOSER}};
        for (String[] open : opens) {
            type(search, open[0]);
            assertEquals(View.GONE, search.requireView().findViewById(R.id.linNoResults).getVisibility());
            assertEquals(1, search.getSearchResults().size());
            assertTrue(search.getSearchResults().get(0).path.contains(open[0]));
            row(search).performClick();
            Intent intent = started();
            // Intents with a component are compared by class name, and the others by action.
            assertEquals(open[1], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        // The hidden file stays out of the results while the hidden-files setting is off.
        type(search, "secret");
        assertTrue(search.getSearchResults().isEmpty());
        type(search, "NOTES"); // names match in any case
        assertEquals(1, search.getSearchResults().size());

        // "o" matches several files; the long click selects the first row, and get(0) is that same
        // item.
        type(search, "o");
        row(search).performLongClick();
        assertTrue(search.getSearchResults().get(0).selected);
        // The first close click only clears the text and reloads, and the second returns to Home,
        // so the two clicks must stay in this order.
        search.actionBarView.findViewById(R.id.imgSearchClose).performClick();
        assertEquals("", field.getText().toString());
        TestDevice.waitFor(() -> search.requireView().findViewById(R.id.linLoader).getVisibility() == View.GONE);
        search.actionBarView.findViewById(R.id.imgSearchClose).performClick();
        idle();
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void j20ShowHiddenFilesIsKeptAndTheFilesListHonoursIt() throws Exception {
        // Hidden files are off by default, so the Files tab omits the dot-prefixed file.
        assertFalse(filesTab().contains(".secret.txt"));
        SettingsFragment settings = openSettings();
        settings.requireView().findViewById(R.id.linShowHidden).performClick();
        assertTrue(((CheckBox) settings.requireView().findViewById(R.id.cbHiddenFiles)).isChecked());
        List<String> names = filesTab();
        assertTrue(names.contains(".secret.txt") && names.contains("notes.txt"));
        // A newly opened Settings screen still shows the box checked, which proves the setting was
        // stored and not just held in the view.
        assertTrue(((CheckBox) openSettings().requireView().findViewById(R.id.cbHiddenFiles)).isChecked());
    }

    @Test
    public void j21DarkModeIsKeptAndApplied() throws Exception {
        SettingsFragment settings = openSettings();
        // The switch starts unchecked because end() resets night mode after every test.
        assertFalse(((SwitchCompat) settings.requireView().findViewById(R.id.swDarkMode)).isChecked());
        settings.requireView().findViewById(R.id.linDarkMode).performClick();
        idle();
        MainActivity main = controller.get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(((SwitchCompat) current().requireView().findViewById(R.id.swDarkMode)).isChecked());
        assertEquals("dark", FileUtilsKt.getNightMode(main)); // what App.onCreate applies at the next start
        // the screen turns dark, and the files' names stay readable on it
        View root = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // A luminance below 0.1 means a near-black background.
        assertTrue(Color.luminance(((ColorDrawable) root.getBackground()).getColor()) < 0.1f);
        filesTab();
        RecyclerView rows = current().requireView().findViewById(R.id.rvItemsList);
        TestDevice.waitFor(() -> rows.getChildCount() > 0);
        // A luminance above 0.5 means light text, which stays readable on the dark background.
        assertTrue(Color.luminance(((TextView) rows.getChildAt(0).findViewById(R.id.tvFileNameList)).getCurrentTextColor()) > 0.5f);
    }

    @Test
    public void j22FiveStarsOpenTheStoreTwoStarsTheFeedbackMail() throws Exception {
        SettingsFragment settings = openSettings();
        rate(settings, 4f); // no Play Store app: the review request fails, no store page
        assertNull(started());
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        // Registering a package with this name makes the package manager report the store app, so
        // the same 4-star rating now starts the store page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playStore);
        rate(settings, 4f);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.velvatra.mlfilemanager", store.getDataString());
        // The rating dialog closes once the store page is started.
        assertFalse(settings.rateUsDialog.isShowing());

        // A 3-star rating takes the other branch and opens a separate suggestion dialog.
        rate(settings, 3f);
        Dialog suggestion = ShadowDialog.getLatestDialog();
        assertTrue(suggestion.isShowing() && suggestion != settings.rateUsDialog);
        suggestion.findViewById(R.id.submit).performClick();
        // The started intent is a chooser; its EXTRA_INTENT holds the mail intent itself.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        assertFalse(suggestion.isShowing());
    }

    @Test
    public void j23ShareAppSendsTheStoreLink() throws Exception {
        openSettings().requireView().findViewById(R.id.linShare).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.velvatra.mlfilemanager",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void j24PrivacyPolicyShowsTheBackendText() throws Exception {
        App.getInstance().getAdManager().addJobInBackground(new RemoteDataTask());
        // The test polls until entry 10 is no longer the string "null", which means the task has
        // stored the backend's privacy text.
        TestDevice.waitFor(() -> !"null".equals(TestDevice.config(10)));
        openSettings().requireView().findViewById(R.id.linPrivacyPolicy).performClick();
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) TestDevice.next(controller.get());
        String text = ((TextView) policy.findViewById(R.id.tvPrivacyPolicy)).getText().toString();
        assertTrue(text.startsWith("Privacy policy"));
        // The screen shows the stored text exactly, with nothing added or cut.
        assertEquals(TestDevice.config(10), text);
        policy.findViewById(R.id.tvBack).performClick();
        assertTrue(policy.isFinishing());
    }

    /**
     * Runs the main-looper tasks that are already due; delayed ones stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looper tasks are run first so that pending startActivity calls are recorded.
     * getNextStartedActivity removes the intent it returns and gives null when none was started,
     * which j22 relies on.
     */
    private static Intent started() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Fragment current() {
        return controller.get().getCurrentFragment();
    }

    /**
     * The cast fails the test if the bottom-navigation click did not show the settings screen.
     */
    private SettingsFragment openSettings() {
        controller.get().findViewById(R.id.menuSetting).performClick();
        idle();
        return (SettingsFragment) current();
    }

    /** Files tab: the names it lists once loaded. */
    private List<String> filesTab() throws Exception {
        controller.get().findViewById(R.id.menuFiles).performClick();
        idle();
        FileListFragment files = (FileListFragment) current();
        List<String> names = new ArrayList<>();
        // Items may still be loading, so the names are rebuilt on every poll, cleared first to
        // avoid duplicates. Polling stops once notes.txt appears, and the list is then returned.
        TestDevice.waitFor(() -> {
            names.clear();
            // items is null until the fragment's first load completes.
            if (files.items != null) for (FileItem item : files.items) names.add(new File(item.path).getName());
            return names.contains("notes.txt");
        });
        return names;
    }

    private static void rate(SettingsFragment settings, float stars) {
        // Each call reopens the rating dialog, so the same dialog instance is reused for every
        // rating.
        settings.requireView().findViewById(R.id.linRateUs).performClick();
        assertTrue(settings.rateUsDialog.isShowing());
        ((AppCompatRatingBar) settings.rateUsDialog.findViewById(R.id.rating)).setRating(stars);
        // This click submits whatever rating was set just before it.
        settings.rateUsDialog.findViewById(R.id.tvReview).performClick();
        idle();
    }

    private static void type(SearchFragment search, String text) throws Exception {
        ((EditText) search.actionBarView.findViewById(R.id.etSearch)).setText(text);
        // The loader hides once the search for the new text has finished.
        TestDevice.waitFor(() -> search.requireView().findViewById(R.id.linLoader).getVisibility() == View.GONE);
    }

    /** The first row, laid out as on a phone screen. */
    private static View row(SearchFragment search) {
        RecyclerView list = search.requireView().findViewById(R.id.rvSearchList);
        // A RecyclerView that is never measured and laid out has no child rows; exact 1080×1920
        // specs give it a phone-sized area to bind them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

}
