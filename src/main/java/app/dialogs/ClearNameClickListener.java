/*
 * Clears the folder-name field of a NewFolderDialog when its close icon is clicked, looking the
 * field up again on each click.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;

import com.velvatra.mlfilemanager.R;

public final class ClearNameClickListener implements View.OnClickListener {

    public final NewFolderDialog owner;

    @Override
    public final void onClick(View it) {
        NewFolderDialog owner = this.owner;
        EditText editText = owner.dialogView.findViewById(R.id.etNewFolder);
        // A null text leaves the field empty.
        editText.setText((String) null);
    }

    public ClearNameClickListener(NewFolderDialog owner) {
        this.owner = owner;
    }
}
