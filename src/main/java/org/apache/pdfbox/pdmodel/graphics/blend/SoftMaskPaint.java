package org.apache.pdfbox.pdmodel.graphics.blend;

import java.awt.Graphics;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.IOException;

/**
 * Provides {@link PaintContext} objects to implement rendering for a soft mask. To perform the
 * masking operation we need to create a paint context, get an image from the paint context raster,
 * which will be the same size as rendering context, then modify its alpha component of the image
 * with the soft mask.
 */
public final class SoftMaskPaint implements Paint
{
    private final Paint parentPaint;
    private final Raster softMaskRaster;

    /**
     * The mask raster is read in device coordinates: getRaster looks up mask samples at the same
     * x, y it is asked for.
     */
    public SoftMaskPaint(Paint parentPaint, Raster softMaskRaster)
    {
        this.parentPaint = parentPaint;
        this.softMaskRaster = softMaskRaster;
    }

    /**
     * Creates the context for a soft mask.
     */
    @Override
    public PaintContext createContext(ColorModel cm,
        Rectangle deviceBounds, Rectangle2D userBounds,
        AffineTransform xform, RenderingHints hints)
    {
        try
        {
            // The parent context is asked with a null color model, so it picks its own; Context
            // then adapts that model to one with alpha.
            PaintContext parentPaintContext = parentPaint.createContext(null, deviceBounds,
                    userBounds, xform, hints);
            // The Context constructor declares IOException; this method turns it into a null
            // context, so callers must handle null.
            return new Context(parentPaintContext);
        }
        catch (IOException ex)
        {
            // return null on error
            return null;
        }
    }

    /**
     * Returns the transparency mode for this SoftMaskPaint, which is always translucent because
     * the soft mask modifies the alpha component.
     *
     * @see java.awt.Transparency#TRANSLUCENT
     */
    @Override
    public int getTransparency()
    {
        return Transparency.TRANSLUCENT;
    }

    /**
     * Paint context that applies the soft mask to the alpha component of the raster provided by
     * the parent paint context.
     */
    public class Context implements PaintContext
    {
        private final PaintContext parentContext;
        private final ColorModel parentColorModel;
        private final ColorModel colorModel;
        private final int numColorComponents;

        public Context(PaintContext p) throws IOException
        {
            this.parentContext = p;
            this.parentColorModel = p.getColorModel();
            // A parent model that already has alpha is kept as is. Otherwise an alpha band is
            // added so the mask has somewhere to go.
            if (p.getColorModel().hasAlpha())
            {
                this.colorModel = parentColorModel;
            }
            else
            {
                this.colorModel = new ComponentColorModel(p.getColorModel().getColorSpace(),
                    true, false, Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
            }
            // In these component models alpha is the last band, so this count is also the alpha
            // band index used in the mask loop.
            numColorComponents = colorModel.getNumColorComponents();
        }

        @Override
        public void dispose()
        {
        }

        @Override
        public ColorModel getColorModel()
        {
            return colorModel;
        }

        /**
         * Gets the raster for the area required by a soft mask.
         */
        @Override
        public Raster getRaster(int x, int y, int w, int h)
        {
            Raster raster = parentContext.getRaster(x, y, w, h);
            int rasterMinX = raster.getMinX();
            int rasterMinY = raster.getMinY();
            WritableRaster outputRaster;
            if (raster instanceof WritableRaster)
            {
                if(parentColorModel.equals(colorModel))
                {
                    // The parent's samples are copied, so the alpha edits below never write into
                    // the parent's raster.
                    outputRaster = raster.createCompatibleWritableRaster();
                    // createCompatibleWritableRaster starts at 0,0; offsetting by the negated min
                    // moves the copy to 0,0 as well, matching the xOffset/yOffset indexing below.
                    outputRaster.setDataElements(-rasterMinX, -rasterMinY, raster);
                }
                else
                {
                    // start with image in a different color model
                    WritableRaster parentRaster = (WritableRaster)raster;
                    // Both rasters are wrapped as images so that drawing one onto the other
                    // converts pixels into the alpha model. The result is w by h at 0,0.
                    BufferedImage parentImage = new BufferedImage(parentColorModel, parentRaster,
                        parentColorModel.isAlphaPremultiplied(), null);
                    outputRaster = Raster.createWritableRaster(
                        colorModel.createCompatibleSampleModel(w, h), new Point(0,0));
                    BufferedImage bi = new BufferedImage(colorModel, outputRaster, false, null);
                    Graphics g = bi.getGraphics();
                    g.drawImage(parentImage, 0, 0, null);
                    g.dispose();
                }
            }
            else
            {
                // A raster that is not writable is copied, then converted as images into a new
                // raster of the alpha model, so the alpha band is copied or made opaque.
                WritableRaster rasterCopy = raster.createCompatibleWritableRaster();
                rasterCopy.setDataElements(-rasterMinX, -rasterMinY, raster);
                outputRaster = colorModel.createCompatibleWritableRaster(w, h);
                ColorConvertOp filter = new ColorConvertOp(parentColorModel.getColorSpace(),
                    colorModel.getColorSpace(), null);
                filter.filter(new BufferedImage(parentColorModel, rasterCopy, parentColorModel.isAlphaPremultiplied(), null),
                    new BufferedImage(colorModel, outputRaster, colorModel.isAlphaPremultiplied(), null));
            }
            int maskMinX = softMaskRaster.getMinX();
            int maskMinY = softMaskRaster.getMinY();
            // The max values are exclusive, one past the last mask column or row.
            int maskMaxX = maskMinX + softMaskRaster.getWidth();
            int maskMaxY = maskMinY + softMaskRaster.getHeight();
            for (int yOffset = 0; yOffset < h; yOffset++)
            {
                for (int xOffset = 0; xOffset < w; xOffset++)
                {
                    int maskX = x + xOffset;
                    int maskY = y + yOffset;
                    int maskL;
                    if (maskX < maskMinX || maskX >= maskMaxX || maskY < maskMinY || maskY >= maskMaxY)
                    {
                        // Pixels outside the mask take luminance 0, which makes them fully
                        // transparent.
                        maskL = 0;
                    }
                    else
                    {
                        maskL = softMaskRaster.getSample(maskX, maskY, 0);
                    }
                    // multiply alpha value with luminance of mask
                    int alpha = outputRaster.getSample(xOffset, yOffset, numColorComponents);
                    // Scales 8-bit alpha by mask/255 with integer division, e.g. alpha 200 and
                    // mask 128 give 25600 / 255 = 100.
                    outputRaster.setSample(xOffset, yOffset, numColorComponents, alpha * maskL / 255);
                }
            }
            return outputRaster;
        }
    }
}
