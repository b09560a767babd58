/*
 * Shows the outcome of a quiz run. onCreateView opens the SQLite database named by the "DB"
 * argument, loads stored exam or training results according to static flags in MainLeftMenuAdapter
 * and Question_Activity, splits them into correct and wrong lists and prints a floored percentage.
 * Those lists, framed by header and placeholder entries, feed MyAdapter, whose result rows open a
 * dialog with the question, its image and the chosen and correct choice texts. Paused-run state
 * and the Black Belt sample's questions arrive as Gson JSON in the fragment arguments and are
 * written back in onSaveInstanceState. db, gson and the list Types must be set before any helper
 * runs.
 */
package com.tortaren.lsslite;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
 * Extends the platform Fragment; its view is rebuilt on each onCreateView, while fields such as
 * quiz and the answer lists live as long as the instance.
 */
public class Result_Activity extends Fragment {

	/**
	 * This is the list backing the adapter: both section headers plus the split results, rebuilt
	 * in each onCreateView.
	 */
	ArrayList<QuizResult_DTO> quiz = new ArrayList<QuizResult_DTO>();
	/**
	 * Raw result rows from the database, before splitting; valuesForResult leaves its old contents
	 * in place when neither the Training nor the Exam argument is 1.
	 */
	ArrayList<QuizResult_DTO> quiz1 = new ArrayList<QuizResult_DTO>();
	/**
	 * Results whose user answer equals the correct answer, rebuilt by getCorrect_WrongList; after
	 * that call it holds at least one entry, the -1 placeholder when nothing matched, which is
	 * what lets the percentage code read get(0).
	 */
	ArrayList<QuizResult_DTO> Correct_Answer = new ArrayList<QuizResult_DTO>();
	/**
	 * Results whose answers differ; after a split it holds the -2 placeholder when no answer was
	 * wrong.
	 */
	ArrayList<QuizResult_DTO> Wrong_Answer = new ArrayList<QuizResult_DTO>();
	/**
	 * Placeholder objects reused by every split; the lists are cleared before each split, so each
	 * placeholder appears at most once.
	 */
	QuizResult_DTO null_correct = new QuizResult_DTO();
	QuizResult_DTO null_wrong = new QuizResult_DTO();
	
	TextView correct;

	/**
	 * Stays null when "DB" names neither belt or the open throws IOException, and then every later
	 * db call throws NullPointerException.
	 */
	DataBaseHandler db;

	/**
	 * Database file names passed to DataBaseHandler for the two belts.
	 */
	private static final String GreenBelt_DataBase_Name = "examprepdb.sqlite";
	private static final String BlackBelt_DataBase_Name = "examprepdbblackbelt.sqlite";
	private AdView adView;
	/**
	 * Filled only when isBlackBelt is 1, by decoding the "BlackBeltQuestion" and
	 * "BlackBeltChoices" JSON arguments; the result dialog then reads questions and choices from
	 * these lists instead of db.
	 */
	ArrayList<Question_DTO> BlackBeltQuestion = new ArrayList<Question_DTO>();
	ArrayList<Choices_DTO> BlackBeltChoices = new ArrayList<Choices_DTO>();
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		ModelLocator.getSingletonObject().fragment = Result_Activity.this;
		// Showing a result ends the run, whichever menu started it.
		MainLeftMenuAdapter.isTrainingInProgress = MainLeftMenuAdapter.isExamInProgress = 0;
		View rootView = inflater.inflate(R.layout.activity_result, container,
				false);
		
		q_no = (TextView) rootView.findViewById(R.id.Question_Id);
		// The "DB" argument decides which database is opened. Only "Green Belt" and "Black Belt"
		// create db. Any other value, or an IOException, leaves db null. The Black Belt sample
		// ("isBlackBelt" = 1) keeps its results in its own database, "test".
		Type = getArguments().getString("DB");
		// isBlackBelt is static, so the value read here is seen by every instance of this
		// fragment.
		isBlackBelt = getArguments().getInt("isBlackBelt");

		try {
			if (Type.equals("Green Belt")) {

				db = new DataBaseHandler(getActivity(), GreenBelt_DataBase_Name);
			} else if (Type.equals("Black Belt")) {

				db = new DataBaseHandler(getActivity(),
						isBlackBelt == 1 ? "test" : BlackBelt_DataBase_Name);

			}

		} catch (IOException e) {

			e.printStackTrace();
		}
	
		// gson and the list Types must be set before any JSON decode below or in the helpers; the
		// anonymous TypeToken subclasses keep the element type, which erasure drops from a plain
		// ArrayList class.
		gson=new Gson();
		listOfCategory_DTO = new TypeToken<ArrayList<Categories_DTO>>(){}.getType();
	    listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>(){}.getType();
	    listOfQuizResult_DTO=new TypeToken<ArrayList<QuizResult_DTO>>(){}.getType();
	    listOfChoice_DTO=new TypeToken<ArrayList<Choices_DTO>>(){}.getType();
	    
