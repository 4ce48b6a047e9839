/*
 * Binds the views of the player_layout layout to typed fields. inflate builds the view tree, looks
 * up each child by its id and passes them all to the constructor, which stores those exposed as
 * fields. Callers then show root and reach the buttons, seek bar, album image and texts through
 * the other fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvatra.mlfilemanager.R;

public final class PlayerLayout {

    /**
     * The inflated root itself; this is the view to add to a parent or set as content.
     */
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

    public PlayerLayout(ConstraintLayout rootView, RelativeLayout outerLayout, RelativeLayout controls,
            ImageView background, ImageView albumArt, ImageButton prevButton,
            ImageView playBackground, ImageButton playButton, ImageView nextBackground, ImageButton nextButton,
            ImageView repeatBackground, ImageButton repeatButton, ConstraintLayout contentLayout,
            LinearLayout timeLayout, SeekBar seekBar, TextView currentTime, TextView totalTime, TextView titleText) {
        // Every field is final and set once here, so a binding always points at the views of a
        // single inflation.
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

    /** Inflates R.layout.player_layout and finds each of its views by the id named like its field. */
    public static PlayerLayout inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back unattached and the root's
        // layout_ attributes get no LayoutParams; the cast throws if the layout's root is not a
        // ConstraintLayout.
        ConstraintLayout v = (ConstraintLayout) inflater.inflate(R.layout.player_layout, null, false);
        // findViewById returns null for an id not found under v, and that null is passed on and
        // stored without any check.
        return new PlayerLayout(v, v.findViewById(R.id.outerLayout), v.findViewById(R.id.controls),
                v.findViewById(R.id.background), v.findViewById(R.id.albumArt), v.findViewById(R.id.prevButton),
                v.findViewById(R.id.playBackground), v.findViewById(R.id.playButton), v.findViewById(R.id.nextBackground),
                v.findViewById(R.id.nextButton), v.findViewById(R.id.repeatBackground), v.findViewById(R.id.repeatButton),
                v.findViewById(R.id.contentLayout), v.findViewById(R.id.timeLayout), v.findViewById(R.id.seekBar),
                v.findViewById(R.id.currentTime), v.findViewById(R.id.totalTime), v.findViewById(R.id.titleText));
    }
}
