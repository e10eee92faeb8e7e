/*
 * A GradientDrawable for the done dialog's background. The constructor sets a white tint, full
 * alpha and a zero-width stroke with auto-mirroring off. getDrawable then sets the fill colour,
 * the corner radius and a matching tint, and turns auto-mirroring on.
 */
package bolts.piff;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DoneBackgroundDrawable extends GradientDrawable {
        
  public DoneBackgroundDrawable() {
    useTint(Color.WHITE);
    setSupportRTL(false);
  }
  
  /**
   * Changes and returns this same instance rather than a new drawable. The tint matches the fill,
   * since the default tint mode would otherwise replace it.
   */
  public DoneBackgroundDrawable getDrawable(int color, int radius) {
    this.setColor(color);
    this.setCornerRadius(radius);
    useTint(color);
    setSupportRTL(true);
    return this;
  }
  
  private void useTint(int color) {
    this.setTint(color);
    this.setAlpha(255);
  }
  
  private void setSupportRTL(boolean mCheck) {
    this.setAutoMirrored(mCheck);
    this.setStroke(0, Color.argb(100, 125, 127, 95));
  }
}
