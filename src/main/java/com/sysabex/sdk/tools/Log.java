package com.sysabex.sdk.tools;

/**
 * The library's logging: android.util.Log that can be switched off as a whole.
 */
public final class Log {

	private static boolean _enable = true;

	private Log() {
	}

	public static void setEnable(boolean enable) {
		_enable = enable;
	}

	public static void i(String tag, String msg) {
		if (_enable)
			android.util.Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (_enable)
			android.util.Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (_enable)
			android.util.Log.e(tag, msg);
	}
}
