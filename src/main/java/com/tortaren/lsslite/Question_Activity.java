/*
 * Runs one quiz session as a fragment. It takes a JSON-encoded question list from its arguments
 * and loads each question's four choices from a DataBaseHandler opened on the Green Belt or Black
 * Belt database. Each pick is written as a result row, and at the end the correct and wrong rows
 * go to Result_Activity. Training (ExamType 1) and exam (ExamType 2) runs share one navigation
 * engine: NextQuestion shows an unanswered question and arms the answer buttons, while
 * PreviousQuestion plus the stored result row redraws an answered one read-only. The next and
 * previous buttons and horizontal flings move questionsArray_Index and qusetion_Number together,
 * and moving past the last question opens the results screen. State that must outlive the fragment
 * sits in statics here (db, per-belt pause flags) and in MainLeftMenuAdapter, and ModelLocator
 * tracks the live fragment so each exit can remove it first.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

import model.ModelLocator;

/**
 * Setup order in onCreateView matters: the database is chosen before any lookup, the position
 * (paused, rotated or fresh) is restored before the first result-row lookup, and only then are the
 * listeners attached to the views found there.
 */
public class Question_Activity extends Fragment {
	/**
	 * Shared by every exit path; each path begins a new transaction and assigns it here before
	 * using it, so no transaction is reused across two commits.
	 */
	private  FragmentTransaction transaction;
	TextView Question_Text, Question_Number, Choice_A, Choice_B, Choice_C,
			Choice_D;
	/**
	 * Category list of a training run, parsed from the "totalarray" argument; getDisplayQuestion
	 * indexes it, and the pause and save paths serialize it back out.
	 */
	ArrayList<Categories_DTO> data = new ArrayList<Categories_DTO>();
	/**
	 * Filled only by Question(), which walks these choice rows into the four choice views.
	 */
	ArrayList<Choices_DTO> data2 = new ArrayList<Choices_DTO>();
	/**
	 * In training, holds one category's questions once getDisplayQuestion has loaded them; in an
	 * exam it is a second list parsed from the same JSON as questions, so the two lists do not
	 * share objects.
	 */
	ArrayList<Question_DTO> data3 = new ArrayList<Question_DTO>();
	ArrayList<QuizResult_DTO> data4 = new ArrayList<QuizResult_DTO>();
	/**
	 * The list that all navigation indexes with questionsArray_Index; every result-row lookup uses
	 * the question id taken from it.
	 */
	ArrayList<Question_DTO> questions = new ArrayList<Question_DTO>();
	/**
	 * Static, so these values carry over to the next fragment instance. The pause flags tell the
	 * next training onCreateView to resume rather than wipe results, and isAnswer 1 means the
	 * visible question already has a stored answer, which is what lets a left fling advance.
	 */
	static int isCategoryChanged = 0, isAnswer = 0, isGreenBeltPause = 0 , isBlackBeltPause = 0;

	Button Button_A, Button_B, Button_C, Button_D,
			Button_Pause, Button_Stop, next_Btn, prev_Button;
	/**
	 * i is the 1-based choice slot used by Question() and is reset to 1 after each question.
	 * ExamType is 1 for training and 2 for exam; it is stored with every result row and passed to
	 * every lookup, so the two modes keep separate answers.
	 */
	int i = 1, ExamType = 0;
	/**
	 * Static and either "Green Belt" or "Black Belt"; it picks the database file and which set of
	 * MainLeftMenuAdapter statics the pause and stop paths write.
	 */
	static String Type;
	/**
	 * Sentinel rows: id -1 goes into Correct_Answer and id -2 into Wrong_Answer when that list
	 * would otherwise be handed over empty.
	 */
	QuizResult_DTO null_correct = new QuizResult_DTO();
	QuizResult_DTO null_wrong = new QuizResult_DTO();;
	/**
	 * Static, so one handler is shared by every instance until the next onCreateView with a known
	 * belt replaces it.
	 */
	static DataBaseHandler db;
	/**
	 * page is the flipper animated on every move; choices_fliper is looked up but not flipped in
	 * the code here.
	 */
	ViewFlipper page, choices_fliper;
	Animation animFlipInForeward, animFlipOutForeward, animFlipInBackward,
			animFlipOutBackward;;
	private GestureDetector gd;
	/**
	 * Image suffix of the shown question; null means the question has no picture, and the image
	 * click handler builds its resource name from this value.
	 */
	String image_id;
	ImageView image;
	/**
	 * Count shown in the "Question n of m" header; the end-of-run test compares against
	 * questions.size() instead.
	 */
	int total_Questions = 0;
	private AdView adView;
	/**
	 * Rows added in answer order during this instance and serialized to Result_Activity; they
	 * start empty on resume and are refilled from the saved state after rotation.
	 */
	ArrayList<QuizResult_DTO> Correct_Answer = new ArrayList<QuizResult_DTO>();
	ArrayList<QuizResult_DTO> Wrong_Answer = new ArrayList<QuizResult_DTO>();
	/**
	 * questionsArray_Index is the 0-based position in questions and qusetion_Number the 1-based
	 * label; each move changes both, so the label stays index + 1. question_Index and
	 * category_Index drive the category walk in Question(), answeredQuestion_Index counts answer
	 * taps, and correct_Answer and question_Id describe the question NextQuestion last armed.
	 */
	int category_Index = 0, question_Index = 0, category_Size = 0,
			questionsArray_Index = 0, index_for_Pause = 0,
			answeredQuestion_Index = 0, question_Size = 0, correct_Answer = 0,
			user_Answer = 0, question_Id = 0, qusetion_Number = 1,
			question_Type = 0;
	String totalQ = null;
	/**
	 * Database file opened for each belt; Type decides which one.
	 */
	private static final String GreenBelt_DataBase_Name = "examprepdb.sqlite";
	private static final String BlackBelt_DataBase_Name = "examprepdbblackbelt.sqlite";
	/**
	 * Mode flags sent to Result_Activity and saved on rotation; each branch of onCreateView sets
	 * one to 1 and the other to 0.
	 */
	int isExam, isTraining;
	Gson gson;
	/**
	 * Gson needs these TypeToken types because the element type of an ArrayList is erased at
	 * runtime, and without it parsing would not yield DTO objects.
	 */
	Type listOfCategor_DTO, listOfQuestion_DTO, listOfQuizResult_DTO;
	/**
	 * previous_Category_Index records the category just finished when Question() rolls over to the
	 * next one.
	 */
	int previous_Category_Index = 0, isPrevious_Clicked = 0, currentindex = 0;
	/**
	 * Raw mode arguments; only Training == 1 chooses the training branch, and any other value runs
	 * the exam branch.
	 */
	int Exam, Training;

