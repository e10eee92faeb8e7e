/*
 * Positive-button handler for the data prompt: it dismisses the prompt, runs DataImportTask with
 * that dialog's context, and then shows DataImportDoneDialog on the same context.
 */
package bolts.piff;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DataConfirmListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Dialog newdialog = (Dialog) dialog;
        Context c = newdialog.getContext();
        DataImportTask.run(c);
        DataImportDoneDialog.show(c);
    }
}
