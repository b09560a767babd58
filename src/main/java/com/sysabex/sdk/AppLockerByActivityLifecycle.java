package com.sysabex.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sysabex.sdk.activity.LockActivityLogic;

/**
 * Same checks as AppLockerByTimer, made whenever an activity of the app resumes instead of every
 * five seconds.
 */
public final class AppLockerByActivityLifecycle implements IAppLocker, Application.ActivityLifecycleCallbacks {

	private Application _application;

	public AppLockerByActivityLifecycle(Application application) {
		_application = application;
		_application.registerActivityLifecycleCallbacks(this);
	}

	/**
	 * A resumed activity means the app is in the foreground. While locked, any screen other than
	 * the lock screen starts a new sign-in; otherwise leaving the library's screens frees the label.
	 */
	@Override
	public void onActivityResumed(Activity activity) {
		boolean isLibraryScreen = activity instanceof SysabexScreen;
		if (Sysabex.getIsLocked() && (!isLibraryScreen || !(SysabexScreen.getLogic() instanceof LockActivityLogic))) {
			Sysabex.reInit();
		} else if (!isLibraryScreen) {
			Sysabex.setIsActive(false);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void destroy() {
		_application.unregisterActivityLifecycleCallbacks(this);
	}
}
