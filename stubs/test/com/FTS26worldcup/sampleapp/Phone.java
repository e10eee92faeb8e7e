// Stand-in for the phone: launches the game stand-in as the launcher would and prints the welcome
// dialog that it opens. Run it with `mvn -q test -Dtest=Phone`.
package com.FTS26worldcup.sampleapp;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    @Test
    public void start() {
        Robolectric.setupActivity(GameActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int title = dialog.getContext().getResources().getIdentifier("alertTitle", "id", "android");
        System.out.println(((TextView) dialog.findViewById(title)).getText());
        System.out.println(((TextView) dialog.findViewById(android.R.id.message)).getText());
        System.out.println("[" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                + dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + "]");
    }
}
