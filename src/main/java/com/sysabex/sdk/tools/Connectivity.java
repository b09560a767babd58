/*
 * Reports whether the device can reach a network now, judged from ConnectivityManager's active
 * network.
 */
package com.sysabex.sdk.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

	/**
	 * True when the active network is connected; needs ACCESS_NETWORK_STATE.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, so the result is false; a network that is still
		// connecting also gives false.
		return info != null && info.isConnected();
	}
}
