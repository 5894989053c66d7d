/*
 * Click listener that dismisses the dialog it holds. The field is public, so another dialog can be
 * assigned after construction.
 */
package nika.taxi.motori;

import android.app.Dialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {

    public Dialog dialog;

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
