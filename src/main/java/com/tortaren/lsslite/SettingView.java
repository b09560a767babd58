/*
 * Lets the user choose English or German. onCreate checks the radio button that matches
 * ModelLocator's appLanguage. Checking a button writes the chosen locale and a "yes" first-run
 * flag to the default shared preferences, sets result code 10 and shows a dialog whose OK button
 * finishes the activity. The singleton's appLanguage is not changed here.
 */
package com.tortaren.lsslite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import model.ModelLocator;

public class SettingView extends Activity {

	// variables
	Context context;
	SharedPreferences prefs;

	// radiobuttons
	private RadioButton radioButtonEnglish;
	private RadioButton radioButtonGerman;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_view);

		// set the radiobuttons
		radioButtonEnglish = (RadioButton) findViewById(R.id.radio_english);
		radioButtonGerman = (RadioButton) findViewById(R.id.radio_german);

		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// A value other than "en" or "de" leaves both buttons unchecked.
		if (ModelLocator.getSingletonObject().appLanguage.equals("en"))
			radioButtonEnglish.setChecked(true);

		else if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
			radioButtonGerman.setChecked(true);
	}

	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {

		case R.id.radio_english:
			if (checked) {

				// Each value goes through its own editor and is committed synchronously, so both
				// are stored before the dialog appears.
				prefs.edit().putString(LSSCoachApplication.keyLocale, "en")
						.commit();
				prefs.edit()
						.putString(LSSCoachApplication.isAppRun1stTime, "yes")
						.commit();
				setResult(10);
				dialogAlert();
			}
			break;
		case R.id.radio_german:
			if (checked) {

				prefs.edit().putString(LSSCoachApplication.keyLocale, "de")
						.commit();
				prefs.edit()
						.putString(LSSCoachApplication.isAppRun1stTime, "yes")
						.commit();
				setResult(10);
				dialogAlert();
			}
			break;

		}
	}

	private void dialogAlert() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.languagedialog);
		Button ButtonOk = (Button) dialog
				.findViewById(R.id.btnOkLanguage_Language_Dialog);
		ButtonOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				((Activity) context).finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}


}