		// The Black Belt sample dialog takes its question and choice data from these lists, so
		// they are decoded here on every creation.
		if(isBlackBelt==1){
			String blackBeltQuestionList = getArguments().getString("BlackBeltQuestion");
			BlackBeltQuestion=gson.fromJson(blackBeltQuestionList, listOfQuestion_DTO);
			String blackBeltChoicesList = getArguments().getString("BlackBeltChoices");
			BlackBeltChoices=gson.fromJson(blackBeltChoicesList, listOfChoice_DTO);
		}
	    
		// ValueForResult picks the source of the results: 0 lets the Exam and Training arguments
		// decide, 2 reads exam rows and 1 reads training rows. Any other value skips loading and
		// splitting.
		if(MainLeftMenuAdapter.ValueForResult==0){
		Log.v("pauseResult","after get intent"); 
		// The pause notice appears only on a fresh creation; after recreation savedInstanceState
		// is non-null, so it is not shown again.
		if (Type.equals("Green Belt")) {

			if(Question_Activity.isGreenBeltPause==1){
				
				if (savedInstanceState == null) {
					dialogDisplay();
				}	
			}
			
		} else if (Type.equals("Black Belt")) {

			if(Question_Activity.isBlackBeltPause==1){
				if (savedInstanceState == null) {
				dialogDisplay();	
				}	
			}
			
			
	
		}
	
		
		// A paused run first restores its position and answered count from the arguments, which
		// the paused percentage divides by; both paths then load and split the results.
		if (Type.equals("Green Belt")) {
			if(Question_Activity.isGreenBeltPause==1){
			onPuaseValues();
			valuesForResult(savedInstanceState);
			}
			else{
				valuesForResult(savedInstanceState);
			}
			
		}
		else if(Type.equals("Black Belt")){
			
			if(Question_Activity.isBlackBeltPause==1){
				onPuaseValues();
				valuesForResult(savedInstanceState);
				
				}	
			    else{
				valuesForResult(savedInstanceState);
			}
			
		
		}
		
		}
		
		else if(MainLeftMenuAdapter.ValueForResult==2){
			
			// On recreation the Black Belt sample lists are decoded again when isBlackBelt is 1;
			// the exam rows are read fresh from db each time.
			if (savedInstanceState != null) {	
				getValuesOnOrientationChange(savedInstanceState);
			}
		
			// Here total_Question is the number of stored exam rows, the divisor for the
			// percentage.
			quiz1 = db.getQuizResultForExam();
			total_Question=quiz1.size();
			getCorrect_WrongList(quiz1);
			
		}
		
		else if(MainLeftMenuAdapter.ValueForResult==1){
			
			
			// A paused training reads its state, total and results in onPuaseExamValues; otherwise
			// the training rows are loaded, counted and split here.
			if(Type.equals("Green Belt")){
				if(Question_Activity.isGreenBeltPause==1){
				
					onPuaseExamValues(savedInstanceState);
					
				}
				else{
					if (savedInstanceState != null) {	
						getValuesOnOrientationChange(savedInstanceState);
					}
				
					quiz1 = db.getQuizResultForTraining();
					total_Question=quiz1.size();
					getCorrect_WrongList(quiz1);
				}
			}
			else if(Type.equals("Black Belt")){
				if(Question_Activity.isBlackBeltPause==1){
					onPuaseExamValues(savedInstanceState);
				}
				else
				{
					if (savedInstanceState != null) {	
						getValuesOnOrientationChange(savedInstanceState);
					}
				
					quiz1 = db.getQuizResultForTraining();
					total_Question=quiz1.size();
					getCorrect_WrongList(quiz1);
				}
				
			}
			
		}
		

