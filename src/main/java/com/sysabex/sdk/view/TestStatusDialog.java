/*
 * Shows ChooseTestStatusDialogControl in a title-less dialog; picking a row closes the dialog and
 * passes that row's status to the listener set with setStatusListener, if one is set.
 */
package com.sysabex.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

public class TestStatusDialog extends Dialog {
	
	private RequirementControl.IStatusListener _listener;
	
	public TestStatusDialog(Context context) {
		super(context);
		init();
	}
	
	public void setStatusListener(final RequirementControl.IStatusListener listener) {
		_listener = listener;
	}
	
	private void init() {
		ChooseTestStatusDialogControl testStatusDialog = new ChooseTestStatusDialogControl(getContext());
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(testStatusDialog);
		testStatusDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ChooseTestStatusDialogControl.StatusWrapper statusWrapper = (ChooseTestStatusDialogControl.StatusWrapper) parent.getItemAtPosition(position);
				// Dismissed before the listener runs, so the dialog closes even when no listener
				// is set.
				dismiss();
				if(_listener != null) {
					_listener.onStatusChanged(statusWrapper.getStatus());
				}
			}
		});
	}
}
