/*
 * Builds and shows the confirmation prompt for reimporting game data, styled with a typeface and
 * an icon loaded from assets. DATA hands off to DataConfirmListener, which runs the import and
 * then shows the done dialog. VOLVER goes through DataBackListener back to WelcomeDialog. The
 * dialog is shown first and only then sized and restyled, because its title, icon, message and
 * button views are looked up in the live window. The loaded typeface is returned.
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

public class DataReimportDialog {

    //Aqui es para la parte de los datos normales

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
        // One typeface is loaded here and reused for the title, the message and both buttons
        // further down.
        Typeface text_obfuscation = Typeface.createFromAsset(dialogContext.getAssets(), "serverliste2.dat");
        BitmapDrawable icon_obfuscation = null;
        int title_recolor = Color.parseColor("#FFE6E6E6");
        int message_recolor = Color.parseColor("#FF000000");
        int positive_recolor = Color.parseColor("#FF000000");
        int neutral_recolor = Color.parseColor("#FF000000");
        int dialog_recolor = Color.parseColor("#FFFFFFFF");
        int background_recolor = Color.parseColor("#FFE23023");
        // If the icon asset cannot be opened, or the result is not a BitmapDrawable, the catch
        // block kills the whole process, so no dialog appears.
        try (InputStream icon_stream = dialogContext.getAssets().open("serverliste.dat")) {
            icon_obfuscation = (BitmapDrawable) BitmapDrawable.createFromStream(icon_stream, null);
        } catch (Exception ex) {
            Process.killProcess(Process.myPid());
        }
        // setCancelable(false) stops back presses and outside taps from closing the prompt, so the
        // user can only leave through DATA or VOLVER.
        AlertDialog dialog = new AlertDialog.Builder(dialogContext, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
                .setTitle("DATA FTS 26")
                .setIcon(icon_obfuscation)
                .setMessage("¿Estas seguro que quieres reimportar la data de fts 26? Este proceso solo se realiza una vez, pulsa *DATA* si quieres reimportar los datos *data*, si ya la reimportaste una vez, no vuelva a reimportar de lo contrario se perdara tu progreso, si ya reimportaste pulsa *VOLVER* para regresar al juego.")
                .setPositiveButton("DATA", new DataConfirmListener())
                .setNeutralButton("VOLVER", new DataBackListener())
                .setCancelable(false)
                .create();
        // The radius of 20 goes straight to setCornerRadius, so it is in pixels, not dp. Setting
        // this drawable as the window background replaces the theme's frame with a white rounded
        // shape.
        DataBackgroundDrawable background = new DataBackgroundDrawable().getDrawable(dialog_recolor, 20);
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
        // The width share shrinks on denser screens. Below 640 dpi it is 75% of the screen width,
        // from 640 dpi it is 60%, and from 960 dpi it is 50%. For example, a screen 1080 px wide
        // at 480 dpi gives 1080 × 0.75 = 810 px.
        float dialog_width_scale = 0.75f;
        if(metric.densityDpi >= 960)
            dialog_width_scale = 0.5f;
        else if(metric.densityDpi >= 640)
            dialog_width_scale = 0.60f;
        float dialog_width = metric.widthPixels * dialog_width_scale;
        // This runs after show so that it overrides the width the theme set. The float width is
        // truncated: 1441 × 0.6 = 864.6 becomes 864.
        dialog.getWindow().setLayout((int) dialog_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // title_template and alertTitle are looked up by name in the android package. If the
        // platform layout lacks either one, getIdentifier returns 0, findViewById returns null,
        // and the styling below throws NullPointerException.
        LinearLayout tview = dialog.findViewById(dialogContext.getResources().getIdentifier("title_template", "id", "android"));
        ImageView iview = dialog.findViewById(android.R.id.icon);
        TextView title = dialog.findViewById(dialogContext.getResources().getIdentifier("alertTitle", "id", "android"));
        TextView message = dialog.findViewById(android.R.id.message);
        Button positive = dialog.findViewById(android.R.id.button1);
        Button neutral = dialog.findViewById(android.R.id.button3);
        // URLDecoder turns '+' into a space and %XX escapes into UTF-8 characters, so "a+b" shows
        // as "a b". A '%' that is not followed by two hex digits throws, and the fallback text
        // replaces the message.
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
        // The paddings are converted from dp using the screen density. At density 3 (480 dpi), 20
        // dp becomes 60 px and 15 dp becomes 45 px.
        int title_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20, metric);
        int title_padding_vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15, metric);
        tview.setBackgroundColor(background_recolor);
        tview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tview.setPadding(title_padding, title_padding_vertical, title_padding, title_padding_vertical);
        // The icon is forced into a 65 dp square, which is 195 px at density 3, with a 15 dp right
        // margin. FIT_XY stretches the bitmap to fill that square.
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
        // BOLD is passed only when the face is already bold, so the typeface keeps its own weight.
        title.setTypeface(text_obfuscation, text_obfuscation.isBold() ? Typeface.BOLD : Typeface.NORMAL);
        title.setTextColor(title_recolor);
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
