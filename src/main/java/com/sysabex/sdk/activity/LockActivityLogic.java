/*
 * Shows a portrait lock screen with a message and an optional UrlScheme taken from the launching
 * intent, and marks the SDK as locked. The scheme decides which buttons appear. A scheme with a
 * title shows a button that opens the scheme URL in the Sysabex identity app, or prompts to
 * install the app when that package is missing. A scheme that asks for reload shows a button that
 * tears down the SDK and exits the process. The message and the scheme are static, so the static
 * getters return whatever the latest lock screen received.
 */
package com.sysabex.sdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.sysabex.common.utils.StringUtils;
import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.tools.StringHelper;
import com.sysabex.sdk.view.LockControl;
import com.sysabex.sdk.view.MessageDialogUtils;
import com.sysabex.sdk.webaccess.IWebListener;
import com.sysabex.sdk.webaccess.Schemas;
import com.sysabex.sdk.webaccess.UrlScheme;
import com.sysabex.sdk.webaccess.WebClient;
import com.sysabex.sdk.webaccess.parameters.ProfilePayload;
import com.sysabex.sdk.webaccess.parameters.Response;

public final class LockActivityLogic extends ActivityLogic {
	
	private static String _message;
	private static UrlScheme _urlScheme;
	
	private String _url;
	
	private static final String PACKAGE_SYSABEX = "com.sysabex.identity";
	
	private LockControl _lockControl;

	protected LockActivityLogic(SysabexScreen activity) {
		super(activity);
	}
	
	public static UrlScheme getUrlScheme() {
		
		return _urlScheme;
	}
	
	public static String getMessage() {
		
		return _message;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		_lockControl = new LockControl(_activity);
		_activity.setContentView(_lockControl);
		
		_message = _activity.getIntent().getStringExtra("com.sysabex.lib.Message");
		_urlScheme = (UrlScheme)_activity.getIntent().getSerializableExtra("url_scheme");
		
		intitGUI();
		
		Sysabex.setIsLocked(true);
	}
	
	private boolean needToReload() {
		// False when no scheme was passed, so the reload button and the exit on back apply only to
		// schemes that ask for them.
		return _urlScheme != null && _urlScheme.getNeedReload();
	}
	
	private void intitGUI() {
		
		_lockControl.setMessage(_message);
		
		// Without a scheme, _url stays null and onOpenSysabexButtonClick builds a default link.
		if (_urlScheme != null) {
			_url = _urlScheme.getUrl();
		}
		
		final Button reloadBtn = _lockControl.getReloadBtn();
		final Button openUTBtn = _lockControl.getOpenUtBtn();
		
		if (_urlScheme != null && !StringHelper.isNullOrEmpty(_urlScheme.getTitle(), true)) {
			openUTBtn.setText(_urlScheme.getTitle());
			openUTBtn.setVisibility(View.VISIBLE);
			openUTBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onOpenSysabexButtonClick();
				}
			});
		} else {
			openUTBtn.setVisibility(View.GONE);
		}
		
		if (needToReload()) {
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
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// The flag is cleared after the first automatic launch, so later resumes of this screen do
		// not open the app again.
		if (_urlScheme != null && _urlScheme.getNeedStartImmediately()) {
			onOpenSysabexButtonClick();
			_urlScheme.setNeedStartImmediately(false);
		}
	}
	
	private void onOpenSysabexButtonClick() {
		
		if (!isSysabexInstalled()) {
			showInstaller();
		} else {
			try {
				if (_url == null) {
					// Fallback link: the sysabex scheme followed by the Base64 of a fixed open
					// command, cached in _url for later clicks.
					_url = "sysabex://" + StringUtils.toBase64("{cmd = open}");
				}

			    Intent launchIntent = new Intent(Intent.ACTION_VIEW ,Uri.parse(_url));
			    // NEW_TASK starts the target activity in its own task rather than in this screen's
			    // task.
			    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(launchIntent);
			} catch (Exception ex) {
				// should we alert user about error ?
				Log.e("LockActivityLogic", "Unable to open Sysabex app link", ex);
			}
		}
	}
	private void showInstaller(){
		_progress.show();
		// Fetches the profile without an access token and posts the UI work to _handler. The
		// install prompt appears only when the payload carries a logout scheme with a non-empty
		// install URL; otherwise the progress dialog simply closes.
		WebClient.profile(null, new IWebListener() {

			@Override
			public void onResponse(final Response response) {
				_handler.post(new Runnable() {

					@Override
					public void run() {

						_progress.dismiss();
						
						ProfilePayload payload = (ProfilePayload) response.getPayload();
						if (payload != null) {
							final Schemas scheme = payload.getLogoutScheme();
							if (scheme != null && !StringUtils.isEmpty(scheme.getInstallUrl())) {
								
								MessageDialogUtils.showAlertDialog(_activity, "Sysabex app is not installed.\nWould you like to install it?", new Runnable() {

									@Override
									public void run() {
										 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme.getInstallUrl()));
										 startActivity(browserIntent);

									}
								});

							}
						}

					}
				});

			}
		});               
	}
	@Override
	protected void finalize() throws Throwable {
		
		super.finalize();
	}

	@Override
	public boolean onBackPressed() {
		
		// With a reload scheme, back exits the process; in every other case false is returned.
		if (needToReload()) {
			System.exit(1);
		} 
		
		return false;
	}
	
	private boolean isSysabexInstalled(){
	    boolean isInstalled = false;
	    try {
	        // getPackageInfo throws NameNotFoundException when the package is absent, and that
	        // exception is the only signal used here.
	        _activity.getPackageManager().getPackageInfo(PACKAGE_SYSABEX, 0);
	        isInstalled = true;
	    } catch (PackageManager.NameNotFoundException e) {
	        isInstalled = false;
	    }
	    return isInstalled;
	}
}
