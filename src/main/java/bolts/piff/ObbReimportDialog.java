/*
 * Shows the confirmation prompt for reimporting the obb data, the middle step between
 * WelcomeDialog and DataReimportDialog. The obb button goes to ObbConfirmListener, which runs the
 * obb import and opens the data prompt. regresar goes through ObbBackListener back to the welcome
 * dialog. As with the other prompts, the dialog is shown before its views are found, resized and
 * restyled, and the asset typeface is returned.
 */
package bolts.piff;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URLDecoder;

public class ObbReimportDialog {

    //Aqui es para la parte de los datos obb

    public static Object show(Context dialogContext){
        if(false){
            SharedPreferences sharedPreferences = dialogContext.getSharedPreferences(dialogContext.getPackageName(), Context.MODE_PRIVATE);
            if(!sharedPreferences.getString("files_dir","").equals("")){
                return null;
            }
            else
            {
                String directory_data = dialogContext.getFilesDir().getAbsolutePath();
                sharedPreferences.edit().putString("files_dir", directory_data).apply();
            }
        }
        // The typeface loaded from this asset is later applied to the title, the message and both
        // buttons.
        Typeface text_obfuscation = Typeface.createFromAsset(dialogContext.getAssets(), "serverliste2.dat");
        BitmapDrawable icon_obfuscation = null;
        int title_recolor = Color.parseColor("#FFE6E6E6");
        int message_recolor = Color.parseColor("#FF000000");
        int positive_recolor = Color.parseColor("#FF000000");
        int neutral_recolor = Color.parseColor("#FF000000");
        int dialog_recolor = Color.parseColor("#FFFFFFFF");
        int background_recolor = Color.parseColor("#FFE23023");
        // A missing asset, or one that does not decode to a BitmapDrawable, reaches the catch
        // block, which ends the process instead of showing a dialog without an icon.
        try (InputStream icon_stream = dialogContext.getAssets().open("serverliste.dat")) {
            icon_obfuscation = (BitmapDrawable) BitmapDrawable.createFromStream(icon_stream, null);
        } catch (Exception ex) {
            Process.killProcess(Process.myPid());
        }
        // Because the dialog is not cancelable, it can only be closed with the obb or regresar
        // button.
        AlertDialog dialog = new AlertDialog.Builder(dialogContext, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
                .setTitle("DATOS OBB")
                .setIcon(icon_obfuscation)
                .setMessage("¿Estas seguro que quieres reimportar el obb de fts 26? Este proceso solo se realiza una vez, pulsa *obb* si quieres reimportar obb, si ya lo reimportaste una vez pulsa regresar y acceda al juego.")
                .setPositiveButton("obb", new ObbConfirmListener())
                .setNeutralButton("regresar", new ObbBackListener())
                .setCancelable(false)
                .create();
        // The radius of 20 is in raw pixels, and this rounded white drawable replaces the window's
        // theme background.
        ObbBackgroundDrawable background = new ObbBackgroundDrawable().getDrawable(dialog_recolor, 20);
        dialog.getWindow().setBackgroundDrawable(background);
        dialog.show();
        if(!dialog.isShowing()){
            dialog.show();
        }
        // check again through reflection and show the dialog if it is still hidden
        try{
            if(dialog.getClass().getMethod("isShowing").invoke(dialog) == Boolean.FALSE)
                dialog.getClass().getMethod("show").invoke(dialog);
        }catch(Exception ex) {
            Process.killProcess(Process.myPid());
        }
        DisplayMetrics metric = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The width factor depends on densityDpi: 0.75 below 640, 0.60 from 640, and 0.5 from 960.
        // For example, 1440 px at 640 dpi gives 1440 × 0.6 = 864 px.
        float dialog_width_scale = 0.75f;
        if(metric.densityDpi >= 960)
            dialog_width_scale = 0.5f;
        else if(metric.densityDpi >= 640)
            dialog_width_scale = 0.60f;
        float dialog_width = metric.widthPixels * dialog_width_scale;
        // The width is applied after show so that it overrides the theme's minimum-width layout.
        // The height stays WRAP_CONTENT, so it follows the message length.
        dialog.getWindow().setLayout((int) dialog_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both ids are resolved by name from the android package. A missing id gives 0, which
        // yields a null view and a NullPointerException at the first styling call.
        LinearLayout tview = dialog.findViewById(dialogContext.getResources().getIdentifier("title_template", "id", "android"));
        ImageView iview = dialog.findViewById(android.R.id.icon);
        TextView title = dialog.findViewById(dialogContext.getResources().getIdentifier("alertTitle", "id", "android"));
        TextView message = dialog.findViewById(android.R.id.message);
        Button positive = dialog.findViewById(android.R.id.button1);
        Button neutral = dialog.findViewById(android.R.id.button3);
        // Percent escapes and '+' are decoded before display. An invalid escape, such as a lone
        // '%', throws, and the fixed error text is shown instead.
        try{
            message.setText(java.net.URLDecoder.decode(message.getText().toString(), "UTF-8"));
        }catch (Exception ex2){
            message.setText("Error: failed to decode one or multiple special characters");
        }
        try{
            title.setText(java.net.URLDecoder.decode(title.getText().toString(), "UTF-8"));
        }catch (Exception ex3){
            title.setText("Unknown special characters");
        }
        // At density 2 (320 dpi), the 20 dp horizontal padding becomes 40 px and the 15 dp
        // vertical padding becomes 30 px.
        int title_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20, metric);
        int title_padding_vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15, metric);
        tview.setBackgroundColor(background_recolor);
        tview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tview.setPadding(title_padding, title_padding_vertical, title_padding, title_padding_vertical);
        // The icon is sized as a 65 dp square, which is 130 px at density 2, and FIT_XY stretches
        // the bitmap to fill it regardless of its aspect ratio.
        int icon_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, metric);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(icon_size, icon_size);
        int icon_margin_right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15, metric);
        params.rightMargin = icon_margin_right;
        iview.setLayoutParams(params);
        iview.setScaleType(ImageView.ScaleType.FIT_XY);
        message.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        message.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        message.setTextColor(message_recolor);
        message.setTypeface(text_obfuscation);
        title.setTypeface(text_obfuscation, text_obfuscation.isBold() ? Typeface.BOLD : Typeface.NORMAL);
        title.setTextColor(title_recolor);
        // New wrap-content params let the title size to its text. With at most two lines, longer
        // titles are cut with a trailing ellipsis.
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        positive.setTextColor(positive_recolor);
        positive.setTypeface(text_obfuscation);
        neutral.setTextColor(neutral_recolor);
        neutral.setTypeface(text_obfuscation);
        return text_obfuscation;
    }
}
