/*
 * Stand-in for Urban Airship's AirshipConfigOptions (outside code that no registry serves):
 * only the members LSSCoachApplication uses. No push service is rebuilt.
 */
package com.urbanairship;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class AirshipConfigOptions {

	public String productionAppKey;
	public String productionAppSecret;
	public String gcmSender;
	public boolean inProduction;

	/** Reads airshipconfig.properties from the assets when it is there. */
	public static AirshipConfigOptions loadDefaultOptions(Context context) {
		AirshipConfigOptions options = new AirshipConfigOptions();
		try {
			InputStream in = context.getAssets().open("airshipconfig.properties");
			Properties properties = new Properties();
			properties.load(in);
			in.close();
			options.productionAppKey = properties.getProperty("productionAppKey");
			options.productionAppSecret = properties.getProperty("productionAppSecret");
			options.gcmSender = properties.getProperty("gcmSender");
			options.inProduction = Boolean.parseBoolean(properties.getProperty("inProduction"));
		} catch (Exception e) {
			// no file: the caller sets the values
		}
		return options;
	}
}
