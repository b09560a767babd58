/*
 * Stand-in for Urban Airship's UAirship (outside code that no registry serves): keeps the
 * application handed to takeOff. No push service is rebuilt.
 */
package com.urbanairship;

import android.app.Application;
import android.content.Context;

public class UAirship {

	private static UAirship instance;

	private final Application application;

	private UAirship(Application application) {
		this.application = application;
	}

	public static void takeOff(Application application, AirshipConfigOptions options) {
		instance = new UAirship(application);
	}

	public static UAirship shared() {
		return instance;
	}

	public Context getApplicationContext() {
		return application.getApplicationContext();
	}
}
