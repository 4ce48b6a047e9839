/*
 * Runs the PDF viewer under Robolectric with native graphics. pdf writes a two-page document with
 * PDFBox under the storage root, with a red box on each page. The viewer is opened either by
 * tapping the file's row in a category list or by an intent that carries its path. The tests then
 * check the drawn first page, the share chooser, closing, and the password dialog. setUp prepares
 * the device and PDFBox before each test, and tearDown empties the storage root so files do not
 * carry over. A separate test checks how SoftMaskPaint combines a mask with plain AWT rasters.
 */
package com.velvatra.mlfilemanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.TestDevice;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import org.apache.pdfbox.pdmodel.graphics.blend.SoftMaskPaint;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J28: a PDF opened from the Documents list shows its pages, shares and closes; a protected one asks its password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfViewTest {
    @Before
    public void setUp() throws Exception {
        // Storage access is granted because both the list and the viewer read files under the
        // storage root.
        TestDevice.setUp(true);
        // PDFBox's Android port loads its bundled resources through this context, and it must be
        // set before pdf builds any document.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Removes everything under the storage root, including the PDFs the tests wrote.
        TestDevice.clean();
    }

    @Test
    public void showsFirstPageSharesAndCloses() throws Exception {
        // A null password leaves the file unencrypted, so it opens with no dialog.
        File pdf = pdf("Documents/plain.pdf", null);
        Bundle args = new Bundle();
        // The list in category 4 is the one that should contain the Documents PDF.
        args.putInt("fragmentCategory", 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentViewActivity.class).putExtra("bundle", args);
        FragmentViewActivity list = Robolectric.buildActivity(FragmentViewActivity.class, intent).setup().get();
        FileListFragment fragment = (FileListFragment) list.getSupportFragmentManager().findFragmentByTag("FileListFragment");
        RecyclerView rows = list.findViewById(R.id.rvItemsList);
        // The list loads off the main thread. waitFor runs the main looper until exactly one item
        // and one laid-out row exist, so the click below reaches a real row.
        TestDevice.waitFor(() -> fragment.items.size() == 1 && rows.getChildCount() == 1);
        assertEquals(pdf.getPath(), fragment.items.get(0).path);
        // The click only records a start request; TestDevice.next builds the viewer from that
        // recorded intent.
        rows.getChildAt(0).performClick();
        PdfViewActivity viewer = (PdfViewActivity) TestDevice.next(list);

        // The title is the file name alone, without its folder.
        assertEquals("plain.pdf", viewer.getSupportActionBar().getTitle());
        assertPageDrawn(viewer);

        viewer.findViewById(R.id.tvPdfShare).performClick();
        // Share may start the chooser only after background work, so the test waits for a started
        // activity.
        TestDevice.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        viewer.findViewById(R.id.tvPdfClose).performClick();
        // Close finishes the activity, possibly after posted work, so the test waits for
        // isFinishing.
        TestDevice.waitFor(viewer::isFinishing);
    }

    @Test
    public void protectedPdfAsksPasswordAndRefusesWrongOne() throws Exception {
        File pdf = pdf("Documents/secret.pdf", "secret");
        Bundle args = new Bundle();
        // The viewer gets the absolute path under "pdfUrl", inside the bundle that createIntent
        // wraps.
        args.putString("pdfUrl", pdf.getPath());
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class,
                PdfViewActivity.createIntent(RuntimeEnvironment.getApplication(), args)).setup().get();
        // The dialog is already showing after setup, because the file is encrypted; no tap opens
        // it.
        Dialog dialog = viewer.passwordDialog;
        assertTrue(dialog.isShowing());
        EditText field = dialog.findViewById(R.id.etPdfPassword);

        // An empty field sets the "Enter Password" error; a wrong password sets "Invalid
        // Password", and the dialog stays open.
        dialog.findViewById(R.id.btnPdfOpen).performClick();
        assertEquals("Enter Password", String.valueOf(field.getError()));
        field.setText("wrong");
        dialog.findViewById(R.id.btnPdfOpen).performClick();
        assertEquals("Invalid Password", String.valueOf(field.getError()));
        assertTrue(dialog.isShowing());

        // The correct user password closes the dialog and renders the pages.
        field.setText("secret");
        dialog.findViewById(R.id.btnPdfOpen).performClick();
        assertFalse(dialog.isShowing());
        assertPageDrawn(viewer);
    }

    // The first page's bitmap holds the red box drawn on it.
    private static void assertPageDrawn(PdfViewActivity viewer) {
        // Runs the work posted to the main looper, such as binding the rendered page, before the
        // bitmap is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = viewer.findViewById(R.id.rvPdfPages);
        // pdf always writes two pages, so the adapter must hold two items.
        assertEquals(2, pages.getAdapter().getItemCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        int red = 0;
        // Only every fourth pixel in each direction is read, about one in sixteen.
        for (int y = 0; y < page.getHeight(); y += 4) {
            for (int x = 0; x < page.getWidth(); x += 4) {
                int c = page.getPixel(x, y);
                // A pixel counts as red when its red channel is above 150 and its green below 50;
                // the box color (200, 0, 0) passes, and a white page does not.
                if (((c >> 16) & 0xFF) > 150 && ((c >> 8) & 0xFF) < 50) red++;
            }
        }
        // More than 100 sampled red pixels means the box itself was drawn, not just a stray edge.
        assertTrue("red pixels " + red, red > 100);
    }

    private static File pdf(String path, String password) throws Exception {
        File f = new File(TestDevice.ROOT, path);
        f.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            // Two pages, each with the same red box.
            for (int i = 0; i < 2; i++) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.setNonStrokingColor(200, 0, 0);
                    // PDF user space starts at the bottom left. On PDFBox's default Letter page
                    // (612 by 792 points) the 300 by 100 box at x 50, y 600 sits in the upper
                    // half.
                    cs.addRect(50, 600, 300, 100);
                    cs.fill();
                }
            }
            // The owner password is "owner" and the given one is the user password, which the
            // viewer must ask for.
            if (password != null) doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            // The document is saved while still open; try-with-resources closes it afterwards.
            doc.save(f);
        }
        return f;
    }

    /** The soft mask paint puts the mask into the alpha of a parent paint that has none, writable raster or not. */
    @Test
    public void softMaskAlphaOverOpaqueParents() {
        // A 2 by 2 single-band byte mask, with every sample 128.
        WritableRaster mask = Raster.createBandedRaster(DataBuffer.TYPE_BYTE, 2, 2, 1, null);
        for (int y = 0; y < 2; y++) for (int x = 0; x < 2; x++) mask.setSample(x, y, 0, 128);
        Rectangle r = new Rectangle(0, 0, 2, 2);
        // A gradient from red to red is a solid red parent that still goes through the gradient
        // context; the color model and hints are null.
        PaintContext gradient = new SoftMaskPaint(new GradientPaint(0, 0, Color.RED, 2, 0, Color.RED), mask)
                .createContext(null, r, r, new AffineTransform(), null);
        // The parent is opaque, but the result must report TRANSLUCENT because the mask adds
        // alpha.
        assertEquals(Transparency.TRANSLUCENT, gradient.getColorModel().getTransparency());
        // Three byte bands with no alpha: the opaque RGB model of the read-only parent.
        ComponentColorModel rgb = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false,
                Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
        Paint readOnly = new Paint() { // its context hands out rasters that are not writable
            public int getTransparency() { return OPAQUE; }
            public PaintContext createContext(ColorModel cm, Rectangle d, Rectangle2D u, AffineTransform t, RenderingHints h) {
                return new PaintContext() {
                    public void dispose() { }
                    public ColorModel getColorModel() { return rgb; }
                    public Raster getRaster(int x, int y, int w, int hh) {
                        // Each call fills a fresh raster with (10, 200, 30). It is handed out
                        // wrapped in an anonymous Raster subclass, so it is not a WritableRaster.
                        WritableRaster src = rgb.createCompatibleWritableRaster(w, hh);
                        for (int j = 0; j < hh; j++) for (int i = 0; i < w; i++) src.setPixel(i, j, new int[]{10, 200, 30});
                        return new Raster(src.getSampleModel(), src.getDataBuffer(), new java.awt.Point(x, y)) { };
                    }
                };
            }
        };
        // SoftMaskPaint cannot write into the parent's raster, so its output must be a separate
        // raster covering the whole 2 by 2 area.
        Raster out = new SoftMaskPaint(readOnly, mask).createContext(null, r, r, new AffineTransform(), null).getRaster(0, 0, 2, 2);
        // The pixel keeps the parent's three color samples and adds the mask's 128 as its fourth,
        // alpha, sample.
        assertArrayEquals(new int[]{10, 200, 30, 128}, out.getPixel(1, 1, (int[]) null));
    }
}
