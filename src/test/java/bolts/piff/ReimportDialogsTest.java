/*
 * Robolectric tests that walk the reimport dialogs, starting from the welcome dialog the game
 * opens. Setup adds external storage, starts the game and deletes the installed OBB, because the
 * OBB folder outlives a single test. tap clicks a button on the newest dialog, runs main-thread
 * work and returns whichever dialog is newest afterwards. The tests cover closing the welcome, the
 * full reimport through to the channel link, a second reimport that keeps the OBB and ends the
 * process, and the buttons that go back.
 */
package bolts.piff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.FTS26worldcup.sampleapp.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReimportDialogsTest {
    private static final String OBB = "main.59.com.FTS26worldcup.demodroid.obb";
    private Activity game;

    @Before
    public void startGame() {
        // Registers an external storage folder before the game starts, so that the OBB and
        // external files folders sit under it.
        ShadowEnvironment.addExternalDir("sdcard");
        game = Robolectric.setupActivity(GameActivity.class);
        // The phone keeps its first OBB folder across tests: a fresh install has no OBB there.
        new File(game.getObbDir(), OBB).delete();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static AlertDialog tap(int which) {
        latest().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the newest dialog, which is the same one when the click opened nothing new.
        return latest();
    }

    private static String title(AlertDialog dialog) {
        int id = dialog.getContext().getResources().getIdentifier("alertTitle", "id", "android");
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = game.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    private static byte[] read(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void welcomeShowsAndEntrarOnlyClosesIt() {
        AlertDialog welcome = latest();
        assertTrue(welcome.isShowing());
        assertEquals("FTS 26", title(welcome));
        assertTrue(message(welcome).startsWith("BIENVENIDO A FTS 26"));
        assertEquals("DATOS", welcome.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("ENTRAR", welcome.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        // ENTRAR opens no other dialog, so the newest dialog is still the welcome.
        assertSame(welcome, tap(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(welcome.isShowing());
        assertNull(shadowOf(game.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reimportWalkCopiesObbAndDataAndOpensTheChannel() throws Exception {
        // DATOS opens the OBB dialog, whose positive button copies the OBB and opens the data
        // dialog.
        assertEquals("DATOS OBB", title(tap(AlertDialog.BUTTON_POSITIVE)));
        assertEquals("DATA FTS 26", title(tap(AlertDialog.BUTTON_POSITIVE)));
        assertArrayEquals(asset("data/Demostudio/datos1/" + OBB), read(new File(game.getObbDir(), OBB)));

        // Confirming the data dialog copies datos2 into the external files folder and shows the
        // done notice.
        AlertDialog done = tap(AlertDialog.BUTTON_POSITIVE);
        File data = game.getExternalFilesDir(null);
        assertArrayEquals(asset("data/Demostudio/datos2/settings.dat"), read(new File(data, "settings.dat")));
        assertArrayEquals(asset("data/Demostudio/datos2/saves/slot1.sav"), read(new File(data, "saves/slot1.sav")));
        assertEquals("AVISO! ", title(done));
        assertTrue(message(done).startsWith("Los datos obb y data de FTS 26 se reimportaron exitosamente, "));
        assertTrue(message(done).contains("*SALIR* y abré el Juego de nuevo"));

        // YOUTUBE on the done notice must start a view intent for the channel.
        tap(AlertDialog.BUTTON_POSITIVE);
        Intent view = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://youtube.com/@demodroid", view.getDataString());
    }

    @Test
    public void secondReimportKeepsObbReplacesDataAndSalirEndsTheProcess() throws Exception {
        File obb = new File(game.getObbDir(), OBB);
        // Content that differs from the asset reveals whether the OBB was left untouched.
        Files.write(obb.toPath(), "obb already here".getBytes());
        File settings = new File(game.getExternalFilesDir(null), "settings.dat");
        Files.write(settings.toPath(), "old progress".getBytes());

        tap(AlertDialog.BUTTON_POSITIVE);
        tap(AlertDialog.BUTTON_POSITIVE);
        tap(AlertDialog.BUTTON_POSITIVE);
        // The OBB task skips an existing file whatever its content, while data files are replaced,
        // so the old progress is gone.
        assertArrayEquals("obb already here".getBytes(), read(obb));
        assertArrayEquals(asset("data/Demostudio/datos2/settings.dat"), read(settings));

        // Checking before the tap as well proves that the kill comes from SALIR and not from an
        // earlier step.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        tap(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void regresarAndVolverBringTheWelcomeBack() {
        // The neutral buttons of both the OBB dialog and the data dialog bring the welcome dialog
        // back.
        tap(AlertDialog.BUTTON_POSITIVE);
        AlertDialog welcome = tap(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("FTS 26", title(welcome));
        assertTrue(welcome.isShowing());

        tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals("DATA FTS 26", title(tap(AlertDialog.BUTTON_POSITIVE)));
        welcome = tap(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("FTS 26", title(welcome));
        assertTrue(welcome.isShowing());
    }
}
