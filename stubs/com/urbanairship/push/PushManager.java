/*
 * Stand-in for Urban Airship's PushManager (outside code that no registry serves): the members
 * the app calls. No push service is rebuilt, so enabling push and registering a receiver do
 * nothing, no message arrives and the channel id (APID) stays empty.
 */
package com.urbanairship.push;

import android.content.BroadcastReceiver;

public class PushManager {

	public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.PUSH_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";
	public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

	private static final PushManager instance = new PushManager();

	public static void enablePush() {
	}

	public static PushManager shared() {
		return instance;
	}

	public void setIntentReceiver(Class<? extends BroadcastReceiver> receiver) {
	}

	public String getAPID() {
		return "";
	}
}
