/*
 * Clears the name field inside the given rename dialog view when the close icon is clicked; a null
 * text leaves it empty.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;

import com.velvatra.mlfilemanager.R;

public final class ClearRenameClickListener implements View.OnClickListener {
    public final View view;

    public ClearRenameClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        EditText editText = view.findViewById(R.id.etRename);
        editText.setText((String) null);
    }
}
