/*
 * Robolectric tests of the game screen's overlay, made up of the button21 toggle and the content21
 * panel. One test taps the toggle three times, checking after each tap its selected state, the
 * panel's visibility and the MICON21 flag in the MICOFF21 preferences. It then starts a new game
 * activity to confirm the hidden state is kept. The other test checks that the panel's first child
 * opens IdiomaComentariosActivity.
 */
package arjuna.am.power.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import arjuna.am.power.IdiomaComentariosActivity;
import com.FTS26worldcup.sampleapp.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MicToggleTest {

    private static View view(Activity game, String name) {
        return game.findViewById(game.getResources().getIdentifier(name, "id", game.getPackageName()));
    }

    private static boolean storedHidden(Activity game) {
        // True means the panel is stored as hidden; a missing key reads as false, which is the
        // shown state.
        return game.getSharedPreferences("MICOFF21", Context.MODE_PRIVATE).getBoolean("MICON21", false);
    }

    @Test
    public void tapsHideAndShowThePanelAndTheStateIsKept() {
        Activity game = Robolectric.setupActivity(GameActivity.class);
        View button = view(game, "button21");
        View content = view(game, "content21");
        assertTrue(button.isSelected());
        assertEquals(View.VISIBLE, content.getVisibility());

        button.performClick();
        // Runs the posted main-thread work so that any change the click schedules is applied
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isSelected());
        assertEquals(View.GONE, content.getVisibility());
        assertTrue(storedHidden(game));

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isSelected());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertFalse(storedHidden(game));

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new activity has only the stored flag to go on, so the hidden state from the third tap
        // must carry over to it.
        Activity again = Robolectric.setupActivity(GameActivity.class);
        assertFalse(view(again, "button21").isSelected());
        assertEquals(View.GONE, view(again, "content21").getVisibility());
    }

    @Test
    public void panelButtonOpensTheCommentaryScreen() {
        Activity game = Robolectric.setupActivity(GameActivity.class);
        ((ViewGroup) view(game, "content21")).getChildAt(0).performClick();
        // The shadow application records started intents instead of launching them; this takes the
        // one from the click.
        Intent started = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(IdiomaComentariosActivity.class.getName(), started.getComponent().getClassName());
    }
}
