package com.sysabex.sdk.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * Device facts sent with a crash report.
 */
public class DeviceState {

	private static final String NO_CONNECTION = "None";

	/**
	 * Free memory in bytes.
	 */
	public static long getAvailMemory(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		manager.getMemoryInfo(memoryInfo);
		return memoryInfo.availMem;
	}

	/**
	 * Free bytes on the data partition, where the app keeps its files.
	 */
	public static long getFreeDiscSpace() {
		return Environment.getDataDirectory().getFreeSpace();
	}

	/**
	 * Type name of the active network, such as "WIFI" or "MOBILE", or "None".
	 */
	public static String getConnectionName(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null ? info.getTypeName() : NO_CONNECTION;
	}

	/**
	 * Whether GPS or network location is switched on.
	 */
	public static Boolean locationServiceStatus(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
}
