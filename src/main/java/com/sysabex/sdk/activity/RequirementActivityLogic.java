/*
 * Shows one requirement's details in portrait and lets the user change its status or continue. The
 * requirement read from the intent is shown first. It is then replaced by the server copy when
 * WebClient.requirement answers. Both web callbacks are posted through _handler before they touch
 * views, storage or the result. A status change either stores the requirement as active and
 * finishes with 1023, or clears the active requirement and finishes with RESULT_OK. Any nonzero
 * response code opens the lock screen instead.
 */
package com.sysabex.sdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.view.MessageDialogUtils;
import com.sysabex.sdk.view.RequirementControl;
import com.sysabex.sdk.view.value.StringProvider;
import com.sysabex.sdk.webaccess.IWebListener;
import com.sysabex.sdk.webaccess.WebClient;
import com.sysabex.sdk.webaccess.parameters.RequirementPayload;
import com.sysabex.sdk.webaccess.parameters.Response;

final public class RequirementActivityLogic extends ActivityLogic implements RequirementControl.IContinueListener, RequirementControl.IStatusListener {
	
	private Requirement _requirement;	
	private RequirementControl _root;
	
	
	protected RequirementActivityLogic(SysabexScreen activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The "requirement_key" extra must hold a Requirement, since its id is read a few lines
		// below without a null check.
		_requirement = (Requirement) _activity.getIntent().getSerializableExtra("requirement_key");
		_root = new RequirementControl(_activity, _requirement);
		_root.setContinueListener(this);
		_root.setStatusListener(this);
		
		_activity.setContentView(_root);
		
		// Needs a stored user; its image URL is read without a null check.
		_root.setUserIcon(_storage.getUser().getImageURL());
		
		loadRequirement(_requirement.getId());
		
		initUserBtn();
	}

	
	private void loadRequirement(final long id){
		
		_progress.show();	
		WebClient.requirement(_storage.getAccessToken(), _storage.getUser().getID(), id, new IWebListener() {	
			@Override
			public void onResponse(final Response response) {
				
				_handler.post(new Runnable() {					
					@Override
					public void run() {
						_progress.dismiss();
						// On any nonzero code the progress is already dismissed and the view keeps
						// the intent's copy of the requirement.
						if (response.getResponceCode() != 0){
							Sysabex.showLockScreen(response.getErrorMessage(),response.getUrlScheme());
							return;
						}
						RequirementPayload payload = (RequirementPayload) response.getPayload();
						_requirement = payload.getRequirement();
						_root.setDetails(_requirement);
					}
				});
			}
		});	
	}

	
	@Override
	public void onContinue() {
		// Uses the same code a started requirement returns, so the callers handle continue exactly
		// like a start.
		_activity.setResult(1023);
		_activity.finish();
	}


	@Override
	public void onStatusChanged(final int status) {
		
		// only one requirement can be started at a time
		if (_storage.getRequirement() != null && 1 == status){
			String message = StringProvider.requirementStatusWarning();
			MessageDialogUtils.showAlertDialog(_activity, message, null);			
		}else{
			
			// Only reached when no requirement is active, or when the requested status is not 1.
			_progress.show();
			WebClient.setRequirementStatus(_storage.getAccessToken(), _storage.getUser().getID(), _requirement.getId(), status, new IWebListener() {
				
				@Override
				public void onResponse(final Response response) {
										
					_handler.post(new Runnable() {						
						@Override
						public void run() {
							_progress.dismiss();
							
							if (response.getResponceCode() != 0){
								Sysabex.showLockScreen(response.getErrorMessage(),response.getUrlScheme());
							}else{
								
								// Status 1 makes this requirement the stored active one and
								// returns 1023. Any other status clears the active requirement and
								// returns RESULT_OK, which makes the list screen refresh.
								if (1 == status){
									_storage.setRequirement(_requirement);
									_activity.setResult(1023);
								}else{
									_storage.setRequirement(null);
									_activity.setResult(SysabexScreen.RESULT_OK);
								}
								_activity.finish();
							}									
						}
					});
				}
			});
		}		
	}


	private void initUserBtn() {
		
		ImageView userView = (ImageView) findViewById(6);
		if (userView != null){
			userView.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					startActivity(ActivityLogic.USER);
				}
			});
		}				
	}
	
	/*
	 * Lock screen result
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Result 106028 is forwarded to this screen's caller in a new intent that copies
		// "user_id_key" (default 0). data must be non-null here.
		if (resultCode == 106028){
			Intent intent = new Intent();
			intent.putExtra("user_id_key", data.getLongExtra("user_id_key", 0L));
			_activity.setResult(106028, intent);
			_activity.finish();	
		}
	}
}
