/*
 * Describes a plain button press as "Clicked on button - " followed by the button's label, and
 * tracks that text.
 */
package com.sysabex.sdk.factory;

import android.view.View;
import android.widget.Button;

public class ButtonViewReader extends AbstractViewReader {

	public ButtonViewReader(View view) {
		super(view);
	}

	@Override
	public void performAction() {
		// The factory only builds this reader for views that are Buttons, so this cast holds on
		// that path.
		Button button = (Button) mView;

		sb.append("Clicked on button - ");
		sb.append(button.getText());

		trackAction(sb.toString());
	}
}
