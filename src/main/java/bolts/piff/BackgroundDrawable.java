/*
 * Rounded-rectangle background for the welcome dialog: the constructor applies an opaque white
 * tint, and getDrawable then sets the fill color, tint and corner radius and returns the same
 * instance for chaining.
 */
package bolts.piff;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class BackgroundDrawable extends GradientDrawable {

    public BackgroundDrawable(){
        super();
        useTint(Color.WHITE);
        setSupportRTL(false);
    }

    public BackgroundDrawable getDrawable(int color, int cradius){
        setColor(color);
        setCornerRadius(cradius);
        useTint(color);
        setSupportRTL(true);
        return this;
    }

    private void useTint(int color){
        super.setTint(color);
        super.setAlpha(255);
    }

    private void setSupportRTL(boolean support){
        super.setAutoMirrored(support);
        super.setStroke(0, Color.argb(100, 125, 127, 95));
    }
}
