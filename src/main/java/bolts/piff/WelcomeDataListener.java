/*
 * DATOS button handler: it dismisses the welcome dialog and opens ObbReimportDialog, the first
 * step of the obb-then-data reimport chain.
 */
package bolts.piff;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class WelcomeDataListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Dialog newdialog = (Dialog) dialog;
        Context c = newdialog.getContext();
        ObbReimportDialog.show(c);
    }
}
