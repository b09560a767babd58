/*
 * Helpers about the host app: a permission check, a foreground test and an app identifier.
 * getAppId joins the platform type, package name, version name and version code with separators.
 * It then Base64-encodes the result and strips trailing padding and newlines with trimAppID.
 */
package com.sysabex.sdk.tools;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.util.List;

public class AppInfo {
	/**
	 * Fixed platform code placed first in the identifier source string.
	 */
	private static final String PLATFORM_TYPE = "2";

	/**
	 * Strips trailing '=' and '\n' characters one at a time; for example "abc=\n" loses the
	 * newline, then the '=', giving "abc". appID must be non-null and non-empty, because its last
	 * character is read before any check.
	 */
	public static String trimAppID(String appID) {
		String trimedAppID = appID;

		char lastAppIDChar = trimedAppID.charAt(appID.length() - 1);
		while (lastAppIDChar == '=' || lastAppIDChar == '\n') {
			trimedAppID = trimedAppID.substring(0, trimedAppID.length() - 1);
			lastAppIDChar = trimedAppID.charAt(trimedAppID.length() - 1);
		}

		return trimedAppID;
	}
	
	public static boolean checkReadLogsPermission(Context context) {
        String permission = "android.permission.READ_LOGS";
        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }
	
	/**
	 * Asks only for the top running task and compares its top activity's package with this app's,
	 * ignoring case. A different package counts as being in the background.
	 */
	public static boolean isAppInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        return !componentInfo.getPackageName().equalsIgnoreCase(context.getPackageName());
    }

	public static String getAppId(Context context) {
		String appUDID = context.getApplicationContext().getPackageName();
		// Both stay empty if the package lookup fails, so an identifier is still produced with
		// empty version parts.
		String versionName = "";
		String versionCode = "";

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					appUDID, 0);
			versionName = info.versionName;
			versionCode = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
		}

		// Example: package com.example.app, version 1.0 and code 5 give
		// "2_com.example.app__1.0__5" before encoding.
		String appIDSource = new StringBuilder(PLATFORM_TYPE).append("_")
				.append(appUDID).append("__").append(versionName).append("__")
				.append(versionCode).toString();

		// Base64.DEFAULT wraps long output and ends with a newline, which trimAppID removes along
		// with the '=' padding.
		String appID = Base64.encodeToString(appIDSource.getBytes(),
				Base64.DEFAULT);
		appID = trimAppID(appID);

		return appID;
	}
}
