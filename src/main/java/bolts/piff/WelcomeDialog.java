/*
 * Shows the first prompt in the chain, which offers a choice between reimporting data and entering
 * directly. DATOS goes through WelcomeDataListener to the obb prompt, and ENTRAR only dismisses
 * the dialog through DismissListener. The back handlers of both reimport prompts call show again,
 * so this dialog can be rebuilt many times per session, each time with a new typeface, icon and
 * background. The dialog is shown before its views are looked up, because they exist only once the
 * alert layout is installed.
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

public class WelcomeDialog {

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
        // This typeface is shared by the title, the message and both buttons, and it is the
        // method's return value.
        Typeface text_obfuscation = Typeface.createFromAsset(dialogContext.getAssets(), "serverliste2.dat");
        BitmapDrawable icon_obfuscation = null;
        int title_recolor = Color.parseColor("#FFE6E6E6");
        int message_recolor = Color.parseColor("#FF000000");
        int positive_recolor = Color.parseColor("#FF000000");
        int neutral_recolor = Color.parseColor("#FF000000");
        int dialog_recolor = Color.parseColor("#FFFFFFFF");
        int background_recolor = Color.parseColor("#FFE23023");
        // Opening or decoding the icon asset is all-or-nothing: any exception, including a failed
        // cast to BitmapDrawable, kills the process.
        try (InputStream icon_stream = dialogContext.getAssets().open("serverliste.dat")) {
            icon_obfuscation = (BitmapDrawable) BitmapDrawable.createFromStream(icon_stream, null);
        } catch (Exception ex) {
            Process.killProcess(Process.myPid());
        }
        // With cancelling disabled, the user must pick DATOS or ENTRAR to leave this dialog.
        AlertDialog dialog = new AlertDialog.Builder(dialogContext, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
                .setTitle("FTS 26")
                .setIcon(icon_obfuscation)
                .setMessage("BIENVENIDO A FTS 26 BY MODDER UNO, MODDER DOS, EQUIPO UNO, EQUIPO DOS, EQUIPO TRES Y MODDER TRES CREDITOS RESERVADOS (GIVE US CREDITS) ")
                .setPositiveButton("DATOS", new WelcomeDataListener())
                .setNeutralButton("ENTRAR", new DismissListener())
                .setCancelable(false)
                .create();
        // BackgroundDrawable gets the white fill and a 20 px corner radius, and it replaces the
        // window's default background.
        BackgroundDrawable background = new BackgroundDrawable().getDrawable(dialog_recolor, 20);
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
        // The share of the screen width used by the dialog is 75% by default, drops to 60% at 640
        // dpi or more, and to 50% at 960 dpi or more. For example, 1080 px at 420 dpi stays at
        // 0.75, giving 810 px.
        float dialog_width_scale = 0.75f;
        if(metric.densityDpi >= 960)
            dialog_width_scale = 0.5f;
        else if(metric.densityDpi >= 640)
            dialog_width_scale = 0.60f;
        float dialog_width = metric.widthPixels * dialog_width_scale;
        // Calling setLayout after show makes the computed width take effect over the theme's
        // sizing.
        dialog.getWindow().setLayout((int) dialog_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These two ids are platform-internal names found at runtime. If either is absent, the
        // lookup gives a null view and the later styling calls throw.
        LinearLayout tview = dialog.findViewById(dialogContext.getResources().getIdentifier("title_template", "id", "android"));
        ImageView iview = dialog.findViewById(android.R.id.icon);
        TextView title = dialog.findViewById(dialogContext.getResources().getIdentifier("alertTitle", "id", "android"));
        TextView message = dialog.findViewById(android.R.id.message);
        Button positive = dialog.findViewById(android.R.id.button1);
        Button neutral = dialog.findViewById(android.R.id.button3);
        // Decoding maps '+' to a space and %XX sequences to UTF-8 text. A malformed '%' sequence
        // throws, and the fallback string replaces the message.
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
        // The dp values scale with density: at density 3, the 20 dp and 15 dp paddings become 60
        // px and 45 px.
        int title_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20, metric);
        int title_padding_vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15, metric);
        tview.setBackgroundColor(background_recolor);
        tview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tview.setPadding(title_padding, title_padding_vertical, title_padding, title_padding_vertical);
        // The 65 dp icon square becomes 195 px at density 3, and the 15 dp right margin keeps it
        // apart from the title text.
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
        // BOLD is requested only when the loaded face is already bold, so the title never gets
        // synthetic emboldening.
        title.setTypeface(text_obfuscation, text_obfuscation.isBold() ? Typeface.BOLD : Typeface.NORMAL);
        title.setTextColor(title_recolor);
        // The title wraps its content and is limited to two lines, so long titles end in an
        // ellipsis instead of pushing the icon aside.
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
