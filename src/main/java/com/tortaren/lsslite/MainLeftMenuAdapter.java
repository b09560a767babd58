/*
 * Backs the left drawer's menu list and builds the exam-prep training setup that feeds a question
 * fragment. getView inflates a fresh row for each position, choosing the layout from the row's
 * StackVO, the current main category in LeftViewController and the belt title. For the "Training
 * child" row, seven category toggles load categories and questions through the DataBaseHandler
 * that setMainMenuList opened for the current belt. They add them to or remove them from static
 * per-belt lists and totals, which outlive adapter instances and are also read against
 * Question_Activity's pause flags. Start Training turns the chosen belt's lists into JSON with
 * Gson and passes them in a Bundle to a new Question_Activity. That fragment replaces whatever
 * ModelLocator held in the right container. db is assigned only in setMainMenuList, so the toggles
 * rely on it having run with a belt title first.
 */
package com.tortaren.lsslite;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortaren.DataBase.Categories_DTO;
import com.tortaren.DataBase.Choices_DTO;
import com.tortaren.DataBase.DataBaseHandler;
import com.tortaren.DataBase.Question_DTO;

import controller.LeftViewController;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import model.ModelLocator;

import vo.StackVO;

public class MainLeftMenuAdapter extends ArrayAdapter<StackVO> implements View.OnClickListener {

	
	/**
	 * SQLite file handed to DataBaseHandler when the header title or the back-button title reads
	 * "Green Belt"; the Black Belt name below is used the same way.
	 */
	private static final String GreenBelt_DataBase_Name="examprepdb.sqlite";
	/**
	 * This class only reads these, in onPuaseValues, where they go into the resume bundle as
	 * "category_index" and "questionIndex".
	 */
	static int GreenBelt_category_index, GreenBelt_question_Index;
	/**
	 * Green Belt categories picked by the toggles; Start Training refuses with a toast while this
	 * is empty, and openFragment sends it as the "totalarray" JSON.
	 */
	static ArrayList<Categories_DTO> GreenBelt_total_list = new ArrayList<Categories_DTO>();
	/**
	 * Questions of the picked Green Belt categories, sent as the "QuestionList" JSON; toggles
	 * append with addAll and take out with removeAll.
	 */
	static ArrayList<Question_DTO> GreenBelt_questions_list = new ArrayList<Question_DTO>();

	/**
	 * Black Belt counterparts of the Green Belt fields above, chosen whenever the back-button
	 * title reads "Black Belt".
	 */
	private static final String BlackBelt_DataBase_Name="examprepdbblackbelt.sqlite";
	static int BlackBelt_category_index, BlackBelt_question_Index;
	static ArrayList<Categories_DTO> BlackBelt_total_list = new ArrayList<Categories_DTO>();
	static ArrayList<Question_DTO> BlackBelt_questions_list = new ArrayList<Question_DTO>();


	
	static ArrayList<Question_DTO> BlackBeltQuestions = new ArrayList<Question_DTO>();
	static ArrayList<Choices_DTO> BlackBeltChoices = new ArrayList<Choices_DTO>();
	
	/**
	 * Running sum of db.getQuestionsCount over the selected categories; for example, selecting a
	 * group whose two categories count 5 and 8 adds 13, and deselecting it subtracts 13 again.
	 */
	static int GreenBelt_total_Questions =0;
	static int BlackBelt_total_Questions =0;
	
	/**
	 * Resume progress; this class only reads these, in onPuaseValues, as "questionArrayIndex" and
	 * "answeredQuestion".
	 */
	static int GreenBelt_questionArrayIndex = 0;
	static int GreenBelt_answeredQuest = 0;
	
	static int BlackBelt_questionArrayIndex = 0;
	static int BlackBelt_answeredQuest = 0;
	
	/**
	 * Set to 1 before opening Training Result and to 2 before opening Exam Result
	 * (ExpendableListAdapter), and back to 0 when a run starts.
	 */
	static int ValueForResult =0;
	/**
	 * This class only sets it to 1, when a training starts; while it is nonzero, Start Training
	 * re-enables the buttons instead of opening anything, and dropSelection keeps both belts'
	 * lists.
	 */
	static int isTrainingInProgress=0;
	/**
	 * Cleared whenever a training starts here, so an exam and a training are not both flagged by
	 * this class.
	 */
	static int isExamInProgress=0;

	private Activity activity;
	/**
	 * Holds the StackVO of the row most recently built by getView, overwritten on every call.
	 */
	private StackVO data;
	/**
	 * The list getCount and getView read; setMainMenuList can swap it without touching
	 * ArrayAdapter's own item list.
	 */
	private ArrayList<StackVO> mainMenuList;
	private MainView mainView;

	/**
	 * Buttons of the header row most recently inflated; each getView call for the header rebinds
	 * them.
	 */
	private Button btnHome;
	private Button btnSearch;

	private String selectedTab;

	/**
	 * Shared by openFragment and onPuaseValues, which each start a new transaction in it before
	 * use.
	 */
	private FragmentTransaction transaction;

	
	/**
	 * Chosen by belt title in setMainMenuList; if neither title matches, the previous handler, or
	 * null on first use, stays in place.
	 */
	DataBaseHandler db;
	
	
	/**
	 * Categories last fetched by each toggle: list1 General (group 1), list2 Project Support (7),
	 * list3 D (2), list4 M (3), list5 A (4), list6 I (5), list7 C (6); deselecting reuses them to
	 * subtract counts and remove the same objects.
	 */
	ArrayList<Categories_DTO> list1 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list2 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list3 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list4 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list5 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list6 = new ArrayList<Categories_DTO>();
	ArrayList<Categories_DTO> list7 = new ArrayList<Categories_DTO>();
	
