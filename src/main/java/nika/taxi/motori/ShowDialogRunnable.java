package nika.taxi.motori;

import android.app.Activity;

public class ShowDialogRunnable implements Runnable {
    private final Activity activity;

    public ShowDialogRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        dialog.loadDialog(activity);
    }
}
