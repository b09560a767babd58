/*
 * Reports a tap on a row whose parent is a list-like view, giving the row's adapter position.
 */
package com.sysabex.sdk.factory;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

public class ListViewItemReader extends AbstractViewReader {

	public ListViewItemReader(View view) {
		super(view);
	}

	@Override
	public void performAction() {

		AbsListView lv = (AbsListView) mView.getParent();
		int position = lv.getPositionForView(mView);

		sb.append("Clicked on item in position ");

		// When the list cannot locate the view, no number is added and the text ends after
		// "position ".
		if (AdapterView.INVALID_POSITION != position) {
			sb.append(position);
		}

		trackAction(sb.toString());
	}
}
