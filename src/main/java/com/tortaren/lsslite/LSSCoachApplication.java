package com.tortaren.lsslite;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.Log;

import com.sysabex.sdk.Sysabex;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.Locale;

import model.ModelLocator;

/**
 * Copies the saved language and first-run flag into the shared model before any activity starts,
 * then sets up push messaging.
 */
public class LSSCoachApplication extends Application {
	/**
	 * Preference keys read in onCreate. Missing values default to "en" and "yes".
	 */
	public static String keyLocale = "language";
	public static String isAppRun1stTime = "isAppRunFirstTime";

	private Locale locale = null;

	@Override
	public void onCreate() {

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		Configuration config = getBaseContext().getResources()
				.getConfiguration();

		// Getting the App Language value stored in Shared Preference using Key
		// and storing in Model Locator
		ModelLocator.getSingletonObject().appLanguage = settings.getString(
				keyLocale, "en");

		// Getting the App Run First Time Value stored in Shared Preference
		// using Key and storing in Model Locator
		ModelLocator.getSingletonObject().isAppRunFirstTime = settings
				.getString(isAppRun1stTime, "yes");

		// The locale is replaced only when the saved language is non-empty and differs from the
		// current configuration's language.
		if (!"".equals(ModelLocator.getSingletonObject().appLanguage)
				&& !config.locale.getLanguage().equals(
						ModelLocator.getSingletonObject().appLanguage)) {

			locale = new Locale(ModelLocator.getSingletonObject().appLanguage);
			Locale.setDefault(locale);
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());

		}
		
		// Populate AirshipConfigOptions with values from airshipconfig.properties, if present
        AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
        // These assignments override any values loaded from airshipconfig.properties. Because
        // inProduction is true, the production key and secret are the ones used.
        options.productionAppKey = "YOUR_PRODUCTION_APP_KEY";
        options.productionAppSecret = "YOUR_PRODUCTION_APP_SECRET";
        options.gcmSender = "YOUR_GCM_SENDER_ID";
        options.inProduction = true;
    
        // Set log level
        Logger.logLevel = Log.VERBOSE;
    
        // Create airship with config options
        UAirship.takeOff(this, options);
        
        // Enabling push
        PushManager.enablePush();
        
        // Register a custom Intent Receiver
        PushManager.shared().setIntentReceiver(IntentReceiver.class);
        
        // Log the Application Channel ID (APID).
        String channelId = PushManager.shared().getAPID();
        Logger.info("My Application onCreate - App APID: " + channelId);
    
		super.onCreate();
		Sysabex.initialize(this);
	}

}
