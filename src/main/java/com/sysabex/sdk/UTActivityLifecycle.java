/*
 * Wraps each resumed app activity's window callback in a UTCallBack and restores the original when
 * that activity stops. Originals are kept in a map keyed by the activity's local class name, and
 * activities whose local name contains the library package are never wrapped or restored.
 */
package com.sysabex.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

class UTActivityLifecycle implements Application.ActivityLifecycleCallbacks {
	
	private static final String LIBRARY_PACKAGE_NAME = "com.sysabex";
	private Map<String, Window.Callback> callbacks = new HashMap<String, Window.Callback>();
	private Window.Callback oldActivityCallBack;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (!activity.getLocalClassName().contains(LIBRARY_PACKAGE_NAME)
				&& !(activity.getWindow().getCallback() instanceof UTCallBack)) {
			oldActivityCallBack = activity.getWindow().getCallback();
			// Keyed by class name, so two live instances of one activity share an entry and the
			// later put replaces the earlier.
			callbacks.put(activity.getLocalClassName(), oldActivityCallBack);
			activity.getWindow().setCallback(new UTCallBack(activity, oldActivityCallBack));
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		
		final String localClassName = activity.getLocalClassName();
		if (!localClassName.contains(LIBRARY_PACKAGE_NAME)) {
			// Removing the entry clears it at stop, so the next resume stores and wraps afresh.
			final Window.Callback oldCallback = callbacks.remove(localClassName);
			if (oldCallback != null) {
				activity.getWindow().setCallback(oldCallback);
			}
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
