/*
 * Robolectric tests of the commentary screen that the game's overlay panel opens. Setup starts the
 * game, clicks the first child of content21, and builds IdiomaComentariosActivity from the intent
 * that click started, so every test begins on that screen. The helpers find a button by its text,
 * click a download and wait for its progress dialog to close, and place a pack in a temporary
 * folder that DownloadsServer serves. The tests check the sample playback, that each download
 * replaces the OBB, and that a failed download removes the OBB and puts the saves back.
 */
package arjuna.am.power;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.FTS26worldcup.sampleapp.DownloadsServer;
import com.FTS26worldcup.sampleapp.GameActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdiomaComentariosActivityTest {
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    private Activity screen;
    private File obb;

    @Before
    public void openFromThePanel() {
        Activity game = Robolectric.setupActivity(GameActivity.class);
        int content = game.getResources().getIdentifier("content21", "id", game.getPackageName());
        ((ViewGroup) game.findViewById(content)).getChildAt(0).performClick();
        Intent started = shadowOf(game.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(IdiomaComentariosActivity.class, started).setup().get();
        // The expected OBB sits in the shared storage's obb folder, under this package's name.
        obb = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/com.FTS26worldcup.sampleapp/main.59.com.FTS26worldcup.sampleapp.obb");
    }

    private Button button(String text) {
        // Assumes the buttons are direct children of the first view in the content root; any child
        // there that is not a Button makes the cast fail.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button b = (Button) buttons.getChildAt(i);
            if (b.getText().toString().equals(text)) return b;
        }
        throw new AssertionError("no button " + text);
    }

    private Dialog download(String commentator) throws Exception {
        button("Descargar " + commentator).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits at most 500 rounds of 20 ms, about 10 seconds, running queued main-thread work on
        // each round so that the download's callbacks can close the dialog. On timeout it returns
        // the still-showing dialog, and the caller's assertion then fails.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return progress;
    }

    private void serve(String pack, String content) throws Exception {
        // The file's path under the root is the URL path the server answers to,
        // apps/comentarios/fts/ followed by the pack name.
        File file = new File(server.getRoot(), "apps/comentarios/fts/" + pack);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
    }

    @Test
    public void eachPlayButtonStartsItsSample() {
        // Every media source reports a 300 ms duration and no preparation delay, so a player can
        // reach STARTED straight away.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each new player's shadow in creation order, so the last entry belongs to the
        // latest click.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String[][] samples = {{"Palomo", "palomo_es"}, {"Bloom", "bloom_en"},
                {"Depaoli y Latorre", "depaoli_latorre_es"}, {"Martinoli", "martinoli_es"}};
        for (String[] sample : samples) {
            button("Escuchar " + sample[0]).performClick();
            ShadowMediaPlayer player = players.get(players.size() - 1);
            assertEquals(screen.getResources().getIdentifier(sample[1], "raw", screen.getPackageName()), player.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }
        // Each click must create exactly one player, so four samples give four players.
        assertEquals(4, players.size());
    }

    @Test
    public void eachDownloadButtonReplacesTheObbWithItsPack() throws Exception {
        String[][] packs = {{"Palomo", "commentary_palomo_es.zip"}, {"Bloom", "commentary_bloom_en.zip"},
                {"Depaoli y Latorre", "commentary_depaoli_latorre_es.zip"}, {"Martinoli", "commentary_martinoli_es.zip"}};
        obb.getParentFile().mkdirs();
        // The older content is longer than any new pack, so an exact byte match below also proves
        // the file was truncated and not just overwritten at its start.
        Files.write(obb.toPath(), "an older pack, longer than the new ones".getBytes());
        try (DownloadsServer downloads = new DownloadsServer(server.getRoot())) {
            for (String[] pack : packs) {
                serve(pack[1], "pack of " + pack[0]);
                // Cleared so that the toast checked below comes from this download and not from
                // the one before it.
                ShadowToast.reset();
                Dialog progress = download(pack[0]);
                assertFalse(progress.isShowing());
                assertArrayEquals(("pack of " + pack[0]).getBytes(), Files.readAllBytes(obb.toPath()));
                assertEquals("Descarga completa ✓", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void failedDownloadLeavesNoObbAndRestoresTheSaves() throws Exception {
        obb.getParentFile().mkdirs();
        Files.write(obb.toPath(), "an older pack".getBytes());
        File save = new File(screen.getFilesDir(), "save1.sav");
        Dialog progress;
        try (DownloadsServer downloads = new DownloadsServer(server.getRoot())) {
            // No pack is served in this test, so the server answers 404 for the download.
            progress = download("Bloom");
        }
        assertFalse(progress.isShowing());
        assertFalse(obb.exists());
        // No toast at all, so the success message was never shown.
        assertNull(ShadowToast.getLatestToast());
        // The restored save must match the bundled asset byte for byte.
        try (InputStream in = screen.getAssets().open("savegame/save1.sav")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(save.toPath()));
        }
    }
}
