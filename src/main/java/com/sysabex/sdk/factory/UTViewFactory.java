/*
 * Chooses the reader that will describe a touched view. The checks run in order and the first
 * match wins, so their order decides which reader a view gets.
 */
package com.sysabex.sdk.factory;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

public class UTViewFactory {

	public static AbstractViewReader getViewReader(View view) {

		AbstractViewReader viewReader = null;

		// A null view gives a null reader, so callers must check the result before calling
		// performAction.
		if (null == view) {
			viewReader = null;
		} else if (null != view.getParent() && view.getParent() instanceof AbsListView) {
			viewReader = new ListViewItemReader(view);
		} else if (view instanceof CompoundButton) {
			viewReader = new CompoundButtonViewReader(view);
		} else if (view instanceof Button) {
			viewReader = new ButtonViewReader(view);
		} else if (view instanceof EditText) {
			viewReader = new EditTextViewReader(view);
		} else if (view instanceof TextView) {
			viewReader = new TextViewReader(view);
		} else {
			viewReader = new CustomViewReader(view);
		}

		return viewReader;
	}

}