	/**
	 * Builds the session in this order: open the database, wire gestures and views, restore or
	 * reset the position per mode, show the current question, then attach button listeners and
	 * load the ad.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this fragment as the current one so that the pause, stop and end paths can
		// find it and remove it before opening the results.
		ModelLocator.getSingletonObject().fragment = this;
		// This run's end shows its own results, not those a result menu chose last.
		MainLeftMenuAdapter.ValueForResult = 0;
		View rootView = inflater.inflate(R.layout.activity_question, container,
				false);

		// The "DB" argument must be present. If it matches neither belt, the static db keeps
		// whatever handler an earlier instance left in it.
		Type = getArguments().getString("DB");
		try {
			
			
			if (Type.equals("Green Belt")) {
				db = new DataBaseHandler(getActivity(),GreenBelt_DataBase_Name );
			} else if (Type.equals("Black Belt")) {
				db = new DataBaseHandler(getActivity(),BlackBelt_DataBase_Name);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Turns horizontal flings on the root view into question moves; vertical flings are
		// recognised but do nothing.
		gd = new GestureDetector(getActivity(),
				new GestureDetector.SimpleOnGestureListener() {

					// minimum swipe distance in pixels
					private static final int sensitivity = 100;

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {

						// Vertical movement is tested first, so a diagonal fling is ignored if it
						// moves more than 100 px up or down. For example, (400,300)→(250,300)
						// drops x by 150 and calls swipeLeft, but (400,300)→(250,150) also drops y
						// by 150 and hits the empty up branch.
						if (e1.getY() - e2.getY() > sensitivity) {
							// down to up swipe action
						}

						else if (e2.getY() - e1.getY() > sensitivity) {

							// up to down swipe action
						}

						else if (e1.getX() - e2.getX() > sensitivity) {

							// A right-to-left fling moves forward, but only if the current
							// question is already answered (see swipeLeft).
							swipeLeft();
						} else if (e2.getX() - e1.getX() > sensitivity) {

							// A left-to-right fling moves back one question.
							swipeRight();
						}
						return true;
					}

					@Override
					public boolean onDown(MotionEvent e) {
						// Returning true for the down event makes onTouch report ACTION_DOWN as
						// handled, so the root view keeps receiving the rest of the gesture;
						// otherwise onFling would not be reached.
						return true;
					}

					@Override
					public boolean onSingleTapUp(MotionEvent e) {


						// Taps and scrolls return false so they are not claimed by the gesture
						// detector.
						return false;
					}

					@Override
					public void onShowPress(MotionEvent e) {
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {

						return false;
					}

					@Override
					public void onLongPress(MotionEvent e) {

					}

				});

		// Every touch on the root view is fed to the detector, and the detector's result becomes
		// the listener's result.
		rootView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return gd.onTouchEvent(event);
			}
		});

		Question_Text = (TextView) rootView.findViewById(R.id.Question_Id);
		Question_Number = (TextView) rootView.findViewById(R.id.Question_No_Id);
		Choice_A = (TextView) rootView.findViewById(R.id.Choice_A);
		Choice_B = (TextView) rootView.findViewById(R.id.Choice_B);
		Choice_C = (TextView) rootView.findViewById(R.id.Choice_C);
		Choice_D = (TextView) rootView.findViewById(R.id.Choice_D);
		image = (ImageView) rootView.findViewById(R.id.imageView2);
		next_Btn = (Button) rootView.findViewById(R.id.button1);
		Button_A = (Button) rootView.findViewById(R.id.button_A);
		Button_B = (Button) rootView.findViewById(R.id.button_B);
		Button_C = (Button) rootView.findViewById(R.id.button_C);
		Button_D = (Button) rootView.findViewById(R.id.button_D);
		Button_Pause = (Button) rootView.findViewById(R.id.Btn_Pause_Id);
		Button_Stop = (Button) rootView.findViewById(R.id.Btn_Stop_Id);
		prev_Button = (Button) rootView.findViewById(R.id.prev_id);
		page = (ViewFlipper) rootView.findViewById(R.id.flipper);
		choices_fliper = (ViewFlipper) rootView.findViewById(R.id.flipper1);

		// Forward animations are used by SwipeLeft and the reversed pair by SwipeRight, so
		// direction is visible in the flip.
		animFlipInForeward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.flipin);
		animFlipOutForeward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.flipout);
		animFlipInBackward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.flipin_reverse);
		animFlipOutBackward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.flipout_reverse);

		gson = new Gson();
		listOfCategor_DTO = new TypeToken<ArrayList<Categories_DTO>>() {
		}.getType();
		listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>() {
		}.getType();
		listOfQuizResult_DTO = new TypeToken<ArrayList<QuizResult_DTO>>() {
		}.getType();

		// Training == 1 selects the training branch; in that branch the category list, total and
		// question list all come from the arguments.
		Training = getArguments().getInt("Training");
		Exam = getArguments().getInt("Exam");
		if (Training == 1) {
			String totalArray = getArguments().getString("totalarray");
			data = gson.fromJson(totalArray, listOfCategor_DTO);
			total_Questions = getArguments().getInt("totalQuestions");
			String questionArray = getArguments().getString("QuestionList");
			questions = gson.fromJson(questionArray, listOfQuestion_DTO);
			// The first question has nothing before it, so previous starts disabled; the restore
			// helpers re-enable it when the index is above 0.
			prev_Button.setEnabled(false);
			// When isPrevious_Clicked is 1, only the walk indices are read from the arguments;
			// otherwise the belt's pause flag decides between resume and a fresh start.
			if (isPrevious_Clicked == 1) {
				question_Index = getArguments().getInt("questionIndex");
				category_Index = getArguments().getInt("category_index");
			}

			else {
				if(Type.equals("Green Belt"))
				{
					// A pause flag is used once: it is cleared here so that the next entry starts
					// fresh unless another pause or save sets it again.
					if (isGreenBeltPause == 1) {
						isGreenBeltPause = 0;
						onPuaseValue();
					} 
					else {
						// A fresh training run deletes earlier training results, so every lookup
						// below reports unanswered and the run starts with the first question
						// armed.
						db.deletTrainingResult();
					}
				}
				else if(Type.equals("Black Belt"))
				{
					if (isBlackBeltPause == 1) {
						isBlackBeltPause = 0;
						onPuaseValue();
					} 
					else {
						db.deletTrainingResult();
					}
				}
				
			}

			// Saved state from a rotation overrides both the arguments and the pause restore,
			// because it is applied last.
			if (savedInstanceState != null) {
				getValuesOnOrientationChange(savedInstanceState);

			}

			// Taken after any restore, so it reflects the category list actually in use.
			category_Size = data.size();
			totalQ = "Question " + qusetion_Number + " of " + total_Questions;

			Question_Number.setText(totalQ);

			// Pause stays disabled until an answer is given or the user goes back, so a pause
			// always carries at least one answered position.
			Button_Pause.setEnabled(false);
			// ExamType must be set before the lookup below, since result rows are keyed by
			// question id and mode.
			ExamType = 1;
			isTraining = 1;
			isExam = 0;
			QuizResult_DTO recordExist = new QuizResult_DTO();
			// Requires questions to be non-empty and questionsArray_Index inside it, otherwise
			// ArrayList.get throws.
			recordExist = db.getQuizResultRow(questions.get(questionsArray_Index).getQuestion_Id(), ExamType);
			// A row whose question id is 0 stands for no stored answer. In that case the question
			// is shown fresh with the answer buttons live and next disabled until a pick.
			if(recordExist.getQRQuestion_Id() == 0)
			{
				isAnswer = 0;
				next_Btn.setEnabled(false);
				NextQuestion();
			}
			else
			{
				next_Btn.setEnabled(true);
				// An already answered question (for example after resuming) is redrawn read-only:
				// PreviousQuestion fills the text and setChoices colours and locks the buttons.
				PreviousQuestion();
				setChoices();
			}

		}

		else {
			// Exam branch: any Training value other than 1 lands here.
			isTraining = 0;
			isExam = 1;


			// Both move buttons start disabled; an answer tap enables next, and the restore helper
			// enables previous when resuming past the first question.
			prev_Button.setEnabled(false);
			next_Btn.setEnabled(false);

			String questionArray = getArguments().getString("QuestionList");
			questions = gson.fromJson(questionArray, listOfQuestion_DTO);
			data3 = gson.fromJson(questionArray, listOfQuestion_DTO);

			total_Questions = getArguments().getInt("totalQuestions");
			// Exams cannot be paused, so the button is removed from the layout rather than only
			// disabled.
			Button_Pause.setVisibility(View.GONE);

			if (savedInstanceState != null) {
				getValuesOnOrientationChange(savedInstanceState);
			}
			else
			{
				// A fresh exam (no saved state) deletes earlier exam results so no question starts
				// as answered; a rotation keeps them so answers given before it stay coloured.
				db.deletExamResult();
			}

			totalQ = "Question " + qusetion_Number + " of " + total_Questions;
			Question_Number.setText(totalQ);
			// Set after the restore and before the lookup, so exam rows are looked up under mode
			// 2.
			ExamType = 2;

			QuizResult_DTO recordExist = new QuizResult_DTO();
			recordExist = db.getQuizResultRow(questions.get(questionsArray_Index).getQuestion_Id(), ExamType);
			
			if(recordExist.getQRQuestion_Id() == 0)
			{
				isAnswer = 0;
				next_Btn.setEnabled(false);
				NextQuestion();
			}
			else
			{
				next_Btn.setEnabled(true);
				PreviousQuestion();
				setChoices();
				
			}

		}

		// Pause: marks the belt as paused, hands the current counts to Result_Activity and copies
		// the position into MainLeftMenuAdapter statics so that a later session can resume there.
		Button_Pause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {


				// The belt's flag makes the next training onCreateView call onPuaseValue instead
				// of deleting results.
				if(Type.equals("Green Belt")){
					isGreenBeltPause = 1;
				}
				else if(Type.equals("Black Belt")){
					isBlackBeltPause =1;
				}

				MainLeftMenuAdapter.isTrainingInProgress = 0;

				// Only one sentinel is added per exit because of the else-if. With 0 correct and 0
				// wrong, only Correct_Answer gains the -1 row; with 3 correct and 0 wrong,
				// Wrong_Answer gains the -2 row.
				if (Correct_Answer.size() == 0) {
					null_correct.setQRQuestion_Id(-1);
					Correct_Answer.add(null_correct);
				} else if (Wrong_Answer.size() == 0) {
					null_wrong.setQRQuestion_Id(-2);
					Wrong_Answer.add(null_wrong);
				}
				// Removes the registered fragment (this one) and pops the back stack, then clears
				// the reference so the results fragment can take its place.
				if (ModelLocator.getSingletonObject().fragment != null)
				{
					transaction = getFragmentManager().beginTransaction();
					transaction.remove(ModelLocator.getSingletonObject().fragment);
					transaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
					transaction.commit();
					getActivity().getFragmentManager().popBackStack();
					ModelLocator.getSingletonObject().fragment = null;
				}
				// The results fragment becomes the tracked fragment, so a later exit from it can
				// be removed the same way.
				ModelLocator.getSingletonObject().fragment = new Result_Activity();
				transaction = getActivity().getFragmentManager()
						.beginTransaction();

				String categoryList = gson.toJson(data, listOfCategor_DTO);
				String correctList = gson.toJson(Correct_Answer,
						listOfQuizResult_DTO);
				String wrongList = gson.toJson(Wrong_Answer,
						listOfQuizResult_DTO);
				String question = gson.toJson(questions, listOfQuestion_DTO);

				// Carries the full position as well as the lists, so Result_Activity has
				// everything needed to offer a resume.
				Bundle bundle = new Bundle();
				bundle.putString("CategoryList", categoryList);
				bundle.putString("Correct_list", correctList);
				bundle.putInt("totalQuestions", total_Questions);
				bundle.putString("DB", Type);
				bundle.putInt("questionIndex", question_Index);
				bundle.putInt("categoryIndex", category_Index);
				bundle.putString("Wrong_list", wrongList);
				bundle.putInt("Training", isTraining);
				bundle.putInt("Exam", isExam);
				bundle.putString("questions", question);
				bundle.putInt("answeredQuestion", answeredQuestion_Index);
				bundle.putInt("questionArrayIndex", questionsArray_Index);

				ModelLocator.getSingletonObject().fragment.setArguments(bundle);
				transaction.replace(R.id.rightMainContainer,
						ModelLocator.getSingletonObject().fragment);
				transaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack(null);
				// The stored lists are the same objects this fragment holds, not copies; the
				// indices are plain values taken at pause time.
				if (Type.equals("Green Belt")) {
					MainLeftMenuAdapter.GreenBelt_questions_list = questions;
					MainLeftMenuAdapter.GreenBelt_total_list = data;
					MainLeftMenuAdapter.GreenBelt_total_Questions = total_Questions;
					MainLeftMenuAdapter.GreenBelt_question_Index = question_Index;
					MainLeftMenuAdapter.GreenBelt_category_index = category_Index;
					MainLeftMenuAdapter.GreenBelt_questionArrayIndex = questionsArray_Index;
					MainLeftMenuAdapter.GreenBelt_answeredQuest = answeredQuestion_Index;
				} else if (Type.equals("Black Belt")) {
					MainLeftMenuAdapter.BlackBelt_questions_list = questions;
					MainLeftMenuAdapter.BlackBelt_total_list = data;
					MainLeftMenuAdapter.BlackBelt_total_Questions = total_Questions;
					MainLeftMenuAdapter.BlackBelt_question_Index = question_Index;
					MainLeftMenuAdapter.BlackBelt_category_index = category_Index;
					MainLeftMenuAdapter.BlackBelt_questionArrayIndex = questionsArray_Index;
					MainLeftMenuAdapter.BlackBelt_answeredQuest = answeredQuestion_Index;

				}
				// Committed only after the statics are written, so they are in place before the
				// results screen starts.
				transaction.commit();
			}
		});

		// Stop: ends the session for good, clearing pause state and the belt's stored position
		// before showing the results.
		Button_Stop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs first so that the sentinel rows it may add are included in the JSON built
				// below.
				stopTraining();
				if (ModelLocator.getSingletonObject().fragment != null) {
					transaction = getFragmentManager().beginTransaction();
					transaction.remove(ModelLocator.getSingletonObject().fragment);
					transaction
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
					transaction.commit();
					getActivity().getFragmentManager().popBackStack();
					ModelLocator.getSingletonObject().fragment = null;
				}
				ModelLocator.getSingletonObject().fragment = new Result_Activity();
				transaction = getActivity().getFragmentManager()
						.beginTransaction();

				String correctList = gson.toJson(Correct_Answer,
						listOfQuizResult_DTO);
				String wrongList = gson.toJson(Wrong_Answer,
						listOfQuizResult_DTO);
				String question = gson.toJson(questions, listOfQuestion_DTO);

				// Unlike pause, no position or category list is sent, since a stopped run is not
				// resumed.
				Bundle bundle = new Bundle();
				bundle.putString("Correct_list", correctList);
				bundle.putInt("totalQuestions", total_Questions);
				bundle.putString("Wrong_list", wrongList);
				bundle.putInt("Training", isTraining);
				bundle.putInt("Exam", isExam);
				bundle.putString("DB", Type);
				bundle.putInt("isBlackBelt", 0);

				ModelLocator.getSingletonObject().fragment.setArguments(bundle);
				transaction.replace(R.id.rightMainContainer,
						ModelLocator.getSingletonObject().fragment);
				transaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});
		
		// Moves back one question and shows it read-only with the stored answer coloured. The
		// button is disabled at index 0, which keeps the index from going negative.
		prev_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
					// Only animates the flipper; the index changes follow.
					SwipeRight();
					isAnswer = 1;
					// Both counters drop together, so the label stays index + 1: from index 3,
					// "Question 4", the user lands on index 2, "Question 3".
					questionsArray_Index--;
					qusetion_Number--;
					next_Btn.setEnabled(true);
					Button_Pause.setEnabled(true);
					// Reaching the first question disables previous, so a further tap cannot move
					// to index -1.
					if(questionsArray_Index == 0)
					{
						prev_Button.setEnabled(false);
					}
					// Backgrounds are reset before colouring, so the marks of the question just
					// left do not linger on the buttons.
					Button_A
							.setBackgroundResource(R.drawable.achoice);
					Button_B
							.setBackgroundResource(R.drawable.bchoice);
					Button_C
							.setBackgroundResource(R.drawable.cchoice);
					Button_D
							.setBackgroundResource(R.drawable.dchoice);

					Question_DTO rs = new Question_DTO();
					totalQ = "Question " + qusetion_Number + " of " + total_Questions;
					Question_Number.setText(totalQ);

					// PreviousQuestion only fills the text, image and choices; it leaves
					// correct_Answer and question_Id unchanged, which is why the buttons are
					// locked below.
					PreviousQuestion();
					
					QuizResult_DTO result_row = new QuizResult_DTO();
					// Reads the stored answer for the question now shown, under the current mode.
					result_row = db.getQuizResultRow(questions.get(questionsArray_Index).getQuestion_Id(), ExamType);
					
					int result_correct_answer	= result_row.getQRCorrect_Answer();
					int result_user_answer = result_row.getUser_Answer();
					
					
				

					// Values 1 to 4 stand for buttons A to D. The right button gets its correct
					// background, and the user's pick, if different, gets its wrong one; for
					// example, correct 3 and user 1 marks C correct and A wrong. A value outside 1
					// to 4 colours nothing.
					if(result_correct_answer == 1)
					{
						if(result_user_answer == 1)
						{
							Button_A
							.setBackgroundResource(R.drawable.achoicecorrect);
						}
						else if(result_user_answer == 2)
						{
							Button_A
							.setBackgroundResource(R.drawable.achoicecorrect);
							Button_B
							.setBackgroundResource(R.drawable.bchoicewrong);
						}
						else if(result_user_answer == 3)
						{
							Button_A
							.setBackgroundResource(R.drawable.achoicecorrect);
							Button_C
							.setBackgroundResource(R.drawable.cchoicewrong);
						}
						else if(result_user_answer == 4)
						{
							Button_A
							.setBackgroundResource(R.drawable.achoicecorrect);
							Button_D
							.setBackgroundResource(R.drawable.dchoicewrong);
						}

					}
					else if(result_correct_answer == 2)
					{
						if(result_user_answer == 2)
						{
							Button_B
							.setBackgroundResource(R.drawable.bchoicecorrect);
						}
						else if(result_user_answer == 1)
						{
							Button_B
							.setBackgroundResource(R.drawable.bchoicecorrect);
							Button_A
							.setBackgroundResource(R.drawable.achoicewrong);
						}
						else if(result_user_answer == 3)
						{
							Button_B
							.setBackgroundResource(R.drawable.bchoicecorrect);
							Button_C
							.setBackgroundResource(R.drawable.cchoicewrong);
						}
						else if(result_user_answer == 4)
						{
							Button_B
							.setBackgroundResource(R.drawable.bchoicecorrect);
							Button_D
							.setBackgroundResource(R.drawable.dchoicewrong);
						}

					}
					else if(result_correct_answer == 3)
					{
						if(result_user_answer == 3)
						{
							Button_C
							.setBackgroundResource(R.drawable.cchoicescorrect);
						}
						else if(result_user_answer == 2)
						{
							Button_C
							.setBackgroundResource(R.drawable.cchoicescorrect);
							Button_B
							.setBackgroundResource(R.drawable.bchoicewrong);
						}
						else if(result_user_answer == 1)
						{
							Button_C
							.setBackgroundResource(R.drawable.cchoicescorrect);
							Button_A
							.setBackgroundResource(R.drawable.achoicewrong);
						}
						else if(result_user_answer == 4)
						{
							Button_C
							.setBackgroundResource(R.drawable.cchoicescorrect);
							Button_D
							.setBackgroundResource(R.drawable.dchoicewrong);
						}

					}
					else if(result_correct_answer == 4)
					{
						if(result_user_answer == 4)
						{
							Button_D
							.setBackgroundResource(R.drawable.dchoicecorrect);
						}
						else if(result_user_answer == 2)
						{
							Button_D
							.setBackgroundResource(R.drawable.dchoicecorrect);
							Button_B
							.setBackgroundResource(R.drawable.bchoicewrong);
						}
						else if(result_user_answer == 1)
						{
							Button_D
							.setBackgroundResource(R.drawable.dchoicecorrect);
							Button_A
							.setBackgroundResource(R.drawable.achoicewrong);
						}
						else if(result_user_answer == 3)
						{
							Button_D
							.setBackgroundResource(R.drawable.dchoicecorrect);
							Button_C
							.setBackgroundResource(R.drawable.cchoicewrong);
						}

					}
					
					
					// A reviewed question cannot be answered again, so all four choices are
					// locked.
					Button_A.setEnabled(false);
					Button_B.setEnabled(false);
					Button_C.setEnabled(false);
					Button_D.setEnabled(false);			
			}
		});

		// Moves forward one question. Past the last question it opens the results; on an answered
		// question it shows it read-only; otherwise it arms the question for answering.
		next_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// The flip animation runs before the end test, so the last move still animates
				// before the results replace this screen.
				SwipeLeft();
				questionsArray_Index++;
				qusetion_Number++;
				QuizResult_DTO result_row = new QuizResult_DTO();

				// The end test uses the incremented label. With 10 questions, pressing next on
				// "Question 10" makes it 11, which is above 10, so the results open.
				if (qusetion_Number <= questions.size()) 
				{

					questions.get(questionsArray_Index) .getQuestion_Id();
					result_row = db.getQuizResultRow(questions.get(questionsArray_Index).getQuestion_Id(), ExamType);

				} 
				else
				{
					if(Type.equals("Green Belt"))
					{
						isGreenBeltPause = 0;
					}
					else if(Type.equals("Black Belt"))
					{
						isBlackBeltPause = 0;
					}

					// Same single-sentinel rule as the pause path, so Result_Activity never gets
					// both lists empty.
					if (Correct_Answer.size() == 0) 
					{
						null_correct.setQRQuestion_Id(-1);
						Correct_Answer.add(null_correct);
					} 
					else if (Wrong_Answer.size() == 0)
					{
						null_wrong.setQRQuestion_Id(-2);
						Wrong_Answer.add(null_wrong);
					}

					// Removes this fragment and pops the back stack before opening the results,
					// the same sequence as pause and stop.
					if (ModelLocator.getSingletonObject().fragment != null) 
					{
						transaction = getFragmentManager()
								.beginTransaction();
						transaction.remove(ModelLocator
								.getSingletonObject().fragment);
						transaction
								.setTransition(
										FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
						transaction.commit();
						getActivity().getFragmentManager().popBackStack();
						ModelLocator.getSingletonObject().fragment = null;
					}
					ModelLocator.getSingletonObject().fragment = new Result_Activity();
					transaction = getActivity().getFragmentManager()
							.beginTransaction();

					String correctList = gson.toJson(
							Correct_Answer,listOfQuizResult_DTO);
					String wrongList = gson.toJson(Wrong_Answer,
							listOfQuizResult_DTO);

					// End-of-run bundle: lists, total, mode flags and belt only, with no position,
					// since the run is complete.
					Bundle bundle = new Bundle();
					bundle.putString("Correct_list", correctList);
					bundle.putInt("totalQuestions", total_Questions);
					bundle.putString("Wrong_list", wrongList);
					bundle.putInt("Training", isTraining);
					bundle.putInt("Exam", isExam);
					bundle.putString("DB", Type);
					bundle.putInt("isBlackBelt", 0);
					ModelLocator.getSingletonObject().fragment
							.setArguments(bundle);
					transaction.replace(R.id.rightMainContainer,
							ModelLocator.getSingletonObject().fragment);
					transaction
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToBackStack(null);
					transaction.commit();
					// Returns so that the unanswered/answered handling below never runs with an
					// index past the end of questions.
					return;

				}

				// A question id of 0 means this question has no stored answer yet, so it must be
				// answered before going further.
				if (result_row.getQRQuestion_Id() == 0) 
				{
					Log.v("ArrayIndex Value",
							"euqal and greater if values are: question array index="
									+ questionsArray_Index + "answered index="
									+ answeredQuestion_Index);
					isAnswer = 0;

					if (qusetion_Number <= questions.size()) 
					{
						// Next stays disabled until one of A to D is tapped; previous is enabled
						// because there is now a question behind.
						next_Btn.setEnabled(false);
						prev_Button.setEnabled(true);
						Button_A.setEnabled(true);
						Button_B.setEnabled(true);
						Button_C.setEnabled(true);
						Button_D.setEnabled(true);

						Button_A
								.setBackgroundResource(R.drawable.achoice);
						Button_B
								.setBackgroundResource(R.drawable.bchoice);
						Button_C
								.setBackgroundResource(R.drawable.cchoice);
						Button_D
								.setBackgroundResource(R.drawable.dchoice);

						Question_DTO rs = new Question_DTO();
						totalQ = "Question " + qusetion_Number + " of "
								+ total_Questions;
						Question_Number.setText(totalQ);

						// NextQuestion sets correct_Answer and question_Id, which the answer
						// buttons rely on, so it must run before any answer tap.
						NextQuestion();
					} 
					else
					{
						if(Type.equals("Green Belt"))
						{
							isGreenBeltPause = 0;
						}
						else if(Type.equals("Black Belt"))
						{
							isBlackBeltPause = 0;
						}

						if (Correct_Answer.size() == 0) 
						{
							null_correct.setQRQuestion_Id(-1);
							Correct_Answer.add(null_correct);
						} 
						else if (Wrong_Answer.size() == 0) 
						{
							null_wrong.setQRQuestion_Id(-2);
							Wrong_Answer.add(null_wrong);
						}

						if (ModelLocator.getSingletonObject().fragment != null) 
						{
							transaction = getFragmentManager()
									.beginTransaction();
							transaction.remove(ModelLocator
									.getSingletonObject().fragment);
							transaction
									.setTransition(
											FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
							transaction.commit();
							getActivity().getFragmentManager().popBackStack();
							ModelLocator.getSingletonObject().fragment = null;
						}
						ModelLocator.getSingletonObject().fragment = new Result_Activity();
						transaction = getActivity().getFragmentManager()
								.beginTransaction();

						String correctList = gson.toJson(
								Correct_Answer, listOfQuizResult_DTO);
						String wrongList = gson
								.toJson(Wrong_Answer, listOfQuizResult_DTO);

						Bundle bundle = new Bundle();
						bundle.putString("Correct_list", correctList);
						bundle.putInt("totalQuestions", total_Questions);
						bundle.putString("Wrong_list", wrongList);
						bundle.putInt("Training", isTraining);
						bundle.putString("DB", Type);
						bundle.putInt("Exam", isExam);
						bundle.putInt("isBlackBelt", 0);
						ModelLocator.getSingletonObject().fragment
								.setArguments(bundle);
						transaction.replace(R.id.rightMainContainer,
								ModelLocator.getSingletonObject().fragment);
						transaction
								.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
						transaction.addToBackStack(null);
						transaction.commit();

					}
				} 
				else
				{
					// An answered question ahead, such as after going back several steps, is shown
					// read-only, and next stays enabled so the user can keep moving forward.
					isAnswer = 1;
					next_Btn.setEnabled(true);
					prev_Button.setEnabled(true);
					Button_A
							.setBackgroundResource(R.drawable.achoice);
					Button_B
							.setBackgroundResource(R.drawable.bchoice);
					Button_C
							.setBackgroundResource(R.drawable.cchoice);
					Button_D
							.setBackgroundResource(R.drawable.dchoice);

					Question_DTO rs = new Question_DTO();
					totalQ = "Question " + qusetion_Number + " of "
							+ total_Questions;
					Question_Number.setText(totalQ);

					PreviousQuestion();

					// The lookup is repeated after the text is refreshed; it reads the same
					// question and mode as the one above.
					result_row = db.getQuizResultRow(questions.get(
							questionsArray_Index).getQuestion_Id(), ExamType);

					int result_correct_answer = result_row.getQRCorrect_Answer();
					int result_user_answer = result_row.getUser_Answer();

					if (result_correct_answer == 1)
					{
						if (result_user_answer == 1) 
						{
							Button_A
									.setBackgroundResource(R.drawable.achoicecorrect);
						} 
						else if (result_user_answer == 2) 
						{
							Button_A
									.setBackgroundResource(R.drawable.achoicecorrect);
							Button_B
									.setBackgroundResource(R.drawable.bchoicewrong);
						} 
						else if (result_user_answer == 3) 
						{
							Button_A
									.setBackgroundResource(R.drawable.achoicecorrect);
							Button_C
									.setBackgroundResource(R.drawable.cchoicewrong);
						}
						else if (result_user_answer == 4) 
						{
							Button_A
									.setBackgroundResource(R.drawable.achoicecorrect);
							Button_D
									.setBackgroundResource(R.drawable.dchoicewrong);
						}

					}
					else if (result_correct_answer == 2) 
					{
						if (result_user_answer == 2) 
						{
							Button_B
									.setBackgroundResource(R.drawable.bchoicecorrect);
						} 
						else if (result_user_answer == 1) 
						{
							Button_B
									.setBackgroundResource(R.drawable.bchoicecorrect);
							Button_A
									.setBackgroundResource(R.drawable.achoicewrong);
						} 
						else if (result_user_answer == 3) 
						{
							Button_B
									.setBackgroundResource(R.drawable.bchoicecorrect);
							Button_C
									.setBackgroundResource(R.drawable.cchoicewrong);
						}
						else if (result_user_answer == 4) 
						{
							Button_B
									.setBackgroundResource(R.drawable.bchoicecorrect);
							Button_D
									.setBackgroundResource(R.drawable.dchoicewrong);
						}

					} 
					else if (result_correct_answer == 3)
					{
						if (result_user_answer == 3)
						{
							Button_C
									.setBackgroundResource(R.drawable.cchoicescorrect);
						} 
						else if (result_user_answer == 2) 
						{
							Button_C
									.setBackgroundResource(R.drawable.cchoicescorrect);
							Button_B
									.setBackgroundResource(R.drawable.bchoicewrong);
						} 
						else if (result_user_answer == 1) 
						{
							Button_C
									.setBackgroundResource(R.drawable.cchoicescorrect);
							Button_A
									.setBackgroundResource(R.drawable.achoicewrong);
						}
						else if (result_user_answer == 4)
						{
							Button_C
									.setBackgroundResource(R.drawable.cchoicescorrect);
							Button_D
									.setBackgroundResource(R.drawable.dchoicewrong);
						}

					}
					else if (result_correct_answer == 4)
					{
						if (result_user_answer == 4) 
						{
							Button_D
									.setBackgroundResource(R.drawable.dchoicecorrect);
						} 
						else if (result_user_answer == 2)
						{
							Button_D
									.setBackgroundResource(R.drawable.dchoicecorrect);
							Button_B
									.setBackgroundResource(R.drawable.bchoicewrong);
						} 
						else if (result_user_answer == 1) 
						{
							Button_D
									.setBackgroundResource(R.drawable.dchoicecorrect);
							Button_A
									.setBackgroundResource(R.drawable.achoicewrong);
						}
						else if (result_user_answer == 3) 
						{
							Button_D
									.setBackgroundResource(R.drawable.dchoicecorrect);
							Button_C
									.setBackgroundResource(R.drawable.cchoicewrong);
						}

					}
					// Locked for the same reason as in the previous button: PreviousQuestion did
					// not arm correct_Answer for this question.
					Button_A.setEnabled(false);
					Button_B.setEnabled(false);
					Button_C.setEnabled(false);
					Button_D.setEnabled(false);
				}
			}
		});

		// Answer A: records the pick, locks all choices, colours the result and updates the
		// running correct and wrong lists.
		Button_A.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Choice values 1 to 4 match buttons A to D and the correct-answer values stored
				// with each question.
				user_Answer = 1;
				isAnswer = 1;

				// Counts answer taps; the pause and save paths carry it, and it is logged when
				// moving on.
				answeredQuestion_Index++;
				next_Btn.setEnabled(true);
				// One answer per question: all four buttons are locked at once, and next and pause
				// become available.
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);
				Button_Pause.setEnabled(true);

				// The row combines this tap with the fields NextQuestion set for the current
				// question, plus the label and mode.
				QuizResult_DTO quiz_Data = new QuizResult_DTO();
				quiz_Data.setQRCorrect_Answer(correct_Answer);
				quiz_Data.setQRQuestion_Id(question_Id);
				quiz_Data.setQuestion_Number(qusetion_Number);
				quiz_Data.setQuestion_Type(ExamType);
				quiz_Data.setUser_Answer(user_Answer);
				
				// Stored before the comparison, so moving back and forth later can redraw this
				// answer from the database.
				db.insertInToResults(quiz_Data);


				// For example, correct_Answer 2 and a tap on A marks A wrong and B correct and
				// adds the row to Wrong_Answer.
				if (correct_Answer == user_Answer) {
					Correct_Answer.add(quiz_Data);

					Toast.makeText(getActivity(), "Correct Answer",
							Toast.LENGTH_SHORT).show();
					Button_A.setBackgroundResource(R.drawable.achoicecorrect);
				} else {

					Button_A.setBackgroundResource(R.drawable.achoicewrong);

					// Only the button holding the right answer gets the correct mark; A itself was
					// handled above.
					if (correct_Answer == 2) {
						Button_B
								.setBackgroundResource(R.drawable.bchoicecorrect);
					} else if (correct_Answer == 3) {
						Button_C
								.setBackgroundResource(R.drawable.cchoicescorrect);
					} else if (correct_Answer == 4) {
						Button_D
								.setBackgroundResource(R.drawable.dchoicecorrect);
					}

					Wrong_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Wrong Answer",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Answer B: same flow as A with user_Answer 2; on a miss the correct mark goes to A, C or
		// D.
		Button_B.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				user_Answer = 2;
				isAnswer = 1;

				// Each answer tap adds one here, the same as for A.
				answeredQuestion_Index++;
				next_Btn.setEnabled(true);
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);
				Button_Pause.setEnabled(true);

				QuizResult_DTO quiz_Data = new QuizResult_DTO();
				quiz_Data.setQRCorrect_Answer(correct_Answer);
				quiz_Data.setQRQuestion_Id(question_Id);
				quiz_Data.setQuestion_Number(qusetion_Number);
				quiz_Data.setQuestion_Type(ExamType);
				quiz_Data.setUser_Answer(user_Answer);
				
				// Stored with ExamType, so a training pick and an exam pick on the same question
				// stay separate.
				db.insertInToResults(quiz_Data);

				if (correct_Answer == user_Answer) {
					Correct_Answer.add(quiz_Data);

					Toast.makeText(getActivity(), "Correct Answer",
							Toast.LENGTH_SHORT).show();
					Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
				} else {
					Button_B.setBackgroundResource(R.drawable.bchoicewrong);

					if (correct_Answer == 1) {
						Button_A
								.setBackgroundResource(R.drawable.achoicecorrect);
					} else if (correct_Answer == 3) {
						Button_C
								.setBackgroundResource(R.drawable.cchoicescorrect);
					} else if (correct_Answer == 4) {
						Button_D
								.setBackgroundResource(R.drawable.dchoicecorrect);
					}

					Wrong_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Wrong Answer",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Answer C: same flow as A with user_Answer 3; on a miss the correct mark goes to A, B or
		// D.
		Button_C.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				user_Answer = 3;
				isAnswer = 1;

				answeredQuestion_Index++;
				next_Btn.setEnabled(true);
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);
				Button_Pause.setEnabled(true);

				QuizResult_DTO quiz_Data = new QuizResult_DTO();
				quiz_Data.setQRCorrect_Answer(correct_Answer);
				quiz_Data.setQRQuestion_Id(question_Id);
				quiz_Data.setQuestion_Number(qusetion_Number);
				quiz_Data.setQuestion_Type(ExamType);
				quiz_Data.setUser_Answer(user_Answer);

				// Written before the toast and colours, so the stored row exists once the buttons
				// lock.
				db.insertInToResults(quiz_Data);

				if (correct_Answer == user_Answer) {
					Correct_Answer.add(quiz_Data);

					Toast.makeText(getActivity(), "Correct Answer",
							Toast.LENGTH_SHORT).show();
					Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
				} else {
					Button_C.setBackgroundResource(R.drawable.cchoicewrong);

					if (correct_Answer == 1) {
						Button_A
								.setBackgroundResource(R.drawable.achoicecorrect);
					} else if (correct_Answer == 2) {
						Button_B
								.setBackgroundResource(R.drawable.bchoicecorrect);
					} else if (correct_Answer == 4) {
						Button_D
								.setBackgroundResource(R.drawable.dchoicecorrect);
					}

					Wrong_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Wrong Answer",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Answer D: same flow as A with user_Answer 4; on a miss the correct mark goes to A, B or
		// C.
		Button_D.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				user_Answer = 4;
				isAnswer = 1;

				answeredQuestion_Index++;
				next_Btn.setEnabled(true);
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);
				Button_Pause.setEnabled(true);

				QuizResult_DTO quiz_Data = new QuizResult_DTO();
				quiz_Data.setQRCorrect_Answer(correct_Answer);
				quiz_Data.setQRQuestion_Id(question_Id);
				quiz_Data.setQuestion_Number(qusetion_Number);
				quiz_Data.setQuestion_Type(ExamType);
				quiz_Data.setUser_Answer(user_Answer);
				
				// Stored under the current ExamType, the same as the other three buttons.
				db.insertInToResults(quiz_Data);

				if (correct_Answer == user_Answer) {
					Correct_Answer.add(quiz_Data);

					Toast.makeText(getActivity(), "Correct Answer",
							Toast.LENGTH_SHORT).show();
					Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
				} else {
					Button_D.setBackgroundResource(R.drawable.dchoicewrong);

					if (correct_Answer == 1) {
						Button_A
								.setBackgroundResource(R.drawable.achoicecorrect);
					} else if (correct_Answer == 3) {
						Button_C
								.setBackgroundResource(R.drawable.cchoicescorrect);
					} else if (correct_Answer == 2) {
						Button_B
								.setBackgroundResource(R.drawable.bchoicecorrect);
					}

					Wrong_Answer.add(quiz_Data);
					Toast.makeText(getActivity(), "Wrong Answer",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Tapping the question image opens a dialog with the same drawable, resolved again from
		// image_id.
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final Dialog timer_Dialog = new Dialog(getActivity());
				timer_Dialog.setContentView(R.layout.dialog_image);

				Button dialogButton_ok = (Button) timer_Dialog
						.findViewById(R.id.ok_id);
				ImageView dialog_image = (ImageView) timer_Dialog
						.findViewById(R.id.dialog_imageview);

				// ###################Image For Dialog Box###############
				String uri = "@drawable/lss" + image_id;
				// Underscores are removed from the name; for example, an image_id of "1_2" gives
				// "@drawable/lss12".
				uri = uri.replace("_", "");
				// getIdentifier returns 0 when no drawable has that name, and getDrawable then
				// throws Resources.NotFoundException.
				int imageResource = getResources().getIdentifier(uri, null,
						getActivity().getPackageName());
				Drawable res = getResources().getDrawable(imageResource);
				dialog_image.setImageDrawable(res);

				dialogButton_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						timer_Dialog.dismiss();
					}
				});

				// The OK button only dismisses the dialog; it changes no quiz state.
				timer_Dialog.show();
			}
		});

		 // The banner ad is loaded after all quiz setup, so a slow ad request does not hold up the
		 // first question.
		 adView = (AdView)rootView.findViewById(R.id.MyAdView);
         AdRequest adRequest = new AdRequest.Builder().build();
         adView.loadAd(adRequest);
		
		
		
		return rootView;

	}

	/**
	 * Destroys the ad view before the fragment's views are torn down.
	 */
	@Override
	public void onDestroyView() {
		adView.destroy();
		super.onDestroyView();
	}

