/*
 * Produces a device identifier and exposes display metrics. getUdid asks getRealUdid, which reads
 * the secure-settings ANDROID_ID on large or bigger screens and the telephony device id otherwise.
 * If that value is null or made only of '0' characters, getUdid falls back to an id kept through
 * CacheProvider under one key, creating and storing a random one the first time it is needed.
 */
package com.sysabex.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

public class DeviceInfo
{
	private static final String _udidKey = "udid_key";

	public static String getUdid(Context context)
	{
		String udid = getRealUdid(context);
		// Stripping zeros turns ids such as "000000000000000" into "", so they count as unusable
		// just like null or "".
		String zerosReplaced = udid == null ? null : udid.replace("0", "");

		if (zerosReplaced == null || zerosReplaced.length() == 0)
		{
			// Reusing the cached id keeps the fallback the same across calls once it has been
			// stored.
			udid = CacheProvider.getInstance().getString(context, _udidKey);
			if (udid == null)
			{
				UUID uuid = UUID.randomUUID();
				// A 32-character hex string: the UUID text without its four dashes.
				udid = uuid.toString().replace("-", "");
				CacheProvider.getInstance().putString(context, _udidKey, udid);
			}
		}

		return udid;
	}

	public static String getRealUdid(Context context)
	{
		return isTablet(context) ? getTabletUdId(context) : getPhoneUdId(context);
	}

	private static String getPhoneUdId(Context context)
	{
		String udid = "";

		try
		{
			TelephonyManager tmanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// If anything here throws, udid stays "", which getUdid treats as unusable.
			udid = tmanager.getDeviceId();
		}
		catch (Exception e)
		{
		}

		return udid;
	}

	private static String getTabletUdId(Context context)
	{
		String udid = "";

		try
		{
			udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		catch (Exception e)
		{
		}

		return udid;
	}

	private static boolean isTablet(Context context)
	{
		// Keeps only the screen-size bits; LARGE and XLARGE count as tablet because their values
		// are at or above SCREENLAYOUT_SIZE_LARGE.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static DisplayMetrics getMetric(Context context)
	{
		return context.getResources().getDisplayMetrics();
	}

}
