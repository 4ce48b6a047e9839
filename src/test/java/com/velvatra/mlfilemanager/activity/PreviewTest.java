/*
 * Tests the image and video preview that opens when a row in a category list is tapped. setUp
 * writes two PNGs, red a.png and blue b.png, with b 100 seconds older; the tests expect a on page
 * 0 and b on page 1. The tests drive the preview with touch events, fake drags, dialog buttons and
 * the folder picker. TestDevice.waitFor runs the main looper until renames, moves, deletes and
 * Glide loads have settled. The MediaScanner shadow answers each scan request, and tearDown
 * empties the storage root after every test.
 */
package com.velvatra.mlfilemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import app.filebrowser.dialog.CopyMoveFolderDialog;
import app.filebrowser.dialog.VideoPreviewFragment;
import com.google.android.exoplayer2.ui.PlayerView;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.TestDevice;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J25 and J26: the preview opened from the Images/Videos list: paging, zoom, options, the video player, the actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestDevice.MediaScanner.class)
public class PreviewTest {
    /**
     * Rewritten by setUp before each test; tests compare their paths with what the preview shows.
     */
    private File a;
    private File b;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp(true);
        a = png("Pictures/a.png", Color.RED);
        b = png("Pictures/b.png", Color.BLUE);
        // The 100-second gap gives the two files clearly different times, and the tests rely on
        // the resulting order: a first, b second.
        a.setLastModified(System.currentTimeMillis());
        b.setLastModified(System.currentTimeMillis() - 100_000);
    }

    @After
    public void tearDown() {
        // Removes the PNGs, videos and any folders the test created under the storage root.
        TestDevice.clean();
    }

    @Test
    public void imagesPageZoomAndToggleOptions() throws Exception {
        PhotoVideoPreviewActivity preview = openFromImages(a);
        assertEquals("a.png", title(preview));
        ImageView image = shownImage(preview, 0);

        // Advancing the looper one second lets delayed tap handling finish before the bars are
        // checked.
        tap(image, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, preview.findViewById(R.id.linOptions).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.linOptionsFooter).getVisibility());

        // The image matrix's x scale before zooming.
        float before = scale(image);
        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart form a double tap, which must more than double the scale.
        tap(image, t);
        tap(image, t + 150);
        assertTrue(scale(image) > before * 2);

        ViewPager2 pager = preview.findViewById(R.id.imagePreview);
        // A fake drag to the left by 70% of the width passes the halfway point, so the pager
        // settles on the next page.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        // The test waits until the pager is idle on page 1, so the title has already switched to
        // b.png.
        TestDevice.waitFor(() -> pager.getCurrentItem() == 1 && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        assertEquals("b.png", title(preview));
    }

    @Test
    public void moreSheetRenamesShareAndDeleteRemovesPage() throws Exception {
        PhotoVideoPreviewActivity preview = openFromImages(b); // the last page
        // Waits for b's image on page 1 before the sheet is opened.
        shownImage(preview, 1);

        preview.findViewById(R.id.imgMore).performClick();
        // More opens a sheet, and its rename row opens the rename dialog, which then becomes the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.linRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etRename)).setText("c.png");
        rename.findViewById(R.id.tv_yes).performClick();
        File c = new File(b.getParent(), "c.png");
        // The rename finishes in the background, so the test waits for both the new file and the
        // new title.
        TestDevice.waitFor(() -> c.exists() && "c.png".equals(title(preview)));
        // The old name is gone, so the file was renamed, not copied.
        assertFalse(b.exists());

        preview.findViewById(R.id.tvShare).performClick();
        TestDevice.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        preview.findViewById(R.id.tvDelete).performClick();
        // Just after the click the latest dialog can still be the rename dialog, so the test waits
        // for a different AlertDialog that is showing.
        TestDevice.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != rename && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting removes the page, so one item, a.png, is left and the preview stays open.
        TestDevice.waitFor(() -> !c.exists() && preview.items.size() == 1);
        assertEquals("a.png", title(preview));
        assertFalse(preview.isFinishing());
    }

    @Test
    public void moveToThePickedFolderKeepsThePage_infoAndOpenWith() throws Exception {
        // The target folder must exist before the picker lists folders.
        File saved = new File(TestDevice.ROOT, "Saved");
        saved.mkdirs();
        PhotoVideoPreviewActivity preview = openFromImages(a);
        shownImage(preview, 0);
        preview.findViewById(R.id.tvMove).performClick();
        // Running the looper commits the dialog fragment so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CopyMoveFolderDialog picker = (CopyMoveFolderDialog) preview.getSupportFragmentManager().findFragmentByTag("DialogListFragment");
        RecyclerView folders = picker.requireView().findViewById(R.id.rvItemsList);
        // Waits until rows are bound and Saved is among the picker's items.
        TestDevice.waitFor(() -> folders.getChildCount() > 0 && picker.getItems().stream().anyMatch(it -> it.path.endsWith("/Saved")));
        for (int i = 0; i < picker.getItems().size(); i++) {
            // Every item whose path ends in /Saved is clicked to select it as the target.
            if (picker.getItems().get(i).path.endsWith("/Saved")) folders.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        picker.requireView().findViewById(R.id.btnCopyMove).performClick();
        File moved = new File(saved, "a.png");
        // The preview must now point at the moved file, so the page stays open at the new path.
        TestDevice.waitFor(() -> moved.exists() && !a.exists() && moved.getPath().equals(preview.getCurrentFile().path));
        assertEquals("a.png", title(preview));

        preview.findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linFileInfo).performClick();
        // The info dialog's message must name both the file and its new folder.
        String info = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(info, info.contains("a.png") && info.contains(saved.getPath()));
        preview.findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linOpenWith).performClick();
        TestDevice.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        // Open with starts a chooser whose EXTRA_INTENT is a VIEW intent typed image/png.
        Intent view = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
    }

    @Test
    public void videoPagePlaysTheFileAndGoesToTheNext() throws Exception {
        // Text files with an .mp4 name are enough here: the test checks only the URI given to the
        // player and the page change.
        File v1 = TestDevice.file("Movies/v1.mp4", "not really a video");
        File v2 = TestDevice.file("Movies/v2.mp4", "not really a video");
        // v2 is older, so the list shows v1 first.
        v2.setLastModified(System.currentTimeMillis() - 100_000);
        PhotoVideoPreviewActivity preview = openFromList(2, v1);
        ViewPager pager = preview.findViewById(R.id.videoPreview);
        // The video pager is used, so the image pager stays hidden.
        assertEquals(View.GONE, preview.findViewById(R.id.imagePreview).getVisibility());
        TestDevice.waitFor(() -> playing(preview) != null);
        VideoPreviewFragment page = playing(preview);
        assertEquals(v1.getPath(), page.currentItem.path);
        PlayerView view = page.getView().findViewById(R.id.videoView);
        assertEquals(page.videoPlayer, view.getPlayer());
        // The player's current media item must point at v1's file URI.
        assertEquals(Uri.fromFile(v1), page.videoPlayer.getCurrentMediaItem().playbackProperties.uri);

        // The next button moves the pager to page 1, whose player must point at v2.
        page.getView().findViewById(R.id.exo_ffwd_Next).performClick();
        TestDevice.waitFor(() -> pager.getCurrentItem() == 1 && playing(preview) != null
                && v2.getPath().equals(playing(preview).currentItem.path));
    }

    // The video page whose player is set up.
    private static VideoPreviewFragment playing(PhotoVideoPreviewActivity preview) {
        // Returns the first video page, in fragment-manager order, whose player exists.
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoPreviewFragment && ((VideoPreviewFragment) f).videoPlayer != null) return (VideoPreviewFragment) f;
        }
        return null;
    }

    private static PhotoVideoPreviewActivity openFromImages(File file) throws Exception {
        // Category 1 is the Images list.
        return openFromList(1, file);
    }

    // A category list (FragmentViewActivity: 1 images, 2 videos); a tap on the file's row opens the preview.
    private static PhotoVideoPreviewActivity openFromList(int category, File file) throws Exception {
        Bundle args = new Bundle();
        args.putInt("fragmentCategory", category);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FragmentViewActivity.class).putExtra("bundle", args);
        FragmentViewActivity list = Robolectric.buildActivity(FragmentViewActivity.class, intent).setup().get();
        FileListFragment fragment = (FileListFragment) list.getSupportFragmentManager().findFragmentByTag("FileListFragment");
        RecyclerView rv = list.findViewById(R.id.rvItemsList);
        // Exactly two items and two rows are expected: the two files this test class wrote for
        // that category.
        TestDevice.waitFor(() -> fragment.items.size() == 2 && rv.getChildCount() == 2);
        // Compares only item 0's path, so any file that is not first maps to row 1.
        int row = fragment.items.get(0).path.equals(file.getPath()) ? 0 : 1;
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        return (PhotoVideoPreviewActivity) TestDevice.next(list);
    }

    // The page's image once Glide has set its final bitmap.
    private static ImageView shownImage(PhotoVideoPreviewActivity preview, int page) throws Exception {
        // The first child of a ViewPager2 is its inner RecyclerView, which finds page views by
        // adapter position.
        RecyclerView rv = (RecyclerView) ((ViewPager2) preview.findViewById(R.id.imagePreview)).getChildAt(0);
        // First waits until the page's ImageView holds a BitmapDrawable.
        TestDevice.waitFor(() -> rv.findViewHolderForAdapterPosition(page) != null
                && ((ImageView) rv.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.imgPreview))
                .getDrawable() instanceof BitmapDrawable);
        ImageView image = rv.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.imgPreview);
        // Single-element arrays let the lambda keep state between polls, since captured locals
        // must be effectively final.
        Drawable[] last = {null};
        int[] same = {0};
        TestDevice.waitFor(() -> {
            // Counts polls that see the same drawable and resets on any change; each poll takes
            // about 70 ms (50 ms of looper time plus a 20 ms sleep).
            same[0] = image.getDrawable() == last[0] ? same[0] + 1 : 0;
            last[0] = image.getDrawable();
            // More than 10 unchanged polls, roughly 0.8 s, is taken as the final bitmap rather
            // than a placeholder.
            return same[0] > 10;
        });
        return image;
    }

    private static void tap(View view, long t) {
        // Down at time t and up 50 ms later, both at (40, 40) and sharing the down time t, make
        // one short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 40, 0));
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // values[0] is the x-scale entry of the 3 by 3 matrix.
        return values[0];
    }

    private static String title(PhotoVideoPreviewActivity preview) {
        return ((TextView) preview.findViewById(R.id.txtFileName)).getText().toString();
    }

    private static File png(String path, int color) throws Exception {
        File f = new File(TestDevice.ROOT, path);
        f.getParentFile().mkdirs();
        // A 60 by 40 bitmap filled with one color; PNG is lossless, so the quality value 100 has
        // no effect.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