	/**
	 * Category walk: in training it loads the questions of category index from the database into
	 * data3, then Question() shows the next one; in an exam it shows the next item of data3
	 * directly.
	 */
	public void getDisplayQuestion(int index) {
		if (Training == 1) {
			// index must be inside data; ArrayList.get throws past its end.
			Categories_DTO cn = data.get(index);
			data3 = db.getQuestions(cn.getCategory_Id());

			Question();
		} else {
			Question();
		}

	}
	
	/**
	 * Colours and locks the answer buttons from the stored row of the current question;
	 * onCreateView uses it when the starting question is already answered.
	 */
	public void setChoices()
	{
		QuizResult_DTO result_row = new QuizResult_DTO();
		result_row = db.getQuizResultRow(questions.get(questionsArray_Index).getQuestion_Id(), ExamType);
		
		int result_correct_answer	= result_row.getQRCorrect_Answer();
		int result_user_answer = result_row.getUser_Answer();
		
		

		// Same mapping as the review paths: 1 to 4 are A to D, the right answer is marked correct,
		// and a different pick is marked wrong.
		if(result_correct_answer == 1)
		{
			if(result_user_answer == 1)
			{
				Button_A
				.setBackgroundResource(R.drawable.achoicecorrect);
			}
			else if(result_user_answer == 2)
			{
				Button_A
				.setBackgroundResource(R.drawable.achoicecorrect);
				Button_B
				.setBackgroundResource(R.drawable.bchoicewrong);
			}
			else if(result_user_answer == 3)
			{
				Button_A
				.setBackgroundResource(R.drawable.achoicecorrect);
				Button_C
				.setBackgroundResource(R.drawable.cchoicewrong);
			}
			else if(result_user_answer == 4)
			{
				Button_A
				.setBackgroundResource(R.drawable.achoicecorrect);
				Button_D
				.setBackgroundResource(R.drawable.dchoicewrong);
			}

		}
		
		else if(result_correct_answer == 2)
		{
			if(result_user_answer == 2)
			{
				Button_B
				.setBackgroundResource(R.drawable.bchoicecorrect);
			}
			else if(result_user_answer == 1)
			{
				Button_B
				.setBackgroundResource(R.drawable.bchoicecorrect);
				Button_A
				.setBackgroundResource(R.drawable.achoicewrong);
			}
			else if(result_user_answer == 3)
			{
				Button_B
				.setBackgroundResource(R.drawable.bchoicecorrect);
				Button_C
				.setBackgroundResource(R.drawable.cchoicewrong);
			}
			else if(result_user_answer == 4)
			{
				Button_B
				.setBackgroundResource(R.drawable.bchoicecorrect);
				Button_D
				.setBackgroundResource(R.drawable.dchoicewrong);
			}

		}
		else if(result_correct_answer == 3)
		{
			if(result_user_answer == 3)
			{
				Button_C
				.setBackgroundResource(R.drawable.cchoicescorrect);
			}
			else if(result_user_answer == 2)
			{
				Button_C
				.setBackgroundResource(R.drawable.cchoicescorrect);
				Button_B
				.setBackgroundResource(R.drawable.bchoicewrong);
			}
			else if(result_user_answer == 1)
			{
				Button_C
				.setBackgroundResource(R.drawable.cchoicescorrect);
				Button_A
				.setBackgroundResource(R.drawable.achoicewrong);
			}
			else if(result_user_answer == 4)
			{
				Button_C
				.setBackgroundResource(R.drawable.cchoicescorrect);
				Button_D
				.setBackgroundResource(R.drawable.dchoicewrong);
			}

		}
		else if(result_correct_answer == 4)
		{
			if(result_user_answer == 4)
			{
				Button_D
				.setBackgroundResource(R.drawable.dchoicecorrect);
			}
			else if(result_user_answer == 2)
			{
				Button_D
				.setBackgroundResource(R.drawable.dchoicecorrect);
				Button_B
				.setBackgroundResource(R.drawable.bchoicewrong);
			}
			else if(result_user_answer == 1)
			{
				Button_D
				.setBackgroundResource(R.drawable.dchoicecorrect);
				Button_A
				.setBackgroundResource(R.drawable.achoicewrong);
			}
			else if(result_user_answer == 3)
			{
				Button_D
				.setBackgroundResource(R.drawable.dchoicecorrect);
				Button_C
				.setBackgroundResource(R.drawable.cchoicewrong);
			}

		}
		
		
		// Locked because the question was already answered, and correct_Answer was not set for it.
		Button_A.setEnabled(false);
		Button_B.setEnabled(false);
		Button_C.setEnabled(false);
		Button_D.setEnabled(false);
		
	}
	
