package com.tortaren.lsslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.activity.LockActivityLogic;
import com.sysabex.sdk.model.RequirementStatus;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

import java.io.File;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The testing SDK as the app starts it, against the service stand-in: sign-in, refusals, crash,
 * logs and state reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkSignInTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private boolean restarted;

	@Test
	public void signsInAndStoresTheFirstRequirementInProgress() throws Exception {
		startApp(null, 0);
		AppTestSupport.await(5, Sysabex::isInitialized);
		assertEquals("Signed in as Dana Reyes", ShadowToast.getTextOfLatestToast());
		// the first of the stand-in's requirements in progress (other tests may change their status)
		assertTrue(TestLSSCoachApplication.server.received("requirements").toString().contains("\"page\":0,\"status\":1"));
		assertEquals(RequirementStatus.InProgress.ToInt(), Storage.instance().getRequirement().getStatus());

		// the floating label (view id 10304) shows the signed-in icon
		MainView mainView = AppTestSupport.startMainView();
		AppTestSupport.await(5, () -> shows(mainView.getWindow().getDecorView().findViewById(10304), ImageProvider.btnLogoIcon(app)));
	}

	@Test
	public void anUnknownBuildIsOnlyRecordedWhileARefusedKeyLocks() throws Exception {
		startApp(null, 99);
		AppTestSupport.await(5, () -> Storage.instance().getAuthErrorCode() == 74);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(Sysabex.getIsLocked());
		assertFalse(Sysabex.isInitialized());

		startApp("not-the-project-key", 0); // the key is checked before the build
		Intent lock = awaitStarted(SysabexScreen.class);
		Robolectric.buildActivity(SysabexScreen.class, lock).setup();
		assertTrue(SysabexScreen.getLogic() instanceof LockActivityLogic);
		assertEquals("Invalid API key", LockActivityLogic.getMessage());
		assertTrue(Sysabex.getIsLocked());
	}

	@Test
	public void aCrashIsPostedOnTheNextStart() throws Exception {
		startApp(null, 0);
		AppTestSupport.await(5, Sysabex::isInitialized);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// offline, so this run cannot post it; a phone always has a battery state
		shadowOf(connectivity).setActiveNetworkInfo(null);
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("Checklist state lost");
		});
		crashing.start();
		crashing.join();
		assertEquals(0, crashesPosted());
		File crashFile = new File(Sysabex.getApplicationDir(), "crashfile.txt");
		assertTrue(crashFile.exists());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		startApp(null, 0);
		AppTestSupport.await(5, () -> crashesPosted() == 1);
		AppTestSupport.await(5, Sysabex::isInitialized);
		// posted once: its file is gone, so a further start posts nothing
		AppTestSupport.await(5, () -> !crashFile.exists());
		startApp(null, 0);
		AppTestSupport.await(5, Sysabex::isInitialized);
		assertEquals(1, crashesPosted());
	}

	@Test
	public void loggerLinesAndTouchesArePostedAsLogs() throws Exception {
		startApp(null, 0);
		AppTestSupport.await(5, Sysabex::isInitialized);
		MainView mainView = AppTestSupport.startMainView();
		Sysabex.logger().info("Checklist opened");
		TextView title = (TextView) mainView.findViewById(R.id.tvTitle_masterView);
		int[] at = new int[2];
		title.getLocationOnScreen(at);
		touch(mainView.getWindow().getDecorView(), at[0] + 2, at[1] + 2);
		String touched = "\"log_level\":\"ACTIVITY\",\"message\":\"Clicked on text - " + title.getText() + "\"";

		AppTestSupport.await(10, () -> logs().contains("Checklist opened") && logs().contains(touched));
		// each record is sent once
		Sysabex.logger().warn("Checklist saved");
		AppTestSupport.await(10, () -> logs().contains("Checklist saved"));
		assertEquals(1, logs().split("Checklist opened").length - 1);
		assertEquals(1, logs().split("Clicked on text").length - 1);
	}

	@Test
	public void aTappedRadioButtonIsLoggedWithItsNewState() throws Exception {
		startApp(null, 0);
		AppTestSupport.await(5, Sysabex::isInitialized);
		// paused and resumed without a stop, as behind a dialog, the window is wrapped only once
		ActivityController<SettingView> screen = Robolectric.buildActivity(SettingView.class).setup();
		SettingView settings = screen.pause().resume().get();
		View german = settings.findViewById(R.id.radio_german);
		int[] at = new int[2];
		german.getLocationOnScreen(at);
		// its right end: the SDK's floating buttons, once shown, cover the window's left edge
		touch(settings.getWindow().getDecorView(), at[0] + german.getWidth() - 2, at[1] + 2);
		AppTestSupport.await(10, () -> logs().contains("Clicked on Deutsch Checked state is checked"));
		screen.pause().stop();
		assertSame(settings, settings.getWindow().getCallback());
	}

	@Test
	public void suspendAndResumeArePostedAsState() throws Exception {
		startApp(null, 0);
		AppTestSupport.await(5, Sysabex::isInitialized);
		int before = TestLSSCoachApplication.server.received("track_state").size();
		topActivity("com.android.launcher");
		AppTestSupport.await(10, () -> TestLSSCoachApplication.server.received("track_state").size() == before + 1);
		topActivity(app.getPackageName());
		AppTestSupport.await(10, () -> TestLSSCoachApplication.server.received("track_state").size() == before + 2);
		assertTrue(TestLSSCoachApplication.server.received("track_state").get(before).contains("\"state_action\":\"suspend\""));
		assertTrue(TestLSSCoachApplication.server.received("track_state").get(before + 1).contains("\"state_action\":\"resume\""));
	}

	private static boolean shows(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().sameAs(bitmap);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), bitmap)) {
				return true;
			}
		}
		return false;
	}

	/** Crash reports at the stand-in with this test's crash in their (Base64) stack trace. */
	private static int crashesPosted() {
		int count = 0;
		for (String body : TestLSSCoachApplication.server.received("post_crash")) {
			try {
				String log = new JSONObject(body).getString("log");
				count += new String(Base64.decode(log, Base64.DEFAULT)).contains("Checklist state lost") ? 1 : 0;
			} catch (JSONException e) {
				throw new AssertionError(e);
			}
		}
		return count;
	}

	private String logs() {
		return String.join("\n", TestLSSCoachApplication.server.received("post_logs"));
	}

	/**
	 * A new start of the app's process: the SDK's process-wide state as when it is first loaded,
	 * then Application.onCreate with this project key and versionCode (null and 0 keep the
	 * manifest's).
	 */
	private void startApp(String key, int versionCode) throws Exception {
		if (!restarted) {
			// this test's own start: let its sign-in end before the process is replaced
			AppTestSupport.await(5, Sysabex::isInitialized);
		}
		restarted = true;
		while (shadowOf(app).getNextStartedActivity() != null) {
			// activities the earlier start opened
		}

		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		if (key != null) {
			info.applicationInfo.metaData.putString("sysabex_project_id", key);
		}
		if (versionCode != 0) {
			info.versionCode = versionCode;
		}
		app.onCreate();
	}

	/** What the system reports as the top activity of the running task. */
	private void topActivity(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private Intent awaitStarted(Class<?> activity) throws Exception {
		Intent[] started = new Intent[1];
		AppTestSupport.await(5, () -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().equals(activity.getName())) {
				started[0] = next;
			}
			return started[0] != null;
		});
		return started[0];
	}

	private static void touch(View decorView, int x, int y) {
		long now = SystemClock.uptimeMillis();
		decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
