/*
 * Shows the user's profile in portrait. A UserView is filled from storage at once; the email,
 * organization and _scheme then come from WebClient.profile. _scheme stays null until that call
 * succeeds, and the logout, identity and install actions all depend on it. The identity button
 * opens the scheme's open URL when the "com.sysabex.identity" package is installed; otherwise it
 * offers the install URL in a dialog.
 */
package com.sysabex.sdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.model.Revision;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.view.MessageDialogUtils;
import com.sysabex.sdk.view.UserView;
import com.sysabex.sdk.view.value.StringProvider;
import com.sysabex.sdk.webaccess.IWebListener;
import com.sysabex.sdk.webaccess.Schemas;
import com.sysabex.sdk.webaccess.UrlScheme;
import com.sysabex.sdk.webaccess.WebClient;
import com.sysabex.sdk.webaccess.parameters.ProfilePayload;
import com.sysabex.sdk.webaccess.parameters.Response;

final public class UserActivityLogic extends ActivityLogic {
	
	private static final String PACKAGE_SYSABEX = "com.sysabex.identity";

	private Schemas _scheme;
	
	private View.OnClickListener _logoutListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				// The lock screen gets a UrlScheme built from the logout URL and the sign-in
				// label. With _scheme still null the call throws, and the click has no effect.
				Sysabex.showLockScreen(StringProvider.lockScreenNonAuthTitle(), new UrlScheme(_scheme.getLogoutUrl(), StringProvider.signIn(), false, true));
			} catch (Exception e) {
				// ignore
			}
		}
	};
	
	private View.OnClickListener _identityListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			  
		  if (!isSysabexInstalled()){
			  navigateToInsallPage();
		  }else{
			  try {
				  Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(_scheme.getOpenUrl()));  
				  // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task rather than in this
				  // screen's task.
				  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  startActivity(i);
			  } catch (Exception e) {
					// ignore
			  }		  
		  }			
		}
	};
	
	
	protected UserActivityLogic(SysabexScreen activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		initContentView();
		loadProfileData();
	}
	
	
	private UserView initContentView() {
		
		UserView userView = new UserView(_activity);
		// Id 39 lets getUserView find this view again after it has been set as content.
		userView.setId(39);
		userView.setUser(Storage.instance().getUser());
		
		userView.setLogoutListener(_logoutListener);
		userView.setIdentityListener(_identityListener);
		
		Revision rev = _storage.getRevision();
		if (rev != null){
			userView.setProjectName(rev.getProjectName());
			userView.setRevisionCode(rev.getBuild());
		}
		
		_activity.setContentView(userView);
		return userView;
	}
	
	private UserView getUserView(){
		
		View userView = _activity.findViewById(39);
		// If no view has id 39, a new UserView is built and set as content, so the profile fields
		// always have a target.
		return userView != null ? (UserView) userView : initContentView();			
	}
	

	private void loadProfileData() {
		
		_progress.show();

        IWebListener listener = new IWebListener() {
			
			@Override
			public void onResponse(final Response response) {
				
				_handler.post(new Runnable() {				
					@Override
					public void run() {
						
						// Any exception from the cast or from the payload getters is swallowed;
						// fields set before it stay set.
						try {
							_progress.dismiss();							
							if (response.getResponceCode() != 0){
								Sysabex.showLockScreen(response.getErrorMessage(),response.getUrlScheme());
							}else{
								ProfilePayload payload = (ProfilePayload) response.getPayload();
								_scheme = payload.getLogoutScheme();
								
								getUserView().setUserEmail(payload.getUser().getEmail());
								getUserView().setOrganizationName(payload.getOrganization().getTitle());
							}
						} catch (Exception e) {
							// ignore
						}					
					}
				});
			}
		};
		
		WebClient.profile(Storage.instance().getAccessToken(), listener);		
	}
	
	
	private void navigateToInsallPage() {
		
		Runnable okRunnable = new Runnable() {			
			@Override
			public void run() {
				// Until the profile call succeeds there is no install URL, and OK does nothing.
				if (_scheme == null) {
					return;
				}
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(_scheme.getInstallUrl()));  
				startActivity(browserIntent);				
			}
		};
		
		MessageDialogUtils.showAlertDialog(_activity, "Sysabex app is not installed.\nWould you like to install it?", okRunnable);		
	}

	
	private boolean isSysabexInstalled(){
		
		// getPackageInfo throws NameNotFoundException for a package that is not installed, which
		// leaves this false.
		boolean isInstalled = false;
        // check whether the Sysabex app is installed
        try {
                _activity.getPackageManager().getPackageInfo(PACKAGE_SYSABEX, 0);
                isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
                // not installed
        }
        return isInstalled;
	}
}
