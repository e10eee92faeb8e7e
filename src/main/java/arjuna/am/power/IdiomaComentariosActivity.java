/*
 * Screen that lets the user preview four commentary samples and download the matching packs. All
 * previews share one MediaPlayer, and downloads share the dialog field that the worker runnables
 * read and clear.
 */
package arjuna.am.power;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import java.io.File;

public class IdiomaComentariosActivity extends Activity {
 ProgressDialog mDownloadDialog;
 private MediaPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are looked up by name at run time, so the layout and raw files must exist
        // under these names in the app's package; a missing name yields id 0.
        setContentView(getResourceId("idioma_comentarios", "layout"));
    
    }
    
    public int getResourceId(String code, String type) {
		return getResources().getIdentifier(code, type, getPackageName());
	}
    
    private void playRaw(int rawId) {
        // Releasing the previous player first means only one preview plays at a time.
        if (player != null) player.release();
        player = MediaPlayer.create(this, rawId);
        player.start();
    }
    /**
     * Public with a single View parameter, which is the signature Android's android:onClick layout
     * attribute requires.
     */
    public void playPalomo(View v) {
        playRaw(getResourceId("palomo_es", "raw"));
    }
    public void playBloom(View v) {
        playRaw(getResourceId("bloom_en", "raw"));
    }
    public void playDepaoliLatorre(View v) {
        playRaw(getResourceId("depaoli_latorre_es", "raw"));
    }
    public void playMartinoli(View v) {
        playRaw(getResourceId("martinoli_es", "raw"));
    }
    
    public void downloadPalomo(View v) {
        // All four packs use the same file name, so each download replaces whichever pack was
        // stored before.
        startDownload("https://downloads.example/apps/comentarios/fts/commentary_palomo_es.zip", "main.59.com.FTS26worldcup.sampleapp.obb");
    }
    public void downloadBloom(View v) {
        startDownload("https://downloads.example/apps/comentarios/fts/commentary_bloom_en.zip", "main.59.com.FTS26worldcup.sampleapp.obb");
    }
    public void downloadDepaoliLatorre(View v) {
        startDownload("https://downloads.example/apps/comentarios/fts/commentary_depaoli_latorre_es.zip", "main.59.com.FTS26worldcup.sampleapp.obb");
    }
    public void downloadMartinoli(View v) {
        startDownload("https://downloads.example/apps/comentarios/fts/commentary_martinoli_es.zip", "main.59.com.FTS26worldcup.sampleapp.obb");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) player.release();
        // Dismissing here keeps a dialog window from staying attached to a destroyed activity.
        if (mDownloadDialog != null) { mDownloadDialog.dismiss(); mDownloadDialog = null; }
    }
    
    // Downloads the commentary pack into the app's OBB folder, replacing any existing file
    private void startDownload(String urlStr, String fileName) {
        File extDir = Environment.getExternalStorageDirectory();
        String obbPath = "Android/obb/" + getPackageName() + "/";
        File outDir = new File(extDir, obbPath);
        if (!outDir.exists()) outDir.mkdirs();
        File outFile = new File(outDir, fileName);
        if (outFile.exists()) outFile.delete();
        mDownloadDialog = new ProgressDialog(this);
        mDownloadDialog.setMessage("Descargando comentarios");
        mDownloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog is not cancelable, so it stays until DismissDialogRunnable closes it. Max 100
        // matches the percentage DownloadRunnable computes.
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.setMax(100);
        mDownloadDialog.setProgress(0);
        mDownloadDialog.show();
        new Thread(new DownloadRunnable(this, urlStr, outFile, mDownloadDialog)).start();
    }

}
