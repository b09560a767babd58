package com.sysabex.common;

import android.content.Context;

import com.sysabex.common.utils.DeviceInfo;

/**
 * Process-wide device handle. The token is the udid that DeviceInfo gives, the same value the
 * other requests send as "udid".
 */
public class Device
{
	private static volatile Device _instance;

	private Context _context;

	private Device(Context context)
	{
		_context = context.getApplicationContext();
	}

	public static Device getInstance(Context context)
	{
		if (_instance == null)
			synchronized (Device.class)
			{
				if (_instance == null)
					_instance = new Device(context);
			}

		return _instance;
	}

	public String getDeviceToken()
	{
		return DeviceInfo.getUdid(_context);
	}
}
