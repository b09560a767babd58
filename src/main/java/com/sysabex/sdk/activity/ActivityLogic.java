package com.sysabex.sdk.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.view.value.StringProvider;

/**
 * Base for the per-screen behaviour hosted by SysabexScreen. The key constants below travel in
 * the "activity_key" extra, must stay unique, and must match the cases in ActivityLogicFactory.
 */
public abstract class ActivityLogic {
	// SCREEN KEYS
	public final static int START = 1;
	public final static int USER = 2;
	public final static int POST_ISSUE = 3;
	public final static int EDIT_IMAGE = 4;
	public final static int REQUIREMENT = 5;
	public final static int REQUIREMENTS = 6;
	public final static int LOCK = 7;
	public final static int SPLASH_SCREEN = 8;
	public final static int INNER_LOCK = 9;
	public final static int ATTACHMENTS = 10;
	public final static int EDIT_TEXT = 11;
	
	protected SysabexScreen _activity;
	protected ProgressDialog _progress;
	protected Storage _storage;
	
	protected Handler _handler = new Handler();
	
	/**
	 * The progress dialog cannot be dismissed by the user. Storage is the shared instance, not a
	 * per-screen copy.
	 */
	protected ActivityLogic(SysabexScreen aActivity) {
		_activity = aActivity;
		_progress = new ProgressDialog(_activity);
		_progress.setCancelable(false);
		_progress.setMessage(StringProvider.loading());
		_storage = Storage.instance();
	}
	
	public abstract void onCreate(Bundle aSavedInstanceState);
	
	public void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
	}
	
	public void destroy() {
	}
	
	public void onResume(){
	}
	
	/**
	 * Every SDK screen is the same SysabexScreen class, and the int extra picks its logic. All
	 * four start helpers apply the same slide-in transition.
	 */
	protected void startActivityForResult(int aRequestCode, int aScreen) {
		Intent intent = new Intent(_activity, SysabexScreen.class);
		intent.putExtra("activity_key", aScreen);
		_activity.startActivityForResult(intent, aRequestCode);
		_activity.overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	
	protected void startActivityForResult(Intent aIntent, int aRequestCode) {
		_activity.startActivityForResult(aIntent, aRequestCode);
		_activity.overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	
	protected void startActivity(int aScreen) {
		Intent intent = new Intent(_activity, SysabexScreen.class);
		intent.putExtra("activity_key", aScreen);
		_activity.startActivity(intent);
		_activity.overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	
	protected void startActivity(Intent aIntent) {
		_activity.startActivity(aIntent);
		_activity.overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	
	protected <T> T findViewById(int aId) {
		return (T) _activity.findViewById(aId);
	}
	
	/**
	 * Subclasses return false when they have handled the press themselves, for example by showing
	 * a confirmation dialog. True leaves it to the caller.
	 */
	public boolean onBackPressed() {
		return true;
	}
}
