/*
 * Shows or hides the toggle panel with an animation. The initial state comes from the stored
 * MICON21 preference, and later changes come from Button's MIC.21.ON and MIC.21.OFF broadcasts.
 */
package arjuna.am.power.u;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class Content extends LinearLayout {

	class HideToggleReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Visibility is set before the animation starts. Receivers registered without a
			// handler run on the main thread, where changing views is allowed.
			toggles.setVisibility(View.GONE);
			toggles.startAnimation(Ngilang);
		}

	}

	class ShowToggleReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			toggles.setVisibility(View.VISIBLE);
			toggles.startAnimation(Nongol);
		}

	}

	Animation Nongol;

	Animation Ngilang;

	/**
	 * Field initializers run after super() has applied the XML id and before any child is
	 * inflated. So this resolves to the layout itself when its id is content21.
	 */
	LinearLayout toggles = findViewById(getResourceId("content21", "id"));

	HideToggleReceiver removeToggleButtonReceiver = new HideToggleReceiver();

	ShowToggleReceiver addToggleButtonReceiver = new ShowToggleReceiver();

	public Content(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Nongol plays when the panel appears and Ngilang when it disappears, both here and in the
		// receivers.
		Nongol = AnimationUtils.loadAnimation(context, getResourceId("a2m_icon_on", "anim"));
		Ngilang = AnimationUtils.loadAnimation(context, getResourceId("a2m_icon_off", "anim"));
		SharedPreferences settings = context.getSharedPreferences("MICOFF21", Context.MODE_PRIVATE);
		boolean hidden = settings.getBoolean("MICON21", false);
		// MICON21 set to true means the toggles are hidden
		if (!hidden) {
			toggles.setVisibility(View.VISIBLE);
			toggles.startAnimation(Nongol);
		} else {
			toggles.setVisibility(View.GONE);
			toggles.startAnimation(Ngilang);
		}
	}

	// The receivers live while the panel is on screen, so a recreated screen leaves none behind.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getContext().registerReceiver(removeToggleButtonReceiver, new IntentFilter("MIC.21.OFF"));
		getContext().registerReceiver(addToggleButtonReceiver, new IntentFilter("MIC.21.ON"));
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering here pairs each receiver with its registration in onAttachedToWindow. A
		// receiver left registered would keep this view reachable from the context.
		getContext().unregisterReceiver(removeToggleButtonReceiver);
		getContext().unregisterReceiver(addToggleButtonReceiver);
		super.onDetachedFromWindow();
	}

	public int getResourceId(String code, String type) {
		return getContext().getResources().getIdentifier(code, type, getContext().getPackageName());
	}

}
