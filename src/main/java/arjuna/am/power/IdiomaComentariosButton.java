/*
 * Button that opens the commentary activity when tapped, whatever screen it is placed in. Every
 * constructor stores the context and attaches the same listener.
 */
package arjuna.am.power;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class IdiomaComentariosButton extends Button {

	Context context;

	public IdiomaComentariosButton(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public IdiomaComentariosButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public IdiomaComentariosButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The stored context may not be an Activity, and starting an activity from another
				// kind of context requires the new-task flag.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClassName("com.FTS26worldcup.sampleapp",
						"arjuna.am.power.IdiomaComentariosActivity");
				context.startActivity(intent);
			}
		});
	}
}