	/**
	 * Shows the question at questionsArray_Index for review: text, image and choices only, without
	 * touching question_Id or correct_Answer.
	 */
	public void PreviousQuestion() {

		Question_Text.setText(questions.get(questionsArray_Index)
				.getQuestion_Text());
		int question_id = questions.get(questionsArray_Index).getQuestion_Id();
		image_id = questions.get(questionsArray_Index).getImage_Id();

		// With no image the view is cleared and hidden, but it keeps its space in the layout.
		if (image_id == null) {
			image.setImageDrawable(null);
			image.setVisibility(View.INVISIBLE);
		} else {
			image.setEnabled(true);

			String uri = "@drawable/lss" + image_id;
			uri = uri.replace("_", "");
			int imageResource = getResources().getIdentifier(uri, null,
					getActivity().getPackageName());
			Drawable res = getResources().getDrawable(imageResource);
			image.setVisibility(View.VISIBLE);
			image.setImageDrawable(res);
		}

		// Expects at least four choice rows; fewer make get throw, and any beyond four are not
		// shown.
		ArrayList<Choices_DTO> data = db.getChoices(question_id);

		Choice_A.setText(data.get(0).getChoice_Text());
		Choice_B.setText(data.get(1).getChoice_Text());
		Choice_C.setText(data.get(2).getChoice_Text());
		Choice_D.setText(data.get(3).getChoice_Text());

	}

