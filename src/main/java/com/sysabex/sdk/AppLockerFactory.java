/*
 * Picks how app state is watched: activity lifecycle callbacks from API 14, and five-second
 * polling below that.
 */
package com.sysabex.sdk;

import android.app.Application;
import android.os.Build;

public class AppLockerFactory {

    public IAppLocker getLocker(Application application) {

		if (Build.VERSION.SDK_INT >= 14) {
			return new AppLockerByActivityLifecycle(application);
		}

        return new AppLockerByTimer(application);
    }
}
