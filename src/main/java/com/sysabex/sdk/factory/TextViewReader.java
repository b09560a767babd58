package com.sysabex.sdk.factory;

import android.view.View;
import android.widget.TextView;

/**
 * Expects mView to be a TextView; the cast throws otherwise.
 */
public class TextViewReader extends AbstractViewReader {

	public TextViewReader(View view) {
		super(view);
	}

	@Override
	public void performAction() {
		TextView textView = (TextView) mView;

		// Example: a label showing "Total" gives "Clicked on text - Total".
		sb.append("Clicked on text - ");
		sb.append(textView.getText());

		trackAction(sb.toString());
	}
}
