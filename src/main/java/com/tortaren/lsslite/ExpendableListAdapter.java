/*
 * Drives the left-hand exam-prep menu for one belt as an expandable list. Its first group is a
 * training panel of seven category toggles and a start button, and its other groups list entries
 * that start a random exam or open a result screen. The constructor picks the Green Belt or Black
 * Belt SQLite database by the Type string, and every handler reads categories and questions
 * through that DataBaseHandler. Toggles add or remove a category group's categories, questions and
 * question count in the belt's static selection lists and totals from MainLeftMenuAdapter, which
 * the start button and the result entry later serialize with Gson into a fragment Bundle. Every
 * screen change goes through ModelLocator's shared fragment field: the current fragment is removed
 * and its back-stack entry popped, then the new one replaces R.id.rightMainContainer and is pushed
 * on the back stack.
 */
package com.tortaren.lsslite;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortaren.DataBase.Categories_DTO;
import com.tortaren.DataBase.Choices_DTO;
import com.tortaren.DataBase.DataBaseHandler;
import com.tortaren.DataBase.Question_DTO;

import static com.tortaren.lsslite.MainLeftMenuAdapter.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import model.ModelLocator;

/**
 * Adapter over SimpleExpandableListAdapter's group and child maps. The deprecation warning is
 * suppressed because the code uses the platform android.app fragment API (getFragmentManager and
 * android.app.FragmentTransaction), which the framework deprecates.
 */
@SuppressWarnings("deprecation")
public class ExpendableListAdapter extends SimpleExpandableListAdapter {

	private static final String LOG_TAG = "EmptyGroupsAdapter";

	private static final int[] EMPTY_STATE_SET = new int[0];

	private static final int[] GROUP_EXPANDED_STATE_SET = { android.R.attr.state_expanded, };

	/**
	 * Indexed by expansion: entry 0 is the empty state set of a collapsed group and entry 1 holds
	 * only state_expanded, so a boolean expanded flag maps to index 0 or 1.
	 */
	private static final int[][] GROUP_STATE_SETS = { EMPTY_STATE_SET, // 0
			GROUP_EXPANDED_STATE_SET // 1
	};

	/**
	 * Must be an Activity, because every fragment swap casts it to Activity to reach
	 * getFragmentManager; a plain Context would fail that cast with a ClassCastException.
	 */
	Context context;

	/**
	 * Opened once in the constructor for the belt's database file. Every toggle, result count and
	 * exam draw queries it, so it has to be set before any row is tapped.
	 */
	DataBaseHandler db;

	/**
	 * Reused for every swap. Each use begins a fresh transaction from the fragment manager and
	 * commits it once, since a committed FragmentTransaction cannot be committed again.
	 */
	private FragmentTransaction transaction;

	/**
	 * Compared by exact, case-sensitive match with "Green Belt" or "Black Belt" to choose the
	 * database, the row layout and which static belt lists and counters to change. It is also
	 * passed to every opened screen under the "DB" key.
	 */
	private String Type;

	/**
	 * File names handed to DataBaseHandler: the constructor opens the first for "Green Belt" and
	 * the second for "Black Belt".
	 */
	private static final String GreenBelt_DataBase_Name = "examprepdb.sqlite";
	private static final String BlackBelt_DataBase_Name = "examprepdbblackbelt.sqlite";

	ArrayList<Categories_DTO> list1 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list2 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list3 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list4 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list5 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list6 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list7 = new ArrayList<Categories_DTO>();

	/**
	 * The belt lists, progress counters and in-progress flags used here are the statics of
	 * MainLeftMenuAdapter (imported above), the ones Question_Activity saves on Pause and clears
	 * on Stop, so a run started here resumes where it paused.
	 */
	static ArrayList<Question_DTO> BlackBeltQuestions = new ArrayList<Question_DTO>();
	static ArrayList<Choices_DTO> BlackBeltChoices = new ArrayList<Choices_DTO>();

	/**
	 * Questions each toggle added to the shared belt list. Each list is rebuilt on every select
	 * and used with removeAll on deselect, so the shared list loses the same questions it gained.
	 */
	ArrayList<Question_DTO> General_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> Project_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> D_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> M_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> A_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> I_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> C_Questions = new ArrayList<Question_DTO>();

	/**
	 * Source of the random picks in openFragmentforExam's exam draw.
	 */
	Random rendom_index = new Random();
	int[] list_exam = { 1, 2, 3, 4, 5, 6, 7 };

	/**
	 * Holds a key such as "DClick" with the value "clicked" while that toggle is on; each handler
	 * puts its key on select and removes it on deselect.
	 */
	HashMap<String, String> selectionHashMap = new HashMap<String, String>();

