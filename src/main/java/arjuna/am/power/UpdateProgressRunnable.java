/*
 * Sets the download bar on the UI thread. It reads the activity's current dialog field, so updates
 * that arrive after dismissal are dropped.
 */
package arjuna.am.power;

import android.app.ProgressDialog;

class UpdateProgressRunnable implements Runnable {
    final IdiomaComentariosActivity activity;
    private final int progress;
    UpdateProgressRunnable(IdiomaComentariosActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }
    @Override
    public void run() {
        if (activity.mDownloadDialog != null) activity.mDownloadDialog.setProgress(progress);
    }
}
