/*
 * Click listener that dismisses the dialog given at construction; the field is final, so the
 * target cannot change.
 */
package nika.taxi.motori;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
