/*
 * Stand-in for Urban Airship's UAirship (outside code that no registry serves): keeps the
 * application and the options handed to takeOff. No push service is rebuilt.
 */
package com.urbanairship;

import android.app.Application;
import android.content.Context;

public class UAirship {

	private static UAirship instance;

	private final Application application;
	private final AirshipConfigOptions options;

	private UAirship(Application application, AirshipConfigOptions options) {
		this.application = application;
		this.options = options;
	}

	public static void takeOff(Application application, AirshipConfigOptions options) {
		instance = new UAirship(application, options);
	}

	public static UAirship shared() {
		return instance;
	}

	public Context getApplicationContext() {
		return application.getApplicationContext();
	}
}
