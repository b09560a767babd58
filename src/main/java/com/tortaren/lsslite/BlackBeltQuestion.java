/*
 * Runs a nine-question multiple-choice exam in a fragment, building question and choice DTO lists
 * from parallel hard-coded arrays. onCreateView wires the views, the swipe detector and all click
 * handlers. Answering stores a QuizResult_DTO row through DataBaseHandler and adds it to an
 * in-memory correct or wrong list. Moving back, or forward onto an answered question, reads the
 * stored row and shows it read-only with the right and chosen wrong choices coloured; an
 * unanswered question opens for answering. Passing the last question, or pressing Stop, serializes
 * the lists to JSON and replaces this fragment with Result_Activity.
 */
package com.tortaren.lsslite;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortaren.DataBase.Categories_DTO;
import com.tortaren.DataBase.Choices_DTO;
import com.tortaren.DataBase.DataBaseHandler;
import com.tortaren.DataBase.Question_DTO;
import com.tortaren.DataBase.QuizResult_DTO;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import model.ModelLocator;

/**
 * Exam state lives in instance fields shared by the listeners. questionsArray_Index is the 0-based
 * position in Question_List and qusetion_Number is the 1-based number shown; every handler changes
 * them together. isAnswer decides whether a left swipe may move forward. The answer buttons read
 * question_Id and correct_Answer, and only NextQuestion and Question set those two.
 */
public class BlackBeltQuestion extends Fragment {

	/**
	 * Turns raw touches on the root view into fling callbacks; it is created in onCreateView
	 * before the touch listener that feeds it.
	 */
	private GestureDetector gd;
	/**
	 * Flipped together by SwipeLeft and SwipeRight so the question area and the choices area
	 * animate as one step.
	 */
	ViewFlipper page;
	ViewFlipper choices_fliper;

	/**
	 * Loaded in onCreateView; the forward pair animates a swipe to the next question and the
	 * backward pair a swipe to the previous one.
	 */
	Animation animFlipInForeward;
	Animation animFlipOutForeward;
	Animation animFlipInBackward;
	Animation animFlipOutBackward;
	TextView Question_Number;
	String[] image_idList = { null, "2", null, "4", "5", "6", "7", "8", null };

	/* Text Data in Strings */
	String[] Questions = {
			"The _____ the required confidence level, the ____ the confidence interval will be. ",
			"Which of the following formula is used for calculation of minimum sampling size of mean from a population or a stable process (continuous data)?",
			"A sigma team samples a loan process to determine the average processing time, and wishes to estimate the average time within one day. Based on previous sampling, the team has estimated the standard deviation of the current loan processing time as six days. What is the minimum sample size required to be able to estimate the average with the required precision?",
			"Which of the following formula is used for calculation of minimum sampling size from a population or a stable process (Discrete or Proportion Data)? ",
			"Formula shown in figure is used for estimates on sample size with continuous data,  what is 'n' representing?",
			"Formula shown in figure is used for estimates on sample size with continuous data,  what is 's' representing?",
			"Formula shown in figure is used for estimates on sample size with continuous data,  what is '1.96' representing?",
			"Formula shown in figure is used for estimates on sample size with discrete data,  what is 'p' representing?",
			"A sigma team determines the minimum sample size required for the proportion of service contracts that require rework at the client approval meeting. From interviews, the team has concluded that approximately 30% of the contracts contain errors and require rework. They wish to determine the % requiring rework within 5%." };

	/**
	 * Each inner row belongs to the question at the same index, in slot order A to D. Every row
	 * must keep exactly four entries, because PreviousQuestion and NextQuestion read entries 0 to
	 * 3 of getChoices without a size check.
	 */
	String[][] choices_list = {
			{ "a) Higher, Smaller", "b) Lower, Bigger", "c) Higher, Bigger",
					"d) Lower, Smaller" },
			{ "a) A", "b) B", "c) C", "d) D" },

			{ "a) 12", "b) 1", "c) 240", "d) 139" },

			{ "a) A", "b) B", "c) C", "d) D" },
			{ "a) Minimum sample size required",
					"b) Estimate of standard deviation of the population or process data",
					"c) Level of precision desired from the sample in the same units as the 's' measurement",
					"d) Constant representing a 95% confidency interval" },
			{ "a) Minimum sample size required",
					"b) Estimate of standard deviation of the population or process data",
					"c) Level of precision desired from the sample in the same units as the 's' measurement",
					"d) Constant representing a 95% confidency interval" },
			{ "a) Minimum sample size required",
					"b) Estimate of standard deviation of the population or process data",
					"c) Level of precision desired from the sample in the same units as the 's' measurement",
					"d) Constant representing a 95% confidency interval" },
			{
					"a) Estimation of the proportion of the population or process which is defective (or is different)",
					"b) Estimate of standard deviation of the population or process data",
					"c) Level of precision desired from the sample in the same units as the 's' measurement",
					"d) Constant representing a 95% confidency interval" },

			{ "A) 200", "B) 325", "C) 323", "d) 322" } };

	/**
	 * Correct choice per question as 1 to 4, meaning buttons A to D, at the same index as
	 * Questions; index 0 holds 3, so slot C, "c) Higher, Bigger", is treated as correct for the
	 * first question.
	 */
	int[] correct_answerList = { 3, 1, 4, 2, 1, 2, 4, 1, 3 };
	/**
	 * Static, so every instance of this fragment shares one handler; onCreateView replaces it with
	 * a new handler opened under the name "test" each time the view is built.
	 */
	static DataBaseHandler db;
	/**
	 * These ids link each question to its choices in getChoices and to its stored result row. They
	 * must be unique and nonzero, because a result row whose question id reads 0 is treated as
	 * "not answered yet".
	 */
	int[] questions_IdList = { 700, 701, 702, 703, 704, 705, 706, 707, 708 };
	/* Components */

	int isAnswer = 0;
	/**
	 * Used for the "Question n of 9" text and passed to the results screen; it is set here and
	 * restored from saved state, not derived from the list size.
	 */
	int total_Questions = 9;
	/**
	 * Id of the question currently open for answering; the answer buttons write it into each
	 * stored row. PreviousQuestion does not change it, so reviewing an earlier question leaves it
	 * pointing at the last question opened by NextQuestion.
	 */
	int question_Id = 0;
	Button Button_Pause;
	Button Button_Stop;
	TextView Question_Text;
	TextView Choice_A;
	TextView Choice_B;
	TextView Choice_C;
	TextView Choice_D;
	Button Button_A;
	Button Button_B;
	Button Button_C;
	Button Button_D;
	Button next_Btn;
	Button prev_Button;
	ImageView image;
	/* Utility Variables */

	int qusetion_Number = 1;
	int question_Type = 0;
	/**
	 * Counter text, rebuilt from qusetion_Number and total_Questions on every move.
	 */
	String totalQ = null;
	/**
	 * i and question_Index are used only by Question(): i counts choice slots from 1 to 4, and
	 * question_Index advances one question per call and is saved on rotation. correct_Answer (1 to
	 * 4) comes from the question being answered, and user_Answer is set by whichever answer button
	 * was pressed last.
	 */
	int i = 1, question_Index = 0, correct_Answer = 0, user_Answer = 0,
			isPrevious_Clicked = 0, questionsArray_Index = 0;
	/**
	 * Image id of the question on screen, set by each display method. The image click listener
	 * reads it to open the enlarged picture.
	 */
	String image_id;

	/**
	 * Reused for both the transaction that removes the current fragment and the one that opens the
	 * results.
	 */
	private FragmentTransaction transaction;
	int currentindex = 0;
	/**
	 * Written as the question type of every stored result row; this exam always uses the value 2.
	 */
	int ExamType = 2;
	HashMap<String, String> choices = new HashMap<String, String>();
	/**
	 * Filled from the arrays in onCreateView, and replaced by the deserialized list when restoring
	 * after a configuration change.
	 */
	ArrayList<Question_DTO> Question_List = new ArrayList<Question_DTO>();
	/**
	 * Always rebuilt from the arrays, never restored, because onSaveInstanceState does not store
	 * it; it holds 36 entries, four per question in question order.
	 */
	ArrayList<Choices_DTO> choices_List = new ArrayList<Choices_DTO>();
	/**
	 * Correct_Answer and Wrong_Answer collect the rows answered in this view. They survive
	 * rotation through the saved bundle and are sent to the results screen as JSON.
	 */
	ArrayList<QuizResult_DTO> Correct_Answer = new ArrayList<QuizResult_DTO>();
	ArrayList<QuizResult_DTO> Wrong_Answer = new ArrayList<QuizResult_DTO>();
	/**
	 * Placeholder rows: one of them is added with id -1 (correct list) or -2 (wrong list) when a
	 * list is empty as the exam ends, so the results screen never receives an empty list in that
	 * slot.
	 */
	QuizResult_DTO null_correct = new QuizResult_DTO();
	QuizResult_DTO null_wrong = new QuizResult_DTO();
	Gson gson;
	/**
	 * Gson needs these captured generic types to serialize and deserialize ArrayList<...> of the
	 * DTOs with the right element class.
	 */
	Type listOfQuestion_DTO;
	Type listOfQuizResult_DTO;
	Type listOfChoices_DTO;

