/*
 * Neutral-button handler for the data reimport prompt: it closes that prompt and reopens
 * WelcomeDialog using the closed dialog's own context.
 */
package bolts.piff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DataBackListener implements DialogInterface.OnClickListener{
    protected void dismiss(Object dlgInterface) {
        if(dlgInterface instanceof AlertDialog)
            ((AlertDialog) dlgInterface).dismiss();
        else if(dlgInterface instanceof Dialog)
            ((Dialog) dlgInterface).dismiss();
        else
            ((DialogInterface) dlgInterface).dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The cast needs a real Dialog, because the context is read from it; any other
        // DialogInterface would throw ClassCastException before the welcome dialog opens.
        Dialog newdialog = (Dialog) dialog;
        Context c = newdialog.getContext();
        WelcomeDialog.show(c);
    }
}
