/*
 * Drives the app's search screen. It opens the screen from the main view's menu, types a word into
 * the search field and reads back the titles of the listed StackVO rows. One test checks that
 * "check" lists both check topics. It also checks that picking one finishes the search and, once
 * the main view gets the result, loads that topic's English HTML asset into the web view fragment
 * held by ModelLocator. The other test checks that an empty or unmatched word lists nothing and
 * that the home button finishes the screen.
 */
package com.tortaren.lsslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewFragment;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import model.ModelLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import vo.StackVO;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private MainView mainView;

	/**
	 * Keeps the main view in a field so that a test can later hand it the search's result; the
	 * search must have been started for result with request code 0.
	 */
	private ActivitySearch openSearch() {
		mainView = AppTestSupport.startMainView();
		ListView menu = (ListView) mainView.findViewById(R.id.lstMenuList_masterView);
		// The search button sits inside the menu list's first row, so that row is built through
		// the adapter and its button is clicked there.
		menu.getAdapter().getView(0, null, menu).findViewById(R.id.btnSearch_masterView).performClick();
		IntentForResult started = shadowOf(mainView).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		return Robolectric.buildActivity(ActivitySearch.class, started.intent).setup().get();
	}

	/**
	 * The list is read straight after setText, with no idle, so this relies on the filter updating
	 * the list at once.
	 */
	private static List<String> results(ActivitySearch search, String word) {
		((EditText) search.findViewById(R.id.txtSearch)).setText(word);
		ListView list = (ListView) search.findViewById(R.id.Searchlist);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			titles.add(((StackVO) list.getItemAtPosition(i)).getTitle());
		}
		return titles;
	}

	@Test
	public void aWordListsTheTopicsThatHoldItAndThePickedOneOpens() {
		ActivitySearch search = openSearch();
		List<String> titles = results(search, "check");
		assertTrue(titles.toString(), titles.contains("Check Sheet") && titles.contains("DMAIC Checklist"));

		ListView list = (ListView) search.findViewById(R.id.Searchlist);
		int sheet = titles.indexOf("Check Sheet");
		// The view argument is null and both the position and the id are the title's index in the
		// results.
		list.performItemClick(null, sheet, sheet);
		assertTrue(search.isFinishing());
		// The result intent is passed back to the main view by hand, and idle then lets the main
		// view's handling run before the fragment is read.
		shadowOf(mainView).receiveResult(search.getIntent(), Activity.RESULT_OK,
				shadowOf(search).getResultIntent());
		AppTestSupport.idle();
		WebViewFragment page = (WebViewFragment) ModelLocator.getSingletonObject().fragment;
		assertEquals("file:///android_asset/Content/check_sheet_en.html",
				shadowOf(page.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void anEmptyOrUnmatchedWordShowsNothingAndHomeCloses() {
		ActivitySearch search = openSearch();
		assertTrue(results(search, "").isEmpty());
		assertTrue(results(search, "xyzzy").isEmpty());
		search.findViewById(R.id.btnHome_ActivitySearch).performClick();
		assertTrue(search.isFinishing());
	}
}
