/*
 * Displays an image through the image matrix. The image starts fitted to the view and can then be
 * scaled and panned. Each gesture posts a scale or translation onto one matrix and then calls
 * keepInView, which corrects the result so the image covers or is centred in the view. The zoom
 * field tracks the scale relative to the fit, which is used for clamping and for deciding whether
 * drags pan. A new drawable or a new view size resets everything to the fit.
 */
package com.velvatra.mlfilemanager.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its image, zooms it with a pinch or a double tap and pans the zoomed
 * image, all through the image matrix. A single tap is a click.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * The upper bound for zoom, relative to the fitted scale.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** 1 = the image fits the view. */
    private float zoom = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type applies the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This runs only after the double-tap timeout, so a double tap does not also
                // click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above the fit goes back to the fit. At the fit, the image zooms to 2.5
                // around the tapped point.
                if (zoom > 1f) fit();
                else zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom <= 1f) return false;
                // dx and dy are the distances the finger moved since the last scroll event, so
                // they are negated to move the image with the finger.
                matrix.postTranslate(-dx, -dy);
                keepInView();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed in, a drag pans the image instead of turning the page.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // This is decided once per gesture. At the fit it passes false, so the parent may take
            // the swipe again.
            getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the whole gesture coming to this view and its detectors.
        return true;
    }

    /** Centres the whole image in the view, at zoom 1. */
    private void fit() {
        Drawable d = getDrawable();
        if (matrix == null) return; // called by the super constructor
        zoom = 1f;
        matrix.reset();
        // If the drawable has no intrinsic size or the view is not laid out yet, the identity
        // matrix stays.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            // The image is scaled uniformly to fit inside the view and is centred. For example, a
            // 2000x1000 image in a 1000x1000 view becomes 1000x500 at a top offset of 250.
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float x, float y) {
        // The zoom is clamped to 1..4. For example, at zoom 3 with factor 2 the target is 4, so
        // the matrix scales by 4/3. At zoom 1 with factor 0.8 it scales by 1.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        // Scaling about the focus keeps the point under the fingers in place.
        matrix.postScale(target / zoom, target / zoom, x, y);
        zoom = target;
        keepInView();
    }

    /** Keeps the image over the view: centred where it is smaller, edge to edge where larger. */
    private void keepInView() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // This gives the image's current on-screen bounds.
            matrix.mapRect(r);
            matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        // The image fits in the view, so it is centred. For example, with start 100, end 600 and
        // size 1000, the shift is 150 and the image lands at 250..750.
        if (end - start <= size) return (size - start - end) / 2f;
        if (start > 0) return -start;
        // A gap at the far edge is closed. For example, with start -200, end 800 and size 1000,
        // the shift is 200. With no gap at either edge the shift is 0.
        return end < size ? size - end : 0;
    }
}