	/**
	 * Builds the whole screen. It finds the views, loads animations and opens the database, clears
	 * stored results on a fresh start, and builds the question and choice lists. It restores state
	 * if any, shows the current question, and then attaches every listener. Steps that touch views
	 * must come after the findViewById calls, and the restore must come after the lists are built.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this fragment in the ModelLocator singleton; the finish code later removes
		// whatever fragment is registered there before opening the results.
		ModelLocator.getSingletonObject().fragment = this;
		// Its results open as exam results, the mode in which Result_Activity reads this exam's lists.
		MainLeftMenuAdapter.ValueForResult = 2;
		View rootView = inflater.inflate(R.layout.activity_question, container,
				false);

		// The listener returns true from onFling and onDown so the detector keeps receiving the
		// gesture; scroll and single taps are not consumed.
		gd = new GestureDetector(getActivity(),
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						float sensitvity = 100;
						// Vertical movement is checked first: a fling that moves more than 100 px
						// up or down is ignored even if it also moves far sideways. For example,
						// dx = 300 and dy = 150 does nothing.
						if ((e1.getY() - e2.getY()) > sensitvity) {
						} else if ((e2.getY() - e1.getY()) > sensitvity) {
						} else {

							// Start minus end x above 100 means the finger moved left, which moves
							// forward; for example, 400 to 250 gives 150 and calls swipeLeft. The
							// opposite direction calls swipeRight to go back.
							if ((e1.getX() - e2.getX()) > sensitvity) {
								swipeLeft();

							} else if ((e2.getX() - e1.getX()) > sensitvity) {
								swipeRight();
							}
						}

						return true;
					}

					@Override
					public boolean onDown(MotionEvent e) {
						// Returning true from onDown makes GestureDetector track the rest of the
						// gesture; otherwise no fling would be reported.
						return true;
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						return false;
					}

					@Override
					public void onLongPress(MotionEvent e) {

					}

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						return false;
					}

					@Override
					public void onShowPress(MotionEvent e) {
					}
				});

		// Every touch on the root view goes through the detector, and its return value decides
		// whether the touch is consumed.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gd.onTouchEvent(event);
			}

		});

		Question_Text = (TextView) rootView.findViewById(R.id.Question_Id); // Find
																			// Id
																			// of
																			// Question
																			// Text
		Question_Number = (TextView) rootView.findViewById(R.id.Question_No_Id); // Find
																					// Id
																					// of
																					// Current
																					// Question
																					// Number
		Choice_A = (TextView) rootView.findViewById(R.id.Choice_A); // Find Id of
																	// Choice A
		Choice_B = (TextView) rootView.findViewById(R.id.Choice_B); // Find Id of
																	// Choice B
		Choice_C = (TextView) rootView.findViewById(R.id.Choice_C); // Find Id of
																	// Choice C
		Choice_D = (TextView) rootView.findViewById(R.id.Choice_D); // Find Id of
																	// Choice D
		image = (ImageView) rootView.findViewById(R.id.imageView2);
		next_Btn = (Button) rootView.findViewById(R.id.button1); // Find Id of
																	// Next Button
		Button_A = (Button) rootView.findViewById(R.id.button_A); // Find Id of
																	// Button A
		Button_B = (Button) rootView.findViewById(R.id.button_B); // Find Id of
																	// Button B
		Button_C = (Button) rootView.findViewById(R.id.button_C); // Find Id of
																	// Button C
		Button_D = (Button) rootView.findViewById(R.id.button_D); // Find Id of
																	// Button D
		prev_Button = (Button) rootView.findViewById(R.id.prev_id); // Find Id
																	// of Previous
																	// Button
		Button_Pause = (Button) rootView.findViewById(R.id.Btn_Pause_Id);
		Button_Stop = (Button) rootView.findViewById(R.id.Btn_Stop_Id);
		// Change visibility of Pause BUtton
		Button_Pause.setVisibility(View.GONE);
		page = (ViewFlipper) rootView.findViewById(R.id.flipper); // Find id of
																	// Question
																	// View
																	// Flipper
		choices_fliper = (ViewFlipper) rootView.findViewById(R.id.flipper1); // Find
																				// id
																				// of
																				// Choices
																				// View
																				// Flipper

		gson = new Gson();
		listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>() {
		}.getType();
		listOfQuizResult_DTO = new TypeToken<ArrayList<QuizResult_DTO>>() {
		}.getType();

		page = (ViewFlipper) rootView.findViewById(R.id.flipper); // Find id of
																	// Question
																	// View
																	// Flipper
		choices_fliper = (ViewFlipper) rootView.findViewById(R.id.flipper1);

		/* Animations */

