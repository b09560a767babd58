/*
 * Walks the exam-prep features from the left menu and from the belt panel: training runs that are
 * paused, resumed and stopped, the full exam, both result screens and the Black Belt sample. Tests
 * reach the question pane through the fragment ModelLocator holds. They tap choice and navigation
 * buttons, then read question numbers, score texts and the question dialogs that result rows open.
 * Menu and panel rows are built fresh from their adapters rather than taken from the screen. A
 * Robolectric shadow on ResourcesImpl lets the quiz image names resolve.
 */
package com.tortaren.lsslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Dialog;
import android.content.res.ResourcesImpl;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import controller.LeftViewController;

import java.util.ArrayList;

import model.ModelLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscResourcesImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.ForType;

import vo.StackVO;

/** Exam Prep from the menu: training, the exam, both results and the Black Belt sample. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExamPrepTest.ShadowAtNames.class)
public class ExamPrepTest {

	/** Android's getIdentifier drops the "@" of "@drawable/lss2" (the quiz images); Robolectric's does not. */
	@Implements(ResourcesImpl.class)
	public static class ShadowAtNames extends ShadowArscResourcesImpl {
		/**
		 * The real ResourcesImpl behind this shadow; the reflector needs it to call the
		 * framework's own method.
		 */
		@RealObject
		ResourcesImpl impl;

		@Implementation
		protected int getIdentifier(String name, String type, String pkg) {
			// Only a leading @ is removed, so plain names pass unchanged. The Direct reflector
			// calls the framework's own getIdentifier and skips this override, which would
			// otherwise call itself again.
			return reflector(Direct.class, impl).getIdentifier(name.replaceFirst("^@", ""), type, pkg);
		}

		@ForType(ResourcesImpl.class)
		interface Direct {
			@org.robolectric.util.reflector.Direct
			int getIdentifier(String name, String type, String pkg);
		}
	}

	/**
	 * The buttons are in key order, so a 1-based answer key k maps to CHOICES[k - 1].
	 */
	private static final int[] CHOICES = { R.id.button_A, R.id.button_B, R.id.button_C, R.id.button_D };

	/**
	 * Each test sets this first; menuRow and panelRow read it.
	 */
	private MainView mainView;

	@Test
	public void trainingAnswersMovesPausesResumesAndStops() {
		mainView = AppTestSupport.startMainView();
		AppTestSupport.clickMenu(mainView, "Exam Prep", "Green Belt", "Training");
		View row = menuRow("Training child");
		row.findViewById(R.id.Btn_General_Id).performClick(); // 3 questions, keys B, A, C
		// the menu is rebuilt, so the row shows General released: pressing it selects it once
		mainView.findViewById(R.id.behind_btn).performClick();
		AppTestSupport.clickMenu(mainView, "Training");
		row = menuRow("Training child");
		row.findViewById(R.id.Btn_General_Id).performClick();
		row.findViewById(R.id.Btn_Start_Training_Id).performClick();
		AppTestSupport.idle();
		assertEquals("Question 1 of 3", text(pane(), R.id.Question_No_Id));
		assertTrue(text(pane(), R.id.Question_Id).startsWith("What does the Greek letter sigma"));
		// button1 stays disabled until a choice is made. Afterwards, tapping it moves on to the
		// next question.
		assertFalse(pane().findViewById(R.id.button1).isEnabled());
		click(R.id.button_B);
		// paused on the first question, the run resumes there with Previous off
		click(R.id.Btn_Pause_Id);
		// Confirming the pause leaves the run. The row's start button then resumes at question 1,
		// where the pause happened.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOkPause_pause_Dialog).performClick();
		menuRow("Training child").findViewById(R.id.Btn_Start_Training_Id).performClick();
		AppTestSupport.idle();
		assertEquals("Question 1 of 3", text(pane(), R.id.Question_No_Id));
		assertFalse(pane().findViewById(R.id.prev_id).isEnabled());
		// Question 1 keeps its answer B, so button1 is enabled and leads to question 2, where D is
		// chosen against key A.
		click(R.id.button1);
		click(R.id.button_D); // wrong
		click(R.id.prev_id);
		assertEquals("Question 1 of 3", text(pane(), R.id.Question_No_Id));
		// A question already answered keeps its choice locked, with its choice buttons disabled.
		assertFalse(pane().findViewById(R.id.button_A).isEnabled());
		click(R.id.button1);
		click(R.id.Btn_Pause_Id);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOkPause_pause_Dialog).performClick();
		// After this pause the score counts the two questions reached: 1 right of 2 is 50.0%.
		assertEquals("Percentage of Correct Answers:  50.0%", text(pane(), R.id.Correct_percentage));

		row = menuRow("Training child");
		// While a run is paused, the row's start button reads Resume Training.
		assertEquals("Resume Training", text(row, R.id.Btn_Start_Training_Id));
		row.findViewById(R.id.Btn_Start_Training_Id).performClick();
		AppTestSupport.idle();
		assertEquals("Question 2 of 3", text(pane(), R.id.Question_No_Id));
		click(R.id.button1);
		click(R.id.button_C);
		click(R.id.Btn_Stop_Id);
		// Stop scores all three questions: 2 right of 3 is 66.66, shown truncated as 66.0%.
		assertEquals("Percentage of Correct Answers:  66.0%", text(pane(), R.id.Correct_percentage));
		// rows: header, 2 right, header, the wrong one
		Dialog dialog = resultDialog(4);
		// Row 4 is the wrong question 2. Its dialog shows that question's correct answer and the
		// answer chosen.
		assertEquals("3.4", text(dialog, R.id.dialogResult_correct_id));
		assertEquals("66,807", text(dialog, R.id.dialogResult_wrong_id));
	}

	@Test
	public void examAndResultsFromTheBeltPanel() {
		mainView = AppTestSupport.startMainView();
		AppTestSupport.clickMenu(mainView, "Exam Prep", "Green Belt");
		panelRow(2, 0).performClick(); // Training Result
		// With no training finished yet, the Training Result row only shows a toast.
		assertEquals("No result to show!", ShadowToast.getTextOfLatestToast());
		panelRow(1, 0).performClick(); // the exam: all 21 questions in random order
		AppTestSupport.idle();
		SQLiteDatabase bank = SQLiteDatabase.openDatabase(
				mainView.getDatabasePath("examprepdb.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The order is random, so each key is looked up by the shown question text in the app's
		// question database. The database is opened read-only, and correct_answer is 1-based.
		for (int i = 0; i < 21; i++) {
			assertEquals("Question " + (i + 1) + " of 21", text(pane(), R.id.Question_No_Id));
			Cursor key = bank.rawQuery("SELECT correct_answer FROM questions WHERE question_text = ?",
					new String[] { text(pane(), R.id.Question_Id) });
			key.moveToFirst();
			// For questions 1 and 2 the index moves one button on, wrapping with % 4; key 4 gives
			// (3 + 1) % 4 = 0, which is button A. 19 right of 21 is 90.47, shown as 90.0%.
			click(CHOICES[(key.getInt(0) - 1 + (i < 2 ? 1 : 0)) % 4]); // the first two wrong
			key.close();
			click(R.id.button1);
		}
		bank.close();
		assertEquals("Percentage of Correct Answers:  90.0%", text(pane(), R.id.Correct_percentage));

		panelRow(0, 0).findViewById(R.id.Btn_C_Id).performClick(); // Control: keys A, B, C
		// a new panel shows Control released: pressing it selects it once
		mainView.findViewById(R.id.behind_btn).performClick();
		AppTestSupport.clickMenu(mainView, "Green Belt");
		View training = panelRow(0, 0);
		// After the back-and-reopen, this press leaves Control selected, so Start runs the Control
		// questions.
		training.findViewById(R.id.Btn_C_Id).performClick();
		training.findViewById(R.id.Btn_Start_Training_Id).performClick();
		AppTestSupport.idle();
		panelRow(2, 0); // the panel rebuilds a row: the question stays
		assertEquals("Question 1 of 3", text(pane(), R.id.Question_No_Id));
		click(R.id.button_A);
		click(R.id.button1);
		click(R.id.Btn_Pause_Id);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOkPause_pause_Dialog).performClick();
		// Exam Result shows the stored exam score of 90.0%, not the paused training's score.
		panelRow(2, 1).performClick(); // Exam Result, while the training is paused
		AppTestSupport.idle();
		assertEquals("Percentage of Correct Answers:  90.0%", text(pane(), R.id.Correct_percentage));
		// Resuming returns to question 2, the one after the question answered before the pause.
		panelRow(0, 0).findViewById(R.id.Btn_Start_Training_Id).performClick(); // resume
		AppTestSupport.idle();
		assertEquals("Question 2 of 3", text(pane(), R.id.Question_No_Id));
		click(R.id.Btn_Stop_Id); // 1 right of 3 questions
		// The two unanswered questions count as wrong, so 1 / 3 = 33.3 shows as 33.0%.
		assertEquals("Percentage of Correct Answers:  33.0%", text(pane(), R.id.Correct_percentage));
	}

	@Test
	public void blackBeltSampleScoresItsOwnAnswers() {
		mainView = AppTestSupport.startMainView();
		AppTestSupport.clickMenu(mainView, "Exam Prep", "Black Belt Sample Exam");
		// The 1-based answer keys of the nine sample questions, in the order shown.
		int[] keys = { 3, 1, 4, 2, 1, 2, 4, 1, 3 };
		for (int i = 0; i < keys.length; i++) {
			if (i == 1) {
				// Question 2 has an image. Tapping it opens a dialog that is closed with its OK
				// button before a choice is tapped.
				assertEquals(View.VISIBLE, pane().findViewById(R.id.imageView2).getVisibility());
				click(R.id.imageView2);
				ShadowDialog.getLatestDialog().findViewById(R.id.ok_id).performClick();
			}
			click(CHOICES[i == 0 || i == 8 ? 0 : keys[i] - 1]); // the first and the last wrong
			click(R.id.button1);
		}
		// Seven right of nine is 77.77, truncated to 77.0%.
		assertEquals("Percentage of Correct Answers:  77.0%", text(pane(), R.id.Correct_percentage));
		// rows: header, 7 right, header, the two wrong ones
		Dialog dialog = resultDialog(9);
		// Row 9 is the first wrong question, question 1. Its key 3 is answer c, and the forced
		// choice was a.
		assertTrue(text(dialog, R.id.dialog_Question_Text).startsWith("The _____ the required confidence"));
		assertEquals("c) Higher, Bigger", text(dialog, R.id.dialogResult_correct_id));
		assertEquals("a) Higher, Smaller", text(dialog, R.id.dialogResult_wrong_id));
	}

	private View pane() {
		// The pane is looked up on every call because the fragment changes as screens open.
		return ModelLocator.getSingletonObject().fragment.getView();
	}

	private void click(int id) {
		pane().findViewById(id).performClick();
		// Idling after each tap means the next read of the pane reflects what the tap did.
		AppTestSupport.idle();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The left menu's row with this title, as the list draws it now. */
	private View menuRow(String title) {
		// Positions come from the controller's menu model, so the title must be in the current
		// menu level. A missing title ends in an IndexOutOfBoundsException.
		ListView list = (ListView) mainView.findViewById(R.id.lstMenuList_masterView);
		ArrayList<StackVO> rows = LeftViewController.getSingletonObject().getLeftViewModel().getLeftMenuList();
		int position = 0;
		while (!rows.get(position).getTitle().equals(title)) {
			position++;
		}
		// Passing no convert view builds a new row, so its buttons show the current state.
		return list.getAdapter().getView(position, null, list);
	}

	/** A child row of the exam-prep panel, as the panel builds it. */
	private View panelRow(int group, int child) {
		ExpandableListView panel = (ExpandableListView) mainView.findViewById(R.id.examlist);
		// Fails early if the panel is hidden, so a belt panel that was never opened is not used by
		// mistake.
		assertEquals(View.VISIBLE, panel.getVisibility());
		// A null convertView gives a new child row, which the test taps directly.
		View row = panel.getExpandableListAdapter().getChildView(group, child, true, null, panel);
		AppTestSupport.idle();
		return row;
	}

	/** Taps the result row at this position and returns the question dialog it opens. */
	private Dialog resultDialog(int position) {
		ListView list = (ListView) pane().findViewById(R.id.result_list);
		list.getAdapter().getView(position, null, list).performClick();
		return ShadowDialog.getLatestDialog();
	}
}
