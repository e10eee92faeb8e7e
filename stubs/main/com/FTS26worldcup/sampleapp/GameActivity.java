// Stand-in for the game that loads this code: its launcher screen shows the overlay with the mic
// toggle and opens the welcome dialog, and does nothing else.
package com.FTS26worldcup.sampleapp;

import android.app.Activity;
import android.os.Bundle;

import bolts.piff.WelcomeDialog;

public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("game_screen", "layout", getPackageName()));
        WelcomeDialog.show(this);
    }
}