		animFlipInForeward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.flipin);
		animFlipOutForeward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.flipout);
		animFlipInBackward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.flipin_reverse);
		animFlipOutBackward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.flipout_reverse);

		/* Create Object of database */

		try {
			// If the constructor throws, the exception is only printed and db keeps its previous
			// value, which is null on the first run; every later database call depends on this
			// succeeding.
			db = new DataBaseHandler(getActivity(), "test");
		} catch (IOException e) {
			e.printStackTrace();
		}

		Gson gson = new Gson();
		Type listOfCategory_DTO = new TypeToken<ArrayList<Categories_DTO>>() {
		}.getType();
		listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>() {

		}.getType();
		listOfQuizResult_DTO = new TypeToken<ArrayList<QuizResult_DTO>>() {

		}.getType();

		listOfChoices_DTO = new TypeToken<ArrayList<Choices_DTO>>() {

		}.getType();

		Log.v("BlackBelt", "before for of question");
		// Stored exam results are cleared when the view is first created, not on a restore. The
		// "already answered" checks later read from this table.
		if (savedInstanceState == null) {
			db.deletExamResult();
		}

		/* for Questions */
		
		for (int i=0;i < questions_IdList.length;i++) {
			
			// One DTO per array index, with id, text, image id and correct choice taken from the
			// parallel arrays and category 15 for every question.
			Question_DTO question_dto = new Question_DTO();
			
			question_dto.setQuestion_Id(questions_IdList[i]);
			question_dto.setQuestion_Text(Questions[i]);
			question_dto.setImage_Id(image_idList[i]);
			question_dto.setQCorrect_Answer(correct_answerList[i]);
			question_dto.setQCategory_Id(15);
			
			Question_List.add(question_dto);
		}
		

		Log.v("BlackBelt", "=====================");
		Log.v("BlackBelt", "Question size: " + Question_List.size());

		// Each choice is tagged with the id of the question at the same row index; 9 rows of 4
		// give 36 entries, and getChoices later finds a question's four by that id.
		for (int j=0;j <choices_list.length; j++) {	
			for(int i=0;i < choices_list[j].length;i++) {
				Choices_DTO choices_dto = new Choices_DTO();

				choices_dto.setChQuestion_Id(questions_IdList[j]);

				choices_dto.setChoice_Text(choices_list[j][i]);

				choices_List.add(choices_dto);
			}
		}
		// Restoring replaces Question_List and the index fields. It has to run after the buttons
		// are found, because it enables prev_Button, and after gson is created, because it
		// deserializes with it.
		if (savedInstanceState != null) {
			getValuesOnOrientationChange(savedInstanceState);
		}

		Log.v("BlackBelt", "=====================");
		Log.v("BlackBelt", "choices list size: " + choices_List.size());

		// For example, a restored questionsArray_Index of 4 gives qusetion_Number 5 and the text
		// "Question 5 of 9".
		totalQ = "Question " + qusetion_Number + " of " + total_Questions;
		Log.v("BlackBelt", "before set text");
		// Back is only possible past the first question; this overrides the unconditional enable
		// done during restore.
		prev_Button.setEnabled(questionsArray_Index > 0);
		Question_Number.setText(totalQ);
		// Next stays disabled until an answer button is pressed or a stored answer is found below.
		next_Btn.setEnabled(false);

		Log.v("BlackBelt", "after set text");
		// Shows the question at questionsArray_Index (0 on a fresh start) and sets question_Id and
		// correct_Answer for the answer buttons.
		NextQuestion();
		// After a restore, a stored row with a nonzero question id means the current question was
		// already answered, so answering is locked and Next is enabled. Only the enabled states
		// are restored here; the choice colours are not redrawn.
		if (savedInstanceState != null
				&& db.getQuizResultRow(question_Id).getQRQuestion_Id() != 0) {
			isAnswer = 1;
			next_Btn.setEnabled(true);
			Button_A.setEnabled(false);
			Button_B.setEnabled(false);
			Button_C.setEnabled(false);
			Button_D.setEnabled(false);
		}
		// Steps back one question and shows it read-only, coloured from its stored result row.
		prev_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Marks the screen as reviewed so a later left swipe is allowed to move forward.
				isAnswer = 1;
				Log.v("aaa", "before-- " + questionsArray_Index);
				// No lower bound check here; the button is disabled whenever the index reaches 0,
				// so a click cannot take it below 0.
				questionsArray_Index--;

				Log.v("aaa", "after-- " + questionsArray_Index);

				qusetion_Number--;
				next_Btn.setEnabled(true);
				if (questionsArray_Index == 0) {
					prev_Button.setEnabled(false);

				}
				// Backgrounds are reset first so colours from the previous screen do not stay on
				// buttons that the table below leaves alone.
				Button_A.setBackgroundResource(R.drawable.achoice);
				Button_B.setBackgroundResource(R.drawable.bchoice);
				Button_C.setBackgroundResource(R.drawable.cchoice);
				Button_D.setBackgroundResource(R.drawable.dchoice);
				Question_DTO q = new Question_DTO();
				Log.v("aaa", "in if"
						+ Question_List.get(questionsArray_Index)
								.getQuestion_Text());
				totalQ = "Question " + qusetion_Number + " of "
						+ total_Questions;

				Question_Number.setText(totalQ);
				PreviousQuestion();

				QuizResult_DTO qresult = new QuizResult_DTO();

				Log.v("Previous Bug", "question id from questions"
						+ Question_List.get(questionsArray_Index)
								.getQuestion_Id());

				// The stored row for the question now shown supplies both the correct choice and
				// the user's choice.
				qresult = db.getQuizResultRow(Question_List
						.get(questionsArray_Index).getQuestion_Id());

				Log.v("Previous Bug",
						"question id from result" + qresult.getQRQuestion_Id());

				int result_correct_answer = qresult.getQRCorrect_Answer();
				Log.v("Previous Bug", "in correct answer :"
						+ result_correct_answer);

				int result_user_answer = qresult.getUser_Answer();
				Log.v("Previous Bug", "in user ans answer :"
						+ result_user_answer);

				// The button of the correct choice always gets its "correct" drawable, and a
				// different user choice gets its "wrong" drawable. For example, correct 3 and user
				// 1 colours C as correct and A as wrong. Any other value, including 0 from a
				// missing row, leaves all four plain.
				if (result_correct_answer == 1) {
					if (result_user_answer == 1) {
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
					} else if (result_user_answer == 2) {

						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						Button_B.setBackgroundResource(R.drawable.bchoicewrong);

					} else if (result_user_answer == 3) {
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					} else if (result_user_answer == 4) {
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						Button_D.setBackgroundResource(R.drawable.dchoicewrong);
					}

				} else if (result_correct_answer == 2) {
					if (result_user_answer == 2) {
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
					} else if (result_user_answer == 1) {

						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						Button_A.setBackgroundResource(R.drawable.achoicewrong);

					} else if (result_user_answer == 3) {
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					} else if (result_user_answer == 4) {
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						Button_D.setBackgroundResource(R.drawable.dchoicewrong);
					}

				} else if (result_correct_answer == 3) {

					if (result_user_answer == 3) {
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
					} else if (result_user_answer == 2) {

						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						Button_B.setBackgroundResource(R.drawable.bchoicewrong);
					} else if (result_user_answer == 1) {
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						Button_A.setBackgroundResource(R.drawable.achoicewrong);
					} else if (result_user_answer == 4) {
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						Button_D.setBackgroundResource(R.drawable.dchoicewrong);
					}
				} else if (result_correct_answer == 4) {

					if (result_user_answer == 4) {
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
					} else if (result_user_answer == 2) {

						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						Button_B.setBackgroundResource(R.drawable.bchoicewrong);
					} else if (result_user_answer == 1) {
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						Button_A.setBackgroundResource(R.drawable.achoicewrong);
					} else if (result_user_answer == 3) {
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					}
				}

				// Reviewed questions are read-only; the answers can't be changed once stored.
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);

			}
		});

		// Ends the exam early with whatever has been answered so far, using the same steps as
		// passing the last question.
		Button_Stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Clears the in-progress flags held in MainLeftMenuAdapter so the menu no longer
				// treats an exam as running.
				MainLeftMenuAdapter.isTrainingInProgress = 0;
				MainLeftMenuAdapter.isExamInProgress = 0;
				// Only one placeholder is added per finish: if the correct list is empty, the
				// wrong list is not checked in the same call.
				if (Correct_Answer.size() == 0) {

					null_correct.setQRQuestion_Id(-1);
					Correct_Answer.add(null_correct);

				} else if (Wrong_Answer.size() == 0) {
					null_wrong.setQRQuestion_Id(-2);
					Wrong_Answer.add(null_wrong);
				}
				// Removes the registered fragment (this one) and pops the back stack before the
				// results fragment is added.
				if (ModelLocator.getSingletonObject().fragment != null) {
					transaction = getFragmentManager().beginTransaction();
					transaction
							.remove(ModelLocator.getSingletonObject().fragment);
					transaction
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
					transaction.commit();
					getFragmentManager().popBackStack();
					ModelLocator.getSingletonObject().fragment = null;
				}

				// The results fragment becomes the registered fragment, so a later finish would
				// remove it in turn.
				ModelLocator.getSingletonObject().fragment = new Result_Activity();
				transaction = getActivity().getFragmentManager()
						.beginTransaction();
				// The four lists are serialized with the captured generic types so Result_Activity
				// can rebuild typed lists from the strings.
				String json_correct_answer = gson.toJson(Correct_Answer,
						listOfQuizResult_DTO);
				String json_wrong_answer = gson.toJson(Wrong_Answer,          
						listOfQuizResult_DTO);
				String json_BlackBeltQuestion = gson.toJson(Question_List,
						listOfQuestion_DTO);
				String json_BlackBeltChoices = gson.toJson(choices_List,
						listOfChoices_DTO);

				Bundle extras = new Bundle();

				extras.putString("Correct_list", json_correct_answer);
				extras.putString("Wrong_list", json_wrong_answer);
				extras.putInt("totalQuestions", total_Questions);
				extras.putString("BlackBeltQuestion", json_BlackBeltQuestion);
				extras.putString("BlackBeltChoices", json_BlackBeltChoices);
				extras.putInt("isBlackBelt", 1);
				extras.putString("DB", "Black Belt");
				extras.putInt("Training", 0);
				extras.putInt("Exam", 1);

				// Keys read by Result_Activity: "Correct_list" and "Wrong_list" hold JSON lists of
				// QuizResult_DTO, and "BlackBeltQuestion" and "BlackBeltChoices" hold JSON
				// question and choice lists. "isBlackBelt" = 1, "Training" = 0 and "Exam" = 1 mark
				// the kind of run; "DB" = "Black Belt" with "isBlackBelt" = 1 opens this exam's database.
				ModelLocator.getSingletonObject().fragment.setArguments(extras);
				// The results replace whatever is in rightMainContainer, and the step is added to
				// the back stack.
				transaction.replace(R.id.rightMainContainer,
						ModelLocator.getSingletonObject().fragment);
				transaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack(null);
				// ExpendableListAdapter's static fields get the same list objects used here, not
				// copies.
				ExpendableListAdapter.BlackBeltQuestions = Question_List;
				ExpendableListAdapter.BlackBeltChoices = choices_List;

				transaction.commit();

			}
		});

		// Moves forward one question. It either finishes the exam, opens an unanswered question
		// for answering, or shows an answered one read-only.
		next_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Both counters move before the bounds check. For example, on question 9 (index 8)
				// they become 9 and 10, and since 10 is greater than the 9 questions the exam
				// finishes.
				questionsArray_Index++;
				qusetion_Number++;

				QuizResult_DTO qresult = new QuizResult_DTO();

				if (qusetion_Number <= Question_List.size()) {
					// The stored row of the next question decides below whether it opens for
					// answering or for review.
					qresult = db.getQuizResultRow(Question_List.get(
							questionsArray_Index).getQuestion_Id());

				} else {

					// Past the last question: same finishing steps as the Stop button, opening
					// Result_Activity with the serialized lists.
					MainLeftMenuAdapter.isTrainingInProgress = 0;
					MainLeftMenuAdapter.isExamInProgress = 0;
					if (Correct_Answer.size() == 0) {

						null_correct.setQRQuestion_Id(-1);
						Correct_Answer.add(null_correct);

					} else if (Wrong_Answer.size() == 0) {
						null_wrong.setQRQuestion_Id(-2);
						Wrong_Answer.add(null_wrong);
					}
					if (ModelLocator.getSingletonObject().fragment != null) {
						transaction = getFragmentManager().beginTransaction();
						transaction
								.remove(ModelLocator.getSingletonObject().fragment);
						transaction
								.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
						transaction.commit();
						getFragmentManager().popBackStack();
						ModelLocator.getSingletonObject().fragment = null;
					}

					ModelLocator.getSingletonObject().fragment = new Result_Activity();
					transaction = getActivity().getFragmentManager()
							.beginTransaction();
					String json_correct_answer = gson.toJson(Correct_Answer,
							listOfQuizResult_DTO);
					String json_wrong_answer = gson.toJson(Wrong_Answer,
							listOfQuizResult_DTO);
					String json_BlackBeltQuestion = gson.toJson(Question_List,
							listOfQuestion_DTO);
					String json_BlackBeltChoices = gson.toJson(choices_List,
							listOfChoices_DTO);

					Bundle extras = new Bundle();

					extras.putString("Correct_list", json_correct_answer);
					extras.putString("Wrong_list", json_wrong_answer);
					extras.putInt("totalQuestions", total_Questions);
					extras.putString("BlackBeltQuestion",
							json_BlackBeltQuestion);
					extras.putString("BlackBeltChoices", json_BlackBeltChoices);
					extras.putInt("isBlackBelt", 1);
					extras.putString("DB", "Black Belt");
					extras.putInt("Training", 0);
					extras.putInt("Exam", 1);

					ModelLocator.getSingletonObject().fragment
							.setArguments(extras);
					transaction.replace(R.id.rightMainContainer,
							ModelLocator.getSingletonObject().fragment);
					transaction
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToBackStack(null);
					ExpendableListAdapter.BlackBeltQuestions = Question_List;
					ExpendableListAdapter.BlackBeltChoices = choices_List;

					transaction.commit();
					// Returns so the code below never reads Question_List at an index past its
					// end.
					return;

				}

				// A stored id of 0 means no answer row exists, so the question opens fresh with
				// the answer buttons enabled and Next disabled.
				if (qresult.getQRQuestion_Id() == 0) {
					isAnswer = 0;
					Log.v("aaa", "after-- " + questionsArray_Index);

					if (qusetion_Number <= Question_List.size()) {
						next_Btn.setEnabled(false);
						prev_Button.setEnabled(true);
						Button_A.setEnabled(true);
						Button_B.setEnabled(true);
						Button_C.setEnabled(true);
						Button_D.setEnabled(true);
						Button_A.setBackgroundResource(R.drawable.achoice);
						Button_B.setBackgroundResource(R.drawable.bchoice);
						Button_C.setBackgroundResource(R.drawable.cchoice);
						Button_D.setBackgroundResource(R.drawable.dchoice);

						Question_DTO q = new Question_DTO();
						Log.v("aaa", Question_List.get(questionsArray_Index)
								.getQuestion_Text());
						totalQ = "Question " + qusetion_Number + " of "
								+ total_Questions;
						Question_Number.setText(totalQ);
						// NextQuestion, not PreviousQuestion, is used here because it also sets
						// question_Id and correct_Answer, which the answer buttons store.
						NextQuestion();
					} else {

						MainLeftMenuAdapter.isTrainingInProgress = 0;
						MainLeftMenuAdapter.isExamInProgress = 0;
						if (Correct_Answer.size() == 0) {

							null_correct.setQRQuestion_Id(-1);
							Correct_Answer.add(null_correct);

						} else if (Wrong_Answer.size() == 0) {
							null_wrong.setQRQuestion_Id(-2);
							Wrong_Answer.add(null_wrong);
						}
						if (ModelLocator.getSingletonObject().fragment != null) {
							transaction = getFragmentManager()
									.beginTransaction();
							transaction.remove(ModelLocator
									.getSingletonObject().fragment);
							transaction
									.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
							transaction.commit();
							getFragmentManager().popBackStack();
							ModelLocator.getSingletonObject().fragment = null;
						}

						ModelLocator.getSingletonObject().fragment = new Result_Activity();
						transaction = getActivity().getFragmentManager()
								.beginTransaction();
						String json_correct_answer = gson.toJson(
								Correct_Answer, listOfQuizResult_DTO);
						String json_wrong_answer = gson.toJson(Wrong_Answer,
								listOfQuizResult_DTO);
						String json_BlackBeltQuestion = gson.toJson(
								Question_List, listOfQuestion_DTO);
						String json_BlackBeltChoices = gson.toJson(
								choices_List, listOfChoices_DTO);

						Bundle extras = new Bundle();

						extras.putString("Correct_list", json_correct_answer);
						extras.putString("Wrong_list", json_wrong_answer);
						extras.putInt("totalQuestions", total_Questions);
						extras.putString("BlackBeltQuestion",
								json_BlackBeltQuestion);
						extras.putString("BlackBeltChoices",
								json_BlackBeltChoices);
						extras.putInt("isBlackBelt", 1);
						extras.putString("DB", "Black Belt");
						extras.putInt("Training", 0);
						extras.putInt("Exam", 1);

						ModelLocator.getSingletonObject().fragment
								.setArguments(extras);
						transaction.replace(R.id.rightMainContainer,
								ModelLocator.getSingletonObject().fragment);
						transaction
								.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
						transaction.addToBackStack(null);
						ExpendableListAdapter.BlackBeltQuestions = Question_List;
						ExpendableListAdapter.BlackBeltChoices = choices_List;

						transaction.commit();
					}

				} else {

					// Otherwise the next question was answered earlier: it is shown read-only and
					// Next stays enabled so the user can keep stepping forward.
					isAnswer = 1;
					Log.v("aaa", "after-- " + questionsArray_Index);

					next_Btn.setEnabled(true);
					prev_Button.setEnabled(true);
					Button_A.setBackgroundResource(R.drawable.achoice);
					Button_B.setBackgroundResource(R.drawable.bchoice);
					Button_C.setBackgroundResource(R.drawable.cchoice);
					Button_D.setBackgroundResource(R.drawable.dchoice);
					Question_DTO q = new Question_DTO();
					Log.v("aaa", Question_List.get(questionsArray_Index)
							.getQuestion_Text());
					totalQ = "Question " + qusetion_Number + " of "
							+ total_Questions;
					Question_Number.setText(totalQ);
					// PreviousQuestion only draws the text, image and choices; it leaves
					// question_Id and correct_Answer unchanged, since nothing is answered here.
					PreviousQuestion();

					QuizResult_DTO qresult1 = new QuizResult_DTO();

					// The same row as above is read again to get its correct and user choices for
					// the colouring table.
					qresult1 = db.getQuizResultRow(Question_List.get(
							questionsArray_Index).getQuestion_Id());

					int result_correct_answer = qresult1
							.getQRCorrect_Answer();
					int result_user_answer = qresult1.getUser_Answer();

					// Same colour table as the Back handler: the correct choice always marked, and
					// the user's different choice marked wrong.
					if (result_correct_answer == 1) {
						if (result_user_answer == 1) {
							Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						} else if (result_user_answer == 2) {

							Button_A.setBackgroundResource(R.drawable.achoicecorrect);
							Button_B.setBackgroundResource(R.drawable.bchoicewrong);

						} else if (result_user_answer == 3) {
							Button_A.setBackgroundResource(R.drawable.achoicecorrect);
							Button_C.setBackgroundResource(R.drawable.cchoicewrong);
						} else if (result_user_answer == 4) {
							Button_A.setBackgroundResource(R.drawable.achoicecorrect);
							Button_D.setBackgroundResource(R.drawable.dchoicewrong);
						}

					} else if (result_correct_answer == 2) {
						if (result_user_answer == 2) {
							Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						} else if (result_user_answer == 1) {

							Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
							Button_A.setBackgroundResource(R.drawable.achoicewrong);

						} else if (result_user_answer == 3) {
							Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
							Button_C.setBackgroundResource(R.drawable.cchoicewrong);
						} else if (result_user_answer == 4) {
							Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
							Button_D.setBackgroundResource(R.drawable.dchoicewrong);
						}

					} else if (result_correct_answer == 3) {

						if (result_user_answer == 3) {
							Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						} else if (result_user_answer == 2) {

							Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
							Button_B.setBackgroundResource(R.drawable.bchoicewrong);
						} else if (result_user_answer == 1) {
							Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
							Button_A.setBackgroundResource(R.drawable.achoicewrong);
						} else if (result_user_answer == 4) {
							Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
							Button_D.setBackgroundResource(R.drawable.dchoicewrong);
						}
					} else if (result_correct_answer == 4) {

						if (result_user_answer == 4) {
							Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						} else if (result_user_answer == 2) {

							Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
							Button_B.setBackgroundResource(R.drawable.bchoicewrong);
						} else if (result_user_answer == 1) {
							Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
							Button_A.setBackgroundResource(R.drawable.achoicewrong);
						} else if (result_user_answer == 3) {
							Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
							Button_C.setBackgroundResource(R.drawable.cchoicewrong);
						}
					}

					// The stored answer can't be changed from review.
					Button_A.setEnabled(false);
					Button_B.setEnabled(false);
					Button_C.setEnabled(false);
					Button_D.setEnabled(false);
				}
			}
		});

		// Each of the four answer handlers differs only in its choice number (1 to 4) and the
		// buttons it colours.
		Button_A.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// isAnswer = 1 lets a left swipe move on; all four buttons lock at once so a
				// question can be answered only once on this screen.
				user_Answer = 1;
				isAnswer = 1;
				next_Btn.setEnabled(true);
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);

				// The row is built from state set by NextQuestion: question_Id, correct_Answer and
				// the current qusetion_Number, with ExamType as the type.
				QuizResult_DTO quiz_Data = new QuizResult_DTO();
				quiz_Data.setQRCorrect_Answer(correct_Answer);
				quiz_Data.setQRQuestion_Id(question_Id);
				quiz_Data.setQuestion_Number(qusetion_Number);
				quiz_Data.setQuestion_Type(ExamType);
				quiz_Data.setUser_Answer(user_Answer);

				// Stored before the in-memory lists are updated, so moving back or forward later
				// finds this answer through getQuizResultRow.
				db.insertInToResults(quiz_Data);
				// Matching answers go to Correct_Answer and turn A green; otherwise A shows as
				// wrong and the correct button is marked.
				if (correct_Answer == user_Answer) {
					Correct_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Correct Answer",
							Toast.LENGTH_SHORT).show();
					Button_A.setBackgroundResource(R.drawable.achoicecorrect);

				} else {

					Button_A.setBackgroundResource(R.drawable.achoicewrong);

					// Only the correct button is marked here; for example, correct_Answer 4 marks
					// D. A itself was already coloured as wrong.
					if (correct_Answer == 2) {
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
					} else if (correct_Answer == 3) {
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
					} else if (correct_Answer == 4) {
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);

					}
					Wrong_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Wrong Answer",
							Toast.LENGTH_SHORT).show();

				}

			}

		}); 

		// Click listener on Button_b
		Button_B.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Choice B: same storing and colouring steps as A, with 2 as the user's answer.
				user_Answer = 2;
				isAnswer = 1;
				next_Btn.setEnabled(true);
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);
				QuizResult_DTO quiz_Data = new QuizResult_DTO();
				quiz_Data.setQRCorrect_Answer(correct_Answer);
				quiz_Data.setQRQuestion_Id(question_Id);
				quiz_Data.setQuestion_Number(qusetion_Number);
				quiz_Data.setQuestion_Type(ExamType);
				quiz_Data.setUser_Answer(user_Answer);
				// Stored first, so the answer is found again when navigating back to this
				// question.
				db.insertInToResults(quiz_Data);

				if (correct_Answer == user_Answer) {
					Correct_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Correct Answer",
							Toast.LENGTH_SHORT).show();
					Button_B.setBackgroundResource(R.drawable.bchoicecorrect);

				} else {

					Button_B.setBackgroundResource(R.drawable.bchoicewrong);
					// With B wrong, the correct one of A, C or D is marked; for example,
					// correct_Answer 1 marks A.
					if (correct_Answer == 1) {
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
					} else if (correct_Answer == 3) {
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
					} else if (correct_Answer == 4) {
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);

					}
					Wrong_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Wrong Answer",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		// Click listener on Button_c
		Button_C.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Choice C: same steps with 3 as the user's answer.
				user_Answer = 3;
				isAnswer = 1;
				next_Btn.setEnabled(true);

				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);

				QuizResult_DTO quiz_Data = new QuizResult_DTO();
				quiz_Data.setQRCorrect_Answer(correct_Answer);
				quiz_Data.setQRQuestion_Id(question_Id);
				quiz_Data.setQuestion_Number(qusetion_Number);
				quiz_Data.setQuestion_Type(ExamType);
				quiz_Data.setUser_Answer(user_Answer);
				// Stored before the lists are updated, like the other answer buttons.
				db.insertInToResults(quiz_Data);

				if (correct_Answer == user_Answer) {
					Correct_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Correct Answer",
							Toast.LENGTH_SHORT).show();
					Button_C.setBackgroundResource(R.drawable.cchoicescorrect);

				} else {

					Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					// With C wrong, the correct one of A, B or D is marked.
					if (correct_Answer == 1) {
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
					} else if (correct_Answer == 2) {
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
					} else if (correct_Answer == 4) {
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);

					}
					Wrong_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Wrong Answer",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		// Click Listener on Button d
		Button_D.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Choice D: same steps with 4 as the user's answer.
				user_Answer = 4;
				isAnswer = 1;
				next_Btn.setEnabled(true);
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);

				QuizResult_DTO quiz_Data = new QuizResult_DTO();
				quiz_Data.setQRCorrect_Answer(correct_Answer);
				quiz_Data.setQRQuestion_Id(question_Id);
				quiz_Data.setQuestion_Number(qusetion_Number);
				quiz_Data.setQuestion_Type(ExamType);
				quiz_Data.setUser_Answer(user_Answer);

				// Stored before the lists are updated, like the other answer buttons.
				db.insertInToResults(quiz_Data);

				if (correct_Answer == user_Answer) {
					Correct_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Correct Answer",
							Toast.LENGTH_SHORT).show();
					Button_D.setBackgroundResource(R.drawable.dchoicecorrect);

				} else {

					Button_D.setBackgroundResource(R.drawable.dchoicewrong);

					// With D wrong, the correct one of A, B or C is marked.
					if (correct_Answer == 1) {
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
					} else if (correct_Answer == 3) {
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
					} else if (correct_Answer == 2) {
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);

					}
					Wrong_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Wrong Answer",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		// Opens a dialog showing the current question's image; the dialog's OK button dismisses
		// it.
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// custom dialog
				final Dialog timer_Dialog = new Dialog(getActivity());
				timer_Dialog.setContentView(R.layout.dialog_image);

				Button dialogButton_ok = (Button) timer_Dialog
						.findViewById(R.id.ok_id);
				ImageView dialog_image = (ImageView) timer_Dialog
						.findViewById(R.id.dialog_imageview);
				// Same name rule as the display methods: "@drawable/lss" plus image_id with
				// underscores removed, for example "@drawable/lss4".
				String imageName = "@drawable/lss" + image_id;
				imageName = imageName.replace("_", "");
				Log.v("image1", imageName);
				// getIdentifier returns 0 when no drawable has that name, and getDrawable then
				// throws; each non-null entry of image_idList must therefore match a drawable.
				int imageResource = getResources().getIdentifier(imageName,
						null, getActivity().getPackageName());

				Drawable res = getResources().getDrawable(imageResource);
				Log.v("image1", "after resource");

				Log.v("image1", "after visibl" + res.toString());

				dialog_image.setImageDrawable(res);

				Log.v("image1", "after set");

				dialogButton_ok
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								timer_Dialog.dismiss();
							}
						});

				timer_Dialog.show();

			}
		});

		return rootView;
	}

	/**
	 * Draws the question at questionsArray_Index for review: its text, image and four choices.
	 * Unlike NextQuestion it leaves question_Id and correct_Answer as they were, so the answer
	 * state of the open question is kept.
	 */
	public void PreviousQuestion() {
		Question_Text.setText(Question_List.get(questionsArray_Index)
				.getQuestion_Text());

		Log.v("aaa", "question id :   "
				+ Question_List.get(questionsArray_Index).getQuestion_Id());
		Question_List.get(questionsArray_Index).getQuestion_Id();
		image_id = Question_List.get(questionsArray_Index).getImage_Id();
		Log.v("image1", "image id is== "
				+ Question_List.get(questionsArray_Index).getImage_Id());
		// A null image id hides the view and clears its drawable, so a previous question's picture
		// is not left showing.
		if (image_id == null) {
			Log.v("image1", "in iff of image");

			image.setImageDrawable(null);
			image.setVisibility(View.INVISIBLE);

		} else {
			image.setEnabled(true);
			String imageName = "@drawable/lss" + image_id;
			imageName = imageName.replace("_", "");
			Log.v("image1", imageName);
			int imageResource = getResources().getIdentifier(imageName, null,
					getActivity().getPackageName());

			Drawable res = getResources().getDrawable(imageResource);

			image.setVisibility(View.VISIBLE);

			image.setImageDrawable(res);
		}

		// Getting Choices of Current Question
		ArrayList<Choices_DTO> data2 = getChoices(Question_List.get(
				questionsArray_Index).getQuestion_Id());
		// Takes entries 0 to 3 in stored order as slots A to D; fewer than four choices for this
		// id would throw here.
		Choice_A.setText(data2.get(0).getChoice_Text());
		Choice_B.setText(data2.get(1).getChoice_Text());
		Choice_C.setText(data2.get(2).getChoice_Text());
		Choice_D.setText(data2.get(3).getChoice_Text());
	}

	/**
	 * Draws the question at questionsArray_Index for answering. It also sets question_Id and
	 * correct_Answer, which the answer buttons store in the result row.
	 */
	public void NextQuestion() {
		Question_Text.setText(Question_List.get(questionsArray_Index)
				.getQuestion_Text());
		Log.v("aaa", "question id :   "
				+ Question_List.get(questionsArray_Index).getQuestion_Id());
		// Must be set before any answer button is pressed, because each answer row is saved under
		// this id.
		question_Id = Question_List.get(questionsArray_Index).getQuestion_Id();

		// The stored correct choice (1 to 4) is compared with the pressed button's number.
		correct_Answer = getCurrentQuestionAns(Question_List.get(
				questionsArray_Index).getQCorrect_Answer());

		image_id = Question_List.get(questionsArray_Index).getImage_Id();
		Log.v("image1", "image id is== "
				+ Question_List.get(questionsArray_Index).getImage_Id());
		// Same image rule as PreviousQuestion: hidden for null, otherwise looked up by name and
		// shown.
		if (image_id == null) {
			Log.v("image1", "in iff of image");

			image.setImageDrawable(null);
			image.setVisibility(View.INVISIBLE);

		} else {
			image.setEnabled(true);
			String imageName = "@drawable/lss" + image_id;
			imageName = imageName.replace("_", "");
			Log.v("image1", imageName);
			int imageResource = getResources().getIdentifier(imageName, null,
					getActivity().getPackageName());

			Drawable res = getResources().getDrawable(imageResource);

			image.setVisibility(View.VISIBLE);

			image.setImageDrawable(res);
		}

		// Getting Choices of Current Question
		ArrayList<Choices_DTO> data2 = getChoices(Question_List.get(
				questionsArray_Index).getQuestion_Id());
		// Slots A to D get entries 0 to 3 of the choices filtered by this question's id.
		Choice_A.setText(data2.get(0).getChoice_Text());
		Choice_B.setText(data2.get(1).getChoice_Text());
		Choice_C.setText(data2.get(2).getChoice_Text());
		Choice_D.setText(data2.get(3).getChoice_Text());

	}

	// Function to Handle next Question call
	public void Question() { // For Exam Type

		// Shows the question at question_Index, using its own counters instead of
		// questionsArray_Index, and then advances question_Index by one.
		Log.v("BlackBelt", "in question");
		Question_DTO q = new Question_DTO();

		// The element is read before the bounds check below, so question_Index must already be
		// less than the list size when this is called.
		q = Question_List.get(question_Index);
		Log.v("npindex", "QUestion list .get " + q.getQuestion_Id());

		// Proceed only while questions remain
		if (question_Index < Question_List.size()) {

			Log.v("BlackBelt", "in if");
			Log.v("BlackBelt", "Questions  are :   " + q.getQuestion_Text());
			
			Question_Text.setText(q.getQuestion_Text());
			correct_Answer = getCurrentQuestionAns(q.getQCorrect_Answer());
			question_Id = q.getQuestion_Id();
			image_id = q.getImage_Id();
			Log.v("BlackBelt", "image id is== " + q.getImage_Id());
			
			if (image_id == null) {
				Log.v("BlackBelt", "in iff of image");

				image.setImageDrawable(null);
				image.setVisibility(View.INVISIBLE);

			} else {
				image.setEnabled(true);
				String imageName = "@drawable/lss" + image_id;
				imageName = imageName.replace("_", "");
				Log.v("BlackBelt", imageName);
				int imageResource = getResources().getIdentifier(imageName,
						null, getActivity().getPackageName());

				Drawable res = getResources().getDrawable(imageResource);

				image.setVisibility(View.VISIBLE);

				image.setImageDrawable(res);
			}

			Log.v("BlackBelt ", "Question id is :" + q.getQuestion_Id());
			ArrayList<Choices_DTO> data2 = getChoices(q.getQuestion_Id());

			// Choices fill slots A to D in list order through the counter i (1 to 4); a fifth
			// entry would be skipped, since no slot matches 5.
			for (Choices_DTO ch : data2) {

				Log.v("BlackBelt", "Choices  are :   " + ch.getChoice_Text());

				if (i == 1) {
					Choice_A.setText(ch.getChoice_Text());
					Log.v("BlackBelt",
							"Choices  are :   " + ch.getChoice_Text());
				} else if (i == 2) {
					Choice_B.setText(ch.getChoice_Text());
					Log.v("BlackBelt",
							"Choices  are :   " + ch.getChoice_Text());
				} else if (i == 3) {
					Choice_C.setText(ch.getChoice_Text());
					Log.v("BlackBelt",
							"Choices  are :   " + ch.getChoice_Text());
				} else if (i == 4) {
					Choice_D.setText(ch.getChoice_Text());
					Log.v("BlackBelt",
							"Choices  are :   " + ch.getChoice_Text());
				}
				i++;

			}

			// i goes back to 1 so the next call starts filling at slot A again.
			question_Index++;
			Log.v("ind", "Question index is  :   " + question_Index);
			i = 1;

		}
	}

	// Function to find correct answer of current Answer
	public int getCurrentQuestionAns(int CorrectAnswer) {

		// Returns its argument unchanged; the stored value is already the choice number 1 to 4.
		return CorrectAnswer;
	}

	// Function to get question's Choices
	public ArrayList<Choices_DTO> getChoices(int question_id) {
		// Linear scan over all 36 choice entries. Matches are copied into new DTOs in their
		// original order, so slot order follows choices_list; an unknown id gives an empty list.
		ArrayList<Choices_DTO> ChoicesofQuestion = new ArrayList<Choices_DTO>();

		for (int index = 0; index < choices_List.size(); index++) {

			Choices_DTO obj = new Choices_DTO();

			obj.setChQuestion_Id(choices_List.get(index).getChQuestion_Id());

			// Only the id is copied before the test; the text is copied only for matching entries.
			if (obj.getChQuestion_Id() == question_id) {

				obj.setChoice_Text(choices_List.get(index).getChoice_Text());
				ChoicesofQuestion.add(obj);
			}

		}

		return ChoicesofQuestion;
	}

	/**
	 * Animation only: both flippers play the backward pair together; the question index is changed
	 * by swipeRight.
	 */
	private void SwipeRight() {
		page.setInAnimation(animFlipInBackward);
		page.setOutAnimation(animFlipOutBackward);
		page.showPrevious();
		choices_fliper.setInAnimation(animFlipInBackward);
		choices_fliper.setOutAnimation(animFlipOutBackward);
		choices_fliper.showPrevious();
	}

	/**
	 * Animation only: both flippers play the forward pair together; the index is changed by
	 * swipeLeft.
	 */
	private void SwipeLeft() {
		page.setInAnimation(animFlipInForeward);
		page.setOutAnimation(animFlipOutForeward);
		page.showNext();
		choices_fliper.setInAnimation(animFlipInForeward);
		choices_fliper.setOutAnimation(animFlipOutForeward);
		choices_fliper.showNext();
	}

	/**
	 * Saves the answer lists, the question list and both index counters as JSON and ints. The
	 * choices are left out because they are rebuilt, and qusetion_Number is recomputed from
	 * questionsArray_Index on restore.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
		String json_correct_answer, json_wrong_answer, json_BlackBeltQuestion;

		json_correct_answer = gson.toJson(Correct_Answer,
				listOfQuizResult_DTO);
		json_wrong_answer = gson.toJson(Wrong_Answer,
				listOfQuizResult_DTO);
		json_BlackBeltQuestion = gson.toJson(Question_List,
				listOfQuestion_DTO);

		// These keys must match the ones read in getValuesOnOrientationChange; the question list
		// is saved under "questions", not the "BlackBeltQuestion" key used for the results screen.
		savedState.putString("Correct_list", json_correct_answer);
		savedState.putInt("totalQuestions", total_Questions);
		savedState.putInt("questionIndex", question_Index);
		savedState.putString("Wrong_list", json_wrong_answer);
		savedState.putString("questions", json_BlackBeltQuestion);
		savedState.putInt("questionArrayIndex", questionsArray_Index);
	}

	/**
	 * Swipe version of the Back button: it steps back one question and shows it read-only. Unlike
	 * the button, it checks the lower bound itself, since a swipe can happen at any position.
	 */
	private void swipeRight() {

		Log.v("aaa", "before-- " + questionsArray_Index);

		questionsArray_Index--;

		Log.v("aaa", "after-- " + questionsArray_Index);
		// At the first question the decrement is undone and a toast is shown; no counters, colours
		// or animation change.
		if (questionsArray_Index < 0) {
			questionsArray_Index = 0;
			Toast.makeText(getActivity(), "No previous Question Found!",
					Toast.LENGTH_SHORT).show();

		} else {
			// Same effect as the Back button: review mode, Next enabled, and the flippers animated
			// backwards.
			isAnswer = 1;
			qusetion_Number--;
			next_Btn.setEnabled(true);
			SwipeRight();
			if (questionsArray_Index == 0) {
				prev_Button.setEnabled(false);

			}
			Button_A.setBackgroundResource(R.drawable.achoice);
			Button_B.setBackgroundResource(R.drawable.bchoice);
			Button_C.setBackgroundResource(R.drawable.cchoice);
			Button_D.setBackgroundResource(R.drawable.dchoice);
			Question_DTO q = new Question_DTO();
			Log.v("aaa", "in if"
					+ Question_List.get(questionsArray_Index).getQuestion_Text());
			totalQ = "Question " + qusetion_Number + " of " + total_Questions;

			Question_Number.setText(totalQ);
			// Draws the earlier question without changing question_Id or correct_Answer.
			PreviousQuestion();

			QuizResult_DTO qresult = new QuizResult_DTO();

			Log.v("Previous Bug", "question id from questions"
					+ Question_List.get(questionsArray_Index).getQuestion_Id());

			// The stored row of the question now shown supplies the values for the colour table
			// below.
			qresult = db.getQuizResultRow(Question_List.get(
					questionsArray_Index).getQuestion_Id());

			Log.v("Previous Bug", "question id from result"
					+ qresult.getQRQuestion_Id());

			int result_correct_answer = qresult.getQRCorrect_Answer();
			Log.v("Previous Bug", "in correct answer :" + result_correct_answer);

			int result_user_answer = qresult.getUser_Answer();

			Log.v("Previous Bug", "in user ans answer :" + result_user_answer);

			// Same colour table as the Back button; for example, correct 2 and user 4 marks B
			// correct and D wrong.
			if (result_correct_answer == 1) {
				if (result_user_answer == 1) {
					Button_A.setBackgroundResource(R.drawable.achoicecorrect);
				} else if (result_user_answer == 2) {

					Button_A.setBackgroundResource(R.drawable.achoicecorrect);
					Button_B.setBackgroundResource(R.drawable.bchoicewrong);

				} else if (result_user_answer == 3) {
					Button_A.setBackgroundResource(R.drawable.achoicecorrect);
					Button_C.setBackgroundResource(R.drawable.cchoicewrong);
				} else if (result_user_answer == 4) {
					Button_A.setBackgroundResource(R.drawable.achoicecorrect);
					Button_D.setBackgroundResource(R.drawable.dchoicewrong);
				}

			} else if (result_correct_answer == 2) {
				if (result_user_answer == 2) {
					Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
				} else if (result_user_answer == 1) {

					Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
					Button_A.setBackgroundResource(R.drawable.achoicewrong);

				} else if (result_user_answer == 3) {
					Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
					Button_C.setBackgroundResource(R.drawable.cchoicewrong);
				} else if (result_user_answer == 4) {
					Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
					Button_D.setBackgroundResource(R.drawable.dchoicewrong);
				}

			} else if (result_correct_answer == 3) {

				if (result_user_answer == 3) {
					Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
				} else if (result_user_answer == 2) {

					Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
					Button_B.setBackgroundResource(R.drawable.bchoicewrong);
				} else if (result_user_answer == 1) {
					Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
					Button_A.setBackgroundResource(R.drawable.achoicewrong);
				} else if (result_user_answer == 4) {
					Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
					Button_D.setBackgroundResource(R.drawable.dchoicewrong);
				}
			} else if (result_correct_answer == 4) {

				if (result_user_answer == 4) {
					Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
				} else if (result_user_answer == 2) {

					Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
					Button_B.setBackgroundResource(R.drawable.bchoicewrong);
				} else if (result_user_answer == 1) {
					Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
					Button_A.setBackgroundResource(R.drawable.achoicewrong);
				} else if (result_user_answer == 3) {
					Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
					Button_C.setBackgroundResource(R.drawable.cchoicewrong);
				}
			}

			// Reviewed questions stay read-only.
			Button_A.setEnabled(false);
			Button_B.setEnabled(false);
			Button_C.setEnabled(false);
			Button_D.setEnabled(false);

		}
	}

	/**
	 * Swipe version of the Next button, with the same three outcomes: finish, answer a fresh
	 * question, or review a stored one.
	 */
	private void swipeLeft() {

		// A forward swipe only works once the current question is answered or under review; before
		// that, isAnswer is 0 and the swipe is ignored.
		if (isAnswer == 1) {
			// The forward animation plays before the bounds check, so it also runs on the swipe
			// that finishes the exam.
			SwipeLeft();

			questionsArray_Index++;
			qusetion_Number++;

			QuizResult_DTO qresult = new QuizResult_DTO();

			// Same check as the Next button: with 9 questions, swiping from question 9 makes
			// qusetion_Number 10 and opens the results.
			if (qusetion_Number <= Question_List.size()) {
				qresult = db.getQuizResultRow(Question_List.get(
						questionsArray_Index).getQuestion_Id());

			} else {

				// Finishing steps identical to the Stop button and the Next button.
				MainLeftMenuAdapter.isTrainingInProgress = 0;
				MainLeftMenuAdapter.isExamInProgress = 0;
				if (Correct_Answer.size() == 0) {

					null_correct.setQRQuestion_Id(-1);
					Correct_Answer.add(null_correct);

				} else if (Wrong_Answer.size() == 0) {
					null_wrong.setQRQuestion_Id(-2);
					Wrong_Answer.add(null_wrong);
				}
				if (ModelLocator.getSingletonObject().fragment != null) {
					transaction = getFragmentManager().beginTransaction();
					transaction
							.remove(ModelLocator.getSingletonObject().fragment);
					transaction
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
					transaction.commit();
					getFragmentManager().popBackStack();
					ModelLocator.getSingletonObject().fragment = null;
				}

				ModelLocator.getSingletonObject().fragment = new Result_Activity();
				transaction = getActivity().getFragmentManager()
						.beginTransaction();
				String json_correct_answer = gson.toJson(Correct_Answer,
						listOfQuizResult_DTO);
				String json_wrong_answer = gson.toJson(Wrong_Answer,
						listOfQuizResult_DTO);
				String json_BlackBeltQuestion = gson.toJson(Question_List,
						listOfQuestion_DTO);
				String json_BlackBeltChoices = gson.toJson(choices_List,
						listOfChoices_DTO);

				Bundle extras = new Bundle();

				extras.putString("Correct_list", json_correct_answer);
				extras.putString("Wrong_list", json_wrong_answer);
				extras.putInt("totalQuestions", total_Questions);
				extras.putString("BlackBeltQuestion", json_BlackBeltQuestion);
				extras.putString("BlackBeltChoices", json_BlackBeltChoices);
				extras.putInt("isBlackBelt", 1);
				extras.putString("DB", "Black Belt");
				extras.putInt("Training", 0);
				extras.putInt("Exam", 1);

				ModelLocator.getSingletonObject().fragment.setArguments(extras);
				transaction.replace(R.id.rightMainContainer,
						ModelLocator.getSingletonObject().fragment);
				transaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack(null);
				ExpendableListAdapter.BlackBeltQuestions = Question_List;
				ExpendableListAdapter.BlackBeltChoices = choices_List;

				transaction.commit();
				// Returns before the lookup below so Question_List is never read past its end.
				return;

			}

			// No stored row means the question opens for answering and forward swipes are blocked
			// again until it is answered.
			if (qresult.getQRQuestion_Id() == 0) {
				isAnswer = 0;
				Log.v("aaa", "after-- " + questionsArray_Index);

				if (qusetion_Number <= Question_List.size()) {
					next_Btn.setEnabled(false);
					prev_Button.setEnabled(true);
					Button_A.setEnabled(true);
					Button_B.setEnabled(true);
					Button_C.setEnabled(true);
					Button_D.setEnabled(true);
					Button_A.setBackgroundResource(R.drawable.achoice);
					Button_B.setBackgroundResource(R.drawable.bchoice);
					Button_C.setBackgroundResource(R.drawable.cchoice);
					Button_D.setBackgroundResource(R.drawable.dchoice);

					Question_DTO q = new Question_DTO();
					Log.v("aaa", Question_List.get(questionsArray_Index)
							.getQuestion_Text());
					totalQ = "Question " + qusetion_Number + " of "
							+ total_Questions;
					Question_Number.setText(totalQ);
					// NextQuestion sets question_Id and correct_Answer so the answer buttons store
					// the right row.
					NextQuestion();
				} else {

					MainLeftMenuAdapter.isTrainingInProgress = 0;
					MainLeftMenuAdapter.isExamInProgress = 0;
					if (Correct_Answer.size() == 0) {

						null_correct.setQRQuestion_Id(-1);
						Correct_Answer.add(null_correct);

					} else if (Wrong_Answer.size() == 0) {
						null_wrong.setQRQuestion_Id(-2);
						Wrong_Answer.add(null_wrong);
					}
					if (ModelLocator.getSingletonObject().fragment != null) {
						transaction = getFragmentManager().beginTransaction();
						transaction
								.remove(ModelLocator.getSingletonObject().fragment);
						transaction
								.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
						transaction.commit();
						getFragmentManager().popBackStack();
						ModelLocator.getSingletonObject().fragment = null;
					}

					ModelLocator.getSingletonObject().fragment = new Result_Activity();
					transaction = getActivity().getFragmentManager()
							.beginTransaction();
					String json_correct_answer = gson.toJson(Correct_Answer,
							listOfQuizResult_DTO);
					String json_wrong_answer = gson.toJson(Wrong_Answer,
							listOfQuizResult_DTO);
					String json_BlackBeltQuestion = gson.toJson(Question_List,
							listOfQuestion_DTO);
					String json_BlackBeltChoices = gson.toJson(choices_List,
							listOfChoices_DTO);

					Bundle extras = new Bundle();

					extras.putString("Correct_list", json_correct_answer);
					extras.putString("Wrong_list", json_wrong_answer);
					extras.putInt("totalQuestions", total_Questions);
					extras.putString("BlackBeltQuestion",
							json_BlackBeltQuestion);
					extras.putString("BlackBeltChoices", json_BlackBeltChoices);
					extras.putInt("isBlackBelt", 1);
					extras.putString("DB", "Black Belt");
					extras.putInt("Training", 0);
					extras.putInt("Exam", 1);

					ModelLocator.getSingletonObject().fragment
							.setArguments(extras);
					transaction.replace(R.id.rightMainContainer,
							ModelLocator.getSingletonObject().fragment);
					transaction
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToBackStack(null);
					ExpendableListAdapter.BlackBeltQuestions = Question_List;
					ExpendableListAdapter.BlackBeltChoices = choices_List;

					transaction.commit();
				}

			} else {

				// Stays 1 so the user can keep swiping through questions answered earlier.
				isAnswer = 1;

				Log.v("aaa", "after-- " + questionsArray_Index);

				next_Btn.setEnabled(true);
				prev_Button.setEnabled(true);
				Button_A.setBackgroundResource(R.drawable.achoice);
				Button_B.setBackgroundResource(R.drawable.bchoice);
				Button_C.setBackgroundResource(R.drawable.cchoice);
				Button_D.setBackgroundResource(R.drawable.dchoice);
				Question_DTO q = new Question_DTO();
				Log.v("aaa", Question_List.get(questionsArray_Index)
						.getQuestion_Text());
				totalQ = "Question " + qusetion_Number + " of "
						+ total_Questions;
				Question_Number.setText(totalQ);
				// Display only; the answer state of the open question is left untouched.
				PreviousQuestion();

				QuizResult_DTO qresult1 = new QuizResult_DTO();

				qresult1 = db.getQuizResultRow(Question_List.get(
						questionsArray_Index).getQuestion_Id());

				int result_correct_answer = qresult1.getQRCorrect_Answer();

				int result_user_answer = qresult1.getUser_Answer();

				// Same colour table as the other review paths.
				if (result_correct_answer == 1) {
					if (result_user_answer == 1) {
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
					} else if (result_user_answer == 2) {

						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						Button_B.setBackgroundResource(R.drawable.bchoicewrong);

					} else if (result_user_answer == 3) {
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					} else if (result_user_answer == 4) {
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						Button_D.setBackgroundResource(R.drawable.dchoicewrong);
					}

				} else if (result_correct_answer == 2) {
					if (result_user_answer == 2) {
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
					} else if (result_user_answer == 1) {

						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						Button_A.setBackgroundResource(R.drawable.achoicewrong);

					} else if (result_user_answer == 3) {
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					} else if (result_user_answer == 4) {
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						Button_D.setBackgroundResource(R.drawable.dchoicewrong);
					}

				} else if (result_correct_answer == 3) {

					if (result_user_answer == 3) {
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
					} else if (result_user_answer == 2) {

						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						Button_B.setBackgroundResource(R.drawable.bchoicewrong);
					} else if (result_user_answer == 1) {
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						Button_A.setBackgroundResource(R.drawable.achoicewrong);
					} else if (result_user_answer == 4) {
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						Button_D.setBackgroundResource(R.drawable.dchoicewrong);
					}
				} else if (result_correct_answer == 4) {

					if (result_user_answer == 4) {
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
					} else if (result_user_answer == 2) {

						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						Button_B.setBackgroundResource(R.drawable.bchoicewrong);
					} else if (result_user_answer == 1) {
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						Button_A.setBackgroundResource(R.drawable.achoicewrong);
					} else if (result_user_answer == 3) {
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					}
				}

				// The stored answer can't be changed from review.
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);
			}

		}
	}

	/**
	 * Reads back the values written by onSaveInstanceState and derives qusetion_Number from
	 * questionsArray_Index. Choices are not read here, because they are rebuilt from the arrays.
	 */
	private void getValuesOnOrientationChange(Bundle savedInstanceState) {

		String json_correct_answer = savedInstanceState
				.getString("Correct_list");
		// The answer lists are replaced by new deserialized lists, so answers given before the
		// rotation still reach the results screen.
		Correct_Answer = gson.fromJson(json_correct_answer,
				listOfQuizResult_DTO);
		String json_wrong_answer = savedInstanceState.getString("Wrong_list");
		Wrong_Answer = gson.fromJson(json_wrong_answer, listOfQuizResult_DTO);
		String json_BlackBeltQuestion = savedInstanceState.getString("questions");
		Question_List = gson.fromJson(json_BlackBeltQuestion,
				listOfQuestion_DTO);
		total_Questions = savedInstanceState.getInt("totalQuestions");
		question_Index = savedInstanceState.getInt("questionIndex");
		// This index decides which question is shown after the restore and which stored row is
		// checked for an answer.
		questionsArray_Index = savedInstanceState.getInt("questionArrayIndex");
		// The caller sets this button again right after the restore, from the restored index.
		prev_Button.setEnabled(true);
		// Both branches give the same result: qusetion_Number is the index plus one; for example,
		// index 0 becomes question 1.
		if (isAnswer == 1) {

			qusetion_Number = questionsArray_Index;
			qusetion_Number++;

		} else {
			qusetion_Number = questionsArray_Index;
			qusetion_Number++;

			Log.v("Bug for index", "question number is:" + qusetion_Number);
			Log.v("Bug for index", "question index is:" + question_Index);
			Log.v("Bug for list", "question number: " + qusetion_Number);

		}
	}

	/**
	 * Appends the nine questions to Question_List and returns that same list. It does not clear
	 * the list first, so calling it after onCreateView adds a second set of nine.
	 */
	public ArrayList<Question_DTO> setQuestion_DTO() {
		for (int i = 0; i < questions_IdList.length; i++) {

			Question_DTO question_dto = new Question_DTO();

			question_dto.setQuestion_Id(questions_IdList[i]);
			question_dto.setQuestion_Text(Questions[i]);
			question_dto.setImage_Id(image_idList[i]);
			question_dto.setQCorrect_Answer(correct_answerList[i]);
			question_dto.setQCategory_Id(15);

			Question_List.add(question_dto);
		}

		Log.v("BlackBelt", "=====================");
		Log.v("BlackBelt", "Question size: " + Question_List.size());

		return Question_List;
	}

	/**
	 * Appends four choices per question, 36 in all, to choices_List and returns it. It does not
	 * clear the list first, so a second call gives getChoices eight entries per id, and the
	 * display methods then show the first four.
	 */
	public ArrayList<Choices_DTO> setChoices_DTO() {
		
		for (int j=0;j <choices_list.length; j++) {	
			for(int i=0;i < choices_list[j].length;i++) {
				Choices_DTO choices_dto = new Choices_DTO();

				choices_dto.setChQuestion_Id(questions_IdList[j]);

				choices_dto.setChoice_Text(choices_list[j][i]);

				choices_List.add(choices_dto);
			}
		}
		
		return choices_List;
	}
}
