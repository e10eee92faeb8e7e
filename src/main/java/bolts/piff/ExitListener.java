/*
 * Handles the SALIR button by dismissing the dialog and then ending the app's process through
 * ExitTask, passing the dialog's context. The protected dismiss helper picks its call by the
 * object's runtime type, checking AlertDialog before Dialog and falling back to DialogInterface.
 */
package bolts.piff;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import bolts.ExitTask;

public class ExitListener implements DialogInterface.OnClickListener {
  protected void dismiss(Object mObject){
    if (mObject instanceof AlertDialog) {
      ((AlertDialog)mObject).dismiss();
    } else if (mObject instanceof Dialog) {
      ((Dialog)mObject).dismiss();
    } else {
      ((DialogInterface)mObject).dismiss();
    }
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The context is read from the dialog after dismissing it. The cast fails unless this listener
    // is attached to a Dialog.
    dialog.dismiss();
    ExitTask.run(((Dialog)dialog).getContext());
  }
}
