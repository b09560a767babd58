/*
 * Stores and reads strings in one SharedPreferences file through a lazily created singleton
 * guarded by double-checked locking. The instance holds no context, so every call reopens the file
 * from the context passed in, and the ApiHelper version shim supplies the file's mode.
 */
package com.sysabex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysabex.common.utils.api.ApiHelper;

/**
 * Small string cache kept in the library's own SharedPreferences file.
 */
public class CacheProvider
{
	private static final String PREFERENCES_NAME = "sysabex_cache";

	private static volatile CacheProvider _instance;

	private CacheProvider()
	{
	}

	public static CacheProvider getInstance()
	{
		if (_instance == null)
			synchronized (CacheProvider.class)
			{
				if (_instance == null)
					_instance = new CacheProvider();
			}

		return _instance;
	}

	/**
	 * Returns null when nothing is stored under the key.
	 */
	public String getString(Context context, String key)
	{
		return getPreferences(context).getString(key, null);
	}

	public void putString(Context context, String key, String value)
	{
		// commit writes to disk before returning, on the calling thread; a null value removes the
		// key.
		getPreferences(context).edit().putString(key, value).commit();
	}

	private SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences(PREFERENCES_NAME, ApiHelper.getInstance().getContextWordReadableMode());
	}
}
