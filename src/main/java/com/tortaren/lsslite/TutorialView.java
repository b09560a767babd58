/*
 * Shows a one-screen tutorial in the app's chosen language. A tap anywhere on the image area
 * records "no" as the first-run flag, opens MainView and closes the tutorial.
 */
package com.tortaren.lsslite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import java.util.Locale;

import model.ModelLocator;

public class TutorialView extends Activity {

	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// check the language for resources
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();

		// Forces the resource locale to ModelLocator's appLanguage before setContentView, so
		// strings in the inflated layout resolve in that language rather than the device's.
		Locale appLanguage = new Locale(ModelLocator.getSingletonObject().appLanguage);
		conf.locale = appLanguage;

		res.updateConfiguration(conf, dm);

		// This must come before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.tutorial_view);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlImage_tutorialView);
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				prefs.edit()
						.putString(LSSCoachApplication.isAppRun1stTime, "no")
						.commit();

				Intent intent = new Intent(TutorialView.this, MainView.class);
				startActivity(intent);
				// Finishing removes the tutorial from the back stack, so Back from MainView does
				// not return here.
				finish();
			}
		});
	}

}
