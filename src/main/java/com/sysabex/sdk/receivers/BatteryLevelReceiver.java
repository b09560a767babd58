/*
 * Caches the battery percentage from each received broadcast in a static field, so any code can
 * read it through getBatteryLevel without a Context.
 */
package com.sysabex.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysabex.sdk.tools.Log;

public class BatteryLevelReceiver extends BroadcastReceiver {

    private static int _batteryLevel;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing level extra gives 0, the same value read before the first broadcast arrives.
        _batteryLevel = intent.getIntExtra("level", 0);
        Log.i("BatteryLevelReceiver", String.valueOf(_batteryLevel) + "%");
    }

    public static int getBatteryLevel() {
        return _batteryLevel;
    }
}
