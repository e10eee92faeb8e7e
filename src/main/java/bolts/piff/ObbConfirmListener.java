/*
 * Positive-button handler for the obb prompt: after dismissing it, the handler runs ObbImportTask
 * and then opens DataReimportDialog so the data can be reimported next.
 */
package bolts.piff;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ObbConfirmListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Dialog newdialog = (Dialog) dialog;
        Context c = newdialog.getContext();
        ObbImportTask.run(c);
        DataReimportDialog.show(c);
    }
}
