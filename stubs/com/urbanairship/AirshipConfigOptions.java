/*
 * Stand-in for Urban Airship's AirshipConfigOptions (outside code that no registry serves):
 * only the members LSSCoachApplication uses. No push service is rebuilt.
 */
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {

	public String productionAppKey;
	public String productionAppSecret;
	public String gcmSender;
	public boolean inProduction;

	/** The app ships no airshipconfig.properties: the defaults, which the caller sets. */
	public static AirshipConfigOptions loadDefaultOptions(Context context) {
		return new AirshipConfigOptions();
	}
}
