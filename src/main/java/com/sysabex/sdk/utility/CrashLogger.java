/*
 * Installs itself as the default uncaught exception handler and remembers the handler that was set
 * before it. A crash whose frames do not point into the SDK goes to the listener if one is set,
 * and otherwise to that earlier handler.
 */
package com.sysabex.sdk.utility;

import com.sysabex.sdk.tools.Log;

public class CrashLogger implements Thread.UncaughtExceptionHandler {
	
	private IListener _listener;
	private Thread.UncaughtExceptionHandler _defaultHandler;
	private static CrashLogger _instance;
	
	public static void enableCrashLogging(IListener listener, boolean canReadLogs) {
		// Each call builds a new instance whose constructor captures the current default handler,
		// so a second call makes the first CrashLogger its previous handler.
		_instance = new CrashLogger(listener, canReadLogs);
		Thread.setDefaultUncaughtExceptionHandler(_instance);
	}
	
	public static void disableCrashLogging() {
		// The handler stays installed; with no listener, later crashes go straight to the previous
		// handler.
		_instance._listener = null;
	}
	
	public static interface IListener {
		void onCrash(Thread.UncaughtExceptionHandler defaultHandler, Thread t, Throwable e, String message);
	}
	
	public CrashLogger(IListener listener, boolean canReadLogs) {
		_listener = listener;
		_defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		
		Log.i("CrashLogger", "crash!!!!!!!!!");
		
		boolean shouldThrow = false;
		
		// If a frame in the error's own trace, or in its direct cause's trace, contains
		// com.sysabex, the crash goes straight to the previous handler with a null throwable.
		if (error != null) {
			StackTraceElement[] stackTrace = error.getStackTrace();
			if (stackTrace != null) {	
				shouldThrow = isSysabexError(error);
			}
			if (!shouldThrow) {
				Throwable cause = error.getCause();
				if (cause != null) {
					if (isSysabexError(cause)) {
						shouldThrow = true;
					}
				}
			}
		}
		
		if (shouldThrow) {
			_defaultHandler.uncaughtException(thread, null);
			return;
		} 
		
		if (_listener == null) {
			setUncaughtException(thread, error);
		} else {
			// The listener receives the previous handler so it can pass the crash on after its own
			// work; the message argument is null here.
			_listener.onCrash(_defaultHandler, thread, error, null);
		}	
	}
	
	private boolean isSysabexError(Throwable error) {
			
		boolean result = false;
		
		StackTraceElement[] causeStackTrace = error.getStackTrace();
		if (causeStackTrace != null) {
			for (StackTraceElement element : causeStackTrace) {
				// Matching uses the frame's full text, so a matching class, method or file name
				// counts as well.
				String line = element.toString();
				if (line.contains("com.sysabex")) {
					result = true;
				}
			}
		}	
			
		return result;
	}
	
	private void setUncaughtException(Thread t, Throwable e) {
		// If no handler was set before this one, the crash is not passed on.
		if (_defaultHandler != null) {
			_defaultHandler.uncaughtException(t, e);
		}
	}
}
