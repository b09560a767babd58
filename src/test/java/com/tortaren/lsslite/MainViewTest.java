/*
 * Checks MainView's start-up and navigation: the one-time tutorial, menu levels with Back and
 * Home, leaf pages, switching to German, the title bar on a phone-sized screen, the device Back,
 * rotation and push handling. Most tests start through AppTestSupport and walk the left menu by
 * title. Results are read from LeftViewController's menu model, from the pane fragment
 * ModelLocator holds, and from the intents Robolectric records as started.
 */
package com.tortaren.lsslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebViewFragment;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.urbanairship.push.PushManager;

import controller.LeftViewController;

import model.ModelLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

	@Test
	public void firstStartShowsTheTutorialOnce() {
		// On the first start, MainView does not stay: it starts TutorialView and finishes.
		Activity launcher = Robolectric.buildActivity(MainView.class).setup().get();
		Intent tutorial = shadowOf(launcher).getNextStartedActivity();
		assertEquals(TutorialView.class.getName(), tutorial.getComponent().getClassName());
		assertTrue(launcher.isFinishing());

		TutorialView tutorialView = Robolectric.buildActivity(TutorialView.class, tutorial).setup().get();
		tutorialView.findViewById(R.id.rlImage_tutorialView).performClick();
		assertEquals(MainView.class.getName(),
				shadowOf(tutorialView).getNextStartedActivity().getComponent().getClassName());

		// This second MainView stays open because the earlier run recorded the first start; the
		// top menu has 5 rows.
		MainView mainView = Robolectric.buildActivity(MainView.class).setup().get();
		assertTrue(!mainView.isFinishing());
		assertEquals(5, ((ListView) mainView.findViewById(R.id.lstMenuList_masterView)).getCount());
	}

	@Test
	public void menuLevelsOpenAndBackAndHomeReturn() {
		MainView mainView = AppTestSupport.startMainView();
		ListView list = (ListView) mainView.findViewById(R.id.lstMenuList_masterView);
		for (String main : new String[] { "Knowledge Center", "Tools & Templates", "Exam Prep" }) {
			AppTestSupport.clickMenu(mainView, main);
			// Each main category opens a longer list and puts its name in the menu title.
			assertTrue(list.getCount() > 5);
			assertEquals(main, ((TextView) mainView.findViewById(R.id.tvTitle_masterView)).getText());
		}
		AppTestSupport.clickMenu(mainView, "Green Belt");
		// Green Belt is one level below Exam Prep, so the back button shows and goes up one level.
		View back = mainView.findViewById(R.id.behind_btn);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertEquals("Exam Prep", ((TextView) mainView.findViewById(R.id.tvTitle_masterView)).getText());

		// Home sits in row 0 and returns to the 5 top rows and main category 0.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btnHome_masterView).performClick();
		assertEquals(5, list.getCount());
		assertEquals(0, LeftViewController.getSingletonObject().getCurrentMainCategory());
	}

	@Test
	public void aLeafOpensItsPage() {
		MainView mainView = AppTestSupport.startMainView();
		AppTestSupport.clickMenu(mainView, "Useful Links");
		WebViewFragment page = (WebViewFragment) ModelLocator.getSingletonObject().fragment;
		assertEquals("file:///android_asset/Content/useful_links_en.html",
				shadowOf(page.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void switchingToGermanChangesTheMenu() {
		MainView mainView = AppTestSupport.startMainView();
		mainView.findViewById(R.id.btnSetting_MainTitle).performClick();
		Intent settings = shadowOf(mainView).getNextStartedActivity();
		SettingView settingView = Robolectric.buildActivity(SettingView.class, settings).setup().get();
		settingView.findViewById(R.id.radio_german).performClick();
		// Picking German stores de under the app's locale key at once, before MainView hears of
		// it.
		assertEquals("de", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString(LSSCoachApplication.keyLocale, null));

		// The settings result is handed to MainView by hand, with result code 10 and no data.
		shadowOf(mainView).receiveResult(settings, 10, null);
		AppTestSupport.idle();
		// Once the result is handled, the menu model and title bar are German: position 1 becomes
		// Wissen and the settings button reads Einstellungen.
		assertEquals("Wissen", LeftViewController.getSingletonObject().getLeftViewModel().getLeftMenuList()
				.get(1).getTitle());
		assertEquals("Einstellungen", ((Button) MainView.mainView.findViewById(R.id.btnSetting_MainTitle)).getText());
	}

	@Test
	@Config(qualifiers = "w320dp-h533dp")
	public void theTitleBarFitsAPhoneOnTheChecklist() {
		MainView mainView = AppTestSupport.startMainView();
		AppTestSupport.clickMenu(mainView, "Tools & Templates", "DMAIC Checklist");
		View bar = mainView.findViewById(R.id.layout_master_title);
		for (int id : new int[] { R.id.btnMenuToggle, R.id.btnSearch_MainTitle, R.id.btnSetting_MainTitle,
				R.id.btnHelpList_MainTitle, R.id.btnCheckList_MainTitle, R.id.btnProgress_MainTitle,
				R.id.btnpdg_MainTitle }) {
			View button = mainView.findViewById(id);
			// Each button must be shown and lie fully within the bar's width.
			assertTrue(button.isShown() && button.getLeft() >= 0 && button.getRight() <= bar.getWidth());
			// Bounding the bar's height by two button heights checks that it did not grow to hold
			// the buttons.
			assertTrue(bar.getHeight() <= 2 * button.getHeight());
		}
		assertTrue(mainView.findViewById(R.id.tvSupportingTools_mainTitle).getWidth() > bar.getWidth() / 3);
	}

	@Test
	public void backEmptiesThePaneAndItsTitleBar() {
		MainView mainView = AppTestSupport.startMainView();
		AppTestSupport.clickMenu(mainView, "Tools & Templates", "Process Sigma Calculators", "DPMO Calculator");
		View help = mainView.findViewById(R.id.btnHelpList_MainTitle);
		assertEquals(View.VISIBLE, help.getVisibility());
		mainView.getFragmentManager().popBackStackImmediate(); // what a device's Back does
		// Back removes the pane: ModelLocator holds no fragment, the title returns to the app
		// name, and help is GONE.
		assertNull(ModelLocator.getSingletonObject().fragment);
		assertEquals("LSS Coach Lite", ((TextView) mainView.findViewById(R.id.tvSupportingTools_mainTitle)).getText());
		assertEquals(View.GONE, help.getVisibility());
	}

	@Test
	public void rotationKeepsTheOpenPageAndShowsNoTutorial() {
		ActivityController<MainView> screen = AppTestSupport.startMainScreen();
		AppTestSupport.clickMenu(screen.get(), "Useful Links");
		// what Settings stores on a language change
		PreferenceManager.getDefaultSharedPreferences(screen.get()).edit()
				.putString(LSSCoachApplication.isAppRun1stTime, "yes").commit();
		// With the first-run flag set to yes, rotating must not start the tutorial. +land adds
		// landscape to the current qualifiers before configurationChange recreates the activity.
		RuntimeEnvironment.setQualifiers("+land");
		screen.configurationChange();
		AppTestSupport.idle();
		// screen.get() now returns the recreated activity, which must stay open and start nothing.
		assertTrue(!screen.get().isFinishing() && shadowOf(screen.get()).getNextStartedActivity() == null);
		assertEquals("Useful Links", ((TextView) screen.get().findViewById(R.id.tvSupportingTools_mainTitle)).getText());
		WebViewFragment page = (WebViewFragment) ModelLocator.getSingletonObject().fragment;
		// The same fragment object is in rightMainContainer and the back stack still has one
		// entry, so the page was not added twice.
		assertEquals(page, screen.get().getFragmentManager().findFragmentById(R.id.rightMainContainer));
		assertEquals("file:///android_asset/Content/useful_links_en.html", shadowOf(page.getWebView()).getLastLoadedUrl());
		assertEquals(1, screen.get().getFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void aPushIsLoggedAndAnOpenedOneBringsTheMainScreenToTheFront() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// A received push is only logged under the UrbanAirship tag with its alert text; no
		// activity starts.
		new IntentReceiver().onReceive(app,
				new Intent(PushManager.ACTION_PUSH_RECEIVED).putExtra(PushManager.EXTRA_ALERT, "Tollgate today"));
		java.util.List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("UrbanAirship");
		assertEquals("Received push: Tollgate today", log.get(log.size() - 1).msg);
		assertNull(shadowOf(app).getNextStartedActivity());
		new IntentReceiver().onReceive(app, new Intent(PushManager.ACTION_NOTIFICATION_OPENED));
		Intent launch = shadowOf(app).getNextStartedActivity();
		assertEquals(MainView.class.getName(), launch.getComponent().getClassName());
		// The flags are compared exactly, so any extra flag fails. NEW_TASK is required when
		// starting an activity from the application context.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, launch.getFlags());
	}
}
