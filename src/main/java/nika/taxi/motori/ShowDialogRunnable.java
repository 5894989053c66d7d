/*
 * Delayed task that shows the promotional dialog on its activity through dialog.loadDialog.
 * Nothing is shown if the activity is finishing or destroyed by the time the task runs.
 */
package nika.taxi.motori;

import android.app.Activity;

public class ShowDialogRunnable implements Runnable {
    private final Activity activity;

    public ShowDialogRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The delay may outlast the activity: a dialog on a finished one has no window to show in.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // It runs on the main looper, where loadDialog's views and its Handler must be created.
        dialog.loadDialog(activity);
    }
}
