/*
 * Shows a short toast on the UI thread after the download has written and flushed its file.
 */
package arjuna.am.power;

import android.widget.Toast;

class DownloadSuccessRunnable implements Runnable {
    final IdiomaComentariosActivity activity;
    DownloadSuccessRunnable(IdiomaComentariosActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Toast.makeText(activity, "Descarga completa ✓", Toast.LENGTH_SHORT).show();
    }
}