	/**
	 * Shows the question at questionsArray_Index for answering and arms the fields the answer
	 * buttons read.
	 */
	public void NextQuestion() {
		
		Question_Text.setText(questions.get(questionsArray_Index)
				.getQuestion_Text());

		// question_Id and correct_Answer are what the answer buttons store and compare against, so
		// they must describe the question on screen.
		question_Id = questions.get(questionsArray_Index).getQuestion_Id();

		correct_Answer = getCurrentQuestionAns(questions.get(
				questionsArray_Index).getQCorrect_Answer());
		image_id = questions.get(questionsArray_Index).getImage_Id();

		if (image_id == null) {
			image.setImageDrawable(null);
			image.setVisibility(View.INVISIBLE);
		} 
		else 
		{
			image.setEnabled(true);

			String uri = "@drawable/lss" + image_id;
			uri = uri.replace("_", "");
			int imageResource = getResources().getIdentifier(uri, null,
					getActivity().getPackageName());
			Drawable res = getResources().getDrawable(imageResource);
			image.setVisibility(View.VISIBLE);
			image.setImageDrawable(res);
		}

		// The same four-choice requirement as PreviousQuestion: fewer than four rows throw, and
		// extras are ignored.
		ArrayList<Choices_DTO> data = db.getChoices(question_Id);

		Choice_A.setText(data.get(0).getChoice_Text());
		Choice_B.setText(data.get(1).getChoice_Text());
		Choice_C.setText(data.get(2).getChoice_Text());
		Choice_D.setText(data.get(3).getChoice_Text());

	}

