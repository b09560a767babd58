/*
 * Describes a tap on a checkable button from its label and current checked state, e.g. "Clicked on
 * Wi-Fi Checked state is checked", and tracks it.
 */
package com.sysabex.sdk.factory;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Package-private, so only code in this package, such as the factory, can create it.
 */
class CompoundButtonViewReader extends AbstractViewReader {

	public CompoundButtonViewReader(View view) {
		super(view);
	}

	@Override
	public void performAction() {

		CompoundButton button = (CompoundButton) mView;

		sb.append("Clicked on ");
		sb.append(button.getText());

		String buttonState = button.isChecked() ? "checked" : "unchecked";

		sb.append(new StringBuilder(" Checked state is ").append(buttonState).toString());
		trackAction(sb.toString());
	}
}
