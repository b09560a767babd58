/*
 * Base for the per-widget readers. A subclass builds a description of its view in sb inside
 * performAction. It then passes that text to trackAction, which logs it under the shared tag and
 * forwards it to the activity tracker.
 */
package com.sysabex.sdk.factory;

import android.util.Log;
import android.view.View;

import com.sysabex.sdk.utility.ActivityTracker;

public abstract class AbstractViewReader {

	
	protected static final String TAG = "SYSABEX";

	protected StringBuilder sb;
	
	protected View mView;
	
	/**
	 * This constructor leaves sb and mView null, so performAction on such an instance would fail
	 * at the first append.
	 */
	protected AbstractViewReader() 	{};

	public AbstractViewReader(View view) {
		sb = new StringBuilder();
		mView = view;
	}
	
	public abstract void performAction();

	protected void trackAction(String action) {
		Log.i(TAG, action);
		ActivityTracker.getInstance().track(action);
	}
}
