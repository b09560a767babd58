package com.tortaren.lsslite;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Environment;

import com.sysabex.standin.StandInServer;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's application for the tests: points the testing SDK at the service stand-in on this
 * machine (the first line of ut_config.txt on external storage) before the app starts, and shows
 * the app's task in front, as a device does.
 */
public class TestLSSCoachApplication extends LSSCoachApplication {

	static StandInServer server;

	@Override
	public void onCreate() {
		try {
			if (server == null) {
				server = StandInServer.start(0);
			}
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), "ut_config.txt"));
			writer.write("http://127.0.0.1:" + server.port() + "/\n");
			writer.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(this, MainView.class);
		shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		super.onCreate();
	}
}
