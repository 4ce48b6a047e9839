/*
 * A seek bar that paints its track as consecutive colored bands, taken from a list of
 * PlaybackState items set through setMProgressItemsList. It then draws the normal seek bar on top
 * of the bands.
 */
package com.velvatra.mlfilemanager.customseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.model.PlaybackState;

import java.util.ArrayList;

public final class CustomProgressBar extends AppCompatSeekBar {

    public ArrayList<PlaybackState> progressItems;

    public CustomProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    /**
     * @return Returns the array containing the progress items
     */

    public final ArrayList<PlaybackState> getMProgressItemsList() {
        return progressItems;
    }

    /**
     * @param mProgressItemsList is List<PlaybackState> containing the progress items
     */
    public final void setMProgressItemsList(ArrayList<PlaybackState> mProgressItemsList) {
        this.progressItems = mProgressItemsList;
    }


    @Override
    public void onDraw(Canvas canvas) {
        int check = 0;
        if (this.progressItems == null) {
            check = 0;
        } else {
            check = progressItems.size();
        }

        if (check > 0) {
            int last = 0;
            int xLoc;
            int w = this.getWidth();
            int h = this.getHeight();
            // Each item's speed is a percentage of the width and its position is a color resource
            // id; each band starts where the previous one ended. With width 200 and speeds 25 and
            // 50, the bands span 0 to 50 and 50 to 200, since the last band is always stretched to
            // the right edge.
            for (int i = 0, len = progressItems.size() - 1; i <= len; i++) {
                PlaybackState progressItem = progressItems.get(i );
                Paint p = new Paint();
                p.setColor(getResources().getColor(progressItem.position));
                xLoc = ((int) (progressItem.speed * w / 100)) + last;
                if ((i == this.progressItems.size()-1) && (xLoc != w)) {
                    xLoc = w;
                }
                Rect rect = new Rect();
                // Bands are inset by half the thumb offset at the top and bottom.
                rect.set(last, getThumbOffset() / 2, xLoc, h - getThumbOffset() / 2);
                canvas.drawRect(rect, p);
                last = xLoc;
            }
            // Called only when items exist, so a null or empty list draws nothing at all, not even
            // the standard bar.
            super.onDraw(canvas);
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
