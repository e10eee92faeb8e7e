/*
 * Closes the download dialog on the UI thread once a download ends, and clears the activity's
 * dialog field so later progress updates are skipped.
 */
package arjuna.am.power;

import android.app.ProgressDialog;

class DismissDialogRunnable implements Runnable {
    final IdiomaComentariosActivity activity;
    private final ProgressDialog dialog;
    DismissDialogRunnable(IdiomaComentariosActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        if (dialog != null) { dialog.dismiss(); activity.mDownloadDialog = null; }
    }
}
