package com.sysabex.sdk.factory;

import android.view.View;
import android.widget.EditText;

/**
 * Expects mView to be an EditText; the cast throws otherwise. Records the hint, not the typed
 * text, which may be private.
 */
public class EditTextViewReader extends AbstractViewReader {

	public EditTextViewReader(View view) {
		super(view);
	}

	@Override
	public void performAction() {
		EditText editText = (EditText) mView;

		// Example: a field with hint "Email" gives "Touched edit text - Email".
		sb.append("Touched edit text - ");
		sb.append(editText.getHint());

		trackAction(sb.toString());
	}
}