	/**
	 * Questions gathered by each toggle. Selecting empties them and then appends with addAll, and
	 * deselecting does not clear them. Only setMainMenuList replaces them with empty lists.
	 */
	ArrayList<Question_DTO> General_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> Project_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> D_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> M_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> A_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> I_Questions = new ArrayList<Question_DTO>();
	ArrayList<Question_DTO> C_Questions = new ArrayList<Question_DTO>();
	
	
	Random rendom_index = new Random();
	
	int[] list_exam = {1,2,3,4,5,6,7};
	
	HashMap<String, String> selectionHashMap = new HashMap<String, String>();
	
	/**
	 * One flag per toggle, 1 while its button shows pressed; setMainMenuList sets them all back to
	 * 0.
	 */
	int general_click=0, Project_click=0,D_click =0, M_click=0, A_click=0, I_click=0, C_click=0;
	
	
	/**
	 * getView is overridden and never calls the base version, so the resource id given to
	 * ArrayAdapter is not what builds these rows.
	 */
	public MainLeftMenuAdapter(Activity activityRef,
			ArrayList<StackVO> mainMenuListTemp, ListView contentListTemp,
			MainView viewRef) {

		super(activityRef, R.id.lstMenuList_masterView, mainMenuListTemp);
		activity = activityRef;
		data = new StackVO();
		mainMenuList = mainMenuListTemp;
		mainView = viewRef;
	}

