/*
 * Background used by the data reimport prompt, configured the same way: a white, fully opaque
 * GradientDrawable whose getDrawable call sets the fill, tint, pixel corner radius and
 * auto-mirroring, then returns itself.
 */
package bolts.piff;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DataBackgroundDrawable extends GradientDrawable {

    public DataBackgroundDrawable(){
        super();
        useTint(Color.WHITE);
        setSupportRTL(false);
    }

    public DataBackgroundDrawable getDrawable(int color, int cradius){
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
