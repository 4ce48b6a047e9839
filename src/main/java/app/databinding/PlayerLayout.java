package app.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the player screen's views so callers need not look each one up by id.
 */
public final class PlayerLayout {

    public final ConstraintLayout root;

    public final RelativeLayout controls;

    public final ImageView albumArt;

    public final ImageButton prevButton;

    public final ImageButton playButton;

    public final ImageButton nextButton;

    public final ImageButton repeatButton;

    public final SeekBar seekBar;

    public final TextView currentTime;

    public final TextView totalTime;

    public final TextView titleText;

    /**
     * Only the root, the controls and the views that have fields are stored; the other layouts and
     * background images are taken but not kept.
     */
    public PlayerLayout(ConstraintLayout rootView, RelativeLayout outerLayout, RelativeLayout controls,
            ImageView background, ImageView albumArt, ImageButton prevButton,
            ImageView playBackground, ImageButton playButton, ImageView nextBackground, ImageButton nextButton,
            ImageView repeatBackground, ImageButton repeatButton, ConstraintLayout contentLayout,
            LinearLayout timeLayout, SeekBar seekBar, TextView currentTime, TextView totalTime, TextView titleText) {
        this.root = rootView;
        this.controls = controls;
        this.albumArt = albumArt;
        this.prevButton = prevButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.repeatButton = repeatButton;
        this.seekBar = seekBar;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.titleText = titleText;
    }
}
