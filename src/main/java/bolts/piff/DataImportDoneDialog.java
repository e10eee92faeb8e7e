/*
 * Builds and shows the final notice of the reimport: a dark, rounded alert that cannot be
 * cancelled, whose two buttons open the channel link or end the process. The title and message are
 * set URL-encoded and are decoded in place only after show, because their TextViews exist only
 * from then on. After showing, it sizes the window from the screen metrics and applies light
 * colours and the asset typeface to the title, the message and both buttons. It returns that
 * typeface to the caller rather than the dialog.
 */
package bolts.piff;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.InsetDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.net.URLDecoder;

public class DataImportDoneDialog {
  /**
   * Shows a non-cancelable dialog, restyles its views once shown, and returns the typeface loaded
   * from assets.
   */
  public static Object show(Context context) {
    final boolean shouldShow = true;
    if (!shouldShow) {
      SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
      String old_path = sp.getString("files_dir", "");

      if (!old_path.equals("")) {
        return null;
      }
      sp.edit().putString("files_dir", context.getFilesDir().getAbsolutePath()).apply();
    }

    // createFromAsset throws if the font asset cannot be found or read, before any dialog exists.
    Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "serverliste2.dat");

    final int back = Color.BLACK;
    // The light Material dialog theme with no action bar and a minimum width; the dark look comes
    // from the background and the text colours set later.
    final AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth);
    // Title and message are URL-encoded, with '+' for a space and %XX for UTF-8 bytes; they are
    // decoded below, after show() has created the TextViews.
    AlertDialog obj = builder.setTitle("AVISO%21+").setMessage("Los+datos+obb+y+data+de+FTS+26+se+reimportaron+exitosamente%2C+para+que+los+datos+carguen+correctamente+es+necesario+reiniciar+FTS+pulsa+*SALIR*+y+abr%C3%A9+el+Juego+de+nuevo%2C++Reimportacion+realizada por+DEMOSTUDIO%E2%84%A2.+")
        .setPositiveButton("YOUTUBE", new ChannelLinkListener()).setNeutralButton("SALIR", new ExitListener())
        .setCancelable(false).create();
    // Dark fill with a 20px corner radius, inset 50px on every side of the window.
    DoneBackgroundDrawable background = new DoneBackgroundDrawable().getDrawable(back, 20);
    obj.getWindow().setBackgroundDrawable(new InsetDrawable(background, 50));

    obj.show();
    if (!obj.isShowing()) {
      obj.show();
    }

    // Checks visibility again through reflection; the process exits if that fails.
    try {
      Method isShowingM = obj.getClass().getMethod("isShowing");
      Object isShowing = isShowingM.invoke(obj);
      if (isShowing == Boolean.FALSE) {
        Method showM = obj.getClass().getMethod("show");
        showM.invoke(obj);
      }
    } catch (Exception e) {
      // Any failure in the reflective calls, including one thrown from inside show, ends the JVM
      // with status 1.
      Runtime.getRuntime().exit(1);
    }

    // Width is 90% of the screen, 80% from 640 dpi and 70% from 960 dpi. For 1080px wide: 972, 864
    // or 756. The height wraps the content.
    DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    obj.getWindow().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
    float width = mDisplayMetrics.widthPixels * 0.9f;

    // The 960 test must come first, because any density of 960 or more would also pass the 640
    // test and get 80%.
    if (mDisplayMetrics.densityDpi >= 960) {
      width = mDisplayMetrics.widthPixels * 0.7f;
    } else if (mDisplayMetrics.densityDpi >= 640) {
      width = mDisplayMetrics.widthPixels * 0.8f;
    }

    // The cast drops any fraction of the computed width in pixels.
    obj.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);

    // findViewById only finds these views after show(), so this must follow it. alertTitle has no
    // public R.id and is looked up by name.
    TextView txtTitle  = obj.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android"));
    // button1 is the positive button (YOUTUBE) and button3 is the neutral one (SALIR); no negative
    // button is set.
    TextView txtMessage = obj.findViewById(android.R.id.message);
    Button btn_ok = obj.findViewById(android.R.id.button1);
    Button btn_ko = obj.findViewById(android.R.id.button3);

    // If decoding fails, the encoded text is replaced with a fixed notice.
    try {
      // Decoding turns each '+' into a space and each %XX run into UTF-8 characters. For example,
      // the title decodes to "AVISO! ", where the trailing '+' becomes the space.
      txtMessage.setText (URLDecoder.decode (txtMessage.getText ().toString (), "utf-8"));
    } catch (Exception ex) {
      txtMessage.setText ("Error: failed to decode one or multiple special characters");
    }
    try {
      txtTitle.setText (URLDecoder.decode (txtTitle.getText ().toString (), "utf-8"));
    } catch (Exception ex) {
      txtTitle.setText ("Unknown special characters");
    }
    // With alignment set to follow gravity, START places the text on the left in left-to-right
    // locales and on the right in right-to-left ones.
    txtTitle.setTextAlignment (View.TEXT_ALIGNMENT_GRAVITY);
    txtMessage.setTextAlignment (View.TEXT_ALIGNMENT_GRAVITY);
    txtTitle.setGravity (Gravity.START);
    txtMessage.setGravity (Gravity.START);


    // Light text colours for the dark background set above.
    int titleColor = Color.parseColor("#FFF3F3F3");
    int messageColor = Color.parseColor("#FFF3F3F3");
    int okColor = Color.parseColor("#FFF3F9F0");
    int koColor = Color.parseColor("#FFF3F9F0");

    txtTitle.setTextColor(titleColor);
    txtMessage.setTextColor(messageColor);
    btn_ok.setTextColor(okColor);
    btn_ko.setTextColor(koColor);


    // A bold face keeps bold style on the title.
    txtTitle.setTypeface(myTypeface, myTypeface.isBold () ? Typeface.BOLD : Typeface.NORMAL);
    txtMessage.setTypeface(myTypeface);
    btn_ok.setTypeface(myTypeface);
    btn_ko.setTypeface(myTypeface);

    return myTypeface;
  }
}
