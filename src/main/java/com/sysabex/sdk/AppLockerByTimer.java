/*
 * Polls every five seconds, starting five seconds after construction, to decide whether the SDK
 * must re-lock or be marked inactive. The Timer thread only posts each check to a Handler created
 * on the constructing thread, so the checks run there; destroy cancels the timer.
 */
package com.sysabex.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.sysabex.sdk.activity.LockActivityLogic;
import com.sysabex.sdk.tools.AppInfo;

import java.util.Timer;
import java.util.TimerTask;

public final class AppLockerByTimer implements IAppLocker {

	private Timer _timer;

	private Application _application;

	/**
	 * Bound to the thread that builds the locker, which therefore needs a Looper; all posted
	 * checks run on it.
	 */
	private Handler _handler = new Handler();

	public AppLockerByTimer(Application application) {
		_application = application;
		startTimer(5000, 5000);
	}

	private void startTimer(long delay, long period) {
		_timer = new Timer();
		_timer.schedule(new TimerTask() {

			@Override
			public void run()
			{
				_handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							ActivityManager activityManager = (ActivityManager) _application.getSystemService(Context.ACTIVITY_SERVICE);
							// Class name of the top activity in the foremost running task.
							String activityName = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
							// In the foreground and locked, reInit runs unless SysabexScreen is on
							// top with a LockActivityLogic, which means the lock screen is already
							// showing.
							if ( !AppInfo.isAppInBackground(_application) && Sysabex.getIsLocked() 
									&& (!activityName.equalsIgnoreCase(SysabexScreen.class.getName()) || !(SysabexScreen.getLogic() instanceof LockActivityLogic))) {
								Sysabex.reInit();
							} else if (!activityName.equalsIgnoreCase(SysabexScreen.class.getName()) && !AppInfo.isAppInBackground(_application)) {
								Sysabex.setIsActive(false);
							}
						} catch (Exception e){}
					}
				});
			}
		}, delay, period);
	}

	@Override
	public void destroy() {
		try
		{
			if (_timer != null)
				_timer.cancel();
		}
		catch (Exception e)
		{
		}
	}
}
