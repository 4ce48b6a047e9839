/*
 * Handles the confirm button of a PDF password dialog. It calls s.b0 with the clicked view, then
 * reads the password field held in passwordRef. A non-empty entry goes to loadPdf; if that returns
 * without throwing, the activity's password dialog is dismissed. An exception marks the field with
 * Invalid Password, and an empty entry marks it with Enter Password.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.mlfilemanager.activity.PdfViewActivity;

import h.x.s;

import kotlin.jvm.internal.Ref;

public final class PdfPasswordClickListener implements View.OnClickListener {

    public PdfPasswordClickListener(
        Ref.ObjectRef passwordRef,
        PdfViewActivity activity
    ) {
        this.passwordRef = passwordRef;
        this.activity = activity;
    }
    
    /**
     * Kotlin reference box holding the dialog's AppCompatEditText. element is read on every click,
     * so the field may be assigned after this listener is built.
     */
    public final Ref.ObjectRef passwordRef;

    public final PdfViewActivity activity;

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef passwordRef = this.passwordRef;
        PdfViewActivity activity = this.activity;
        int defaultFlag;
        defaultFlag = PdfViewActivity.DEFAULT_FLAG;

        s.b0(view);
        AppCompatEditText editText = (AppCompatEditText) passwordRef.element;
        // Example: the text abc has length 3 and goes to loadPdf, while empty text has length 0
        // and reaches the Enter Password branch.
        if (String.valueOf(editText == null ? null : editText.getText()).length() > 0) {
            try {
                AppCompatEditText passwordField = (AppCompatEditText) passwordRef.element;
                activity.loadPdf(
                        String.valueOf(passwordField != null ? passwordField.getText() : null));
                Dialog passwordDialog = activity.passwordDialog;
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                }
            } catch (Exception e) {
                AppCompatEditText passwordField = (AppCompatEditText) passwordRef.element;
                if (passwordField != null) {
                    passwordField.setError("Invalid Password");
                }
            }
        } else {
            AppCompatEditText passwordField = (AppCompatEditText) passwordRef.element;
            if (passwordField != null) {
                passwordField.setError("Enter Password");
            }
        }
    }
}
