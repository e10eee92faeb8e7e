/*
 * Handles the button that opens the channel link. It dismisses the dialog, starts a view intent
 * for the fixed URL using the dialog's context, and then logs the redirect to both the Android log
 * and the global java.util.logging logger.
 */
package bolts.piff;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ChannelLinkListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    
    // The cast requires the listener to be attached to a Dialog.
    Context context = ((Dialog)dialog).getContext();
    
    String url = "https://youtube.com/@demodroid";
    
    // ACTION_VIEW with an https Uri lets the system choose a browser or another app that is
    // registered for the link.
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    // If no app can handle the link, startActivity throws ActivityNotFoundException.
    context.startActivity(i);
    
    Log.i("Dialog", "Redirected");
    
    Logger.getGlobal().log(Level.INFO, "Dialog Channel Link Clicked");
  }
}
