/*
 * Exercises the Knowledge Center screens: the DMAIC phase overview with its ViewPager, phase tabs,
 * tool lists, tollgates and supporting-tools drawer, and the roles pages in German. Each path ends
 * in assertPage, which checks that the fragment ModelLocator holds is a WebViewFragment loading
 * the expected asset page, and that the main title matches. Opening a page replaces the overview,
 * so tests walk the menu again and re-read the overview view before each new path.
 */
package com.tortaren.lsslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebViewFragment;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import controller.LeftViewController;

import java.time.Duration;

import model.ModelLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vo.StackVO;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeCenterTest {

	/**
	 * The base URL of the bundled HTML pages; the file names passed in end in _en or _de.
	 */
	private static final String PAGE = "file:///android_asset/Content/";

	@Test
	public void dmaicPhasesTabsToolsTollgateAndSupportingTools() {
		MainView mainView = AppTestSupport.startMainView();
		AppTestSupport.clickMenu(mainView, "Knowledge Center", "DMAIC Phases & Tools");
		View overview = ModelLocator.getSingletonObject().fragment.getView();
		ViewPager pager = (ViewPager) overview.findViewById(R.id.pager);
		assertEquals("Define Tools", heading(currentPage(pager)));
		assertEquals("Project Definition", text(overview, R.id.btnFirst_DMAIC_Phase));

		// a phase tab turns the pager and renames the sub buttons
		overview.findViewById(R.id.btnAnalyze_DMAIC_Phase).performClick();
		AppTestSupport.idle();
		// Define is pager item 0 and Analyze is item 2.
		assertEquals(2, pager.getCurrentItem());
		assertEquals("Analyze Tools", heading(currentPage(pager)));
		assertEquals("Root Cause", text(overview, R.id.btnSecond_DMAIC_Phase));

		// a sub button shows its tools; a tool opens its page
		overview.findViewById(R.id.btnSecond_DMAIC_Phase).performClick();
		AppTestSupport.idle();
		ListView tools = (ListView) currentPage(pager).findViewById(R.id.lstDAMICPhase_pagingFregment);
		assertEquals(2, tools.getCount());
		assertEquals("5 Whys", ((StackVO) tools.getAdapter().getItem(1)).getTitle());
		// Position and id 1 pick 5 Whys, the second of the two tools.
		tools.performItemClick(null, 1, 1);
		AppTestSupport.idle();
		assertPage(mainView, "five_whys_en.html", "5 Whys");

		// a tollgate opens the Champion's questions and moves the menu to the tollgates
		AppTestSupport.clickMenu(mainView, "Knowledge Center", "DMAIC Phases & Tools");
		overview = ModelLocator.getSingletonObject().fragment.getView();
		overview.findViewById(R.id.btnImproveTollgateFirst_DMAIC_Phase).performClick();
		AppTestSupport.idle();
		assertPage(mainView, "champion_improve_en.html", "Improve Tollgate");
		// After a tollgate, the left menu lists the tollgates, with Improve Tollgate at position
		// 5.
		assertEquals("Improve Tollgate", LeftViewController.getSingletonObject().getLeftViewModel()
				.getLeftMenuList().get(5).getTitle());

		// the title opens the supporting tools drawer; a tool there opens its page
		AppTestSupport.clickMenu(mainView, "Knowledge Center", "DMAIC Phases & Tools");
		overview = ModelLocator.getSingletonObject().fragment.getView();
		mainView.findViewById(R.id.tvSupportingTools_mainTitle).performClick();
		// idleFor also runs main-thread work posted with delays of up to one second, not just work
		// due now, so the drawer can finish opening before isOpened is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(((SlidingDrawer) overview.findViewById(R.id.sdSupport_DMAIC_Phase)).isOpened());
		// While the drawer is open, the first sub button is INVISIBLE: hidden but still taking its
		// space.
		assertEquals(View.INVISIBLE, overview.findViewById(R.id.btnFirst_DMAIC_Phase).getVisibility());
		ListView supporting = (ListView) overview.findViewById(R.id.lstSupporting_supportingDrawer);
		supporting.performItemClick(null, 2, 2);
		AppTestSupport.idle();
		assertPage(mainView, "communication_plan_en.html", "Communication Plan");
	}

	@Test
	public void rolesOpenTheirPagesInGerman() {
		// The language is set both in preferences and in ModelLocator before MainView starts, so
		// menu titles and page names are German from the first screen.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(LSSCoachApplication.keyLocale, "de").commit();
		ModelLocator.getSingletonObject().appLanguage = "de";
		MainView mainView = AppTestSupport.startMainView();
		int[] buttons = { R.id.btnSponsor_FragmentRolesOrganization, R.id.btnMasterBlackBelt_FragmentRolesOrganization };
		String[][] pages = { { "roles_sponsor_de.html", "Sponsor" },
				{ "roles_masterblackbelt_de.html", "Master Black Belt" } };
		for (int i = 0; i < buttons.length; i++) {
			// Each page replaces the roles screen, so the loop opens it again from the menu before
			// every button.
			AppTestSupport.clickMenu(mainView, "Wissen", "Rollen & Organisation");
			ModelLocator.getSingletonObject().fragment.getView().findViewById(buttons[i]).performClick();
			AppTestSupport.idle();
			assertPage(mainView, pages[i][0], pages[i][1]);
		}
	}

	private static void assertPage(MainView mainView, String file, String title) {
		WebViewFragment page = (WebViewFragment) ModelLocator.getSingletonObject().fragment;
		assertEquals(PAGE + file, shadowOf(page.getWebView()).getLastLoadedUrl());
		// The title is looked up under the activity's content view.
		assertEquals(title, text(mainView.findViewById(android.R.id.content), R.id.tvSupportingTools_mainTitle));
	}

	/** The page the pager shows. */
	private static View currentPage(ViewPager pager) {
		// ViewPager lays its pages side by side. The shown page is the child whose left edge
		// equals the pager's scroll offset, and if no child matches, the test fails.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX()) {
				return page;
			}
		}
		throw new AssertionError("no page shown");
	}

	private static String heading(View page) {
		return text(page, R.id.tvDAMICPhase_pagingFregment);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