	public void setMainMenuList(ArrayList<StackVO> menuList) {

		// The new list drives getCount and getView right away; ArrayAdapter's own items, such as
		// what getItem returns, stay the constructor's list.
		this.mainMenuList = menuList;
		
		
		
		// If the DataBaseHandler constructor throws, the flag and list resets below are skipped,
		// so the earlier toggle state and lists survive.
		try {
			// Green is tested first, so when the header says one belt and the back button the
			// other, the Green Belt database is opened.
			if (LeftViewController.getSingletonObject().getLeftHeaderTitle().equals("Green Belt")|| LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")) {
				db = new DataBaseHandler(activity, GreenBelt_DataBase_Name);
			} else if (LeftViewController.getSingletonObject().getLeftHeaderTitle().equals("Black Belt")|| LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")) {
				db = new DataBaseHandler(activity, BlackBelt_DataBase_Name);
			}
		
			// The rebuilt row shows every category released, so what its toggles added leaves the
			// belt lists and totals too, unless a training runs on them or is paused.
			if (general_click + Project_click + D_click + M_click + A_click + I_click + C_click > 0) {
				// The flags don't record which belt they were set under, so both belts are offered
				// to dropSelection, and each decides from its own pause flag.
				dropSelection("Green Belt");
				dropSelection("Black Belt");
			}
			// Flags are zeroed even when dropSelection refused, so a rebuilt training row shows
			// every toggle off while a paused or running belt keeps its lists.
			general_click=0; 
			Project_click=0;
			D_click =0; 
			M_click=0; 
			A_click=0; 
			I_click=0; 
			C_click=0;
			
			list1 = new ArrayList<Categories_DTO>();
			list2 = new ArrayList<Categories_DTO>();
			list3 = new ArrayList<Categories_DTO>();
			list4 = new ArrayList<Categories_DTO>();
			list5 = new ArrayList<Categories_DTO>();
			list6 = new ArrayList<Categories_DTO>();
			list7 = new ArrayList<Categories_DTO>();
			
			// Fresh empty lists mean a later deselect can't remove questions that were added
			// before this reset.
			General_Questions = new ArrayList<Question_DTO>();
			Project_Questions = new ArrayList<Question_DTO>();
			D_Questions = new ArrayList<Question_DTO>();
			M_Questions = new ArrayList<Question_DTO>();
			A_Questions = new ArrayList<Question_DTO>();
			I_Questions = new ArrayList<Question_DTO>();
			C_Questions = new ArrayList<Question_DTO>();
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}

	/** Empties the belt's lists and total, unless a training runs on them or the belt is paused. */
	static void dropSelection(String belt) {
		// A nonzero training flag protects both belts, whichever belt was asked for.
		if (isTrainingInProgress != 0) {
			return;
		}
		// Any other belt string matches neither branch and changes nothing.
		if (belt.equals("Green Belt") && Question_Activity.isGreenBeltPause == 0) {
			GreenBelt_total_list.clear();
			GreenBelt_questions_list.clear();
			GreenBelt_total_Questions = 0;
		} else if (belt.equals("Black Belt") && Question_Activity.isBlackBeltPause == 0) {
			BlackBelt_total_list.clear();
			BlackBelt_questions_list.clear();
			BlackBelt_total_Questions = 0;
		}
	}

	/**
	 * Counts mainMenuList, not the base adapter's list, so the size follows whatever
	 * setMainMenuList stored last.
	 */
	@Override
	public int getCount() {
		return mainMenuList.size();
	}

	/**
	 * convertView is ignored and every row is inflated anew. That keeps the per-row listeners and
	 * button states from leaking between rows, at the cost of an inflate per call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		data = mainMenuList.get(position);
		View rowView;
		TextView btnMainOption = null;
		LayoutInflater inflater = activity.getLayoutInflater();
		ImageView ivArrow;
		
		// mainHeadingList[0] marks the header row with Home and Search; all other rows take the
		// else branch.
		if (data.getIsMainOption()
				&& data.getTitle()
						.equals(ModelLocator.getSingletonObject().mainHeadingList[0])) {
			
			
			rowView = inflater.inflate(R.layout.menu_header_view, null);
			
			
			btnHome = (Button) rowView.findViewById(R.id.btnHome_masterView);
			btnSearch = (Button) rowView
					.findViewById(R.id.btnSearch_masterView);
		
			btnHome.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
					
					// Home runs the MainView calls in this order: its home action, re-enabling
					// main-menu clicks, then toggling the drawer.
					mainView.btnHomeClick();
					mainView.mainMenuClickableEnable();
					mainView.toggleLeftDrawer();
					
					
					
				}
			});

			
			
			btnSearch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				

					// Trims menuStackList down to its first entry from the end, dropping one title
					// per removed entry but never the last title. Example: a stack of 4 and 3
					// titles loses 3 entries, and titles go 3, 2, 1, with the third removal
					// skipped.
					if (ModelLocator.getSingletonObject().menuStackList.size() != 1) {
						for (int i = ModelLocator.getSingletonObject().menuStackList
								.size() - 1; i > 0; i--) {
							ModelLocator.getSingletonObject().menuStackList.remove(i);

							if (ModelLocator.getSingletonObject().strMasterTitles
									.size() > 1) {
								ModelLocator.getSingletonObject().strMasterTitles
										.remove(ModelLocator.getSingletonObject().strMasterTitles
												.size() - 1);

							}
						}
					}

					// Request code 0; any result arrives in the host activity's onActivityResult.
					Intent intent = new Intent(activity, ActivitySearch.class);
					activity.startActivityForResult(intent, 0);
				}
			});
			
			
		} else {
			
			// Default row; the child branches below may replace it with another layout before
			// returning.
			rowView = inflater.inflate(R.layout.main_menu_cell, null);
			
			
			ivArrow = (ImageView) rowView
					.findViewById(R.id.imgArrow_mainMenuCell);
			final ImageView ivBkg = (ImageView) rowView
					.findViewById(R.id.imageviewBackground_mainMenuCell);

			
			
			// Headings 1 to 3 share one pattern: a background image, then a down arrow when their
			// index equals the current main category, else a right arrow.
			if (data.getIsMainOption()
					&& data.getTitle().equals(
							ModelLocator.getSingletonObject().mainHeadingList[1])) {

				ivBkg.setBackgroundResource(R.drawable.knowledge_center);

				if (LeftViewController.getSingletonObject()
						.getCurrentMainCategory() == 1) {
					// Only the expanded heading makes its inner button non-focusable; a focusable
					// child in a ListView row keeps the row from receiving item clicks.
					rowView.findViewById(R.id.btnMenuButton_mainMenuCell)
							.setFocusable(false);
					ivArrow.setImageResource(R.drawable.arrow_white_down);
				} else {

					ivArrow.setImageResource(R.drawable.arrow_white_right);

				}

			} else if (data.getIsMainOption()
					&& data.getTitle().equals(
							ModelLocator.getSingletonObject().mainHeadingList[2])) {

				ivBkg.setBackgroundResource(R.drawable.tools_and_templates);

				if (LeftViewController.getSingletonObject()
						.getCurrentMainCategory() == 2) {

					rowView.findViewById(R.id.btnMenuButton_mainMenuCell)
							.setFocusable(false);
				
					ivArrow.setImageResource(R.drawable.arrow_white_down);

				} else {
					ivArrow.setImageResource(R.drawable.arrow_white_right);

				}

			} else if (data.getIsMainOption()
					&& data.getTitle().equals(
							ModelLocator.getSingletonObject().mainHeadingList[3])) {

				ivBkg.setBackgroundResource(R.drawable.exam_prep);

				if (LeftViewController.getSingletonObject()
						.getCurrentMainCategory() == 3) {

					rowView.findViewById(R.id.btnMenuButton_mainMenuCell)
							.setFocusable(false);
					
					ivArrow.setImageResource(R.drawable.arrow_white_down);
				} else {
					ivArrow.setImageResource(R.drawable.arrow_white_right);

				}

			} else if (data.getIsMainOption()
					&& data.getTitle().equals(
							ModelLocator.getSingletonObject().mainHeadingList[4])) {

				// Heading 4 never expands, so its arrow is removed from layout entirely.
				ivBkg.setBackgroundResource(R.drawable.useful_links);
				ivArrow.setVisibility(View.GONE);

				
			} else if (!data.getIsMainOption()) {
				
				if (LeftViewController.getSingletonObject()
						.getCurrentMainCategory() == 1) {

					rowView = inflater.inflate(R.layout.menu_cell_knowledgecenter, null);
					btnMainOption = (TextView) rowView.findViewById(R.id.btnMenuButton_mainMenuCellKnowledgeCenter);
					ivArrow = (ImageView) rowView.findViewById(R.id.imgArrow_mainMenuCellKnowledgeCenter);
					

					
					btnMainOption.setFocusable(false);
				
				} else if (LeftViewController.getSingletonObject()
						.getCurrentMainCategory() == 2) {

					rowView = inflater.inflate(R.layout.menu_cell_toolsandtemplates, null);
					btnMainOption = (TextView) rowView.findViewById(R.id.btnMenuButton_mainMenuCellToolsandTemplates);
					ivArrow = (ImageView) rowView.findViewById(R.id.imgArrow_mainMenuCellToolsandTemplates);
					

				} else if (LeftViewController.getSingletonObject()
						.getCurrentMainCategory() == 3) {
					
					
					// "Training child" is a marker title for the toggle row; that layout has no
					// title button, so btnMainOption stays null here.
					if (data.getTitle().equals("Training child")) {

						rowView = inflater.inflate(R.layout.examp_prep_training_child_row, null);
						trainingChildListners(rowView);
					
					} else if(LeftViewController.getSingletonObject().getLeftHeaderTitle().equals("Green Belt") || LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt") ){
						
						rowView = inflater.inflate(R.layout.menu_cell_examprep, null);
						btnMainOption = (TextView) rowView.findViewById(R.id.btnMenuButton_mainMenuCellExamPrep);
						ivArrow = (ImageView) rowView.findViewById(R.id.imgArrow_mainMenuCellExamPrep);
						btnMainOption.setFocusable(false);
						
					} else if(LeftViewController.getSingletonObject().getLeftHeaderTitle().equals("Black Belt") || LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt") ){
						
						rowView = inflater.inflate(R.layout.exam_prep_black_child_row, null);
						btnMainOption = (TextView) rowView.findViewById(R.id.btnMenuButton_mainMenuCellblackBelt);
						ivArrow = (ImageView) rowView.findViewById(R.id.imgArrow_mainMenuCellBlackBelt);
						btnMainOption.setFocusable(false);
						
					} else {
						
						rowView = inflater.inflate(R.layout.menu_cell_examprep, null);
						btnMainOption = (TextView) rowView.findViewById(R.id.btnMenuButton_mainMenuCellExamPrep);
						ivArrow = (ImageView) rowView.findViewById(R.id.imgArrow_mainMenuCellExamPrep);
						btnMainOption.setFocusable(false);
						
					}
				

				

				} else {
					
					rowView = inflater.inflate(R.layout.main_menu_cell, null);
					ivArrow = (ImageView) rowView.findViewById(R.id.imgArrow_mainMenuCell);
					btnMainOption = (TextView) rowView.findViewById(R.id.btnMenuButton_mainMenuCell);
					
				}

				
				if (rowView.isSelected() == true) {

					btnMainOption.setTextColor(Color.parseColor("#ffffff"));

				}
				// The marker title is not shown, and skipping setText avoids using the null
				// btnMainOption of the training row.
				if (!data.getTitle().equals("Training child"))
				btnMainOption.setText(data.getTitle());
				
				

				// "no" uses INVISIBLE, which keeps the arrow's space so titles stay aligned; any
				// other value leaves the layout's own arrow.
				if (data.getHaveSubView().equals("yes")) {
					ivArrow.setImageResource(R.drawable.arrow_right_gray);
				} else if (data.getHaveSubView().equals("no")) {
					ivArrow.setVisibility(View.INVISIBLE);
				}

			}
		}
		return rowView;

	}

	@Override
	public void onClick(View v) {
	}
	
	

	public void setSelectedTab(String selectedTab) {
		this.selectedTab = selectedTab;
		
	}

	
	/**
	 * Returns one single-entry map per ParentList title, keyed "colorName", in ParentList order.
	 */
	List createGroupList() {
		ArrayList result = new ArrayList();
		for (int i = 0; i < ParentList.length; ++i) {
		HashMap m = new HashMap();
		m.put("colorName", ParentList[i]);
		result.add(m);
		
		
		}
		return (List)result;
		}
	/**
	 * Builds one inner list per row of GreenBelt_Training_List, each entry a map keyed
	 * "shadeName", and logs every value at verbose level. That gives three groups of sizes 1, 1
	 * and 2 that line up with ParentList by index.
	 */
	List createGreenBeltChildList() {
		ArrayList result = new ArrayList();
		for (int i = 0; i <GreenBelt_Training_List.length; ++i) {
		
		ArrayList secList = new ArrayList();
		for (int n = 0; n < GreenBelt_Training_List[ i ].length; n++) {
		
		HashMap child = new HashMap();
		
			
			child.put( "shadeName", GreenBelt_Training_List[i][n] );
			
			Log.v("values", "values are : "+GreenBelt_Training_List[i][n]);
			secList.add( child );
			}
		
		result.add( secList );
		
		
		}
		return (List)result;
		}
	
	/**
	 * Same shape as the Green Belt child list, filled from BlackBelt_Training_List.
	 */
	List createBlackBeltChildList() {
		ArrayList result = new ArrayList();
		for (int i = 0; i <BlackBelt_Training_List.length; ++i) {
		
		ArrayList secList = new ArrayList();
		for (int n = 0; n < BlackBelt_Training_List[ i ].length; n++) {
		
		HashMap child = new HashMap();
			
			child.put( "shadeName", BlackBelt_Training_List[i][n] );
			
			Log.v("values", "values are : "+BlackBelt_Training_List[i][n]);
			secList.add( child );
			}
		
		result.add( secList );
		
		
		}
		return (List)result;
		}
	
	/**
	 * Group titles, one per row of the training lists, matched by index.
	 */
	static final String[] ParentList = new String[] {
		"Training",
		"Exam",
		"Results"
	};
	
	static final String[][] GreenBelt_Training_List = new String[][] { 
			{
				""
			},
			{
				 "Green Belt"
				
			},
			{
				 "Training Result","Exam Result"
				
			},
			
			
	};
	
	static final String[][] BlackBelt_Training_List = new String[][] { 
		{
			""
		},
		{
			 "Black Belt"
			
		},
		{
			 "Training Result","Exam Result"
			
		},
		
		
};
	
	// Each category button toggles its categories and questions in or out of the current belt's training set.
	private void trainingChildListners(View v) {
		// Each training row gets its own buttons; the listeners capture these finals, so a click
		// restyles the buttons of the row it came from.
		final Button D_button = (Button)v.findViewById(R.id.Btn_D_Id);
		final Button M_button = (Button)v.findViewById(R.id.Btn_M_Id);
		final Button A_button = (Button)v.findViewById(R.id.Btn_A_Id);
		final Button I_button = (Button)v.findViewById(R.id.Btn_I_Id);
		final Button C_button = (Button)v.findViewById(R.id.Btn_C_Id);
		final Button General_button = (Button)v.findViewById(R.id.Btn_General_Id);
		final Button Project_Support_button = (Button)v.findViewById(R.id.Btn_ProjectSupport_Id);
		 final Button Start_Training_button = (Button)v.findViewById(R.id.Btn_Start_Training_Id);
		 
		 // Only the back-button title is checked here, so a row built while the belt is paused
		 // starts with every toggle disabled and Start relabeled for resuming.
		 if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){	
		 if(Question_Activity.isGreenBeltPause ==1){
			 
			
		
			D_button.setEnabled(false);
			M_button.setEnabled(false);
			A_button.setEnabled(false);
			I_button.setEnabled(false);
			C_button.setEnabled(false);
			General_button.setEnabled(false);
			Project_Support_button.setEnabled(false);
			
			Start_Training_button.setText("Resume Training");
			 
		 }
		 }else if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){   
			   if(Question_Activity.isBlackBeltPause ==1){
					
					
				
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
		
		
		// Selecting queries category group 2 and rebuilds D_Questions from each category's
		// questions. It adds each category's count to the belt total and appends both lists to the
		// belt chosen by the back-button title at click time. With neither title, the flag still
		// turns on, but nothing is added.
		D_button.setOnClickListener(new View.OnClickListener()
        {


			@Override
			public void onClick(View v) {
				
				if(D_click==0){
					
					selectionHashMap.put("DClick", "clicked");
					
					
					D_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
					
					// list3 is replaced on every select, so a deselect removes exactly the
					// category objects the last select added.
					list3 = db.getCategory(2);
					D_Questions.clear();
					
					 for (Categories_DTO cn : list3) {
						 // The total uses this separate count, not QList.size(), so the total and
						 // the question list are only as consistent as the two database calls.
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						 
						 ArrayList<Question_DTO> QList = db.getQuestions(cn.getCategory_Id());
						 
						 D_Questions.addAll(QList);
						 
						 
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions+j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions+j;
						 }
						}
					
					if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						GreenBelt_questions_list.addAll(D_Questions);
						GreenBelt_total_list.addAll(list3);
					}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
						BlackBelt_questions_list.addAll(D_Questions);
						BlackBelt_total_list.addAll(list3);
					}
					
					D_click=1;
				
				} else {
					
					
					
					// Deselecting recounts through db and subtracts; the total returns to its
					// earlier value only if the counts still match what was added.
					selectionHashMap.remove("DClick");
					 for (Categories_DTO cn : list3) {
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions-j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions-j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 // List.removeAll drops every element equal to one in D_Questions, so
							 // matching entries added by another toggle go as well.
							 GreenBelt_questions_list.removeAll(D_Questions);
							 GreenBelt_total_list.removeAll(list3);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.removeAll(D_Questions);
							 BlackBelt_total_list.removeAll(list3);
						}
					
					D_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);
					
					
					D_click=0;
					
				}
				
				
				
				
			

			}
        });
		
		// Same select/deselect pattern as D, using category group 3, list4 and M_Questions.
		M_button.setOnClickListener(new View.OnClickListener()
        {


			@Override
			public void onClick(View v) {
				
				if(M_click==0){
					
					selectionHashMap.put("MClick", "clicked");
					
					
					M_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
					
					
					list4 = db.getCategory(3);
					M_Questions.clear();
					
					 for (Categories_DTO cn : list4) {
						 
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						
						 ArrayList<Question_DTO> QList = db.getQuestions(cn.getCategory_Id());
						 M_Questions.addAll(QList);
						 
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions+j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions+j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.addAll(M_Questions);
							GreenBelt_total_list.addAll(list4);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							BlackBelt_questions_list.addAll(M_Questions);
							BlackBelt_total_list.addAll(list4);
						}
					
					M_click=1;
				
				} else {
					
					selectionHashMap.remove("MClick");
					 
					 for (Categories_DTO cn : list4) {
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions-j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions-j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_questions_list.removeAll(M_Questions);
							 GreenBelt_total_list.removeAll(list4);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.removeAll(M_Questions);
							 BlackBelt_total_list.removeAll(list4);
						}
					 
					M_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);
					
					
					M_click=0;
					
				}
				
				
				
				
			

			}
        });
		// Same pattern as D, using category group 4, list5 and A_Questions.
		A_button.setOnClickListener(new View.OnClickListener()
        {


			@Override
			public void onClick(View v) {
				
				if(A_click==0){
					
					selectionHashMap.put("AClick", "clicked");
					
					
					A_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
					
					
					list5 = db.getCategory(4);
					A_Questions.clear();
					
					 for (Categories_DTO cn : list5) {
						 
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						
						 ArrayList<Question_DTO> QList = db.getQuestions(cn.getCategory_Id());
						 A_Questions.addAll(QList);
						 
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions+j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions+j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.addAll(A_Questions);
						 GreenBelt_total_list.addAll(list5);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.addAll(A_Questions);
							 BlackBelt_total_list.addAll(list5);
						}
					
					A_click=1;
				
				} else {
					
					selectionHashMap.remove("AClick");
					 
					 for (Categories_DTO cn : list5) {
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions-j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions-j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.removeAll(A_Questions);
						 GreenBelt_total_list.removeAll(list5);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.removeAll(A_Questions);
							 BlackBelt_total_list.removeAll(list5);
						}
					 
					 A_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);
					
					
					A_click=0;
					
				}
				
				
				
				
			

			}
        });
		
		// Same pattern as D, using category group 5, list6 and I_Questions.
		I_button.setOnClickListener(new View.OnClickListener()
        {


			@Override
			public void onClick(View v) {
				
				if(I_click==0){
					
					selectionHashMap.put("IClick", "clicked");
					
					
					I_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
					
					
					list6 = db.getCategory(5);
					I_Questions.clear();
					
					 for (Categories_DTO cn : list6) {
						 
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						
						 ArrayList<Question_DTO> QList = db.getQuestions(cn.getCategory_Id());
						 I_Questions.addAll(QList);
						 
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions+j;
						 } else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions+j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.addAll(I_Questions);
						 GreenBelt_total_list.addAll(list6);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.addAll(I_Questions);
							 BlackBelt_total_list.addAll(list6);
						}
					
					I_click=1;
				
				} else {
					
					selectionHashMap.remove("IClick");
					 
					 for (Categories_DTO cn : list6) {
						 
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions-j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions-j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.removeAll(I_Questions);
						 GreenBelt_total_list.removeAll(list6);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.removeAll(I_Questions);
							 BlackBelt_total_list.removeAll(list6);
						}
					 
					 I_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);
					
					
					I_click=0;
					
				}
				
				
				
				
			

			}
        });
		
		
		// Same pattern as D, using category group 6, list7 and C_Questions.
		C_button.setOnClickListener(new View.OnClickListener()
        {


			@Override
			public void onClick(View v) {
				
				if(C_click==0){
					
					selectionHashMap.put("CClick", "clicked");
					
					
					C_button.setBackgroundResource(R.drawable.examprepsmallbtnpressed1);
					
					
					list7 = db.getCategory(6);
					C_Questions.clear();
					
					 for (Categories_DTO cn : list7) {
						
						 int j= db.getQuestionsCount(cn.getCategory_Id());
						 
						 ArrayList<Question_DTO> QList = db.getQuestions(cn.getCategory_Id());
						 C_Questions.addAll(QList);
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions+j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions+j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.addAll(C_Questions);
						 GreenBelt_total_list.addAll(list7);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.addAll(C_Questions);
							 BlackBelt_total_list.addAll(list7);
						}
					
					
					C_click=1;
				
				} else {
					
					selectionHashMap.remove("CClick");
					 
					 for (Categories_DTO cn : list7) {
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions-j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions-j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.removeAll(C_Questions);
						 GreenBelt_total_list.removeAll(list7);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.removeAll(C_Questions);
							 BlackBelt_total_list.removeAll(list7);
						}
					 
					C_button.setBackgroundResource(R.drawable.examprepsmallbtnnormal);
					
					
					C_click=0;
					
				}
				
				
				
				
			

			}
        });
		
		
		
		
		// Same pattern as D, but with category group 1 and list1; the wide button resets to
		// exampreplargebtn rather than the small normal drawable.
		General_button.setOnClickListener(new View.OnClickListener()
        {


			@Override
			public void onClick(View v) {
				
				if(general_click==0){
					selectionHashMap.put("GeneralClick", "clicked");
					
					General_button.setBackgroundResource(R.drawable.exampreplargebtnpressed1);
					
					list1 = db.getCategory(1);
					General_Questions.clear();
					
					 for (Categories_DTO cn : list1) {
						 
						 
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						 
						 ArrayList<Question_DTO> QList = db.getQuestions(cn.getCategory_Id());
						 General_Questions.addAll(QList);
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions+j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions+j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.addAll(General_Questions);
						 GreenBelt_total_list.addAll(list1);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.addAll(General_Questions);
							 BlackBelt_total_list.addAll(list1);
						}
					
					general_click=1;
				
				} else {
					
					selectionHashMap.remove("GeneralClick");
					
					 for (Categories_DTO cn : list1) {
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions-j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions-j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.removeAll(General_Questions);
						 GreenBelt_total_list.removeAll(list1);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.removeAll(General_Questions);
							 BlackBelt_total_list.removeAll(list1);
						}
					 
					General_button.setBackgroundResource(R.drawable.exampreplargebtn);
					
					
					general_click=0;
					
				}
				
				
				
				
			

			}
        });
	
	
	// Same pattern as General, using category group 7, list2 and Project_Questions, with the large
	// button drawables.
	Project_Support_button.setOnClickListener(new View.OnClickListener()
        {


			@Override
			public void onClick(View v) {
				
				
				if(Project_click==0){
					selectionHashMap.put("ProjectClick", "clicked");
					
					Project_Support_button.setBackgroundResource(R.drawable.exampreplargebtnpressed1);
					
					list2 = db.getCategory(7);
					Project_Questions.clear();
					
					 for (Categories_DTO cn : list2) {
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						 
						 ArrayList<Question_DTO> QList = db.getQuestions(cn.getCategory_Id());
						 Project_Questions.addAll(QList);
						 
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions+j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions+j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.addAll(Project_Questions);
						 GreenBelt_total_list.addAll(list2);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.addAll(Project_Questions);
							 BlackBelt_total_list.addAll(list2);
						}
					
					Project_click=1;
				
				} else {
					
					selectionHashMap.remove("ProjectClick");
					
					
					 for (Categories_DTO cn : list2) {
						 int j = db.getQuestionsCount(cn.getCategory_Id());
						 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
							 GreenBelt_total_Questions = GreenBelt_total_Questions-j;
						 }else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_total_Questions = BlackBelt_total_Questions-j;
						 }
						}
					 
					 if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
						 GreenBelt_questions_list.removeAll(Project_Questions);
						 GreenBelt_total_list.removeAll(list2);
						}else if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
							 BlackBelt_questions_list.removeAll(Project_Questions);
							 BlackBelt_total_list.removeAll(list2);
						}
					Project_Support_button.setBackgroundResource(R.drawable.exampreplargebtn);
					
					Project_click=0;
					
				}
				
				
				
				
				
				
			

			}
        });
	
	
	// For the current belt there are three cases: no category picked shows a toast; no training
	// flagged starts or resumes one; otherwise all buttons are re-enabled and nothing opens.
	Start_Training_button.setOnClickListener(new View.OnClickListener()
        {


			@Override
			public void onClick(View v) {
				
				
				
				if(LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
					if(GreenBelt_total_list.size()==0){
						Toast.makeText(activity.getApplicationContext(), "Alert! Please Select a Category", Toast.LENGTH_SHORT).show();
					} else if(isTrainingInProgress==0){
						
						// Flags are set before the fragment opens, so a second tap can't open
						// another run while this one is flagged.
						isTrainingInProgress=1;
						isExamInProgress=0;
						
						if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")) {
							// A paused belt resumes through onPuaseValues, which leaves the
							// buttons alone; a paused row already disabled its toggles when it was
							// built.
							if(Question_Activity.isGreenBeltPause ==1){
								onPuaseValues();
							} else {
						

							
							// A fresh run opens the fragment and then disables every button on
							// this row until a later tap re-enables them.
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
						
						 } else if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")) {
							 if(Question_Activity.isBlackBeltPause ==1){
									onPuaseValues();
								} else {
							
							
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
							
					
					} else {
						
						// isTrainingInProgress is not cleared here, so every further tap keeps
						// landing in this branch and only re-enables the buttons.
						Start_Training_button.setEnabled(true);
						Project_Support_button.setEnabled(true);
						General_button.setEnabled(true);
						D_button.setEnabled(true);
						M_button.setEnabled(true);
						A_button.setEnabled(true);
						I_button.setEnabled(true);
						C_button.setEnabled(true);
						
						
					}
					
				} else if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
					// Mirrors the Green Belt case against the Black Belt list; only the inner
					// Black Belt branch can match here, since the outer test already chose Black.
					if(BlackBelt_total_list.size()==0){
						Toast.makeText(activity.getApplicationContext(), "Alert! Please Select a Category", Toast.LENGTH_SHORT).show();
					} else if(isTrainingInProgress==0){
						
						isTrainingInProgress=1;
						isExamInProgress=0;
						
						if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")) {
							if(Question_Activity.isGreenBeltPause ==1){
								onPuaseValues();
							} else {
						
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
							
						 } else if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")) {
							 if(Question_Activity.isBlackBeltPause ==1){
									onPuaseValues();
								} else {
									
									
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
							
					
					 } else {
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
		
		
	
		 
		
		
	}

	
	/**
	 * Replaces any question fragment held in ModelLocator with a new Question_Activity for a fresh
	 * training run. It passes the current belt's categories and questions as JSON, the total
	 * count, the belt title as "DB" and the Training=1 and Exam=0 flags.
	 */
	private void openFragment(){
		
		
		if(ModelLocator.getSingletonObject().fragment!=null){
			transaction = activity.getFragmentManager().beginTransaction();
			transaction.remove(ModelLocator.getSingletonObject().fragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			transaction.commit();
			// The remove and the back-stack pop are both queued, and the manager runs pending
			// operations in order, so they run before the replace committed below.
			activity.getFragmentManager().popBackStack();
			ModelLocator.getSingletonObject().fragment=null;
		}
		ModelLocator.getSingletonObject().fragment = new Question_Activity();
		
		
	   transaction = activity.getFragmentManager().beginTransaction();
	   
	   
	   
	   
	   Gson gson = new Gson();
	   // Type tokens give Gson the element types of these generic lists for serialization.
	   Type listOfCategor_DTO = new TypeToken<ArrayList<Categories_DTO>>(){}.getType();
	   Type listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>(){}.getType();

	   String total_Array = null;;
	   String question_Array = null;;
	   Bundle bundle = new Bundle();
	   
	   // With neither belt title, both JSON strings stay null and "totalQuestions" is absent from
	   // the bundle.
	   if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
	   total_Array = gson.toJson(GreenBelt_total_list, listOfCategor_DTO);
	   question_Array = gson.toJson(GreenBelt_questions_list, listOfQuestion_DTO);
	   
	   bundle.putInt("totalQuestions", GreenBelt_total_Questions);
	   
	   
	   }  else if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
	   total_Array = gson.toJson(BlackBelt_total_list, listOfCategor_DTO);
	   question_Array = gson.toJson(BlackBelt_questions_list, listOfQuestion_DTO);
	   
	   
	   
	   
		   bundle.putInt("totalQuestions", BlackBelt_total_Questions);
	   
	   }
	   
	   
	   
	    
	   
	   
	   bundle.putString("totalarray", total_Array);
	   bundle.putString("QuestionList", question_Array);
	   bundle.putString("DB",LeftViewController.getSingletonObject().getBackButtonTitle());
	   
	   bundle.putInt("Training", 1);
	   bundle.putInt("Exam", 0);
	   
	   
	   
	   
	   
	   
	   
	   
	   // Arguments are set before the fragment is added, since a fragment can't take new arguments
	   // once it is attached.
	   ModelLocator.getSingletonObject().fragment.setArguments(bundle);
	

	   
		
		
		transaction.replace(R.id.rightMainContainer, ModelLocator.getSingletonObject().fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// A back press pops this replace and removes the question fragment from the right
		// container.
		transaction.addToBackStack(null);
		transaction.commit();
		
		// Only the fresh-start path calls this; the resume path in onPuaseValues does not.
		mainView.notifyDataSetChange(3);
		
	}
	
/**
 * Builds the same bundle as openFragment plus the saved indices and answered count for the belt,
 * and "isPause"=1, so Question_Activity can continue a paused run.
 */
private void onPuaseValues(){
		
		
		if(ModelLocator.getSingletonObject().fragment!=null){
			transaction = activity.getFragmentManager().beginTransaction();
			transaction.remove(ModelLocator.getSingletonObject().fragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			transaction.commit();
			activity.getFragmentManager().popBackStack();
			ModelLocator.getSingletonObject().fragment=null;
		}
		ModelLocator.getSingletonObject().fragment = new Question_Activity();
		
		
	   transaction = activity.getFragmentManager().beginTransaction();
	   
	   
	   
	   
	   Gson gson = new Gson();
	   Type listOfCategor_DTO = new TypeToken<ArrayList<Categories_DTO>>(){}.getType();
	   Type listOfQuestion_DTO = new TypeToken<ArrayList<Question_DTO>>(){}.getType();

	   String total_Array = null;;
	   String question_Array = null;;
	   Bundle bundle = new Bundle();
	   
	 //************Green Belt*******************************
	   if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Green Belt")){
	   total_Array = gson.toJson(GreenBelt_total_list, listOfCategor_DTO);
	   question_Array = gson.toJson(GreenBelt_questions_list, listOfQuestion_DTO);
	   
	   bundle.putInt("totalQuestions", GreenBelt_total_Questions);
	   // The resume indices are whatever the static fields hold; this class never assigns them, so
	   // without another writer they remain 0.
	   bundle.putInt("questionIndex",GreenBelt_question_Index);
	   bundle.putInt("category_index",GreenBelt_category_index);
	   bundle.putInt("answeredQuestion",GreenBelt_answeredQuest);
	   bundle.putInt("questionArrayIndex",GreenBelt_questionArrayIndex);
	   
	   	   
	   
	   
	   }  
	   
	   //************ Black Belt *******************
	    
	else if (LeftViewController.getSingletonObject().getBackButtonTitle().equals("Black Belt")){
	   total_Array = gson.toJson(BlackBelt_total_list, listOfCategor_DTO);
	   question_Array = gson.toJson(BlackBelt_questions_list, listOfQuestion_DTO);
	   
	   bundle.putInt("totalQuestions", BlackBelt_total_Questions);
	   bundle.putInt("questionIndex",BlackBelt_question_Index);
	   bundle.putInt("category_index",BlackBelt_category_index);
	   bundle.putInt("answeredQuestion",BlackBelt_answeredQuest);
	   bundle.putInt("questionArrayIndex",BlackBelt_questionArrayIndex);
	   
	   
	   
	   }
	   
	   
	   
	    
	   
	   
	   bundle.putString("totalarray", total_Array);
	   bundle.putString("QuestionList", question_Array);
	   bundle.putString("DB",LeftViewController.getSingletonObject().getBackButtonTitle());
	   
	   // Marks the bundle as a resume; openFragment never puts this key, so a fresh run carries no
	   // "isPause" entry.
	   bundle.putInt("isPause",1);
	   
	   
	   bundle.putInt("Training", 1);
	   bundle.putInt("Exam", 0);
	   
	   
	   
	   
	   
	   
	   
	   
	   ModelLocator.getSingletonObject().fragment.setArguments(bundle);
	

	   
		
		
		// Same replace-and-back-stack sequence as in openFragment, without the menu refresh that
		// follows it there.
		transaction.replace(R.id.rightMainContainer, ModelLocator.getSingletonObject().fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();
		
	}
	
	
	
}
