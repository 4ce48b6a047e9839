/*
 * Robolectric tests for the file list as FragmentViewActivity hosts it: category lists, folder
 * browsing, sorting, grid mode, selection and file operations. setUp writes a fixed tree of files
 * whose content lengths set their sizes. start opens the activity with a category number, and
 * attach waits for the fragment to finish loading, storing it in act and f for the helpers. The
 * helpers drive the screen the way a user does: row lays the window out and returns a visible row,
 * select long-presses then taps, menu runs an overflow item, and started takes the next launched
 * activity. Category numbers used here are 4 documents, 6 apps, 7 recents, 8 internal storage and
 * 13 downloads.
 */
package com.velvatra.mlfilemanager.fragments;

import static com.velvatra.mlfilemanager.TestDevice.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.*;
import app.filebrowser.dialog.CopyMoveFolderDialog;
import app.filebrowser.dialog.HomeFragment;
import app.filebrowser.dialog.MusicCountAction;
import app.fileutil.FileUtilsKt;
import app.model2.FileItem;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.TestDevice;
import com.velvatra.mlfilemanager.activity.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** J7-J18: FileListFragment in FragmentViewActivity, as the Home cards and the Files tab open it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.MediaScanner.class)
public class FileListTest {
    /**
     * Both fields are replaced on each start or attach, so a test that starts twice works on the
     * newest screen.
     */
    private FragmentViewActivity act;
    private FileListFragment f;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp(true);
        // Entries alternate path and content; content length is the file's size in bytes, e.g.
        // a.txt is 4 and c.txt is 2, which the size sort relies on.
        String[] files = {"dir/inner.txt", "inner", "dir/pic2.png", "png", "a.txt", "aaaa", "c.txt", "cc", ".hidden", "h",
            "pic.jpg", "jpgjpg", "song.mp3", "mp3mp3mp3", "doc.pdf", "pdfpdfpdfpdf", "app.apk", "apkapkapkapkapk", "Download/dl.txt", "dl"};
        for (int i = 0; i < files.length; i += 2) TestDevice.file(files[i], files[i + 1]);
    }

    @After
    public void tearDown() {
        TestDevice.clean();
    }

    private void start(int category) throws Exception {
        Bundle b = new Bundle();
        // The category is read from a Bundle passed as the "bundle" extra, not from a direct
        // extra.
        b.putInt("fragmentCategory", category);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragmentViewActivity.class).putExtra("bundle", b);
        attach(Robolectric.buildActivity(FragmentViewActivity.class, i).setup().get());
    }

    private void attach(FragmentViewActivity a) throws Exception {
        act = a;
        // The fragment is looked up again on each poll and kept in f; waiting for isLoading to be
        // false means the items list is complete.
        waitFor(() -> (f = (FileListFragment) act.getSupportFragmentManager().findFragmentByTag("FileListFragment")) != null && !f.isLoading);
    }

    private List<String> names() {
        // Base names in the fragment's current item order, so order checks see what the list
        // shows.
        return f.items.stream().map(it -> new File(it.path).getName()).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Robolectric does not lay views out by itself; without this pass the RecyclerView binds no
     * holders and findViewHolderForAdapterPosition returns null.
     */
    private void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The row the user sees for a name, in the given list. */
    private View row(RecyclerView rv, View window, List<FileItem> list, String name) {
        // Matches on base name only and takes the first match; scrolling first makes sure the row
        // is bound after layout.
        for (int i = 0; i < list.size(); i++) if (new File(list.get(i).path).getName().equals(name)) {
            rv.scrollToPosition(i);
            layout(window);
            return rv.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no row " + name);
    }

    private View row(String name) {
        return row(f.requireView().findViewById(R.id.rvItemsList), act.getWindow().getDecorView(), f.items, name);
    }

    private View bar(int id) { return f.actionBarView.findViewById(id); }

    private String text(View v) { return ((TextView) v).getText().toString(); }

    /**
     * Opens the overflow popup, checks that the item is offered, then calls its listener directly
     * and idles the looper so posted work runs.
     */
    private void menu(int id) {
        bar(R.id.imgMoreOption).performClick();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(p.getMenu().findItem(id).isVisible());
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(String... names) {
        // When selection is off, the first name is long-pressed to start it and the rest are
        // tapped; tapping a row that is already selected removes it.
        for (String n : names) if (f.isSelectionMode) row(n).performClick(); else row(n).performLongClick();
    }

    private void button(int id) {
        f.requireView().findViewById(id).performClick();
        // Idling lets any dialog or work the button posts appear before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    private Intent started() throws Exception {
        Intent[] got = new Intent[1];
        // The one-element array lets the lambda keep the intent it removed, because
        // getNextStartedActivity consumes it.
        waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }

    @Test
    public void j7_imagesCardListsTheImagesAndTheirCount() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cardImageCategory).performClick();
        waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        attach((FragmentViewActivity) TestDevice.next(main));
        // Images from subfolders count too: pic2.png lives in dir.
        waitFor(() -> names().size() == 2);
        assertTrue(names().containsAll(List.of("pic.jpg", "pic2.png")));
        assertEquals("2 items", text(bar(R.id.imagesCount)));
        assertEquals(act.getString(R.string.lbl_images), text(bar(R.id.txt_title)));
        // a card's action that comes after Home was left (the ad closed later) opens nothing
        shadowOf(main.getApplication()).clearNextStartedActivities();
        // A HomeFragment that was never attached asks to open the list; nothing may start.
        new HomeFragment().openFragmentViewActivity(new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void j7_documentsAppsAndDownloadsKeepTheirOwnFiles() throws Exception {
        // Each row pairs a category number with its expected names in sorted order; documents
        // includes text and PDF files from dir and Download, and excludes .hidden.
        String[][] expect = {{"4", "a.txt,c.txt,dl.txt,doc.pdf,inner.txt"}, {"6", "app.apk"}, {"13", "dl.txt"}};
        for (String[] e : expect) {
            start(Integer.parseInt(e[0]));
            List<String> sorted = new ArrayList<>(names());
            sorted.sort(null);
            // The category number is the failure message, so a failing row is easy to identify.
            assertEquals(e[0], List.of(e[1].split(",")), sorted);
        }
        // Runs the music count against a detached fragment, which must end without throwing.
        new MusicCountAction(new FileListFragment()).invoke(); // the Music list closed while it counted
    }

    @Test
    public void j8_internalStorageOpensFoldersCrumbAndBackGoUp() throws Exception {
        // Adds a third level so the crumb list can hold root, dir and sub.
        TestDevice.file("dir/sub/deep.txt", "d");
        start(8);
        assertFalse(names().contains(".hidden"));
        // Folders come first, so the first two items are dir and Download.
        assertTrue(new File(f.items.get(0).path).isDirectory() && new File(f.items.get(1).path).isDirectory());
        assertEquals(f.items.size() + " items", text(bar(R.id.imagesCount)));
        assertEquals(View.VISIBLE, act.findViewById(R.id.linNavView).getVisibility());
        row("dir").performClick();
        waitFor(() -> names().contains("sub"));
        row("sub").performClick();
        waitFor(() -> names().contains("deep.txt"));
        assertEquals(3, act.navPathList.size());
        layout(act.getWindow().getDecorView());
        ((RecyclerView) act.findViewById(R.id.rvNavPathList)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> names().contains("inner.txt"));
        assertEquals(2, act.navPathList.size());
        // Back from a folder goes up a level and keeps the screen; back at the root finishes the
        // activity.
        act.onBackPressed();
        waitFor(() -> names().contains("dir"));
        assertFalse(act.isFinishing());
        act.onBackPressed();
        waitFor(() -> act.isFinishing());
    }

    @Test
    public void j9_recentsListNewestFirst() throws Exception {
        // Makes a.txt one day older (86,400,000 ms), so newest-first must put c.txt before it.
        new File(TestDevice.ROOT, "a.txt").setLastModified(System.currentTimeMillis() - 86_400_000L);
        start(7);
        assertTrue(names().indexOf("c.txt") < names().indexOf("a.txt"));
        // Recents lists files only, not folders.
        assertFalse(names().contains("dir"));
        assertEquals(act.getString(R.string.lbl_recent), text(bar(R.id.txt_title)));
        assertEquals(f.items.size() + " items", text(bar(R.id.imagesCount)));
    }

    @Test
    public void j10_gridToggleIsKeptAndRowsShowTheTypeIconOrThumbnail() throws Exception {
        start(8);
        ImageView icon = row("doc.pdf").findViewById(R.id.imgImageViewList);
        // A PDF row uses a fixed type icon, while the picture and the song below load images.
        assertEquals(R.drawable.ic_pdf_file, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ImageView thumb = row("pic.jpg").findViewById(R.id.imgImageViewList);
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable); // the picture's thumbnail
        ImageView art = row("song.mp3").findViewById(R.id.imgImageViewList); // the song's album art is asked for
        // A Glide target tag on the view shows that an album art load was requested for the song.
        assertNotNull(art.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertEquals(View.VISIBLE, row("dir").findViewById(R.id.imgFolderList).getVisibility());
        bar(R.id.imgGrid).performClick();
        // The grid choice is stored, so the second start must open in grid mode with the grid's
        // own folder icon.
        assertTrue(FileUtilsKt.getGridView(act));
        start(8);
        RecyclerView rv = f.requireView().findViewById(R.id.rvItemsList);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.VISIBLE, row("dir").findViewById(R.id.imgFolder).getVisibility());
    }

    @Test
    public void j11_sortOrdersAreKeptWithFoldersFirst() throws Exception {
        start(8);
        sort(0);
        // Sort option 0 is stored as 101 and lists by name, ignoring case, with folders first:
        // "dir" comes before "Download".
        assertEquals(101, FileUtilsKt.getSortBy(act));
        assertEquals(List.of("dir", "Download", "a.txt", "app.apk", "c.txt", "doc.pdf", "pic.jpg", "song.mp3"), names());
        sort(4);
        assertEquals(106, FileUtilsKt.getSortBy(act));
        // Option 4 is stored as 106 and orders files by size, largest first, after the two
        // folders: 15, 12, 9, 6, 4 and 2 bytes.
        assertEquals(List.of("app.apk", "doc.pdf", "song.mp3", "pic.jpg", "a.txt", "c.txt"), names().subList(2, 8));
        menu(R.id.menu_sorting);
        // Reopening the sort dialog shows the stored choice checked.
        assertEquals(4, ((AlertDialog) dialog()).getListView().getCheckedItemPosition());
    }

    private void sort(int option) throws Exception {
        menu(R.id.menu_sorting);
        AlertDialog d = (AlertDialog) dialog();
        ListView lv = d.getListView();
        // The dialog's list only has child views after a layout pass, and performItemClick needs
        // the child for the option.
        layout(d.getWindow().getDecorView());
        lv.performItemClick(lv.getChildAt(option), option, option);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming reloads the list, so the test waits for loading to end before reading names.
        waitFor(() -> !f.isLoading);
    }

    @Test
    public void j12_longPressSelectsTapsToggleAllAndNone() throws Exception {
        start(8);
        select("a.txt");
        assertTrue(f.isSelectionMode);
        assertEquals(View.VISIBLE, f.requireView().findViewById(R.id.linSelectionBar).getVisibility());
        // The count label shows the number of selected rows, not the total.
        assertEquals("1 items", text(bar(R.id.txt_selected_count)));
        select("c.txt");
        assertEquals("2 items", text(bar(R.id.txt_selected_count)));
        // Tapping c.txt a second time deselects it, so the count drops back to 1.
        select("c.txt");
        assertEquals("1 items", text(bar(R.id.txt_selected_count)));
        menu(R.id.menu_select_all);
        assertEquals(f.items.size() + " items", text(bar(R.id.txt_selected_count)));
        // Selecting none also leaves selection mode and hides the selection bar.
        menu(R.id.menu_select_none);
        assertFalse(f.isSelectionMode);
        assertEquals(View.GONE, f.requireView().findViewById(R.id.linSelectionBar).getVisibility());
    }

    @Test
    public void j13_newFolderRefusesEmptyInvalidAndTakenNamesThenIsShown() throws Exception {
        start(8);
        menu(R.id.menu_create_new_folder);
        Dialog d = dialog();
        // Each refused name leaves the dialog open and shows a toast: empty, a slash, then an
        // existing folder name.
        d.findViewById(R.id.tv_create_new).performClick();
        assertEquals("The name is empty", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.etNewFolder)).setText("a/b");
        d.findViewById(R.id.tv_create_new).performClick();
        assertEquals("The name contains invalid characters", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.etNewFolder)).setText("dir");
        d.findViewById(R.id.tv_create_new).performClick();
        assertEquals("That name is already taken", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.etNewFolder)).setText("made");
        // A valid name creates the folder on disk, closes the dialog and adds the row after
        // reloading.
        d.findViewById(R.id.tv_create_new).performClick();
        waitFor(() -> names().contains("made"));
        assertTrue(new File(TestDevice.ROOT, "made").isDirectory());
        assertFalse(d.isShowing());
    }

    @Test
    public void j14_renameFromTheMoreSheet() throws Exception {
        start(8);
        select("a.txt");
        button(R.id.btnMore);
        dialog().findViewById(R.id.linRename).performClick();
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.etRename)).setText("b.txt");
        d.findViewById(R.id.tv_yes).performClick();
        waitFor(() -> names().contains("b.txt") && !names().contains("a.txt"));
        assertTrue(new File(TestDevice.ROOT, "b.txt").exists());
        assertFalse(new File(TestDevice.ROOT, "a.txt").exists());
        // A folder with a dot in its name checks that the rename field does not drop text after
        // the dot, as it might for a file extension.
        TestDevice.file("my.photos/x.jpg", "x");
        start(8);
        select("my.photos");
        button(R.id.btnMore);
        dialog().findViewById(R.id.linRename).performClick();
        assertEquals("my.photos", text(dialog().findViewById(R.id.etRename))); // a folder's whole name
    }

    @Test
    public void j15_deleteAsksThenRemovesTheFilesAndTheirRows() throws Exception {
        start(8);
        select("dir", "doc.pdf", "app.apk");
        button(R.id.btnDelete);
        // The delete prompt is a platform AlertDialog, not an AppCompat one, so the wait checks
        // that class.
        waitFor(() -> dialog() instanceof android.app.AlertDialog && dialog().isShowing());
        assertTrue(text(dialog().findViewById(android.R.id.message)).contains("3 items"));
        ((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !names().contains("doc.pdf") && !names().contains("app.apk") && !names().contains("dir"));
        // a folder goes with its content
        assertFalse(new File(TestDevice.ROOT, "doc.pdf").exists() || new File(TestDevice.ROOT, "app.apk").exists()
                || new File(TestDevice.ROOT, "dir").exists());
        assertTrue(names().containsAll(List.of("a.txt", "c.txt", "pic.jpg", "song.mp3")));
        assertEquals(act.getString(R.string.file_deleted_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j16_copyAndMoveIntoThePickedFolderAskOnConflict() throws Exception {
        start(8);
        // The first copy has no clash in dir, so no conflict answer is given (-1).
        copyMove(R.id.btnCopy, -1, "Copied");
        assertTrue(new File(TestDevice.ROOT, "dir/c.txt").exists());
        // Copying again clashes; keep both names the new copy c(1).txt.
        copyMove(R.id.btnCopy, R.id.conflict_dialog_radio_keep_both, "Copied");
        assertTrue(new File(TestDevice.ROOT, "dir/c(1).txt").exists());
        // Recreates c.txt at the root with new content, so the overwrite can be seen in dir's
        // copy.
        TestDevice.file("c.txt", "new content");
        copyMove(R.id.btnMove, R.id.conflict_dialog_radio_overwrite, "Moved");
        assertFalse(new File(TestDevice.ROOT, "c.txt").exists() || names().contains("c.txt"));
        assertEquals("new content", Files.readString(new File(TestDevice.ROOT, "dir/c.txt").toPath()));
    }

    /** Selects c.txt, picks dir in the folder picker, confirms, and answers the conflict if one is asked. */
    private void copyMove(int button, int conflictChoice, String toast) throws Exception {
        // After the previous operation the list reloads, so c.txt must be listed again before it
        // can be selected.
        waitFor(() -> !f.isLoading && names().contains("c.txt"));
        select("c.txt");
        button(button);
        // The folder picker is a dialog fragment found by its tag; its items list fills as it
        // loads.
        CopyMoveFolderDialog picker = (CopyMoveFolderDialog) act.getSupportFragmentManager().findFragmentByTag("DialogListFragment");
        List<FileItem> list = picker.getItems();
        waitFor(() -> list.stream().anyMatch(it -> it.path.endsWith("/dir")));
        View window = picker.getDialog().getWindow().getDecorView();
        layout(window);
        // Opening dir in the picker makes it the destination; the wait below for inner.txt shows
        // the picker has moved into it.
        row(picker.requireView().findViewById(R.id.rvItemsList), window, list, "dir").performClick();
        waitFor(() -> list.stream().anyMatch(it -> it.path.endsWith("inner.txt")));
        // Clearing old toasts means the final wait matches only this operation's result.
        ShadowToast.reset();
        picker.requireView().findViewById(R.id.btnCopyMove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // -1 means no conflict dialog is expected; any other value is the radio button to choose
        // in it.
        if (conflictChoice != -1) {
            Dialog d = dialog();
            ((RadioButton) d.findViewById(conflictChoice)).setChecked(true);
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // String.valueOf turns a missing toast into "null", so the startsWith check cannot throw
        // while polling.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(toast) && !f.isLoading);
    }

    @Test
    public void j17_shareSendsTheSelectedFiles() throws Exception {
        start(8);
        select("a.txt", "c.txt");
        button(R.id.btnShare);
        // The started activity is a wrapper whose EXTRA_INTENT holds the send intent with the
        // files.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Sharing ends selection mode.
        assertFalse(f.isSelectionMode);
    }

    @Test
    public void j18_fileInfoShowsTheDetailsAndOpenWithAChooser() throws Exception {
        start(8);
        select("a.txt");
        button(R.id.btnMore);
        dialog().findViewById(R.id.linFileInfo).performClick();
        String info = text(dialog().findViewById(android.R.id.message));
        assertTrue(info, info.contains("a.txt") && info.contains("/storage/emulated/0/a.txt"));
        // The info dialog is dismissed so the next More click opens a new sheet.
        dialog().dismiss();
        button(R.id.btnMore);
        dialog().findViewById(R.id.linOpenWith).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Open with builds a view intent typed from the file, text/plain for a.txt, wrapped in a
        // chooser.
        assertEquals("text/plain", view.getType());
    }
}
