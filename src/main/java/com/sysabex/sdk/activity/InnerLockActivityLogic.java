package com.sysabex.sdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.tools.StringHelper;
import com.sysabex.sdk.view.LockControl;
import com.sysabex.sdk.webaccess.UrlScheme;

/**
 * Shown instead of the start screen when sign-in ended with an error that was stored rather than
 * locking the library (response code 74 in the default locking mode). It shows the stored message;
 * back leaves it, and it neither locks nor unlocks the library.
 */
public final class InnerLockActivityLogic extends ActivityLogic {

	private LockControl _lockControl;
	private UrlScheme _urlScheme;

	protected InnerLockActivityLogic(SysabexScreen activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		_lockControl = new LockControl(_activity);
		_activity.setContentView(_lockControl);

		_urlScheme = _storage.getAuthUrlScheme();
		_lockControl.setMessage(_storage.getErrorMessage());

		final Button openUTBtn = _lockControl.getOpenUtBtn();
		final Button reloadBtn = _lockControl.getReloadBtn();

		if (_urlScheme != null && _urlScheme.getUrl() != null && !StringHelper.isNullOrEmpty(_urlScheme.getTitle(), true)) {
			openUTBtn.setText(_urlScheme.getTitle());
			openUTBtn.setVisibility(View.VISIBLE);
			openUTBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openUrl();
				}
			});
		} else {
			openUTBtn.setVisibility(View.GONE);
		}

		// Reload works as on the lock screen: the process restarts and signs in again.
		if (_urlScheme != null && _urlScheme.getNeedReload()) {
			reloadBtn.setVisibility(View.VISIBLE);
			reloadBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Sysabex.destroy();
					System.exit(1);
				}
			});
		} else {
			reloadBtn.setVisibility(View.GONE);
		}
	}

	private void openUrl() {
		try {
			Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(_urlScheme.getUrl()));
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(launchIntent);
		} catch (Exception ex) {
			// no app handles the link
		}
	}
}
