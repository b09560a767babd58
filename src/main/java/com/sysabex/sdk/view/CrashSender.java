/*
 * Builds a crash report and then hands the error back to the previous uncaught-exception handler
 * once the upload answers. send stores the handler, thread, error and context in fields and stops
 * the timer and shake detector. It then fills a Crash with storage ids, message, logcat, battery
 * and device state and the stack trace. postCrash writes the serialized crash to a file in the
 * application directory before posting it. The response callback deletes that file on response
 * code 0 and then calls the saved handler, which is why the fields must be set before postCrash
 * runs.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.model.Crash;
import com.sysabex.sdk.model.CrashState;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.tools.AppInfo;
import com.sysabex.sdk.tools.DeviceState;
import com.sysabex.sdk.tools.FileUtility;
import com.sysabex.sdk.tools.Log;
import com.sysabex.sdk.utility.CrashLogger;
import com.sysabex.sdk.utility.ShakeIndicator;
import com.sysabex.sdk.utility.UberTimer;
import com.sysabex.sdk.webaccess.IWebListener;
import com.sysabex.sdk.webaccess.WebClient;
import com.sysabex.sdk.webaccess.parameters.Response;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONObject;

public class CrashSender{
		
	private Context _context;
	private Crash _crash;
	
	private Throwable _error;
	private Thread.UncaughtExceptionHandler _handler;
	private Thread _thread;
	
	public void send(Thread.UncaughtExceptionHandler handler, Thread thread, Throwable error, String logCat, Context context){
		
		CrashLogger.disableCrashLogging();
		
		// Kept in fields because the web callback, which runs later, uses them to re-raise this
		// error through the saved handler.
		_error = error;
		_handler = handler;
		_thread = thread;
		_context = context;

		Storage storage = Storage.instance();
				
		UberTimer.instance().stop();
		ShakeIndicator.instance().dispose();
				
		// The timestamp is in whole seconds: long division drops the milliseconds, e.g. 5,999 ms
		// becomes 5.
		_crash = new Crash(storage.getCurrentRequirementId(), storage.getUser().getID(), Sysabex.getApiKey(), AppInfo.getAppId(context), storage.getAccessToken(), System.currentTimeMillis() / 1000L);
		_crash.setMessage(error.getMessage());
		_crash.setLogCat(logCat);
		
		// Fetching the Battery Status
		Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		// Are we charging?
		int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
	    // EXTRA_PLUGGED is 0 on battery and a positive power-source value when plugged in; the -1
	    // default for a missing extra also counts as not charging.
	    boolean isCharging = plugged > 0;

		CrashState crashState = new CrashState();
		crashState.setFreeRam(DeviceState.getAvailMemory(context));
		// EXTRA_LEVEL is the raw level measured against EXTRA_SCALE, which is not read here; it is
		// 0 when the extra is absent.
		crashState.setBatteryLevel(batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
		crashState.setExternalPower(isCharging ? "Yes":"No");
		crashState.setFreeSpace(DeviceState.getFreeDiscSpace());
		crashState.setNetwork(DeviceState.getConnectionName(context));
		crashState.setLocation(DeviceState.locationServiceStatus(context).toString());
		_crash.setState(crashState);
		
		Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace into a StringWriter turns the whole trace, causes included, into text.
        error.printStackTrace(printWriter);
        _crash.setStackTrace(writer.toString());

        Log.i("CrashLogger",Thread.currentThread().getName() );
        
        postCrash(_crash);
	}
    
	private void postCrash(Crash crash) {
		if(crash != null) {
			final JSONObject jsCrash = crash.serialize();
			String strCrash = jsCrash.toString();
			// The crash is written to disk before the upload starts and is removed only after a
			// successful response, so a copy stays on disk until then.
			final File crashFile = new File(Sysabex.getApplicationDir()+File.separator+"crashfile.txt");
			FileUtility.writeStringAsFile(strCrash, crashFile);
			WebClient.postCrash(crash, _context, new IWebListener() {
				
				@Override
				public void onResponse(Response response) {
					Log.e("postCrash", "!!!!!!!!!!!!!!!!");

					// Only code 0 counts as success; any other code leaves crashfile.txt in place.
					if(response.getResponceCode() == 0) {
						crashFile.delete();
						Log.e("!!!!!!!!!!!!!", "deleted");
					}
					Log.e("!!!!!!!!!!!!!", "hop");
					// The saved handler is called whatever the response code, once a response
					// arrives.
					if(_handler != null){
						_handler.uncaughtException(_thread, _error);
					}
				}
			});
		}
	}
}
