/*
 * Image toggle whose selected state means the toggle panel is shown. A tap flips that state,
 * broadcasts it to Content's receivers, and stores it in the preference both classes read.
 */
package arjuna.am.power.u;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class Button extends ImageView {
	
	
	class ToggleClickListener implements OnClickListener {

		private final Context context;
		
		ToggleClickListener(Context context) {
			this.context = context;
		}
		
	
		@Override
		public void onClick(View v) {
			// Going from selected to unselected hides the panel: MIC.21.OFF is sent and MICON21
			// becomes true. The other branch does the reverse.
			if (v.isSelected()) {
				v.setSelected(false);
				Intent intentOFF = new Intent();
				intentOFF.setAction("MIC.21.OFF");
				context.sendBroadcast(intentOFF);
				SharedPreferences settingsTombolOFF = context.getSharedPreferences("MICOFF21", Context.MODE_PRIVATE);
				SharedPreferences.Editor preferencesEditorTombolOFF = settingsTombolOFF.edit();
				preferencesEditorTombolOFF.putBoolean("MICON21",true);
				// commit writes synchronously, so a Content built right after this sees the new
				// value.
				preferencesEditorTombolOFF.commit();
				} else {
				v.setSelected(true);
				Intent intentON = new Intent();
				intentON.setAction("MIC.21.ON");
				context.sendBroadcast(intentON);
				SharedPreferences settingsTombolON = context.getSharedPreferences("MICOFF21", Context.MODE_PRIVATE);
				SharedPreferences.Editor preferencesEditorTombolON = settingsTombolON.edit();
				preferencesEditorTombolON.putBoolean("MICON21",false);
				preferencesEditorTombolON.commit();
			}
		}
		
	}
	
	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		// On a view that is not a group, findViewById can only match the view itself, so this
		// needs the view's own XML id to be button21.
		final ImageView button = findViewById(getResourceId("button21", "id"));
        button.setImageResource(getResourceId("a2m_icon_tombol", "drawable"));
		SharedPreferences settings = context.getSharedPreferences("MICOFF21", Context.MODE_PRIVATE);
		 // The default is false, so on first run the panel shows and the button starts selected.
		 boolean hidden = settings.getBoolean("MICON21",false);
		 // MICON21 set to true means the toggles are hidden
		 if(!hidden)
		{
		button.setSelected(true);
		}else{
		button.setSelected(false);
		}
        button.setOnClickListener(new ToggleClickListener(context));
	}
	
	public int getResourceId(String code, String type) {
		return getContext().getResources().getIdentifier(code, type, getContext().getPackageName());
	}

}
