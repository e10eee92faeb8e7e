/*
 * Follows the same steps as the done dialog's background: a GradientDrawable that starts white and
 * opaque with a zero-width stroke. getDrawable then sets the fill, the radius and a matching tint,
 * and enables auto-mirroring.
 */
package bolts.piff;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded background used by the OBB dialog. The constructor's white tint is replaced once
 * getDrawable applies the requested color.
 */
public class ObbBackgroundDrawable extends GradientDrawable {

    public ObbBackgroundDrawable(){
        super();
        useTint(Color.WHITE);
        setSupportRTL(false);
    }

    /**
     * Returns this same instance after changing it. cradius is in pixels.
     */
    public ObbBackgroundDrawable getDrawable(int color, int cradius){
        setColor(color);
        setCornerRadius(cradius);
        useTint(color);
        setSupportRTL(true);
        return this;
    }

    private void useTint(int color){
        // setTint uses the drawable's default tint mode, SRC_IN, so the tint colour takes the
        // place of the fill wherever the shape is drawn.
        super.setTint(color);
        super.setAlpha(255);
    }

    private void setSupportRTL(boolean support){
        // Auto-mirroring only lets the drawable flip in right-to-left layouts; the constructor
        // turns it off and getDrawable turns it on.
        super.setAutoMirrored(support);
        super.setStroke(0, Color.argb(100, 125, 127, 95));
    }
}