		final TextView percentageText = (TextView) rootView.findViewById(R.id.Correct_percentage);
		
		
		/*Get the Right Answer Percentage which is set on the Top of the Result Screen*/
		if (Type.equals("Green Belt")) {
			// A paused training divides by its answered count, not the results of an exam.
			if(Question_Activity.isGreenBeltPause==1 && MainLeftMenuAdapter.ValueForResult!=2){
				
				// A -1 first entry marks an empty correct list, so 0% is shown without dividing.
				if(Correct_Answer.get(0).getQRQuestion_Id()==-1){
					String CorrectpersentageText = "Percentage of Correct Answers: 0%";
					percentageText.setText(CorrectpersentageText);
				}
				else{
					// Example: 3 correct of 4 answered gives 75.0; Math.floor returns a double, so
					// the text reads "75.0%".
					Double percentage = ((double) Correct_Answer.size() / (double) answeredQuestions) * 100;
					String CorrectpersentageText = "Percentage of Correct Answers:  "+ Math.floor(percentage) + "%";
					percentageText.setText(CorrectpersentageText);
				}
				
				
			}
			else{
				if(Correct_Answer.get(0).getQRQuestion_Id()==-1){
					String CorrectpersentageText = "Percentage of Correct Answers: 0%";
					percentageText.setText(CorrectpersentageText);
				}
				else{
			// Example: 2 correct of 3 gives 66.66..., floored to 66.0 and shown as "66.0%". Under
			// ValueForResult 0 the divisor is the "totalQuestions" argument, not the row count.
			Double percentage = ((double) Correct_Answer.size() / (double) total_Question) * 100;
			String CorrectpersentageText = "Percentage of Correct Answers:  "+ Math.floor(percentage) + "%";
			percentageText.setText(CorrectpersentageText);
				}
			}

		} else if (Type.equals("Black Belt")) {
			
			// Same rule as for Green Belt, checked against the Black Belt pause flag.
			if(Question_Activity.isBlackBeltPause==1 && MainLeftMenuAdapter.ValueForResult!=2){
				
				if(Correct_Answer.get(0).getQRQuestion_Id()==-1){
					String CorrectpersentageText = "Percentage of Correct Answers: 0%";
					percentageText.setText(CorrectpersentageText);
				}
				else{
					Double percentage = ((double) Correct_Answer.size() / (double) answeredQuestions) * 100;
					String CorrectpersentageText = "Percentage of Correct Answers:  "+ Math.floor(percentage) + "%";
					percentageText.setText(CorrectpersentageText);
				}
				
				
			}
			else{
				if(Correct_Answer.get(0).getQRQuestion_Id()==-1){
					String CorrectpersentageText = "Percentage of Correct Answers: 0%";
					percentageText.setText(CorrectpersentageText);
				}
				else{
			Double percentage = ((double) Correct_Answer.size() / (double) total_Question) * 100;
			String CorrectpersentageText = "Percentage of Correct Answers:  "+ Math.floor(percentage) + "%";
			percentageText.setText(CorrectpersentageText);		
				}
			}

		}

		// Header sentinels: MyAdapter.getView draws id 0 as the correct header and -3 as the wrong
		// header.
		QuizResult_DTO correct_Header = new QuizResult_DTO();
		correct_Header.setQRQuestion_Id(0);
		QuizResult_DTO wrong_Header = new QuizResult_DTO();
		wrong_Header.setQRQuestion_Id(-3);
		// quiz outlives the view, so it is cleared before refilling or a rebuilt view would list
		// entries twice. Example: 2 correct and 1 wrong give [0, c1, c2, -3, w1]; no correct
		// results give [0, -1, -3, ...].
		quiz.clear();
		quiz.add(correct_Header);
		quiz.addAll(Correct_Answer);
		quiz.add(wrong_Header);
		quiz.addAll(Wrong_Answer);

		ListView list = (ListView) rootView.findViewById(R.id.result_list);
		list.setAdapter(new MyAdapter(getActivity(),
				android.R.layout.simple_list_item_1, quiz));

