package com.tortaren.lsslite;

import android.os.Environment;

import com.sysabex.standin.StandInServer;

import java.io.File;
import java.io.FileWriter;

/**
 * Robolectric's application for the tests: points the testing SDK at the service stand-in on this
 * machine (the first line of ut_config.txt on external storage) before the app starts.
 */
public class TestLSSCoachApplication extends LSSCoachApplication {

	static StandInServer server;

	@Override
	public void onCreate() {
		try {
			if (server == null) {
				server = StandInServer.start(0);
			}
			FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), "ut_config.txt"));
			writer.write("http://127.0.0.1:" + server.port() + "/\n");
			writer.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		super.onCreate();
	}
}