	/**
	 * Shows data3[question_Index], then advances question_Index and rolls over to the next
	 * category when the list is used up.
	 */
	public void Question() {
		Question_DTO qs;
		// If question_Index is already at or past the end of data3, nothing is shown or changed.
		if (question_Index < data3.size()) {
			qs = data3.get(question_Index);
			Question_Text.setText(qs.getQuestion_Text());
			correct_Answer = getCurrentQuestionAns(qs.getQCorrect_Answer());
			question_Id = qs.getQuestion_Id();
			image_id = qs.getImage_Id();

			if (image_id == null) {
				image.setImageDrawable(null);
				image.setVisibility(View.INVISIBLE);
			} else {
				image.setEnabled(true);

				String uri = "@drawable/lss" + image_id;
				uri = uri.replace("_", "");
				int imageResource = getResources().getIdentifier(uri, null,
						getActivity().getPackageName());
				Drawable res = getResources().getDrawable(imageResource);
				image.setVisibility(View.VISIBLE);
				image.setImageDrawable(res);

			}

			data2 = db.getChoices(qs.getQuestion_Id());

			// Choices go to slots A to D in list order; a fifth or later choice moves i on but
			// fills no slot.
			for (Choices_DTO ch : data2) {
				if (i == 1) {
					Choice_A.setText(ch.getChoice_Text());
				} else if (i == 2) {
					Choice_B.setText(ch.getChoice_Text());
				} else if (i == 3) {
					Choice_C.setText(ch.getChoice_Text());
				} else if (i == 4) {
					Choice_D.setText(ch.getChoice_Text());
				}
				i++;
			}

			// i is reset so the next question fills slots from A again.
			question_Index++;
			i = 1;
			// For example, with 5 questions in data3, showing item 4 makes question_Index 5; that
			// equals the size, so it wraps to 0, category_Index goes up by one and
			// isCategoryChanged is set.
			if (question_Index == data3.size()) {
				previous_Category_Index = category_Index;
				isCategoryChanged = 1;
				question_Index = 0;
				category_Index++;
			}

		}
	}

	// Returns the given correct-answer value unchanged
	public int getCurrentQuestionAns(int question_Id) {
		return question_Id;
	}

	/**
	 * Animation only: flips the page backwards and leaves indices and buttons to the caller.
	 */
	private void SwipeRight() {
		page.setInAnimation(animFlipInBackward);
		page.setOutAnimation(animFlipOutBackward);
		page.showPrevious();
	}

	/**
	 * Animation only: flips the page forwards; the caller moves the indices.
	 */
	private void SwipeLeft() {
		page.setInAnimation(animFlipInForeward);
		page.setOutAnimation(animFlipOutForeward);
		page.showNext();
	}

