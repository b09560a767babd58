/*
 * After init, track appends one timestamped ACTIVITY record per call on a background thread. Each
 * tick of the supplied timer runs sendLogs, which parses the whole file into LogData objects and
 * posts them with the stored access token. A failed post leaves the file unchanged and shows the
 * lock screen on the handler's thread.
 */
package com.sysabex.sdk.utility;

import android.os.Handler;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.model.LogData;
import com.sysabex.sdk.model.LogLevel;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.tools.FileUtility;
import com.sysabex.sdk.tools.Log;
import com.sysabex.sdk.tools.StringHelper;
import com.sysabex.sdk.webaccess.IWebListener;
import com.sysabex.sdk.webaccess.WebClient;
import com.sysabex.sdk.webaccess.parameters.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Appends user activity records to a file under the app path, and uploads the records not yet
 * sent on every timer tick.
 */
public class ActivityTracker {

	private static final String TAG = "Logger";
	private static final String LOG_FILE_DISTANATION = "utactivitylogs.txt";
	private static volatile ActivityTracker _tracker = new ActivityTracker();
	/**
	 * Fields within a record are joined by _separator and each record ends with _separatorNewLine;
	 * sendLogs must split on the latter first because the former is a prefix of it.
	 */
	private static String _separator = "ut_sep";
	private static String _separatorNewLine = "ut_sep_nl";
	
	private String _appPath;
	private UberTimer _timer;
	private Handler _handler;
	
	private UberTimer.IListener _timerListener = new UberTimer.IListener(){

		@Override
		public void tick() {
			sendLogs();
		}
		
	};
	
	private ActivityTracker() {
	}
	
	public void init(String appPath, UberTimer timer, Handler handler) {
		_appPath = appPath;
		_timer = timer;
		_timer.registerListener(_timerListener);
		_handler = handler;
	}
	
	
	public static ActivityTracker getInstance() {

		if (_tracker == null) {
			synchronized (Logger.class) {
				if (_tracker == null) {
					_tracker = new ActivityTracker();
				}
			}
		}

		return _tracker;
	}
	
	public synchronized void track(final String message) {
		// Calls made before init, or while the SDK reports itself ignored, are dropped without
		// writing anything.
		if (Sysabex.isIgnored() || _timer == null) {
			return;
		} 
		
		Thread thread = new Thread(){
			public void run() {
				// The timestamp is in whole seconds, so a call at 42000 ms writes 42, then
				// _separator, the message, _separator, the ACTIVITY level string and
				// _separatorNewLine.
				String fullMessage = Long.toString(System.currentTimeMillis() / 1000) + _separator + message + _separator +LogLevel.ACTIVITY.toString() + _separatorNewLine;
				FileUtility.appendStringToFile(fullMessage, new File(_appPath + File.separator + LOG_FILE_DISTANATION));
			}	
		};
		
		thread.start();		
	}
	
	private void sendLogs() {
		
		File logFile = new File(_appPath + File.separator + LOG_FILE_DISTANATION);
		
		if(!logFile.exists()) {
			return;
		}
		
		String logs = FileUtility.readFileText(logFile);
		
		if (StringHelper.isNullOrEmpty(logs)) {
			Log.i(TAG, "send logs: the list is empty, nothing to send");
			return;
		}
		
		List<LogData> logsList = new ArrayList<LogData>();
		// String.split drops trailing empty strings, so the separator after the last record adds
		// no empty entry; text holding two records gives exactly two entries.
		String[] logArray = logs.split(_separatorNewLine);
		
		for (int i = 0; i < logArray.length; i++) {
			
			String[] logParts = logArray[i].split(_separator, 3);
			
			// Entries without three fields are skipped, and a first field that is not a whole
			// number makes Long.parseLong throw out of sendLogs.
			if (logParts != null && logParts.length == 3) {
				LogData logData = new LogData(Long.parseLong(logParts[0]), logParts[1], logParts[2]);
				logsList.add(logData);
			}
		}
		
		WebClient.postLogs(Storage.instance().getAccessToken(), logsList, new IWebListener() {
			
			@Override
			public void onResponse(final Response response) {
				// Only what was sent leaves the file; records appended since wait for the next tick.
				if (response.getResponceCode() == 0) {
					FileUtility.removeStart(logFile, logs.length());
				}
				_handler.post(new Runnable() {
					
					@Override
					public void run() {
						if (response.getResponceCode() != 0 && _handler != null) {
							Sysabex.showLockScreen(response.getErrorMessage(), response.getUrlScheme());	
						} 
					}
				});
			}
		});
	
	}
}
