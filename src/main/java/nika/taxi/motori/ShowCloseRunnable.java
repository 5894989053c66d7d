/*
 * Runnable that makes a view visible when it runs. It is used with a delay to reveal a hidden
 * view.
 */
package nika.taxi.motori;

import android.view.View;

public class ShowCloseRunnable implements Runnable {
    private View view;

    public ShowCloseRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // A null view is simply ignored rather than throwing.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