	/**
	 * Fling version of going back. It mirrors the previous button, but it checks the lower bound
	 * itself and leaves the pause button's state alone.
	 */
	private void swipeRight() {
		// The index is lowered before the check. From 0 it becomes -1, is reset to 0 and a toast
		// is shown, and nothing else changes.
		questionsArray_Index--;
		if (questionsArray_Index < 0) {
			questionsArray_Index = 0;
			Toast.makeText(getActivity(), "No previous Question Found!",
					Toast.LENGTH_SHORT).show();
		} else {
			// Going back always lands on an answered question, so isAnswer 1 lets a left fling
			// come forward again.
			isAnswer = 1;
			qusetion_Number--;
			next_Btn.setEnabled(true);
			// The flip runs only in this branch, so a fling at the first question does not
			// animate.
			SwipeRight();
			if(questionsArray_Index == 0)
			{
				prev_Button.setEnabled(false);
			}
			Button_A.setBackgroundResource(R.drawable.achoice);
			Button_B.setBackgroundResource(R.drawable.bchoice);
			Button_C.setBackgroundResource(R.drawable.cchoice);
			Button_D.setBackgroundResource(R.drawable.dchoice);

			Question_DTO rs = new Question_DTO();
			totalQ = "Question " + qusetion_Number + " of " + total_Questions;
			Question_Number.setText(totalQ);

			// Refreshes the text and choices before colouring them from the stored row below.
			PreviousQuestion();
			
			
			QuizResult_DTO result_row = new QuizResult_DTO();
			result_row = db.getQuizResultRow(questions.get(questionsArray_Index).getQuestion_Id(), ExamType);
			
			int result_correct_answer	= result_row.getQRCorrect_Answer();
			int result_user_answer = result_row.getUser_Answer();
			
			
		
			// Same colour mapping as the previous button, read from the stored row of the question
			// now shown.
			if(result_correct_answer == 1)
			{
				if(result_user_answer == 1)
				{
					Button_A
					.setBackgroundResource(R.drawable.achoicecorrect);
				}
				else if(result_user_answer == 2)
				{
					Button_A
					.setBackgroundResource(R.drawable.achoicecorrect);
					Button_B
					.setBackgroundResource(R.drawable.bchoicewrong);
				}
				else if(result_user_answer == 3)
				{
					Button_A
					.setBackgroundResource(R.drawable.achoicecorrect);
					Button_C
					.setBackgroundResource(R.drawable.cchoicewrong);
				}
				else if(result_user_answer == 4)
				{
					Button_A
					.setBackgroundResource(R.drawable.achoicecorrect);
					Button_D
					.setBackgroundResource(R.drawable.dchoicewrong);
				}

			}
			else if(result_correct_answer == 2)
			{
				if(result_user_answer == 2)
				{
					Button_B
					.setBackgroundResource(R.drawable.bchoicecorrect);
				}
				else if(result_user_answer == 1)
				{
					Button_B
					.setBackgroundResource(R.drawable.bchoicecorrect);
					Button_A
					.setBackgroundResource(R.drawable.achoicewrong);
				}
				else if(result_user_answer == 3)
				{
					Button_B
					.setBackgroundResource(R.drawable.bchoicecorrect);
					Button_C
					.setBackgroundResource(R.drawable.cchoicewrong);
				}
				else if(result_user_answer == 4)
				{
					Button_B
					.setBackgroundResource(R.drawable.bchoicecorrect);
					Button_D
					.setBackgroundResource(R.drawable.dchoicewrong);
				}

			}
			else if(result_correct_answer == 3)
			{
				if(result_user_answer == 3)
				{
					Button_C
					.setBackgroundResource(R.drawable.cchoicescorrect);
				}
				else if(result_user_answer == 2)
				{
					Button_C
					.setBackgroundResource(R.drawable.cchoicescorrect);
					Button_B
					.setBackgroundResource(R.drawable.bchoicewrong);
				}
				else if(result_user_answer == 1)
				{
					Button_C
					.setBackgroundResource(R.drawable.cchoicescorrect);
					Button_A
					.setBackgroundResource(R.drawable.achoicewrong);
				}
				else if(result_user_answer == 4)
				{
					Button_C
					.setBackgroundResource(R.drawable.cchoicescorrect);
					Button_D
					.setBackgroundResource(R.drawable.dchoicewrong);
				}

			}
			else if(result_correct_answer == 4)
			{
				if(result_user_answer == 4)
				{
					Button_D
					.setBackgroundResource(R.drawable.dchoicecorrect);
				}
				else if(result_user_answer == 2)
				{
					Button_D
					.setBackgroundResource(R.drawable.dchoicecorrect);
					Button_B
					.setBackgroundResource(R.drawable.bchoicewrong);
				}
				else if(result_user_answer == 1)
				{
					Button_D
					.setBackgroundResource(R.drawable.dchoicecorrect);
					Button_A
					.setBackgroundResource(R.drawable.achoicewrong);
				}
				else if(result_user_answer == 3)
				{
					Button_D
					.setBackgroundResource(R.drawable.dchoicecorrect);
					Button_C
					.setBackgroundResource(R.drawable.cchoicewrong);
				}

			}
			
			
			// Locked because the question was already answered and correct_Answer was not set for
			// it.
			Button_A.setEnabled(false);
			Button_B.setEnabled(false);
			Button_C.setEnabled(false);
			Button_D.setEnabled(false);
		}
	}

	/**
	 * Fling version of next. It does nothing unless isAnswer is 1, so a fling cannot skip a
	 * question that has not been answered.
	 */
	private void swipeLeft() {

		// isAnswer is 1 after an answer tap or when the question on screen came from a stored row.
		if (isAnswer == 1 )
		{
			SwipeLeft();
			questionsArray_Index++;
			qusetion_Number++;

			QuizResult_DTO result_row = new QuizResult_DTO();

			// Same end test as the next button: the label going past questions.size() opens the
			// results.
			if (qusetion_Number <= questions.size()) 
			{
				result_row = db.getQuizResultRow(questions.get(questionsArray_Index).getQuestion_Id(), ExamType);

			} else 
			{
				
				if(Type.equals("Green Belt"))
				{
					isGreenBeltPause = 0;
				}
				else if(Type.equals("Black Belt"))
				{
					isBlackBeltPause = 0;
				}
				// This end path also clears both in-progress flags in MainLeftMenuAdapter before
				// the results open.
				MainLeftMenuAdapter.isTrainingInProgress = 0;
				MainLeftMenuAdapter.isExamInProgress = 0;
				if (Correct_Answer.size() == 0) 
				{
					null_correct.setQRQuestion_Id(-1);
					Correct_Answer.add(null_correct);
				} 
				else if (Wrong_Answer.size() == 0) 
				{
					null_wrong.setQRQuestion_Id(-2);
					Wrong_Answer.add(null_wrong);
				}

				if (ModelLocator.getSingletonObject().fragment != null) 
				{
					transaction = getFragmentManager().beginTransaction();
					transaction.remove(ModelLocator.getSingletonObject().fragment);
					transaction
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
					transaction.commit();
					getActivity().getFragmentManager().popBackStack();
					ModelLocator.getSingletonObject().fragment = null;
				}
				ModelLocator.getSingletonObject().fragment = new Result_Activity();
				transaction = getActivity().getFragmentManager().beginTransaction();

				String correctList = gson.toJson(Correct_Answer,listOfQuizResult_DTO);
				String wrongList = gson.toJson(Wrong_Answer,listOfQuizResult_DTO);

				Bundle bundle = new Bundle();
				bundle.putString("Correct_list", correctList);
				bundle.putInt("totalQuestions", total_Questions);
				bundle.putString("Wrong_list", wrongList);
				bundle.putInt("Training", isTraining);
				bundle.putInt("Exam", isExam);
				bundle.putString("DB", Type);
				bundle.putInt("isBlackBelt", 0);
				ModelLocator.getSingletonObject().fragment.setArguments(bundle);
				transaction.replace(R.id.rightMainContainer,ModelLocator.getSingletonObject().fragment);
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack(null);
				transaction.commit();
				return;

			}

			// A question id of 0 means the question ahead is unanswered, so it is armed for
			// answering and isAnswer drops to 0.
			if (result_row.getQRQuestion_Id() == 0) 
			{
				Log.v("ArrayIndex Value",
						"euqal and greater if values are: question array index="
								+ questionsArray_Index + "answered index="
								+ answeredQuestion_Index);
				isAnswer = 0;

				if (qusetion_Number <= questions.size()) 
				{

					next_Btn.setEnabled(false);
					prev_Button.setEnabled(true);
					Button_A.setEnabled(true);
					Button_B.setEnabled(true);
					Button_C.setEnabled(true);
					Button_D.setEnabled(true);

					Button_A
							.setBackgroundResource(R.drawable.achoice);
					Button_B
							.setBackgroundResource(R.drawable.bchoice);
					Button_C
							.setBackgroundResource(R.drawable.cchoice);
					Button_D
							.setBackgroundResource(R.drawable.dchoice);

					Question_DTO rs = new Question_DTO();
					totalQ = "Question " + qusetion_Number + " of "+ total_Questions;
					Question_Number.setText(totalQ);

					NextQuestion();
				} else 
				{
					if(Type.equals("Green Belt"))
					{
						isGreenBeltPause = 0;
					}
					else if(Type.equals("Black Belt"))
					{
						isBlackBeltPause = 0;
					}
					MainLeftMenuAdapter.isTrainingInProgress = 0;
					MainLeftMenuAdapter.isExamInProgress = 0;

					if (Correct_Answer.size() == 0) 
					{
						null_correct.setQRQuestion_Id(-1);
						Correct_Answer.add(null_correct);
					} else if (Wrong_Answer.size() == 0)
					{
						null_wrong.setQRQuestion_Id(-2);
						Wrong_Answer.add(null_wrong);
					}

					if (ModelLocator.getSingletonObject().fragment != null)
					{
						transaction = getFragmentManager().beginTransaction();
						transaction.remove(ModelLocator.getSingletonObject().fragment);
						transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
						transaction.commit();
						getActivity().getFragmentManager().popBackStack();
						ModelLocator.getSingletonObject().fragment = null;
					}
					ModelLocator.getSingletonObject().fragment = new Result_Activity();
					transaction = getActivity().getFragmentManager().beginTransaction();

					String correctList = gson.toJson(Correct_Answer, listOfQuizResult_DTO);
					String wrongList = gson.toJson(Wrong_Answer, listOfQuizResult_DTO);

					Bundle bundle = new Bundle();
					bundle.putString("Correct_list", correctList);
					bundle.putInt("totalQuestions", total_Questions);
					bundle.putString("Wrong_list", wrongList);
					bundle.putInt("Training", isTraining);
					bundle.putString("DB", Type);
					bundle.putInt("Exam", isExam);
					bundle.putInt("isBlackBelt", 0);
					ModelLocator.getSingletonObject().fragment.setArguments(bundle);
					transaction.replace(R.id.rightMainContainer,ModelLocator.getSingletonObject().fragment);
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToBackStack(null);
					transaction.commit();

				}
			} 
			else 
			{
				// The question ahead is already answered, so it is shown read-only and further
				// flings stay allowed.
				isAnswer = 1;
				next_Btn.setEnabled(true);
				prev_Button.setEnabled(true);
				Button_A.setBackgroundResource(R.drawable.achoice);
				Button_B.setBackgroundResource(R.drawable.bchoice);
				Button_C.setBackgroundResource(R.drawable.cchoice);
				Button_D.setBackgroundResource(R.drawable.dchoice);

				Question_DTO rs = new Question_DTO();
				totalQ = "Question " + qusetion_Number + " of "+ total_Questions;
				Question_Number.setText(totalQ);

				PreviousQuestion();

				result_row = db.getQuizResultRow(questions.get(questionsArray_Index).getQuestion_Id(), ExamType);

				int result_correct_answer = result_row.getQRCorrect_Answer();
				int result_user_answer = result_row.getUser_Answer();

				if (result_correct_answer == 1)
				{
					if (result_user_answer == 1) 
					{
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
					} 
					else if (result_user_answer == 2) 
					{
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						Button_B.setBackgroundResource(R.drawable.bchoicewrong);
					} 
					else if (result_user_answer == 3) 
					{
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					}
					else if (result_user_answer == 4) 
					{
						Button_A.setBackgroundResource(R.drawable.achoicecorrect);
						Button_D.setBackgroundResource(R.drawable.dchoicewrong);
					}

				}
				else if (result_correct_answer == 2) 
				{
					if (result_user_answer == 2) 
					{
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
					} 
					else if (result_user_answer == 1) 
					{
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						Button_A.setBackgroundResource(R.drawable.achoicewrong);
					} 
					else if (result_user_answer == 3) 
					{
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					}
					else if (result_user_answer == 4) 
					{
						Button_B.setBackgroundResource(R.drawable.bchoicecorrect);
						Button_D.setBackgroundResource(R.drawable.dchoicewrong);
					}

				} 
				else if (result_correct_answer == 3)
				{
					if (result_user_answer == 3)
					{
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
					} 
					else if (result_user_answer == 2) 
					{
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						Button_B.setBackgroundResource(R.drawable.bchoicewrong);
					} 
					else if (result_user_answer == 1) 
					{
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						Button_A.setBackgroundResource(R.drawable.achoicewrong);
					}
					else if (result_user_answer == 4)
					{
						Button_C.setBackgroundResource(R.drawable.cchoicescorrect);
						Button_D.setBackgroundResource(R.drawable.dchoicewrong);
					}

				}
				else if (result_correct_answer == 4)
				{
					if (result_user_answer == 4) 
					{
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
					} 
					else if (result_user_answer == 2)
					{
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						Button_B.setBackgroundResource(R.drawable.bchoicewrong);
					} 
					else if (result_user_answer == 1) 
					{
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						Button_A.setBackgroundResource(R.drawable.achoicewrong);
					}
					else if (result_user_answer == 3) 
					{
						Button_D.setBackgroundResource(R.drawable.dchoicecorrect);
						Button_C.setBackgroundResource(R.drawable.cchoicewrong);
					}

				}
				// Locked for the same reason as the other review paths.
				Button_A.setEnabled(false);
				Button_B.setEnabled(false);
				Button_C.setEnabled(false);
				Button_D.setEnabled(false);
			}

		}
	}
	
	
	/**
	 * Clears every trace of a resumable session for the current belt, then makes sure
	 * Result_Activity gets at least one non-empty list.
	 */
	public void stopTraining()
	{
		// Pause flag off, so the next training entry deletes results instead of resuming.
		if(Type.equals("Green Belt"))
		{
			isGreenBeltPause = 0;
		}
		else if(Type.equals("Black Belt"))
		{
			isBlackBeltPause = 0;
		}
		MainLeftMenuAdapter.isTrainingInProgress = 0;
		MainLeftMenuAdapter.isExamInProgress = 0;
		if(Type.equals("Green Belt"))
		{
			// removeAll with the list itself empties it in place, so any other holder of the same
			// list object sees it empty.
			MainLeftMenuAdapter.GreenBelt_total_list.removeAll(MainLeftMenuAdapter.GreenBelt_total_list);
			MainLeftMenuAdapter.GreenBelt_questions_list.removeAll(MainLeftMenuAdapter.GreenBelt_questions_list);
			MainLeftMenuAdapter.GreenBelt_total_Questions = 0;
			MainLeftMenuAdapter.GreenBelt_answeredQuest = 0;
			MainLeftMenuAdapter.GreenBelt_questionArrayIndex = 0;
		}

		else if(Type.equals("Black Belt"))
		{

			MainLeftMenuAdapter.BlackBelt_total_list.removeAll(MainLeftMenuAdapter.BlackBelt_total_list);
			MainLeftMenuAdapter.BlackBelt_questions_list.removeAll(MainLeftMenuAdapter.BlackBelt_questions_list);
			MainLeftMenuAdapter.BlackBelt_total_Questions = 0;
			MainLeftMenuAdapter.BlackBelt_answeredQuest = 0;
			MainLeftMenuAdapter.BlackBelt_questionArrayIndex = 0;
		}
		// Same single-sentinel rule as the other exits.
		if (Correct_Answer.size() == 0) 
		{
			null_correct.setQRQuestion_Id(-1);
			Correct_Answer.add(null_correct);
		} 
		else if (Wrong_Answer.size() == 0) 
		{
			null_wrong.setQRQuestion_Id(-2);
			Wrong_Answer.add(null_wrong);
		}
	}
	
