/*
 * Runnable that sets a view to VISIBLE. Unlike ShowCloseRunnable it has no null check, so the view
 * must be non-null.
 */
package nika.taxi.motori;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    final View view;
    
    ShowViewRunnable(View view) {
        this.view = view;
    }
    
    public void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
