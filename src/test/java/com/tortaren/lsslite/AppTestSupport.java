package com.tortaren.lsslite;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import controller.LeftViewController;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vo.StackVO;

/** Starts the app past the tutorial and walks its left menu as a user would. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	static MainView startMainView() {
		return startMainScreen().get();
	}

	/** The main screen with its controller, for tests that rotate it. */
	static ActivityController<MainView> startMainScreen() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(LSSCoachApplication.isAppRun1stTime, "no").commit();
		ActivityController<MainView> screen = Robolectric.buildActivity(MainView.class).setup();
		idle();
		return screen;
	}

	/** Clicks the rows with these titles, one level after the other. */
	static void clickMenu(MainView mainView, String... titles) {
		ListView list = (ListView) mainView.findViewById(R.id.lstMenuList_masterView);
		for (String title : titles) {
			ArrayList<StackVO> rows = LeftViewController.getSingletonObject().getLeftViewModel().getLeftMenuList();
			int position = -1;
			for (int i = 0; i < rows.size() && position < 0; i++) {
				if (rows.get(i).getTitle().equals(title)) {
					position = i;
				}
			}
			if (position < 0) {
				fail("no menu row " + title);
			}
			list.performItemClick(null, position, position);
			idle();
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public interface Condition {
		boolean holds() throws Exception;
	}

	/** Runs the main looper until the condition holds, for at most this many seconds. */
	public static void await(int seconds, Condition condition) throws Exception {
		for (int i = 0; i < seconds * 20; i++) {
			idle();
			if (condition.holds()) {
				return;
			}
			Thread.sleep(50);
		}
		assertTrue("still waiting after " + seconds + " s", condition.holds());
	}
}