		// The ad loads into the view inflated above; onDestroyView releases it.
		adView = (AdView) rootView.findViewById(R.id.MyAdView);
		adView.loadAd(new AdRequest.Builder().build());
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Destroys the AdView before the view hierarchy is released.
		adView.destroy();
		super.onDestroyView();
	}

	/**
	 * Copies five fields of each row into a new DTO and files it as correct when user and correct
	 * answer are equal. Example: user 2, correct 2 goes to Correct_Answer; user 3, correct 1 goes
	 * to Wrong_Answer. Empty input leaves both lists with only their placeholders, so the
	 * percentage shows 0%.
	 */
	public void getCorrect_WrongList(ArrayList<QuizResult_DTO> array) {
		ArrayList<QuizResult_DTO> list = array;
		// Clearing first keeps repeated calls from stacking the results of earlier loads.
		Correct_Answer.clear();
		Wrong_Answer.clear();

		for (int i = 0; i < list.size(); i++) {
			QuizResult_DTO data = new QuizResult_DTO();
			data.setUser_Answer(array.get(i).getUser_Answer());
			data.setQRCorrect_Answer(array.get(i).getQRCorrect_Answer());
			data.setQRQuestion_Id(array.get(i).getQRQuestion_Id());
			data.setQuestion_Number(array.get(i).getQuestion_Number());
			data.setQuestion_Type(array.get(i).getQuestion_Type());
			if (data.getUser_Answer() == data.getQRCorrect_Answer()) {
				Correct_Answer.add(data);
			} else {
				Wrong_Answer.add(data);
			}

		}
		
		// Placeholder entries (-1 / -2) mark an empty section in the list
		if(Correct_Answer.size()==0){
			
			null_correct.setQRQuestion_Id(-1);
			Correct_Answer.add(null_correct);
		}
		if(Wrong_Answer.size()==0){
			null_wrong.setQRQuestion_Id(-2);
			Wrong_Answer.add(null_wrong);	
		}

	}
	
	 /**
	  * Scans all BlackBeltChoices and keeps, in list order, those whose question id matches,
	  * copying only the id and text. The dialog indexes the result by answer minus one, so a
	  * question's choices must appear in answer order. No match returns an empty list.
	  */
	 public ArrayList<Choices_DTO> getChoices(int question_id){
	    	
	    	ArrayList<Choices_DTO> choices = new ArrayList<Choices_DTO>();
	    	for(int i = 0; i < BlackBeltChoices.size(); i++){
	    		Choices_DTO choiceobj = new Choices_DTO();
	    		choiceobj.setChQuestion_Id(BlackBeltChoices.get(i).getChQuestion_Id());
	    		if(choiceobj.getChQuestion_Id() == question_id){
	    			
	    			choiceobj.setChoice_Text(BlackBeltChoices.get(i).getChoice_Text());
	    			choices.add(choiceobj);
	    		}
	    	}
			return choices;
	    	
	    }

	/**
	 * Draws the list built in onCreateView: each entry's question id selects a header, a blank
	 * placeholder or a result row, and tapping a result row opens a detail dialog.
	 */
	public class MyAdapter extends ArrayAdapter<QuizResult_DTO> 
	{
		private Activity activity;
		private Question_DTO question = new Question_DTO();
		private ArrayList<Choices_DTO> choice = new ArrayList<Choices_DTO>();
		private ArrayList<QuizResult_DTO> quiz_list;

		public MyAdapter(Context context, int textViewResourceId,ArrayList<QuizResult_DTO> objects)


		{
			// The base class keeps objects as its data; quiz_list refers to the same list, so
			// getView reads the entries the adapter counts.
			super(context, textViewResourceId, objects);
			try {
				this.activity = activity;
				this.quiz_list = objects;

			} catch (Exception e) {

			}

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row;

			// Sentinel ids are tested before the result-row case, so a result whose id were 0 or
			// -1 to -3 would be drawn as a header or a blank.
			if (quiz_list.get(position).getQRQuestion_Id() == 0) {

				LayoutInflater infalter = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				row = infalter.inflate(R.layout.correct_header, parent, false);
			}else if (quiz_list.get(position).getQRQuestion_Id() == -3) {

				LayoutInflater infalter = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = infalter.inflate(R.layout.wrong_header, parent, false);
			}
			
			else if (quiz_list.get(position).getQRQuestion_Id() == -1) {

				LayoutInflater infalter = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Both empty-section placeholders, -1 and -2, use the same blank layout.
				row = infalter.inflate(R.layout.blank, parent, false);
			}
			else if (quiz_list.get(position).getQRQuestion_Id() == -2) {

				LayoutInflater infalter = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = infalter.inflate(R.layout.blank, parent, false);
			}

			else {

				// A result row: only the image of the chosen answer is replaced; the other three
				// keep the layout's defaults.
				LayoutInflater infalter = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = infalter.inflate(R.layout.result_list_item, parent, false);

				ImageView A_Choice = (ImageView) row
						.findViewById(R.id.ResultA_id);
				ImageView B_Choice = (ImageView) row
						.findViewById(R.id.ResultB_id);
				ImageView C_Choice = (ImageView) row
						.findViewById(R.id.ResultC_id);
				ImageView D_Choice = (ImageView) row
						.findViewById(R.id.ResultD_id);

				TextView Question_Number = (TextView) row
						.findViewById(R.id.result_item_Question_id);
				String qno = "Q# "
						+ quiz_list.get(position).getQuestion_Number();
				Question_Number.setText(qno);

				final int user_Answer = quiz_list.get(position).getUser_Answer();

				final int correct_answer = quiz_list.get(position)
						.getQRCorrect_Answer();

				// Answers 1 to 4 map to A to D, and the image shows whether that choice matched
				// the correct answer; any other value changes no image.
				if (user_Answer == 1) {// aChoice User Selection
					if (user_Answer == correct_answer) {// aChoice correct
						Drawable res = getResources().getDrawable(
								R.drawable.achoicecorrect);
						A_Choice.setImageDrawable(res);
					} else {// aChoice wrong
						Drawable res = getResources().getDrawable(
								R.drawable.achoicewrong);
						A_Choice.setImageDrawable(res);
					}

				} else if (user_Answer == 2) {// bChoice User Selection
					if (user_Answer == correct_answer) {// bChoice correct

						Drawable res = getResources().getDrawable(
								R.drawable.bchoicecorrect);
						B_Choice.setImageDrawable(res);
					} else {// bChoice wrong
						Drawable res = getResources().getDrawable(
								R.drawable.bchoicewrong);
						B_Choice.setImageDrawable(res);
					}

				} 
				else if (user_Answer == 3) { // cChoice User Selection
					if (user_Answer == correct_answer) {// cChoice correct
						Drawable res = getResources().getDrawable(
								R.drawable.cchoicescorrect);
						C_Choice.setImageDrawable(res);
					} else {// cChoice wrong
						Drawable res = getResources().getDrawable(
								R.drawable.cchoicewrong);
						C_Choice.setImageDrawable(res);
					}

				} 
				else if (user_Answer == 4) { // dChoice User Selection
					if (user_Answer == correct_answer) {// dChoice correct
						Drawable res = getResources().getDrawable(
								R.drawable.dchoicecorrect);
						D_Choice.setImageDrawable(res);
					} else {// dChoice wrong
						Drawable res = getResources().getDrawable(
								R.drawable.dchoicewrong);
						D_Choice.setImageDrawable(res);
					}

				}

				
				// Captured for the click handler: question_id keys the db lookups and
				// Question_Number indexes the Black Belt sample list.
				final int question_id = quiz_list.get(position).getQRQuestion_Id();
				final int BlackBeltQuestion_id = quiz_list.get(position).getQuestion_Number();
				
				row.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Each tap builds a new Dialog; its OK button only dismisses it.
						final Dialog timer_Dialog = new Dialog(getActivity());
						timer_Dialog.setContentView(R.layout.dialog_question);

						String User_Choice;
						String Correct_Choice;
						int user_Answer = quiz_list.get(position).getUser_Answer();
						int correct_answer = quiz_list.get(position).getQRCorrect_Answer();


						Button dialogButton_ok = (Button) timer_Dialog
								.findViewById(R.id.result_ok_Button_id);
						TextView Question = (TextView) timer_Dialog
								.findViewById(R.id.dialog_Question_Text);
						final TextView correct = (TextView) timer_Dialog
								.findViewById(R.id.dialogResult_correct_id);
						final TextView user = (TextView) timer_Dialog
								.findViewById(R.id.dialogResult_wrong_id);

						
						final ImageView dialog_image = (ImageView) timer_Dialog
								.findViewById(R.id.dialog_image);

						// The sample takes entry Question_Number minus one, so Q# 5 reads index 4;
						// this needs numbers that start at 1 and follow list order. Otherwise db
						// supplies the question by its id.
						if(isBlackBelt == 1){
							question = BlackBeltQuestion.get(BlackBeltQuestion_id - 1);
						}else{
							question = db.getQuestionsforResult(question_id);
						}
						
						Question.setText(question.getQuestion_Text());
						
						if(isBlackBelt == 1){
					   // Sample choices are looked up by the question id of that sample entry, not
					   // by the row's question_id.
					   choice = getChoices(BlackBeltQuestion.get(BlackBeltQuestion_id - 1).getQuestion_Id());
						}else{
					   choice = db.getChoices(question_id);
						}
					   // With an image id, the drawable name is "@drawable/lss" plus the id with
					   // underscores removed, so "3_1" becomes "@drawable/lss31". If no resource
					   // matches, getIdentifier returns 0 and getDrawable throws
					   // Resources.NotFoundException. A null id leaves the image view as the
					   // layout set it.
					   String image_id = question.getImage_Id();
						if (image_id != null) {

							image_id = "@drawable/lss" + image_id;
							image_id = image_id.replace("_", "");

							int imageResource = getResources().getIdentifier(
									image_id, null,
									getActivity().getPackageName());

							Drawable res = getResources().getDrawable(
									imageResource);

							dialog_image.setVisibility(View.VISIBLE);
							dialog_image.setImageDrawable(res);


						}
						
						
						// For a right answer texts are set only for answers 1 to 4, and both
						// fields show the same choice; answer minus one indexes the choice list,
						// so answer 2 reads choice.get(1).
						if (user_Answer == correct_answer) {

							if (user_Answer == 1) {

								User_Choice = choice.get(user_Answer - 1)
										.getChoice_Text();
								Correct_Choice = choice.get(correct_answer - 1)
										.getChoice_Text();

								correct.setText(Correct_Choice);
								user.setText(User_Choice);

							} else if (user_Answer == 2) {

								User_Choice = choice.get(user_Answer - 1)
										.getChoice_Text();
								Correct_Choice = choice.get(correct_answer - 1)
										.getChoice_Text();

								correct.setText(Correct_Choice);
								user.setText(User_Choice);

							} 
							else if (user_Answer == 3) {

								User_Choice = choice.get(user_Answer - 1)
										.getChoice_Text();
								Correct_Choice = choice.get(correct_answer - 1)
										.getChoice_Text();

								correct.setText(Correct_Choice);
								user.setText(User_Choice);

							} 
							else if (user_Answer == 4) {

								User_Choice = choice.get(user_Answer - 1)
										.getChoice_Text();
								Correct_Choice = choice.get(correct_answer - 1)
										.getChoice_Text();

								correct.setText(Correct_Choice);
								user.setText(User_Choice);

							}

						}

						else {

							// A wrong answer looks up both texts by position; a value below 1 or
							// past the list size makes get throw IndexOutOfBoundsException.
							User_Choice = choice.get(user_Answer - 1).getChoice_Text();
							Correct_Choice = choice.get(correct_answer - 1)
									.getChoice_Text();

							correct.setText(Correct_Choice);
							user.setText(User_Choice);

						}

						dialogButton_ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {

									timer_Dialog.dismiss();
									

							}

						});
						timer_Dialog.show();
					}
				});

			}

			return row;
		}
	}
	
	
	/**
	 * Static, so it is shared by all instances of this fragment and keeps its value after this one
	 * goes away.
	 */
	static int isBlackBelt;
	/**
	 * Read from the "Exam" and "Training" arguments and compared with 1; valuesForResult gives
	 * Training priority when both are 1.
	 */
	int isExam;
	int isTraining;
	TextView user;
	ArrayList<String> Result_List;
	TextView q_no;
	/**
	 * Belt name from the "DB" argument; compared with "Green Belt" and "Black Belt" throughout,
	 * and any other value skips both belt branches.
	 */
	String Type;
 
	/**
	 * Reloads state after recreation, reading every value from getArguments() and not from the
	 * bundle, which callers only test for null. Keys follow ValueForResult: with 0 they are
	 * "categoryIndex" and "questions", with 1 "category_index" and "QuestionList"; a key changed
	 * where the arguments are filled must change here too.
	 */
	private void getValuesOnOrientationChange(Bundle savedInstanceState) {
		if(MainLeftMenuAdapter.ValueForResult==0){
			
			Log.v("pauseResult","after get intent"); 
				
				if(Type.equals("Green Belt")){
					if(Question_Activity.isGreenBeltPause==1){
					
					question_Index=getArguments().getInt("questionIndex");
					category_index=getArguments().getInt("categoryIndex");
				String categoryList = getArguments().getString("CategoryList");
					category_list=gson.fromJson(categoryList, listOfCategory_DTO);
					questionArrayIndex=getArguments().getInt("questionArrayIndex");
					answeredQuestions=getArguments().getInt("answeredQuestion");
					String questionList = getArguments().getString("questions");
					questions=gson.fromJson(questionList, listOfQuestion_DTO);
					}

				}
				else if(Type.equals("Black Belt")){
					if(Question_Activity.isBlackBeltPause==1){
						
					question_Index=getArguments().getInt("questionIndex");
					category_index=getArguments().getInt("categoryIndex");
					String categoryList = getArguments().getString("CategoryList");
					category_list=gson.fromJson(categoryList, listOfCategory_DTO);
					questionArrayIndex=getArguments().getInt("questionArrayIndex");
					answeredQuestions=getArguments().getInt("answeredQuestion");
					String questionList = getArguments().getString("questions");
					questions=gson.fromJson(questionList, listOfQuestion_DTO);
					}
				}
				
				else{
					// When Type names neither belt, only the sample flag and the sample lists are
					// reloaded.
					isBlackBelt = getArguments().getInt("isBlackBelt");
					
					if(isBlackBelt==1){
						
						String blackBeltQuestionList = getArguments().getString("BlackBeltQuestion");
						BlackBeltQuestion=gson.fromJson(blackBeltQuestionList, listOfQuestion_DTO);
						
						String blackBeltChoicesList = getArguments().getString("BlackBeltChoices");
						BlackBeltChoices=gson.fromJson(blackBeltChoicesList, listOfChoice_DTO);
						
					}
					
				}
				
				
				
				
				// These three are read for every Type under ValueForResult 0.
				isExam = getArguments().getInt("Exam");
				isTraining = getArguments().getInt("Training");
				
				 
				total_Question=getArguments().getInt("totalQuestions");
				
		}
		else if(MainLeftMenuAdapter.ValueForResult==2){
			
			// Under ValueForResult 2 only the sample lists are reloaded; the results come from db
			// in onCreateView.
			if(isBlackBelt==1){
				
				String blackBeltQuestionList = getArguments().getString("BlackBeltQuestion");
				BlackBeltQuestion=gson.fromJson(blackBeltQuestionList, listOfQuestion_DTO);
				
				String blackBeltChoicesList = getArguments().getString("BlackBeltChoices");
				BlackBeltChoices=gson.fromJson(blackBeltChoicesList, listOfChoice_DTO);
				
			}
			
		}
		
		else if(MainLeftMenuAdapter.ValueForResult==1){
			if(Type.equals("Green Belt")){
				if(Question_Activity.isGreenBeltPause==1){
					question_Index=getArguments().getInt("questionIndex");
					category_index=getArguments().getInt("category_index");
				String categoryList = getArguments().getString("CategoryList");
					category_list=gson.fromJson(categoryList, listOfCategory_DTO);
					total_Question=getArguments().getInt("totalQuestions");
					questionArrayIndex=getArguments().getInt("questionArrayIndex");
					answeredQuestions=getArguments().getInt("answeredQuestion");
					String questionList = getArguments().getString("QuestionList");
					questions=gson.fromJson(questionList, listOfQuestion_DTO);
				}
				
			}
			else if(Type.equals("Black Belt")){
				if(Question_Activity.isBlackBeltPause==1){
					question_Index=getArguments().getInt("questionIndex");
					category_index=getArguments().getInt("category_index");
					String categoryList = getArguments().getString("CategoryList");
					category_list=gson.fromJson(categoryList, listOfCategory_DTO);
					total_Question=getArguments().getInt("totalQuestions");
					questionArrayIndex=getArguments().getInt("questionArrayIndex");
					answeredQuestions=getArguments().getInt("answeredQuestion");
					String questionList = getArguments().getString("QuestionList");
					questions=gson.fromJson(questionList, listOfQuestion_DTO);
				}
				
				
			}
		
		}
	
	}
	
	/*Saving Values before other fragment replace this fragment */
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Writes into the outgoing bundle under the same key names the reload code reads from the
		// arguments.
		super.onSaveInstanceState(savedInstanceState);
		
		if(MainLeftMenuAdapter.ValueForResult==0){
			Log.v("pauseResult","after get intent");
			if (Type.equals("Green Belt")) {

				if(Question_Activity.isGreenBeltPause==1){
				
					savedInstanceState.putInt("questionIndex", question_Index);
					savedInstanceState.putInt("categoryIndex", category_index);
					// Lists go in as JSON strings, encoded with the same Types used to decode
					// them.
					String categoryList=gson.toJson(category_list,listOfCategory_DTO);
					savedInstanceState.putString("CategoryList", categoryList);
					savedInstanceState.putInt("questionArrayIndex", questionArrayIndex);
					savedInstanceState.putInt("answeredQuestion", answeredQuestions);
					String questionList=gson.toJson(questions,listOfQuestion_DTO);
					savedInstanceState.putString("questions", questionList);
				    
				
				}
				
			} else if (Type.equals("Black Belt")) {
				if(Question_Activity.isBlackBeltPause==1){
				
					savedInstanceState.putInt("questionIndex", question_Index);
					savedInstanceState.putInt("categoryIndex", category_index);
					String categoryList=gson.toJson(category_list,listOfCategory_DTO);
					savedInstanceState.putString("CategoryList", categoryList);
					savedInstanceState.putInt("questionArrayIndex", questionArrayIndex);
					savedInstanceState.putInt("answeredQuestion", answeredQuestions);
					String questionList=gson.toJson(questions,listOfQuestion_DTO);
					savedInstanceState.putString("questions", questionList);
				
				}
			
			}
			else{
				savedInstanceState.putInt("isBlackBelt", isBlackBelt);	
				if(isBlackBelt==1){
				    String blackBeltQuestionList=gson.toJson(BlackBeltQuestion,listOfQuestion_DTO);
					savedInstanceState.putString("BlackBeltQuestion", blackBeltQuestionList);
					String blackBeltChoicesList=gson.toJson(BlackBeltChoices,listOfChoice_DTO);
					savedInstanceState.putString("BlackBeltChoices", blackBeltChoicesList);
				}
			}
			// Flags and total are saved for every Type under ValueForResult 0.
			savedInstanceState.putInt("Exam", isExam);
			savedInstanceState.putInt("Training", isTraining);
			savedInstanceState.putInt("totalQuestions", total_Question);	
			
		}
		
		else if(MainLeftMenuAdapter.ValueForResult==2){
			
			if(isBlackBelt==1){
			    String blackBeltQuestionList=gson.toJson(BlackBeltQuestion,listOfQuestion_DTO);
				savedInstanceState.putString("BlackBeltQuestion", blackBeltQuestionList);
				String blackBeltChoicesList=gson.toJson(BlackBeltChoices,listOfChoice_DTO);
				savedInstanceState.putString("BlackBeltChoices", blackBeltChoicesList);
			}
			
		}
		
		else if(MainLeftMenuAdapter.ValueForResult==1){
			
			// Writes the paused training state, plus totalQuestions, under the same keys as the
			// ValueForResult 0 branch.
			if (Type.equals("Green Belt")) {

				if(Question_Activity.isGreenBeltPause==1){
				
					savedInstanceState.putInt("questionIndex", question_Index);
					savedInstanceState.putInt("categoryIndex", category_index);
					String categoryList=gson.toJson(category_list,listOfCategory_DTO);
					savedInstanceState.putString("CategoryList", categoryList);
					savedInstanceState.putInt("questionArrayIndex", questionArrayIndex);
					savedInstanceState.putInt("answeredQuestion", answeredQuestions);
					String questionList=gson.toJson(questions,listOfQuestion_DTO);
					savedInstanceState.putString("questions", questionList);
					savedInstanceState.putInt("totalQuestions", total_Question);
					
				}
				
			} else if (Type.equals("Black Belt")) {
				
				if(Question_Activity.isBlackBeltPause==1){
				
					savedInstanceState.putInt("questionIndex", question_Index);
					savedInstanceState.putInt("categoryIndex", category_index);
					String categoryList=gson.toJson(category_list,listOfCategory_DTO);
					savedInstanceState.putString("CategoryList", categoryList);
					savedInstanceState.putInt("questionArrayIndex", questionArrayIndex);
					savedInstanceState.putInt("answeredQuestion", answeredQuestions);
					String questionList=gson.toJson(questions,listOfQuestion_DTO);
					savedInstanceState.putString("questions", questionList);
					savedInstanceState.putInt("totalQuestions", total_Question);
							
				
				}
			
			}
			
		
		
		}
		
	}

		/**
		 * Shows the pause notice: a dialog without a title bar built from the pausedialog layout,
		 * whose OK button only dismisses it.
		 */
		private void dialogDisplay() {

			final Dialog dialog = new Dialog(getActivity());


			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.pausedialog);
			Button ButtonOk = (Button) dialog.findViewById(R.id.btnOkPause_pause_Dialog);


			ButtonOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				dialog.dismiss();


				}
			});
			dialog.show();

		}

		/**
		 * Paused-run state, filled by onPuaseValues, onPuaseExamValues or the reload helper and
		 * saved again in onSaveInstanceState; answeredQuestions is the percentage divisor for a
		 * paused run outside ValueForResult 2.
		 */
		int question_Index = 0;
		int category_index = 0;
		int questionArrayIndex = 0;
		ArrayList<Categories_DTO> category_list = new ArrayList<Categories_DTO>();
		int answeredQuestions = 0;
		ArrayList<Question_DTO> questions=new ArrayList<Question_DTO>();
		/**
		 * Percentage divisor otherwise: the "totalQuestions" argument or the number of loaded
		 * rows, depending on the branch.
		 */
		int total_Question=0;
		Gson gson;
		/**
		 * Built in onCreateView and used by every Gson call, so the helpers must not run before
		 * it.
		 */
		Type listOfCategory_DTO,listOfQuestion_DTO,listOfQuizResult_DTO,listOfChoice_DTO;
		Question_DTO question = new Question_DTO();
		/**
		 * Reads the paused position, category list and question list from the arguments under the
		 * ValueForResult 0 keys; it loads no results, so valuesForResult must follow it.
		 */
		private void onPuaseValues() {
			
			question_Index=getArguments().getInt("questionIndex");
			category_index=getArguments().getInt("categoryIndex");
			String categoryList = getArguments().getString("CategoryList");
			category_list=gson.fromJson(categoryList, listOfCategory_DTO);
			questionArrayIndex=getArguments().getInt("questionArrayIndex");
			answeredQuestions=getArguments().getInt("answeredQuestion");
			String questionList = getArguments().getString("questions");
			questions=gson.fromJson(questionList, listOfQuestion_DTO);
			
		}

		/**
		 * Paused-training path under ValueForResult 1: reads state with the "category_index" and
		 * "QuestionList" keys plus the total, runs the reload on recreation, then loads and splits
		 * the training rows. Here total_Question keeps the argument value rather than the row
		 * count.
		 */
		private void onPuaseExamValues(Bundle savedInstanceState) {
			
			question_Index=getArguments().getInt("questionIndex");
			category_index=getArguments().getInt("category_index");
			String categoryList = getArguments().getString("CategoryList");
			category_list=gson.fromJson(categoryList, listOfCategory_DTO);
			total_Question=getArguments().getInt("totalQuestions");
			questionArrayIndex=getArguments().getInt("questionArrayIndex");
			answeredQuestions=getArguments().getInt("answeredQuestion");
			String questionList = getArguments().getString("QuestionList");
			questions=gson.fromJson(questionList, listOfQuestion_DTO);
		
			
			if (savedInstanceState != null) {	
				getValuesOnOrientationChange(savedInstanceState);
			}
		
			quiz1 = db.getQuizResultForTraining();
			getCorrect_WrongList(quiz1);
		}
		
		
	    /**
	     * Loads results under ValueForResult 0: Training 1 reads training rows, else Exam 1 reads
	     * exam rows, else quiz1 keeps what it held, empty on first use, and the split then yields
	     * only placeholders. total_Question comes from the arguments, not the row count.
	     */
	    private void valuesForResult(Bundle savedInstanceState){
	    	 
			isExam = getArguments().getInt("Exam");
			isTraining = getArguments().getInt("Training");
			total_Question=getArguments().getInt("totalQuestions");
			
			if (savedInstanceState != null) {	
				getValuesOnOrientationChange(savedInstanceState);
			}
			
			if(isTraining == 1){
				quiz1 = db.getQuizResultForTraining();
			}
			else if(isExam == 1)
			{
				quiz1 = db.getQuizResultForExam();
			}
			
			getCorrect_WrongList(quiz1);
			
	    	
	    }
	 
}
