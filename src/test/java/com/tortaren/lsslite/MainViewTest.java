package com.tortaren.lsslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebViewFragment;
import android.widget.ListView;
import android.widget.TextView;

import controller.LeftViewController;

import model.ModelLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

	@Test
	public void firstStartShowsTheTutorialOnce() {
		Activity launcher = Robolectric.buildActivity(MainView.class).setup().get();
		Intent tutorial = shadowOf(launcher).getNextStartedActivity();
		assertEquals(TutorialView.class.getName(), tutorial.getComponent().getClassName());
		assertTrue(launcher.isFinishing());

		TutorialView tutorialView = Robolectric.buildActivity(TutorialView.class, tutorial).setup().get();
		tutorialView.findViewById(R.id.rlImage_tutorialView).performClick();
		assertEquals(MainView.class.getName(),
				shadowOf(tutorialView).getNextStartedActivity().getComponent().getClassName());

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
			assertTrue(list.getCount() > 5);
			assertEquals(main, ((TextView) mainView.findViewById(R.id.tvTitle_masterView)).getText());
		}
		AppTestSupport.clickMenu(mainView, "Green Belt");
		View back = mainView.findViewById(R.id.behind_btn);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertEquals("Exam Prep", ((TextView) mainView.findViewById(R.id.tvTitle_masterView)).getText());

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
		assertEquals("de", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString(LSSCoachApplication.keyLocale, null));

		shadowOf(mainView).receiveResult(settings, 10, null);
		AppTestSupport.idle();
		assertEquals("Wissen", LeftViewController.getSingletonObject().getLeftViewModel().getLeftMenuList()
				.get(1).getTitle());
	}
}