	/**
	 * Per-toggle state, 0 for off and 1 for on. Each handler checks its own flag to choose between
	 * adding and removing, then flips it. The flags belong to this adapter instance, while the
	 * totals and lists they change are shared statics.
	 */
	int general_click = 0;
	int Project_click = 0;
	int D_click = 0;
	int M_click = 0;
	int A_click = 0;
	int I_click = 0;
	int C_click = 0;

	/**
	 * Type must be exactly "Green Belt" or "Black Belt"; with any other value no database is
	 * opened. The group and child arguments go unchanged to SimpleExpandableListAdapter, which
	 * binds them by the from-key and to-view-id arrays.
	 */
	public ExpendableListAdapter(Context context,
			List<? extends Map<String, ?>> groupData, int groupLayout,
			String[] groupFrom, int[] groupTo,
			List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout, String[] childFrom, int[] childTo, String Type) {
		super(context, groupData, groupLayout, groupFrom, groupTo, childData,
				childLayout, childFrom, childTo);

		this.Type = Type;
		this.context = context;
		// An IOException from opening the database is printed and swallowed, so construction still
		// succeeds but db stays null.
		try {
			if (Type.equals("Green Belt")) {
				db = new DataBaseHandler(context, GreenBelt_DataBase_Name);
			} else if (Type.equals("Black Belt")) {
				db = new DataBaseHandler(context, BlackBelt_DataBase_Name);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A new panel shows every category released, so the belt's earlier selection is dropped
		// too, unless a training runs on it or is paused.
		dropSelection(Type);
	}

	/**
	 * Adds nothing to the superclass: the group row is created or reused and bound from groupData
	 * by groupFrom and groupTo.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v;
		v = super.getGroupView(groupPosition, isExpanded, convertView, parent);

		return v;
	}

	/**
	 * Building any child row also swaps the right pane, unless it shows a training or exam
	 * question screen. Group 0 shows a TrainingFragment and every other group shows an
	 * ExamFragment. A fresh row is inflated on every call, and convertView is never reused.
	 */
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			final boolean isLastChild, View convertView, ViewGroup parent) {

		TrainingFragment fragment;
		ExamFragment fragment2;
		View v;

		// Group 0 is the training panel; its row gets the category toggles and the start button
		// wired below.
		if (groupPosition == 0) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.examp_prep_training_child_row, null);
			// ModelLocator's fragment field is the single record of what the right pane shows, and
			// every swap in this class reads and overwrites it.
			if (!(ModelLocator.getSingletonObject().fragment instanceof Question_Activity)) {
				if (ModelLocator.getSingletonObject().fragment != null) {
					// The old fragment is removed in its own committed transaction and the back
					// stack is popped before the new one is added, so a swap does not pile up an
					// extra back-stack entry. popBackStack is asynchronous and runs with the
					// queued transactions.
					transaction = ((Activity) context).getFragmentManager()
							.beginTransaction();
					transaction
							.remove(ModelLocator.getSingletonObject().fragment);
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
					transaction.commit();
					((Activity) context).getFragmentManager().popBackStack();
					// Cleared so the shared field does not point at a removed fragment between the
					// removal and the replacement.
					ModelLocator.getSingletonObject().fragment = null;
				}
				fragment = new TrainingFragment();
				ModelLocator.getSingletonObject().fragment = fragment;
				transaction = ((Activity) context).getFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.rightMainContainer,
						ModelLocator.getSingletonObject().fragment);
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				// Pushed on the back stack so the next swap's popBackStack has this entry to undo.
				transaction.addToBackStack(null);
				transaction.commit();
			}

		} else {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Exam and result rows use a layout chosen by belt.
			if (Type.equals("Green Belt"))
				convertView = infalInflater.inflate(
						R.layout.examp_prep_child_row, null);
			else if (Type.equals("Black Belt"))
				convertView = infalInflater.inflate(
						R.layout.exam_prep_black_child_row, null);

			if (!(ModelLocator.getSingletonObject().fragment instanceof Question_Activity)) {
				if (ModelLocator.getSingletonObject().fragment != null) {

					transaction = ((Activity) context).getFragmentManager()
							.beginTransaction();
					transaction
							.remove(ModelLocator.getSingletonObject().fragment);
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
					transaction.commit();
					((Activity) context).getFragmentManager().popBackStack();
					ModelLocator.getSingletonObject().fragment = null;
				}

				fragment2 = new ExamFragment();
				ModelLocator.getSingletonObject().fragment = fragment2;
				transaction = ((Activity) context).getFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.rightMainContainer,
						ModelLocator.getSingletonObject().fragment);
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack(null);
				transaction.commit();
			}

		}

		// The inflated row is passed in as convertView, so the superclass reuses it instead of
		// creating a group view. It then binds this group's groupData map into whichever groupTo
		// ids the row contains, and v is that same row.
		v = super.getGroupView(groupPosition, isLastChild, convertView, parent);

		if (groupPosition == 0) {

			final Button D_button = (Button) v.findViewById(R.id.Btn_D_Id);
			final Button M_button = (Button) v.findViewById(R.id.Btn_M_Id);
			final Button A_button = (Button) v.findViewById(R.id.Btn_A_Id);
			final Button I_button = (Button) v.findViewById(R.id.Btn_I_Id);
			final Button C_button = (Button) v.findViewById(R.id.Btn_C_Id);
			final Button General_button = (Button) v
					.findViewById(R.id.Btn_General_Id);
			final Button Project_Support_button = (Button) v
					.findViewById(R.id.Btn_ProjectSupport_Id);

			final Button Start_Training_button = (Button) v
					.findViewById(R.id.Btn_Start_Training_Id);

			// While the belt's training is paused, the category toggles are locked and the start
			// button is relabelled for resuming, so the saved selection cannot change before the
			// run resumes. The start button itself stays enabled.
			if (Type.equals("Green Belt")) {
				if (Question_Activity.isGreenBeltPause == 1) {
					D_button.setEnabled(false);
					M_button.setEnabled(false);
					A_button.setEnabled(false);
					I_button.setEnabled(false);
					C_button.setEnabled(false);
					General_button.setEnabled(false);
					Project_Support_button.setEnabled(false);
					Start_Training_button.setText("Resume Training");
				}
			} else if (Type.equals("Black Belt")) {
				if (Question_Activity.isBlackBeltPause == 1) {
					D_button.setEnabled(false);
					M_button.setEnabled(false);
					A_button.setEnabled(false);
					I_button.setEnabled(false);
					C_button.setEnabled(false);
					General_button.setEnabled(false);
					Project_Support_button.setEnabled(false);
					Start_Training_button.setText("Resume Training");
				}
			}

			// Toggles category group 2. On select, each of its categories adds its question count
			// to the belt total and its questions to D_Questions; then both the questions and the
			// categories are appended to the belt's shared lists. For example, two categories with
			// 10 and 15 questions raise the total by 25. On deselect the counts are queried again
			// and subtracted, and removeAll takes the questions and categories back out of the
			// shared lists.
			D_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (D_click == 0) {

						selectionHashMap.put("DClick", "clicked");

						D_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
						list3 = db.getCategory(2);
						// Cleared first so that selecting again after a deselect does not carry
						// the earlier questions twice.
						D_Questions.clear();

						for (Categories_DTO cn : list3) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());

							ArrayList<Question_DTO> QList = db.getQuestions(cn
									.getCategory_Id());

							D_Questions.addAll(QList);
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions += j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions += j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.addAll(D_Questions);
							GreenBelt_total_list.addAll(list3);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.addAll(D_Questions);
							BlackBelt_total_list.addAll(list3);
						}
						D_click = 1;
					}

					else {
						// Deselect reuses list3 from the last select rather than reloading it, so
						// the categories taken out are the ones that were put in.
						selectionHashMap.remove("DClick");
						for (Categories_DTO cn : list3) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions -= j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions -= j;
						}
						if (Type.equals("Green Belt")) {
							// removeAll drops every element equal to one in D_Questions, so a
							// question that another toggle also added would leave the shared list
							// as well.
							GreenBelt_questions_list.removeAll(D_Questions);
							GreenBelt_total_list.removeAll(list3);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.removeAll(D_Questions);
							BlackBelt_total_list.removeAll(list3);
						}
						D_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);

						D_click = 0;

					}

				}

			});

			// Same toggle as the D button, for category group 3, held in list4 and M_Questions.
			M_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (M_click == 0) {
						selectionHashMap.put("MClick", "clicked");

						M_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
						list4 = db.getCategory(3);
						M_Questions.clear();

						for (Categories_DTO cn : list4) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());

							ArrayList<Question_DTO> QList = db.getQuestions(cn
									.getCategory_Id());

							M_Questions.addAll(QList);
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions += j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions += j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.addAll(M_Questions);
							GreenBelt_total_list.addAll(list4);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.addAll(M_Questions);
							BlackBelt_total_list.addAll(list4);
						}
						M_click = 1;
					} else {
						selectionHashMap.remove("MClick");
						for (Categories_DTO cn : list4) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions -= j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions -= j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.removeAll(M_Questions);
							GreenBelt_total_list.removeAll(list4);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.removeAll(M_Questions);
							BlackBelt_total_list.removeAll(list4);
						}
						M_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);

						M_click = 0;
					}

				}

			});
			// Same toggle as the D button, for category group 4, held in list5 and A_Questions.
			A_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (A_click == 0) {
						selectionHashMap.put("AClick", "clicked");

						A_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
						list5 = db.getCategory(4);
						A_Questions.clear();

						for (Categories_DTO cn : list5) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							ArrayList<Question_DTO> QList = db.getQuestions(cn
									.getCategory_Id());

							A_Questions.addAll(QList);
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions += j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions += j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.addAll(A_Questions);
							GreenBelt_total_list.addAll(list5);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.addAll(A_Questions);
							BlackBelt_total_list.addAll(list5);
						}
						A_click = 1;

					} else {
						selectionHashMap.remove("AClick");
						for (Categories_DTO cn : list5) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions -= j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions -= j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.removeAll(A_Questions);
							GreenBelt_total_list.removeAll(list5);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.removeAll(A_Questions);
							BlackBelt_total_list.removeAll(list5);
						}
						A_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);

						A_click = 0;

					}

				}

			});
			// Same toggle as the D button, for category group 5, held in list6 and I_Questions.
			I_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (I_click == 0) {
						selectionHashMap.put("IClick", "clicked");

						I_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
						list6 = db.getCategory(5);
						I_Questions.clear();

						for (Categories_DTO cn : list6) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							ArrayList<Question_DTO> QList = db.getQuestions(cn
									.getCategory_Id());

							I_Questions.addAll(QList);
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions += j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions += j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.addAll(I_Questions);
							GreenBelt_total_list.addAll(list6);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.addAll(I_Questions);
							BlackBelt_total_list.addAll(list6);
						}
						I_click = 1;

					} else {
						selectionHashMap.remove("IClick");
						for (Categories_DTO cn : list6) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions -= j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions -= j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.removeAll(I_Questions);
							GreenBelt_total_list.removeAll(list6);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.removeAll(I_Questions);
							BlackBelt_total_list.removeAll(list6);
						}
						I_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);

						I_click = 0;
					}

				}

			});
			// Same toggle as the D button, for category group 6, held in list7 and C_Questions.
			C_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (C_click == 0) {
						selectionHashMap.put("CClick", "clicked");

						C_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
						list7 = db.getCategory(6);
						C_Questions.clear();
						for (Categories_DTO cn : list7) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							ArrayList<Question_DTO> QList_new = db
									.getQuestions(cn.getCategory_Id());
							C_Questions.addAll(QList_new);
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions += j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions += j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.addAll(C_Questions);
							GreenBelt_total_list.addAll(list7);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.addAll(C_Questions);
							BlackBelt_total_list.addAll(list7);
						}
						C_click = 1;

					} else {
						selectionHashMap.remove("CClick");
						for (Categories_DTO cn : list7) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions -= j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions -= j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.removeAll(C_Questions);
							GreenBelt_total_list.removeAll(list7);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.removeAll(C_Questions);
							BlackBelt_total_list.removeAll(list7);
						}
						C_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);

						C_click = 0;
					}

				}

			});
			// Same toggle pattern for category group 1, held in list1. The General and Project
			// Support buttons switch between the large button drawables instead of the small ones.
			General_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (general_click == 0) {

						selectionHashMap.put("GeneralClick", "clicked");

						General_button
								.setBackgroundResource(R.drawable.exampreplargebtnpressed1);
						list1 = db.getCategory(1);
						General_Questions.clear();
						for (Categories_DTO cn : list1) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							ArrayList<Question_DTO> QL = db.getQuestions(cn
									.getCategory_Id());
							General_Questions.addAll(QL);
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions += j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions += j;

						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.addAll(General_Questions);
							GreenBelt_total_list.addAll(list1);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.addAll(General_Questions);
							BlackBelt_total_list.addAll(list1);
						}
						general_click = 1;
					}

					else {

						selectionHashMap.remove("GeneralClick");

						for (Categories_DTO cn : list1) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions -= j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions -= j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list
									.removeAll(General_Questions);
							GreenBelt_total_list.removeAll(list1);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list
									.removeAll(General_Questions);
							BlackBelt_total_list.removeAll(list1);
						}

						General_button
								.setBackgroundResource(R.drawable.exampreplargebtn);

						general_click = 0;
					}

				}

			});
			// Same toggle pattern for category group 7, held in list2 and Project_Questions.
			Project_Support_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (Project_click == 0) {

						selectionHashMap.put("ProjectClick", "clicked");

						Project_Support_button
								.setBackgroundResource(R.drawable.exampreplargebtnpressed1);
						list2 = db.getCategory(7);
						Project_Questions.clear();
						for (Categories_DTO cn : list2) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							ArrayList<Question_DTO> Q_List = db
									.getQuestions(cn.getCategory_Id());
							Project_Questions.addAll(Q_List);
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions += j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions += j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list.addAll(Project_Questions);
							GreenBelt_total_list.addAll(list2);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list.addAll(Project_Questions);
							BlackBelt_total_list.addAll(list2);
						}
						Project_click = 1;
					} else {
						selectionHashMap.remove("ProjectClick");

						for (Categories_DTO cn : list2) {
							int j = db.getQuestionsCount(cn
									.getCategory_Id());
							if (Type.equals("Green Belt"))
								GreenBelt_total_Questions -= j;
							else if (Type.equals("Black Belt"))
								BlackBelt_total_Questions -= j;
						}
						if (Type.equals("Green Belt")) {
							GreenBelt_questions_list
									.removeAll(Project_Questions);
							GreenBelt_total_list.removeAll(list2);
						} else if (Type.equals("Black Belt")) {
							BlackBelt_questions_list
									.removeAll(Project_Questions);
							BlackBelt_total_list.removeAll(list2);
						}

						Project_Support_button
								.setBackgroundResource(R.drawable.exampreplargebtn);
						Project_click = 0;
					}

				}

			});

			// Starts, resumes or unlocks training for the belt. An empty category list only shows
			// a toast. When no training is flagged, the flags switch to training: a paused belt
			// resumes through onPuaseValues, and an unpaused one starts fresh through openFragment
			// and locks the panel. When a training is already flagged, the press re-enables all
			// eight buttons and opens nothing.
			Start_Training_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (Type.equals("Green Belt")) {

						// The selection is judged by the shared category list, not by this panel's
						// click flags.
						if (GreenBelt_total_list.size() == 0) {
							Toast.makeText(
									context.getApplicationContext(),
									"Alert! Please Select a Category",
									Toast.LENGTH_SHORT).show();
						}

						else if (isTrainingInProgress == 0) {
							// Set before the screen opens. Clearing isExamInProgress lets the exam
							// and result rows act on their next tap.
							isTrainingInProgress = 1;
							isExamInProgress = 0;

							if (Type.equals("Green Belt")) {

								// On the resume path the buttons stay as the paused-state check
								// above left them.
								if (Question_Activity.isGreenBeltPause == 1)
									onPuaseValues();
								else {
									openFragment();

									// Locks the whole panel, the start button included, while the
									// fresh training runs.
									Start_Training_button.setEnabled(false);
									Project_Support_button.setEnabled(false);
									General_button.setEnabled(false);
									D_button.setEnabled(false);
									M_button.setEnabled(false);
									A_button.setEnabled(false);
									I_button.setEnabled(false);
									C_button.setEnabled(false);

								}

							} else if (Type.equals("Black Belt")) {

								if (Question_Activity.isBlackBeltPause == 1)
									onPuaseValues();
								else {
									openFragment();

									Start_Training_button.setEnabled(false);
									Project_Support_button.setEnabled(false);
									General_button.setEnabled(false);
									D_button.setEnabled(false);
									M_button.setEnabled(false);
									A_button.setEnabled(false);
									I_button.setEnabled(false);
									C_button.setEnabled(false);

								}

							}
						}

						else {

							Start_Training_button.setEnabled(true);
							Project_Support_button.setEnabled(true);
							General_button.setEnabled(true);
							D_button.setEnabled(true);
							M_button.setEnabled(true);
							A_button.setEnabled(true);
							I_button.setEnabled(true);
							C_button.setEnabled(true);
						}
					}

					else if (Type.equals("Black Belt")) {

						// Black Belt counterpart of the branch above, judged by the Black Belt
						// category list.
						if (BlackBelt_total_list.size() == 0) {
							Toast.makeText(
									context.getApplicationContext(),
									"Alert! Please Select a Category",
									Toast.LENGTH_SHORT).show();

						} else if (isTrainingInProgress == 0) {
							isTrainingInProgress = 1;
							isExamInProgress = 0;

							if (Type.equals("Green Belt")) {

								if (Question_Activity.isGreenBeltPause == 1)
									onPuaseValues();
								else {
									openFragment();

									Start_Training_button.setEnabled(false);
									Project_Support_button.setEnabled(false);
									General_button.setEnabled(false);
									D_button.setEnabled(false);
									M_button.setEnabled(false);
									A_button.setEnabled(false);
									I_button.setEnabled(false);
									C_button.setEnabled(false);

								}

							} else if (Type.equals("Black Belt")) {

								if (Question_Activity.isBlackBeltPause == 1)
									onPuaseValues();
								else {
									openFragment();

									Start_Training_button.setEnabled(false);
									Project_Support_button.setEnabled(false);
									General_button.setEnabled(false);
									D_button.setEnabled(false);
									M_button.setEnabled(false);
									A_button.setEnabled(false);
									I_button.setEnabled(false);
									C_button.setEnabled(false);

								}

							}

						}

						else {

							Start_Training_button.setEnabled(true);
							Project_Support_button.setEnabled(true);
							General_button.setEnabled(true);
							D_button.setEnabled(true);
							M_button.setEnabled(true);
							A_button.setEnabled(true);
							I_button.setEnabled(true);
							C_button.setEnabled(true);

						}

					}
				}

			});

		} else {
			// Rows of the other groups show the text at [groupPosition][childPosition] of the
			// belt's training list in MainLeftMenuAdapter.
			final TextView textView = (TextView) convertView
					.findViewById(R.id.child_id);
			if (Type.equals("Green Belt"))
				textView.setText(MainLeftMenuAdapter.GreenBelt_Training_List[groupPosition][childPosition]);
			else if (Type.equals("Black Belt"))
				textView.setText(MainLeftMenuAdapter.BlackBelt_Training_List[groupPosition][childPosition]);

			// A tap acts only when no exam is flagged. The belt-name entries start a random exam,
			// and the two result entries open Result_Activity if the database holds results, or
			// show a toast if it does not. While an exam is flagged the tap only re-enables the
			// row.
			v.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The entry text is read again at tap time from the same array and positions
					// the label was set from.
					String value = null;

					if (Type.equals("Green Belt"))
						value = MainLeftMenuAdapter.GreenBelt_Training_List[groupPosition][childPosition];
					else if (Type.equals("Black Belt"))
						value = MainLeftMenuAdapter.BlackBelt_Training_List[groupPosition][childPosition];

					new MainView().notifyDataSetChange(3);

					if (isExamInProgress == 0) {

						// Disabled before the entry is matched, so the row stays disabled on every
						// path below, including the toasts.
						v.setEnabled(false);

						// Both belt entries run the same exam draw; which database it draws from
						// was fixed by Type in the constructor.
						if (value.equals("Green Belt")) {

							openFragmentforExam();

						} else if (value.equals("Black Belt")) {

							openFragmentforExam();

						} else if (value.equals("Training Result")) {
							if (db.getTrainingResultCount() == 0) {
								Toast.makeText(
										context.getApplicationContext(),
										"No result to show!",
										Toast.LENGTH_SHORT).show();

							} else {

								// Set to 1 here and to 2 by the exam result entry, so the shared
								// field tells which result entry was opened last.
								MainLeftMenuAdapter.ValueForResult = 1;

								// The same remove-and-pop sequence as the other swaps, so the
								// result screen replaces whatever the right pane held.
								if (ModelLocator.getSingletonObject().fragment != null) {
									transaction = ((Activity) context)
											.getFragmentManager()
											.beginTransaction();
									transaction
											.remove(ModelLocator
													.getSingletonObject().fragment);
									transaction
											.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
									transaction.commit();
									((Activity) context).getFragmentManager()
											.popBackStack();
									ModelLocator.getSingletonObject().fragment = null;
								}
								Result_Activity fragment = new Result_Activity();
								ModelLocator.getSingletonObject().fragment = fragment;
								transaction = ((Activity) context)
										.getFragmentManager()
										.beginTransaction();
								// The TypeToken subclasses capture the full generic list types, so
								// Gson serializes each list with its element type.
								Gson gson = new Gson();
								String categoryList = null;
								java.lang.reflect.Type listOfCategory_DTO = new TypeToken<ArrayList<Categories_DTO>>() {
								}.getType();
								String questionList = null;
								java.lang.reflect.Type listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>() {
								}.getType();
								Bundle bundle = new Bundle();

								if (Type.equals("Green Belt")) {
									categoryList = gson.toJson(
											GreenBelt_total_list,
											listOfCategory_DTO);
									questionList = gson.toJson(
											GreenBelt_questions_list,
											listOfQuestion_DTO);
									// The belt's progress counters go along with the lists, under
									// the same int keys the resume bundle in onPuaseValues uses.
									bundle.putInt("totalQuestions",
											GreenBelt_total_Questions);
									bundle.putInt("questionIndex",
											GreenBelt_question_Index);
									bundle.putInt("category_index",
											GreenBelt_category_index);
									bundle.putInt("answeredQuestion",
											GreenBelt_answeredQuest);
									bundle.putInt("questionArrayIndex",
											GreenBelt_questionArrayIndex);
								} else if (Type.equals("Black Belt")) {
									categoryList = gson.toJson(
											BlackBelt_total_list,
											listOfCategory_DTO);
									questionList = gson.toJson(
											BlackBelt_questions_list,
											listOfQuestion_DTO);
									bundle.putInt("totalQuestions",
											BlackBelt_total_Questions);
									bundle.putInt("questionIndex",
											BlackBelt_question_Index);
									bundle.putInt("category_index",
											BlackBelt_category_index);
									bundle.putInt("answeredQuestion",
											BlackBelt_answeredQuest);
									bundle.putInt("questionArrayIndex",
											BlackBelt_questionArrayIndex);
								}
								// The category JSON goes under "CategoryList" here, whereas the
								// question-screen bundles carry it as "totalarray".
								bundle.putString("CategoryList", categoryList);
								bundle.putString("DB", Type);
								bundle.putString("QuestionList", questionList);
								ModelLocator.getSingletonObject().fragment
										.setArguments(bundle);
								transaction
										.replace(
												R.id.rightMainContainer,
												ModelLocator
														.getSingletonObject().fragment);
								transaction
										.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
								transaction.addToBackStack(null);
								transaction.commit();

							}
						} else if (value.equals("Exam Result")) {
							if (db.getExamResultCount() == 0) {
								Toast.makeText(
										context.getApplicationContext(),
										"No result to show!",
										Toast.LENGTH_SHORT).show();

							} else {

								MainLeftMenuAdapter.ValueForResult = 2;

								if (ModelLocator.getSingletonObject().fragment != null) {
									transaction = ((Activity) context)
											.getFragmentManager()
											.beginTransaction();
									transaction
											.remove(ModelLocator
													.getSingletonObject().fragment);
									transaction
											.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
									transaction.commit();
									((Activity) context).getFragmentManager()
											.popBackStack();
									ModelLocator.getSingletonObject().fragment = null;
								}
								Result_Activity fragment = new Result_Activity();
								ModelLocator.getSingletonObject().fragment = fragment;
								transaction = ((Activity) context)
										.getFragmentManager()
										.beginTransaction();
								db.getQuizResultRow(700);
								Bundle bundle = new Bundle();

								// Only the belt name is passed; the exam result screen gets no
								// lists or counters.
								bundle.putString("DB", Type);

								ModelLocator.getSingletonObject().fragment
										.setArguments(bundle);
								transaction
										.replace(
												R.id.rightMainContainer,
												ModelLocator
														.getSingletonObject().fragment);
								transaction
										.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
								transaction.addToBackStack(null);
								transaction.commit();

							}

						}

					}

					else {
						// Reached when an exam is flagged: the tap opens nothing and only
						// re-enables the row.
						v.setEnabled(true);

					}
				}

			});

		}

		return v;
	}

	private void dumpViewGroup(View v) {
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {

				View child = vg.getChildAt(i);

			}
		}
	}

	/**
	 * Reopens the question screen to resume a paused training. The belt's shared category and
	 * question lists are serialized with Gson and sent with the saved counters, isPause 1,
	 * Training 1 and Exam 0. Unlike openFragment, it also carries questionIndex, category_index,
	 * answeredQuestion and questionArrayIndex from the belt's statics.
	 */
	private void onPuaseValues() {
		// Removes and pops the current screen before adding the new one, as every swap does.
		if (ModelLocator.getSingletonObject().fragment != null) {
			transaction = ((Activity) context).getFragmentManager()
					.beginTransaction();
			transaction.remove(ModelLocator.getSingletonObject().fragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			transaction.commit();
			((Activity) context).getFragmentManager().popBackStack();
			ModelLocator.getSingletonObject().fragment = null;
		}
		Question_Activity fragment = new Question_Activity();
		ModelLocator.getSingletonObject().fragment = fragment;
		transaction = ((Activity) context).getFragmentManager()
				.beginTransaction();

		Gson gson = new Gson();
		java.lang.reflect.Type listOfCategor_DTO = new TypeToken<ArrayList<Categories_DTO>>() {
		}.getType();

		java.lang.reflect.Type listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>() {
		}.getType();
		String total_Array = null;
		String question_Array = null;

		Bundle bundle = new Bundle();

		if (Type.equals("Green Belt")) {
			total_Array = gson.toJson(GreenBelt_total_list, listOfCategor_DTO);
			question_Array = gson.toJson(GreenBelt_questions_list,
					listOfQuestion_DTO);
			bundle.putInt("totalQuestions", GreenBelt_total_Questions);
			bundle.putInt("questionIndex", GreenBelt_question_Index);
			bundle.putInt("category_index", GreenBelt_category_index);
			bundle.putInt("answeredQuestion", GreenBelt_answeredQuest);
			bundle.putInt("questionArrayIndex", GreenBelt_questionArrayIndex);
		} else if (Type.equals("Black Belt")) {
			total_Array = gson.toJson(BlackBelt_total_list, listOfCategor_DTO);
			question_Array = gson.toJson(BlackBelt_questions_list,
					listOfQuestion_DTO);
			bundle.putInt("totalQuestions", BlackBelt_total_Questions);
			bundle.putInt("questionIndex", BlackBelt_question_Index);
			bundle.putInt("category_index", BlackBelt_category_index);
			bundle.putInt("answeredQuestion", BlackBelt_answeredQuest);
			bundle.putInt("questionArrayIndex", BlackBelt_questionArrayIndex);
		}
		bundle.putString("totalarray", total_Array);
		bundle.putString("QuestionList", question_Array);
		bundle.putString("DB", Type);
		// isPause is set only in this bundle; openFragment and openFragmentforExam leave the key
		// out.
		bundle.putInt("isPause", 1);
		bundle.putInt("Training", 1);
		bundle.putInt("Exam", 0);
		ModelLocator.getSingletonObject().fragment.setArguments(bundle);
		transaction.replace(R.id.rightMainContainer,
				ModelLocator.getSingletonObject().fragment);

		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();

	}

	/**
	 * Opens the question screen for a fresh training over the current selection. It sends the
	 * shared lists as JSON under "totalarray" and "QuestionList", the belt total under
	 * "totalQuestions", the belt name under "DB", and Training 1 with Exam 0. No progress counters
	 * or pause flag are sent.
	 */
	private void openFragment() {
		if (ModelLocator.getSingletonObject().fragment != null) {
			transaction = ((Activity) context).getFragmentManager()
					.beginTransaction();
			transaction.remove(ModelLocator.getSingletonObject().fragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			transaction.commit();
			((Activity) context).getFragmentManager().popBackStack();
			ModelLocator.getSingletonObject().fragment = null;
		}
		Question_Activity fragment = new Question_Activity();
		ModelLocator.getSingletonObject().fragment = fragment;
		transaction = ((Activity) context).getFragmentManager()
				.beginTransaction();

		Gson gson = new Gson();
		java.lang.reflect.Type listOfCategor_DTO = new TypeToken<ArrayList<Categories_DTO>>() {
		}.getType();

		java.lang.reflect.Type listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>() {
		}.getType();
		String total_Array = null;
		String question_Array = null;

		Bundle bundle = new Bundle();

		if (Type.equals("Green Belt")) {
			total_Array = gson.toJson(GreenBelt_total_list, listOfCategor_DTO);
			question_Array = gson.toJson(GreenBelt_questions_list,
					listOfQuestion_DTO);
			// The total is the running sum the toggles kept, not a recount of the question list.
			bundle.putInt("totalQuestions", GreenBelt_total_Questions);

		} else if (Type.equals("Black Belt")) {
			total_Array = gson.toJson(BlackBelt_total_list, listOfCategor_DTO);
			question_Array = gson.toJson(BlackBelt_questions_list,
					listOfQuestion_DTO);
			bundle.putInt("totalQuestions", BlackBelt_total_Questions);
		}
		bundle.putString("totalarray", total_Array);
		bundle.putString("QuestionList", question_Array);
		bundle.putString("DB", Type);
		bundle.putInt("Training", 1);
		bundle.putInt("Exam", 0);
		ModelLocator.getSingletonObject().fragment.setArguments(bundle);
		transaction.replace(R.id.rightMainContainer,
				ModelLocator.getSingletonObject().fragment);

		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();

	}

	/**
	 * Builds a random exam of at most 40 questions from the list db.getQuestions() returns, then
	 * opens the question screen on it. Each picked question is removed from r, so none appears
	 * twice. With 100 questions the loop stops after 40 picks; with 25 it stops when r empties
	 * after 25.
	 */
	private void openFragmentforExam() {
		// Switched before the draw, so exam rows see an exam in progress and the training start
		// button may run again.
		isTrainingInProgress = 0;

		isExamInProgress = 1;
		ArrayList<Categories_DTO> arr = new ArrayList<Categories_DTO>();
		ArrayList<Question_DTO> random = new ArrayList<Question_DTO>();
		ArrayList<Question_DTO> r = db.getQuestions();

		// pick up to 40 distinct questions at random
		for (int a = 1; r.size() > 0 && a <= 40; a++) {
			// nextInt(r.size()) yields 0 to size-1. The loop's r.size() > 0 test keeps nextInt
			// from being called with 0, which would throw IllegalArgumentException.
			int index = rendom_index.nextInt(r.size());
			random.add(r.get(index));
			r.remove(index);
		}
		// The real count, below 40 when the source list is shorter, is what goes out as
		// totalQuestions.
		int size = random.size();

		if (ModelLocator.getSingletonObject().fragment != null) {
			transaction = ((Activity) context).getFragmentManager()
					.beginTransaction();
			transaction.remove(ModelLocator.getSingletonObject().fragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			transaction.commit();
			((Activity) context).getFragmentManager().popBackStack();
			ModelLocator.getSingletonObject().fragment = null;
		}
		Question_Activity fragment = new Question_Activity();
		ModelLocator.getSingletonObject().fragment = fragment;
		transaction = ((Activity) context).getFragmentManager()
				.beginTransaction();

		Gson gson = new Gson();
		java.lang.reflect.Type listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>() {
		}.getType();

		String question_Array = gson.toJson(random, listOfQuestion_DTO);

		Bundle bundle = new Bundle();
		// Exam bundles carry only the drawn questions, the belt name, the count and the mode
		// flags; no category list is sent.
		bundle.putString("QuestionList", question_Array);
		bundle.putString("DB", Type);
		bundle.putInt("totalQuestions", size);
		bundle.putInt("Training", 0);
		bundle.putInt("Exam", 1);
		ModelLocator.getSingletonObject().fragment.setArguments(bundle);
		transaction.replace(R.id.rightMainContainer,
				ModelLocator.getSingletonObject().fragment);

		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();

	}
}