	/**
	 * Saves the full position for recreation and sets the belt's pause flag, so that a recreated
	 * training fragment takes the resume path before the saved state is applied.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if(Type.equals("Green Belt"))
		{
			isGreenBeltPause = 1;
		}
		else if(Type.equals("Black Belt"))
		{
			isBlackBeltPause =1;
		}
		
		// Lists are saved as JSON strings under the same keys that getValuesOnOrientationChange
		// reads back.
		String categoryList = gson.toJson(data, listOfCategor_DTO);
		String correctList = gson.toJson(Correct_Answer, listOfQuizResult_DTO);
		String wrongList = gson.toJson(Wrong_Answer, listOfQuizResult_DTO);
		String question = gson.toJson(questions, listOfQuestion_DTO);

		outState.putString("CategoryList", categoryList);
		outState.putString("Correct_list", correctList);
		outState.putInt("totalQuestions", total_Questions);
		outState.putString("DB", Type);
		outState.putInt("questionIndex", question_Index);
		outState.putInt("categoryIndex", category_Index);
		outState.putString("Wrong_list", wrongList);
		outState.putInt("Training", isTraining);
		outState.putInt("Exam", isExam);
		outState.putString("questions", question);
		outState.putInt("answeredQuestion", answeredQuestion_Index);
		outState.putInt("questionArrayIndex", questionsArray_Index);

	}

	/**
	 * Restores the state written by onSaveInstanceState; the caller runs it after the view
	 * lookups, because it sets the previous button.
	 */
	private void getValuesOnOrientationChange(Bundle savedInstanceState) {
		String totalArray = savedInstanceState.getString("CategoryList");
		data = gson.fromJson(totalArray, listOfCategor_DTO);
		String correctList = savedInstanceState.getString("Correct_list");
		Correct_Answer = gson.fromJson(correctList, listOfQuizResult_DTO);
		String wrongList = savedInstanceState.getString("Wrong_list");
		Wrong_Answer = gson.fromJson(wrongList, listOfQuizResult_DTO);
		String question = savedInstanceState.getString("questions");
		questions = gson.fromJson(question, listOfQuestion_DTO);

		total_Questions = savedInstanceState.getInt("totalQuestions");
		question_Index = savedInstanceState.getInt("questionIndex");
		category_Index = savedInstanceState.getInt("categoryIndex");
		isTraining = savedInstanceState.getInt("Training");
		isExam = savedInstanceState.getInt("Exam");
		answeredQuestion_Index = savedInstanceState.getInt("answeredQuestion");
		questionsArray_Index = savedInstanceState.getInt("questionArrayIndex");
		// Type comes from the fragment arguments, not the saved bundle, so it matches the database
		// opened earlier in onCreateView.
		Type = getArguments().getString("DB");
		// Previous is enabled only when there is a question before the restored one.
		prev_Button.setEnabled(questionsArray_Index > 0);

		// Both branches give qusetion_Number = questionsArray_Index + 1, so isAnswer does not
		// change the result; for example, index 4 restores "Question 5".
		if (isAnswer == 1) {
			qusetion_Number = questionsArray_Index;
			qusetion_Number++;
		}

		else {
			qusetion_Number = questionsArray_Index;
			qusetion_Number++;
		}

	}

	/**
	 * Resumes a paused training run from the fragment arguments; the correct and wrong lists are
	 * not restored and start empty in this instance.
	 */
	private void onPuaseValue() {
		// Walk indices for Question(), read under the keys "questionIndex" and "category_index".
		question_Index = getArguments().getInt("questionIndex");
		category_Index = getArguments().getInt("category_index");

		String question = getArguments().getString("QuestionList");
		// Replaces the list parsed earlier in onCreateView with the list under the same key, so
		// indices refer to it.
		questions = gson.fromJson(question, listOfQuestion_DTO);

		questionsArray_Index = getArguments().getInt("questionArrayIndex");
		answeredQuestion_Index = getArguments().getInt("answeredQuestion");

		// Previous is enabled only when the resume point is past the first question.
		prev_Button.setEnabled(questionsArray_Index > 0);

		// As in the rotation restore, both branches set the label to index + 1; for example, index
		// 0 resumes at "Question 1".
		if (isAnswer == 1) {
			qusetion_Number = questionsArray_Index;
			qusetion_Number++;
		}

		else {
			qusetion_Number = questionsArray_Index;
			qusetion_Number++;
		}
	}

}
