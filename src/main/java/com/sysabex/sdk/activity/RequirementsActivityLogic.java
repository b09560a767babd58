/*
 * Hosts the requirements screen; this object serves as both the scroll-end listener and the
 * item-click listener of RequirementsControl. On creation it shows the active requirement from
 * storage and, if there is one, opens that requirement's detail screen straight away with request
 * 1022. The detail screen's result either refreshes this list (RESULT_OK) or is passed up to the
 * caller (1023 and 106028). Page loads for each status list are gated by _busyLists, which is
 * changed in onScrollToEnd and in callbacks posted to _handler.
 */
package com.sysabex.sdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sysabex.sdk.IListItem;
import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.model.RequirementStatus;
import com.sysabex.sdk.model.User;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.view.IItemClickListener;
import com.sysabex.sdk.view.RequirementListControl;
import com.sysabex.sdk.view.RequirementsControl;
import com.sysabex.sdk.webaccess.IWebListener;
import com.sysabex.sdk.webaccess.WebClient;
import com.sysabex.sdk.webaccess.parameters.RequirementsPayload;
import com.sysabex.sdk.webaccess.parameters.Response;

import java.util.HashSet;
import java.util.Set;

/**
 * List of requirements. Pages load when the list scrolls to its end, with at most one request in
 * flight per status list.
 */
final public class RequirementsActivityLogic extends ActivityLogic implements RequirementListControl.IRequirementListListener, IItemClickListener {
	
	private RequirementsControl _root;
	/**
	 * Holds the lists with a page request pending. HashSet.add returning false is what rejects a
	 * second request for the same list.
	 */
	private final Set<RequirementListControl> _busyLists = new HashSet<RequirementListControl>();
	
	
	protected RequirementsActivityLogic(SysabexScreen activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		_root = new RequirementsControl(_activity, this, this);
		// Storage is taken from Storage.instance() before checkActiveRequirement and setUser read
		// it.
		_storage = Storage.instance();
		
		checkActiveRequirement();
		_activity.setContentView(_root);
		
		setUser(_storage.getUser());
		
		// When a requirement is already active, its detail screen opens at once, on top of this
		// list.
		if (_storage.getRequirement() != null) navigateToRequirementActivity(_storage.getRequirement());
		
		initUserBtn();
	}
	

	private void checkActiveRequirement() {
		
		// A stored requirement is shown as active; with none stored, the active area is cleared.
		Requirement req = _storage.getRequirement(); 
		if (req != null){
			_root.setActiveRequirement(req);
		}else{
			_root.clearActiveRequirement();
		}
	}

	private void setUser(User user) {
		if (user != null) _root.setUserIcon(user.getImageURL());		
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
	 * Handles lock screen and requirement detail results
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == 106028){
			Intent intent = new Intent();
			intent.putExtra("user_id_key", data.getLongExtra("user_id_key", 0L));
			_activity.setResult(106028, intent);
			_activity.finish();
		}else
			
		if (resultCode == SysabexScreen.RESULT_OK){
			_root.refresh();
			checkActiveRequirement();
		}else
			
		if (resultCode == 1023){
			_activity.setResult(1023);
			_activity.finish();
		}		
	}

	private void navigateToRequirementActivity(Requirement req) {
		
		Intent intent = new Intent(_activity, SysabexScreen.class);
		// RequirementActivityLogic reads the requirement back as a Serializable under the same
		// key.
		intent.putExtra("requirement_key", req);
		intent.putExtra("activity_key", ActivityLogic.REQUIREMENT);
		startActivityForResult(intent, 1022);
	}


	/**
	 * Handles requirement list item click
	 */
	@Override
	public void onItemClick(IListItem item) {
		
		if (item instanceof Requirement){
			Requirement req = (Requirement) item;
			navigateToRequirementActivity(req);
		}		
	}


	@Override
	public void onScrollToEnd(final RequirementListControl sender, int page, RequirementStatus status) {
		
		// A list's scroll-end events are dropped while its own request is in flight; the list is
		// released only inside the posted callback. Another tab's list still loads meanwhile.
		if (_busyLists.add(sender)){

			String accessToken = _storage.getAccessToken();
			// Needs a stored user, because the id is read without a null check.
			Long uid = _storage.getUser().getID();
			
			WebClient.requirements(accessToken, uid, page, status, new IWebListener() {
				
				@Override
				public void onResponse(final Response response) {
													
					_handler.post(new Runnable() {						
						@Override
						public void run() {
										
							if (response.getResponceCode() == 0){
								RequirementsPayload payload = (RequirementsPayload) response.getPayload();
								// The items and page size go to the list that sent the event, not
								// to _root, so each status list fills only its own adapter.
								sender.updateAdapterData(payload.getRequirements(), payload.getPageSize());
							}else{
								Sysabex.showLockScreen(response.getErrorMessage(),response.getUrlScheme());
							}
								
							// The list is released on both success and error, so after a failure
							// the next scroll to the end asks for the page again.
							_busyLists.remove(sender);
						}
					});
				}
			});
		
		}		
	}
}
