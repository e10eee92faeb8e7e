/*
 * Streams an HTTP response into a file on a background thread started by the activity. Progress,
 * success and dialog dismissal are each posted back to the UI thread as separate runnables.
 */
package arjuna.am.power;

import android.app.ProgressDialog;

import com.savegame.SavesRestoring;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadRunnable implements Runnable {
    final IdiomaComentariosActivity activity;
    private final String urlStr;
    private final File destFile;
    private final ProgressDialog dialog;
    DownloadRunnable(IdiomaComentariosActivity activity, String urlStr, File destFile, ProgressDialog dialog) {
        this.activity = activity;
        this.urlStr = urlStr;
        this.destFile = destFile;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // Any status other than 200 jumps to the catch block, so the destination file is
            // deleted and no success toast is shown.
            if (conn.getResponseCode() != 200) throw new Exception("Error servidor: " + conn.getResponseCode());
            int fileLength = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(destFile);
            byte[] data = new byte[4096];
            int total = 0;
            int count;
            while ((count = in.read(data)) != -1) {
                total += count;
                out.write(data, 0, count);
                // getContentLength returns -1 when the length is unknown, and the bar then stays
                // still. The 100L widening keeps total*100 from overflowing int past about 21 MB;
                // for example, 2048 of 8192 bytes gives 25.
                if (fileLength > 0) activity.runOnUiThread(new UpdateProgressRunnable(activity, (int) (total * 100L / fileLength)));
            }
            out.flush();
            activity.runOnUiThread(new DownloadSuccessRunnable(activity));
        } catch (Exception e) {
        	SavesRestoring.DoSmth(activity);
            if (destFile.exists()) destFile.delete();
        }
        try {
            if (in != null) in.close();
            if (out != null) out.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // This is posted after both success and failure, so the dialog closes either way.
        activity.runOnUiThread(new DismissDialogRunnable(activity, dialog));
    }
}
