// Stand-in for the Unity engine's player activity: a plain Activity that, as the game's scripts do,
// asks for the delayed promo dialog when it is created.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import nika.taxi.motori.dialog;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unity's onCreate makes a UnityPlayer its content view; this shows none.
        super.onCreate(savedInstanceState);
        dialog.loadDialogWithDelay(this);
    }
}
