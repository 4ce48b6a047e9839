/*
 * Reads the conflict choice from a ConflictDialog's view when its button is clicked and turns it
 * into a number code. It saves that code and the apply-to-all box in the "sharedPref" preferences,
 * then passes both to the dialog's onResolve callback.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.velvatra.mlfilemanager.R;

public final class ConflictResolveClickListener implements DialogInterface.OnClickListener {

    public final ConflictDialog owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int position;
        ConflictDialog owner = this.owner;
        // The radio buttons are tested in order: skip gives 1, merge gives 3 and keep both gives
        // 4. Any other state, including none checked, gives 2.
        if (((AppCompatRadioButton) owner.dialogView.findViewById(R.id.conflict_dialog_radio_skip)).isChecked()) {
            position = 1;
        } else if (((RadioButton) owner.dialogView.findViewById(R.id.conflict_dialog_radio_merge)).isChecked()) {
            position = 3;
        } else if (((RadioButton) owner.dialogView.findViewById(R.id.conflict_dialog_radio_keep_both)).isChecked()) {
            position = 4;
        } else {
            position = 2;
        }
        CheckBox checkBox = owner.dialogView.findViewById(R.id.conflict_dialog_apply_to_all);
        boolean checked = checkBox.isChecked();
        // remember the choice for the next conflict
        Context context = owner.context;
        // Both values are written with apply, which updates the in-memory preferences at once and
        // saves to disk in the background, so a read made right after this call already sees them.
        SharedPreferences applyToAllPrefs = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        applyToAllPrefs.edit().putBoolean("lastConflictApplyToAll", checked).apply();
        Context resolutionContext = owner.context;
        SharedPreferences resolutionPrefs = resolutionContext.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        resolutionPrefs.edit().putInt("lastConflictResolution", position).apply();
        owner.onResolve.invoke(position, checked);
    }

    public ConflictResolveClickListener(ConflictDialog owner) {
        this.owner = owner;
    }
}
