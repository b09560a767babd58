/*
 * Shows a portrait splash until storage reports it is inited or that an auth error occurred. It
 * then opens the start screen or the inner lock screen with request 1022. The check runs once in
 * onCreate and again on each "com.sysabex.sdk.AUTHORIZED" broadcast. Once a screen is launched the
 * receiver is unregistered, and any result from that screen finishes the splash.
 */
package com.sysabex.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.view.SplashControl;

public class SplashActivityLogic extends ActivityLogic {

	/**
	 * Registered before the first check in onCreate, so a broadcast arriving after that check
	 * still triggers another attempt.
	 */
	BroadcastReceiver _broadcastReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			tryStartNextActivity();
		}
	};

	
	protected SplashActivityLogic(SysabexScreen activity) {
		super(activity);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		_activity.setContentView(new SplashControl(_activity));		
		registerReceiver();
		
		tryStartNextActivity();
	}
	

	private void registerReceiver() {
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sysabex.sdk.AUTHORIZED");
		
		_activity.registerReceiver(_broadcastReceiver, intentFilter);		
	}
	
	/*
	 * Finishes when the next activity returns
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		_activity.finish();
	}

	private void tryStartNextActivity() {
		
		// When storage is inited, the start screen opens; when there is an auth error, the inner
		// lock screen opens; otherwise the splash waits for the broadcast.
		if (_storage.isInited()){			
			// Inited storage takes precedence over a recorded auth error.
			startActivityForResult(1022, ActivityLogic.START);
			unregisterAuthReceiver();
		}else
			
		if (_storage.getAuthErrorCode() != 0){
			startActivityForResult(1022, ActivityLogic.INNER_LOCK);
			unregisterAuthReceiver();
		}	
	}

	private void unregisterAuthReceiver() {
		// Both this method and destroy can unregister the receiver, and catching
		// IllegalArgumentException lets the later call pass.
		try{
			_activity.unregisterReceiver(_broadcastReceiver);
		} catch (IllegalArgumentException e){
			// already unregistered
		}
	}
	
	
	@Override
	public void destroy(){		
		try{
			_activity.unregisterReceiver(_broadcastReceiver);
		} catch (IllegalArgumentException e){
			// ignore
		}
		super.destroy();
	}
}
