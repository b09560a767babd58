package com.tortaren.lsslite;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Environment;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.tools.AttachmentHelper;
import com.sysabex.sdk.utility.UberTimer;
import com.sysabex.standin.StandInServer;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's application for the tests. Each start is a start of a new process, as far as the
 * testing SDK's process-wide state goes (Robolectric keeps static fields from test to test). The SDK
 * is pointed at the service stand-in on this machine (the first line of ut_config.txt on external
 * storage), and the app's task is shown in front, as a device does.
 */
public class TestLSSCoachApplication extends LSSCoachApplication {

	public static StandInServer server;

	@Override
	public void onCreate() {
		try {
			newProcess();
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

	/** Stops the SDK that an earlier start left running and clears its singletons. */
	private static void newProcess() throws Exception {
		Object sdk = field(Sysabex.class, "_instance").get(null);
		if (sdk != null) {
			Object label = field(Sysabex.class, "_labelSupporter").get(sdk);
			accessible(label.getClass().getDeclaredMethod("dispose")).invoke(label);
			Object lifecycle = field(Sysabex.class, "_utActivityLifecicle").get(sdk);
			if (lifecycle != null) {
				((android.app.Application) field(Sysabex.class, "_context").get(sdk))
						.unregisterActivityLifecycleCallbacks((ActivityLifecycleCallbacks) lifecycle);
			}
		}
		UberTimer.instance().stop();
		Constructor<UberTimer> timer = accessible(UberTimer.class.getDeclaredConstructor());
		field(UberTimer.class, "_instance").set(null, timer.newInstance());
		field(Storage.class, "_instance").set(null, null);
		field(AttachmentHelper.class, "_instance").set(null, null);
		field(Sysabex.class, "_isInited").set(null, false);
		field(Sysabex.class, "_isLibraryStarted").set(null, false);
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		return accessible(type.getDeclaredField(name));
	}

	private static <T extends AccessibleObject> T accessible(T member) {
		member.setAccessible(true);
		return member;
	}
}
