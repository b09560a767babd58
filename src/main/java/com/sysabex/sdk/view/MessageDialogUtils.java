/*
 * Shows an AlertDialog with an OK button and an optional NO button. Every overload passes through
 * to the six-argument form, and callers supply callbacks to run after the choice.
 */
package com.sysabex.sdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialogUtils {

	public static void showAlertDialog(
	    final Context context,
	    String title,
	    String message,
	    final Runnable okClick,
	    final Runnable noClick) {
		showAlertDialog(context, title, message, okClick, noClick, true);
	}

	public static void showAlertDialog(
	    final Context context,
	    String title,
	    String message,
	    final Runnable okClick,
	    final Runnable noClick,
	    boolean isCancelable) {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context).setMessage(message)
		    .setTitle(title)
		    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

			    @Override
			    public void onClick(DialogInterface dialog, int which) {
				    // The dialog is dismissed before the callback runs, and the callback is
				    // skipped if it is null.
				    dialog.dismiss();

				    if (okClick != null) {
					    okClick.run();
				    }
			    }
		    });

		// Without a noClick callback there is no NO button at all.
		if (noClick != null) {
			alertBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					noClick.run();
				}
			});
		}

		// The shorter overloads pass true. A cancelled dialog runs neither callback, because no
		// cancel listener is set.
		alertBuilder.setCancelable(isCancelable);

		alertBuilder.show();
	}

	public static void showAlertDialog(final Context context, String message, final Runnable onOkClick) {
		showAlertDialog(context, message, onOkClick, true);
	}

	public static void showAlertDialog(
	    final Context context,
	    String message,
	    final Runnable onOkClick,
	    boolean isCancelable) {
		// Uses an empty title and no NO button.
		showAlertDialog(context, "", message, onOkClick, null, isCancelable);
	}

}
