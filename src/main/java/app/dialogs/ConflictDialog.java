/*
 * Builds and shows the dialog as soon as it is constructed, so callers only need the constructor.
 * The instance keeps the inflated view and the callback so that the OK listener can read the
 * chosen radio button and checkbox from dialogView and pass them to onResolve. The preset comes
 * from SharedPreferences "sharedPref", keys lastConflictResolution and lastConflictApplyToAll,
 * which this class only reads.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvatra.mlfilemanager.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Asks what to do with a name that is taken in the destination: skip, overwrite, merge (folders
 * only) or keep both, optionally for all; preset to the last answer. OK gives onResolve the choice
 * (ConflictResolveClickListener); Cancel drops the operation.
 */
public final class ConflictDialog {
    public final Context context;
    public final View dialogView;
    public final Function2<Integer, Boolean, Unit> onResolve;

    public ConflictDialog(Activity activity, File target, Function2<? super Integer, ? super Boolean, Unit> onResolve) {
        this.context = activity;
        // Generics are erased, so this unchecked cast keeps the same callback object and changes
        // nothing at runtime.
        this.onResolve = (Function2<Integer, Boolean, Unit>) onResolve;
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_conflict, null);
        ((TextView) dialogView.findViewById(R.id.conflict_dialog_title)).setText(activity.getString(R.string.file_already_exists, target.getName()));
        // isDirectory is false both for a file and for a missing target, and in either case the
        // merge option is hidden.
        boolean folder = target.isDirectory();
        dialogView.findViewById(R.id.conflict_dialog_radio_merge).setVisibility(folder ? View.VISIBLE : View.GONE);
        SharedPreferences prefs = activity.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        // Codes: 2 overwrite, 3 merge, 4 keep both; 1, the default when nothing is stored, and any
        // other value select skip. A stored 3 counts only for a folder target: with last=3 and
        // folder=false, the merge test fails and skip is checked.
        int last = prefs.getInt("lastConflictResolution", 1);
        ((RadioGroup) dialogView.findViewById(R.id.conflict_dialog_radio_group)).check(last == 2 ? R.id.conflict_dialog_radio_overwrite
                : last == 3 && folder ? R.id.conflict_dialog_radio_merge
                : last == 4 ? R.id.conflict_dialog_radio_keep_both : R.id.conflict_dialog_radio_skip);
        ((CheckBox) dialogView.findViewById(R.id.conflict_dialog_apply_to_all)).setChecked(prefs.getBoolean("lastConflictApplyToAll", false));
        // Cancel has no listener, so closing the dialog that way never calls onResolve.
        new AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, new ConflictResolveClickListener(this))
                .setNegativeButton(R.string.lbl_cancel, null)
                .show();
    }
}
