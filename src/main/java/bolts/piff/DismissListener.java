/*
 * Handler for the welcome dialog's ENTRAR button: it closes the dialog through the type-checked
 * helper and logs the event to both the Android log and the global java.util.logging logger.
 */
package bolts.piff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DismissListener implements DialogInterface.OnClickListener{
    /**
     * Every branch calls dismiss on the same object, cast to the most specific matching type. An
     * argument that is not a DialogInterface throws ClassCastException.
     */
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
        dismiss(dialog);
        Log.i("Dialog","Dismissed");
        Logger.getGlobal().log(Level.INFO,"Dialog Cancelled");
        return;
    }


}
