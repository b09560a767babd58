package com.tortaren.lsslite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

/**
 * Receives the push intents: a received message is logged, an opened notification brings the app's
 * main screen to the front.
 */
public class IntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PushManager.ACTION_PUSH_RECEIVED.equals(intent.getAction())) {
			Logger.info("Received push: " + intent.getStringExtra(PushManager.EXTRA_ALERT));
		} else if (PushManager.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent launch = new Intent(UAirship.shared().getApplicationContext(), MainView.class);
			// The running main screen comes to the front; a second one would take over its menu.
			launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			UAirship.shared().getApplicationContext().startActivity(launch);
		}
	}
}
