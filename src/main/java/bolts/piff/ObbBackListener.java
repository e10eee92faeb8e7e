/*
 * Neutral-button handler for the obb reimport prompt: it dismisses the prompt and returns to
 * WelcomeDialog using the dismissed dialog's context.
 */
package bolts.piff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ObbBackListener implements DialogInterface.OnClickListener{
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
        // The context comes from the dialog itself, so the handler needs a Dialog instance; any
        // other DialogInterface fails at this cast.
        Dialog newdialog = (Dialog) dialog;
        Context c = newdialog.getContext();
        WelcomeDialog.show(c);
    }
}
