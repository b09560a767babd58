/*
 * Drives the SDK's start screen. It marks the SDK active and shows the revision info, the active
 * requirement and the user icon. Its buttons open the requirements list (request 1022), the issue
 * form (request 100) and the user screen. The revision icon is downloaded on a separate thread and
 * applied through _handler. Each onResume re-syncs the shown requirement with storage and, once
 * per intent, forwards a screenshot flag and path to the issue form.
 */
package com.sysabex.sdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.model.Revision;
import com.sysabex.sdk.model.User;
import com.sysabex.sdk.tools.AttachmentHelper;
import com.sysabex.sdk.tools.ImageDownloader;
import com.sysabex.sdk.view.StartControl;

/**
 * Handles start activity logic
 */
final public class StartActivityLogic extends ActivityLogic {

	private StartControl _startControl;
	
	protected StartActivityLogic(SysabexScreen activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Set again in onResume and cleared in destroy.
		Sysabex.setIsActive(true);
		// new Handler() binds to the looper of the thread that runs onCreate.
		AttachmentHelper.getInstance(_activity).setUIHandler(new Handler());
		
		_startControl = new StartControl(_activity);
		_activity.setContentView(_startControl);
		
		// View id 5 is cast and used without a null check, so StartControl must supply a Button
		// with that id.
		Button btnPostIssue = (Button) findViewById(5);
		btnPostIssue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				postIssue();				
			}
		});
		
		_startControl.setRequirementListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A 1023 result from this request finishes the start screen with RESULT_OK.
				startActivityForResult(1022, ActivityLogic.REQUIREMENTS);
				
			}
		});
		
		initUserBtn();
		setData();
	}
	
	
	@Override
	public boolean onBackPressed() {				
		return super.onBackPressed();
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
	 * Set current data for all View elements
	 */
	private void setData() {
		
		setRevisionData();		
		
		if (_storage.getRequirement() == null){
			_startControl.clearRequerement();
		}else{
			_startControl.setRequirement(_storage.getRequirement());
		}
		
		setUserImage(_storage.getUser());
		
		// _progress may be null or hidden at this point; it is dismissed only while it is showing.
		if (_progress != null && _progress.isShowing()){
			_progress.dismiss();
		}
	}


	/**
	 * Update RevisionInfo async
	 */
	private void setRevisionData() {
		
		final Revision rev = _storage.getRevision();
		// Without a revision, none of the title, code or icon fields is set.
		if (rev == null) return;
		 
		_startControl.setOrganizationTitle(rev.getOrganizationName());
		_startControl.setRevTitle(rev.getTitle());
		_startControl.setRevCode(rev.getBuild());

		// The drawable is stored on the Revision by the worker thread and read back inside the
		// posted Runnable.
		Thread thread = new Thread() {
			@Override
			public void run() {
				BitmapDrawable icon = ImageDownloader.loadBitmapDrawable(rev.getImageURL(), _activity);
				rev.setImg(icon);
				
				_handler.post(new Runnable() {					
					@Override
					public void run() {
						_startControl.setRevDrawable(rev.getImg());
					}
				});
			}
		};
		thread.start(); 
	}

	
	@Override
	public void destroy(){
		Sysabex.setIsActive(false);
	}


	private void setUserImage(User user) {
		if (user != null) _startControl.setUserIcon(user.getImageURL());		
	}
	
	
	private void postIssue() {
		
		startActivityForResult(getIntentForPostIssue(), 100);						
	}

	/*
	 * Handles requirements and post issue results
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {		
		
		// A 1023 from request 1022 means a requirement was started. A RESULT_OK from request 100
		// finishes this screen only if "com.sysabex.lib.screenshot_key" is true; data must not
		// be null in that case.
		if (requestCode == 1022){
			// requirements result
			if (resultCode == 1023){
				_activity.setResult(SysabexScreen.RESULT_OK);
				_activity.finish();
			}
		}else
		
		if (requestCode == 100){
			// post issue result
			if (resultCode == SysabexScreen.RESULT_OK){
				boolean isFinish = data.getBooleanExtra("com.sysabex.lib.screenshot_key", false);
				if (isFinish) {
					_activity.setResult(SysabexScreen.RESULT_OK);
					_activity.finish();
				}
			}
		}				
	}
	
	
	private void checkRequirement() {
		
		// The requirement on screen is compared by id with the stored active one.
		Requirement req = _startControl.getRequirement();
		Requirement aReq = _storage.getRequirement();
		
		// Shown but not stored clears the view. None shown but one stored, or two different ids
		// (for example shown 4 and stored 7), shows the stored one. Equal ids, or both null,
		// change nothing.
		if (req != null && aReq == null){
			_startControl.clearRequerement();
		}else if (req == null && aReq != null || 
				  req != null && aReq != null && req.getId() != aReq.getId()){
			_startControl.setRequirement(aReq);
		}		
	}

	/*
	 * Handles screenshot start
	 */
	@Override
	public void onResume() {
		super.onResume();		
		
		Sysabex.setIsActive(true);
		
		// Without a user nothing is synced, and the screenshot flag stays on the intent for a
		// later resume.
		if (_storage.getUser() != null){
			
			checkRequirement();
		
			Intent intent = _activity.getIntent();
			boolean isScreenshot = intent.getBooleanExtra("screenshot", false);
			if (isScreenshot){
				
				// remove the flag so the screenshot intent is handled only once
				intent.removeExtra("screenshot");
				
				Intent issueIntent = getIntentForPostIssue();
				issueIntent.putExtra("screenshot", true);
				// A missing path is passed on as a null extra.
				String imagePath = intent.getStringExtra("screenshot_path");
				issueIntent.putExtra("screenshot_path", imagePath);
				
				startActivityForResult(issueIntent, 100);
			}
		}	
	}

	
	private Intent getIntentForPostIssue() {
		
		// Needs a stored user; the issue form gets the access token, the user id and the
		// POST_ISSUE activity key.
		Intent intent = new Intent(_activity, SysabexScreen.class);
		intent.putExtra("com.sysabex.lib.Access_token", _storage.getAccessToken());
		intent.putExtra("com.sysabex.lib.Uid", _storage.getUser().getID());
		intent.putExtra("activity_key", ActivityLogic.POST_ISSUE);
		
		return intent;		
	}
}
