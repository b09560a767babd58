/*
 * Drives the DMAIC checklist end to end under Robolectric. Each test opens MainView, walks the
 * left menu to the checklist, taps views inside the pane fragment that ModelLocator holds, and
 * checks drawable resource ids, titles and project dialog rows. The private helpers look up every
 * view through that singleton fragment, so the same calls keep working after a new MainView
 * replaces the old one. Project state lives in the Project_Controller singleton. The @Before step
 * clears it, and the restart case clears it again mid-test to check what survives without it.
 * Progress and sharing are checked through the activity and chooser intents that MainView starts.
 */
package com.tortaren.lsslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ModelLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vo.Project_Controller;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

	/**
	 * Robolectric can keep static fields alive between tests in one run. Dropping the controller
	 * here stops projects or item states made by an earlier test from showing up in this one.
	 */
	@Before
	public void newProcess() {
		Project_Controller.destroyObject();
	}

	@Test
	public void itemsCycleAndAreKeptAcrossARestart() {
		MainView mainView = openChecklist();
		assertEquals("New Project", title(mainView));
		// Tapping an item's title marks it checked. After that, the icon button cycles from
		// checked to not available to empty, as the next assertions trace.
		click(R.id.tv1_1Title_DmaicCheckList);
		assertEquals(R.drawable.checkbox_checked, icon(R.id.imgbtn1_1_DmaicCheckList));
		click(R.id.imgbtn1_1_DmaicCheckList);
		assertEquals(R.drawable.checkbox_notavailable, icon(R.id.imgbtn1_1_DmaicCheckList));
		click(R.id.imgbtn1_1_DmaicCheckList);
		assertEquals(R.drawable.checkbox_empty, icon(R.id.imgbtn1_1_DmaicCheckList));
		// Item 4_10 and the Control entry are checked through their views, so the restart can show
		// that checked states come back as well as cleared ones.
		click(R.id.tv4_10Title_DmaicCheckList);
		click(R.id.tvControlid_DmaicCheckList);

		// A restart: a new process (no singletons left) and a new MainView.
		mainView.finish();
		// Without this, the old controller would still hold the states in memory, and the
		// assertions below could pass even if nothing had been kept across the restart.
		Project_Controller.destroyObject();
		openChecklist();
		// The last cycle step left 1_1 empty, so empty here shows that the final state was kept,
		// not the first tap's checked one.
		assertEquals(R.drawable.checkbox_empty, icon(R.id.imgbtn1_1_DmaicCheckList));
		assertEquals(R.drawable.checkbox_checked, icon(R.id.imgbtn4_10_DmaicCheckList));
		assertEquals(R.drawable.checkbox_checked, icon(R.id.imgbtnControl_DmaicCheckList));
	}

	@Test
	public void projectsAreCreatedRenamedSwitchedAndDeleted() {
		MainView mainView = openChecklist();
		click(R.id.tv1_1Title_DmaicCheckList);
		// With one fresh project, the list has a single row named New Project, the same name the
		// title shows.
		Dialog list = openProjects(mainView);
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.container);
		assertEquals(Arrays.asList("New Project"), names(rows));

		// The new project is named New Project 1 because New Project is taken. It opens at once,
		// so the title changes and its items start empty even though 1_1 was checked in the first
		// project.
		list.findViewById(R.id.btnNewProject_DialogListofProject).performClick();
		assertEquals(Arrays.asList("New Project", "New Project 1"), names(rows));
		assertEquals("New Project 1", title(mainView));
		assertEquals(R.drawable.checkbox_empty, icon(R.id.imgbtn1_1_DmaicCheckList));

		// Renaming another project (cancelled once, then done) keeps the open one open.
		rows.getChildAt(0).findViewById(R.id.rename_button).performClick();
		// The cancel path must leave the name unchanged; the later names assertion shows that only
		// the completed rename took effect.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel_DialogRenameProject).performClick();
		AppTestSupport.idle();
		rows.getChildAt(0).findViewById(R.id.rename_button).performClick();
		TextView name = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etProjectName_DialogRenameProject);
		name.setText("Pilot");
		// Sending the Done editor action is what commits the name here; no confirm button is
		// tapped.
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppTestSupport.idle();
		assertEquals(Arrays.asList("Pilot", "New Project 1"), names(rows));
		assertEquals("New Project 1", title(mainView));
		// 2_1 is checked in New Project 1 only. The switch below can then show that item states
		// are per project: Pilot shows 1_1 checked and 2_1 empty.
		click(R.id.tv2_1Title_DmaicCheckList);

		// Tapping a row's name, not its rename button, opens that project.
		rows.getChildAt(0).findViewById(android.R.id.text1).performClick();
		assertEquals("Pilot", title(mainView));
		assertEquals(R.drawable.checkbox_checked, icon(R.id.imgbtn1_1_DmaicCheckList));
		assertEquals(R.drawable.checkbox_empty, icon(R.id.imgbtn2_1_DmaicCheckList));

		// Renaming the open project shows the new name.
		list = openProjects(mainView);
		// rows is re-read from the newly opened dialog, so the indices below refer to the current
		// list.
		rows = (ViewGroup) list.findViewById(R.id.container);
		rows.getChildAt(0).findViewById(R.id.rename_button).performClick();
		name = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etProjectName_DialogRenameProject);
		name.setText("Pilot A");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppTestSupport.idle();
		assertEquals("Pilot A", title(mainView));
		assertEquals(R.drawable.checkbox_checked, icon(R.id.imgbtn1_1_DmaicCheckList));

		// Deleting another project keeps the open one, deleting the open one opens the first one
		// left, and the last one cannot be deleted.
		list.findViewById(R.id.btnNewProject_DialogListofProject).performClick();
		// The project just added gets the name New Project, which is free again since the first
		// project became Pilot A. The rows are now Pilot A, New Project 1 and New Project, and the
		// new one is open.
		Button edit = (Button) list.findViewById(R.id.btnEdit_DialogListofProject);
		assertEquals("Edit", edit.getText().toString());
		// The deletes below run with this button showing Finish.
		edit.performClick();
		assertEquals("Finish", edit.getText().toString());
		// Row 1 is New Project 1, which is not open, so New Project stays in the title with 1_1
		// empty.
		delete(rows, 1);
		assertEquals(Arrays.asList("Pilot A", "New Project"), names(rows));
		assertEquals("New Project", title(mainView));
		assertEquals(R.drawable.checkbox_empty, icon(R.id.imgbtn1_1_DmaicCheckList));
		// Row 1 is now the open New Project. Deleting it opens Pilot A, the first one left, whose
		// 1_1 is still checked.
		delete(rows, 1);
		assertEquals("Pilot A", title(mainView));
		assertEquals(R.drawable.checkbox_checked, icon(R.id.imgbtn1_1_DmaicCheckList));
		// Only Pilot A remains, so this delete is refused and the count stays at 1.
		delete(rows, 0);
		assertEquals(1, rows.getChildCount());
	}

	@Test
	public void progressShowsThePhasePercentages() {
		MainView mainView = openChecklist();
		click(R.id.tv1_1Title_DmaicCheckList);
		click(R.id.tv1_2Title_DmaicCheckList);
		click(R.id.imgbtn1_3_DmaicCheckList);
		mainView.findViewById(R.id.btnProgress_MainTitle).performClick();
		// The progress button starts ProjectProgress; the test builds that activity itself from
		// the intent MainView started.
		ProjectProgress progress = Robolectric.buildActivity(ProjectProgress.class,
				shadowOf(mainView).getNextStartedActivity()).setup().get();
		// 3 of Define's 7 items plus its tollgate: 3 / 8 = 37 %; the total is the mean of the phases.
		assertEquals("37%", text(progress, R.id.tvDefinePercentage_projectProgress));
		// The bar carries the same truncated value: 37.5 becomes 37, not 38.
		assertEquals(37, ((ProgressBar) progress.findViewById(R.id.progressBarDefine_projectProgress)).getProgress());
		assertEquals("0%", text(progress, R.id.tvMeasurePercentage_projectProgress));
		// Five phases with only Define above zero give 37 / 5 = 7.4, or 37.5 / 5 = 7.5 from the
		// exact fraction; either way it shows as 7.
		assertEquals("7%", text(progress, R.id.tvTotalPercentage_projectProgress));
		assertEquals("Project Progress - New Project", text(progress, R.id.tvTitle_projectProgress));
	}

	@Test
	public void progressTotalIsTheExactMeanOfThePhases() {
		MainView mainView = openChecklist();
		// Define 1 of 8 (12 %), Measure 4 of 9 (44 %), Analyze all, Improve 1 of 11 (9 %) and Control
		// all: 265 / 5 = 53 %.
		for (String item : "1_1 2_1 2_2 2_3 2_4 3_1 3_2 3_3 3_4 3_5 4_1 5_0 5_1 5_2 5_3 5_4 5_5".split(" ")) {
			click(mainView.getResources().getIdentifier("tv" + item + "Title_DmaicCheckList", "id", mainView.getPackageName()));
		}
		// The Analyze and Control entries are tapped apart from the loop; with them, those two
		// phases count as all done.
		click(R.id.tvAnalyzeid_DmaicCheckList);
		click(R.id.tvControlid_DmaicCheckList);
		mainView.findViewById(R.id.btnProgress_MainTitle).performClick();
		ProjectProgress progress = Robolectric.buildActivity(ProjectProgress.class,
				shadowOf(mainView).getNextStartedActivity()).setup().get();
		assertEquals("53%", text(progress, R.id.tvTotalPercentage_projectProgress));
	}

	@Test
	public void sendMailsBothImagesAndHelpShowsItsPage() {
		MainView mainView = openChecklist();
		click(R.id.tv1_1Title_DmaicCheckList);
		View titleBar = mainView.findViewById(R.id.layout_master_title);
		// The share button starts a chooser that wraps the real send, so the send intent is taken
		// from EXTRA_INTENT.
		titleBar.findViewById(R.id.btnpdg_MainTitle).performClick();
		Intent chooser = shadowOf(mainView).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// Both attachments are named after the open project: the first is the bare name, and the
		// second adds Progress.
		assertEquals("New Project.png", images.get(0).getLastPathSegment());
		assertEquals("New Project Progress.png", images.get(1).getLastPathSegment());
		for (Uri image : images) {
			// length() is 0 for a missing file as well as for an empty one, so this catches both.
			assertTrue(new File(image.getPath()).length() > 0);
		}

		titleBar.findViewById(R.id.btnHelpList_MainTitle).performClick();
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(
				R.id.wvHelp_ProcessSigmaCalculatorHelpDialog);
		// Help opens a dialog whose WebView loads the English checklist help page from the assets.
		assertEquals("file:///android_asset/Content/dmaic_checklist_help_en.html",
				shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * Callers rely on the checklist being the fragment that ModelLocator holds once this menu path
	 * is walked.
	 */
	private static MainView openChecklist() {
		MainView mainView = AppTestSupport.startMainView();
		AppTestSupport.clickMenu(mainView, "Tools & Templates", "DMAIC Checklist");
		return mainView;
	}

	private static Dialog openProjects(MainView mainView) {
		mainView.findViewById(R.id.btnCheckList_MainTitle).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Deleting takes two taps on the same row: first its deleteRow_button, then its delete_button.
	 */
	private static void delete(ViewGroup rows, int row) {
		rows.getChildAt(row).findViewById(R.id.deleteRow_button).performClick();
		rows.getChildAt(row).findViewById(R.id.delete_button).performClick();
	}

	private static View view(int id) {
		// Looks inside the pane fragment that ModelLocator holds, not a given activity, so after a
		// restart it finds the new checklist.
		return ModelLocator.getSingletonObject().fragment.getView().findViewById(id);
	}

	private static void click(int id) {
		view(id).performClick();
	}

	private static int icon(int id) {
		// Robolectric records which drawable resource an image was created from, so states are
		// told apart by resource id, for example checkbox_checked against checkbox_empty.
		return shadowOf(((ImageButton) view(id)).getDrawable()).getCreatedFromResId();
	}

	private static String title(MainView mainView) {
		// The open project's name is shown in the main title's text view.
		return text(mainView, R.id.tvSupportingTools_mainTitle);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> names(ViewGroup rows) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Each row's name sits in its android.R.id.text1 view, and the names are collected in
			// the order the dialog lists them.
			names.add(((TextView) rows.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
		}
		return names;
	}
}
