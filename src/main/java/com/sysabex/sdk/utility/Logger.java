/*
 * Writes leveled log records to a file under the app path and uploads them on each tick of the
 * timer passed to init. The info, warn and error calls all go through log, which appends one
 * timestamped record on its own thread. sendLogs reads the whole file, turns each record into a
 * LogData and posts the list with the stored access token. A failure code shows the lock screen
 * through the handler.
 */
package com.sysabex.sdk.utility;

import android.os.Handler;
import android.util.Log;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.model.LogData;
import com.sysabex.sdk.model.LogLevel;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.tools.FileUtility;
import com.sysabex.sdk.tools.StringHelper;
import com.sysabex.sdk.webaccess.IWebListener;
import com.sysabex.sdk.webaccess.WebClient;
import com.sysabex.sdk.webaccess.parameters.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Logger {

	private static final String TAG = "Logger";
	private static final String LOG_FILE_DISTANATION = "utlogs5.txt";
	/**
	 * The field is set when the class loads, so getInstance returns this instance.
	 */
	private static volatile Logger m_Logger = new Logger();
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
	
	private Logger() {
	}
	
	public void init(String appPath, UberTimer timer, Handler handler) {
		_appPath = appPath;
		_timer = timer;
		// init must run before any record is kept, because log treats a null _timer as not
		// initialized.
		_timer.registerListener(_timerListener);
		_handler = handler;
	}
	
	
	public static Logger getInstance() {

		if (m_Logger == null) {
			synchronized (Logger.class) {
				if (m_Logger == null) {
					m_Logger = new Logger();
				}
			}
		}

		return m_Logger;
	}
	
	public void info(String message) {
		log(LogLevel.INFO, message);
	}
	
	public void warn(String message) {
		log(LogLevel.WARN, message);
	}

	public void error(String message) {
		// Only error also writes to Android's log, and it does so even when log drops the record.
		getInstance().log(LogLevel.ERROR, message);
		Log.i(TAG, message);
	}

	private synchronized void log(final LogLevel level, final String message) {

		if (Sysabex.isIgnored() || _timer == null) {
			return;
		} 
		
		// synchronized covers only starting the thread; each append runs on its own thread, so
		// records from close calls may reach the file in either order.
		Thread thread = new Thread(){
			public void run() {
				String fullMessage = Long.toString(System.currentTimeMillis() / 1000) + _separator + message + _separator + level.toString() + _separatorNewLine;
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
			com.sysabex.sdk.tools.Log.i(TAG, "send logs: the list is empty, nothing to send");
			return;
		}
		
		List<LogData> logsList = new ArrayList<LogData>();
		// Splitting on _separatorNewLine must come first because _separator is its prefix;
		// splitting each record again with limit 3 yields the time, message and level text.
		String[] logArray = logs.split(_separatorNewLine);
		
		for (int i = 0; i < logArray.length; i++) {
			
			String[] logParts = logArray[i].split(_separator, 3);
			
			if (logParts != null && logParts.length == 3) {
				// For a record 7, hi and a level string joined by _separator, the fields are 7, hi
				// and that level string; a non-numeric first field makes Long.parseLong throw.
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
						// This runs on the handler's thread; a nonzero response code shows the
						// lock screen with the response's error message and URL scheme.
						if (response.getResponceCode() != 0 && _handler != null) {
							Sysabex.showLockScreen(response.getErrorMessage(), response.getUrlScheme());	
						} 
					}
				});
			}
		});
	
	}
}
