/*
 * Shows a DMAIC checklist for the project that the Project_Controller singleton currently holds.
 * Each tap calls setState, and the value it returns (1, -1 or 0) picks the checkbox icon; the
 * project is then saved to shared preferences straight away. listOfProjects opens a dialog whose
 * rows, built by addItem, let the user switch, rename, delete and create projects. Switching saves
 * the open project before loading the chosen one, so the controller's single VO stands for one
 * project at a time. sendAsPDF renders two off-screen layouts to bitmaps: the checklist, and the
 * per-phase progress computed by getDefineProgress. It writes both as PNG files and offers them to
 * a mail chooser.
 */
package com.tortaren.lsslite;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import model.ModelLocator;

import vo.DMAIC_CheckList_ProjectVO;
import vo.Project_Controller;

/**
 * This fragment is the click listener for every checklist label and button. It also holds the view
 * fields of the main screen and of the two report layouts, which the drawing methods fill. Project
 * data is always read and written through the Project_Controller singleton, by way of its project
 * VO.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class DMAICCheckList extends Fragment implements OnClickListener,CalculatorInterface{

	// Text labels of the main checklist come first, then the name, date, title and percentage
	// labels of the two off-screen report layouts. The report fields are reassigned each time a
	// report bitmap is built, so they only ever refer to the most recent report.
	TextView tv1_1Title, tv1_2Title, tv1_3Title, tv1_4Title, tv1_5Title,
			tv1_6Title, tv1_7Title, tv2_1Title, tv2_2Title, tv2_3Title,
			tv2_4Title, tv2_5Title, tv2_6Title, tv2_7Title, tv2_8Title,
			tv3_1Title, tv3_2Title, tv3_3Title, tv3_4Title, tv3_5Title,
			tv4_1Title, tv4_2Title, tv4_3Title, tv4_4Title, tv4_5Title,
			tv4_6Title, tv4_7Title, tv4_8Title, tv4_9Title, tv4_10Title,
			tv5_0Title, tv5_1Title, tv5_2Title, tv5_3Title, tv5_4Title,
			tv5_5Title, tv6_1Title, tv6_2Title, tv6_3Title, tvDefine, tvMeasure,
			tvAnalyze, tvImprove, tvControl, tvDateandTime, tvProjectName,
			tvProjectProgressTitle, tvDefinePercentage, tvMeasurePercentage,
			tvAnalyzePercentage, tvImprovePercentage, tvControlPercentage,
			tvTotalPercentage, tvProjectNameProgress, tvDateProgress;

	// Checkbox buttons of the main checklist, one per state key from key_1.1 to key_6.3 plus the
	// five phase keys, followed by two row buttons. Tapping a checkbox button or its label runs
	// the same onClick case.
	ImageButton imgBtn1_1Title, imgBtn1_2Title, imgBtn1_3Title, imgBtn1_4Title,
			imgBtn1_5Title, imgBtn1_6Title, imgBtn1_7Title, imgBtn2_1Title,
			imgBtn2_2Title, imgBtn2_3Title, imgBtn2_4Title, imgBtn2_5Title,
			imgBtn2_6Title, imgBtn2_7Title, imgBtn2_8Title, imgBtn3_1Title,
			imgBtn3_2Title, imgBtn3_3Title, imgBtn3_4Title, imgBtn3_5Title,
			imgBtn4_1Title, imgBtn4_2Title, imgBtn4_3Title, imgBtn4_4Title,
			imgBtn4_5Title, imgBtn4_6Title, imgBtn4_7Title, imgBtn4_8Title,
			imgBtn4_9Title, imgBtn4_10Title, imgBtn5_0Title, imgBtn5_1Title,
			imgBtn5_2Title, imgBtn5_3Title, imgBtn5_4Title, imgBtn5_5Title,
			imgBtn6_1Title, imgBtn6_2Title, imgBtn6_3Title, imgBtnDefine,
			imgBtnMeasure, imgBtnAnalyze, imgBtnImprove, imgBtnControl,
			imgBtnDeleteRow, imgBtnRename;

	// Counterparts of the checkbox buttons inside the off-screen checklist report. assignIdsForPDF
	// binds them to a freshly inflated layout on each export.
	ImageButton imgBtn1_1TitlePDF, imgBtn1_2TitlePDF, imgBtn1_3TitlePDF,
			imgBtn1_4TitlePDF, imgBtn1_5TitlePDF, imgBtn1_6TitlePDF,
			imgBtn1_7TitlePDF, imgBtn2_1TitlePDF, imgBtn2_2TitlePDF,
			imgBtn2_3TitlePDF, imgBtn2_4TitlePDF, imgBtn2_5TitlePDF,
			imgBtn2_6TitlePDF, imgBtn2_7TitlePDF, imgBtn2_8TitlePDF,
			imgBtn3_1TitlePDF, imgBtn3_2TitlePDF, imgBtn3_3TitlePDF,
			imgBtn3_4TitlePDF, imgBtn3_5TitlePDF, imgBtn4_1TitlePDF,
			imgBtn4_2TitlePDF, imgBtn4_3TitlePDF, imgBtn4_4TitlePDF,
			imgBtn4_5TitlePDF, imgBtn4_6TitlePDF, imgBtn4_7TitlePDF,
			imgBtn4_8TitlePDF, imgBtn4_9TitlePDF, imgBtn4_10TitlePDF,
			imgBtn5_0TitlePDF, imgBtn5_1TitlePDF, imgBtn5_2TitlePDF,
			imgBtn5_3TitlePDF, imgBtn5_4TitlePDF, imgBtn5_5TitlePDF,
			imgBtn6_1TitlePDF, imgBtn6_2TitlePDF, imgBtn6_3TitlePDF,
			imgBtnDefinePDF, imgBtnMeasurePDF, imgBtnAnalyzePDF,
			imgBtnImprovePDF, imgBtnControlPDF;

	// Bound in assignIds and hidden in onCreateView right after binding.
	Button btnHelpList, btnPdf;

	// Progress bars of the progress report, set by setValuesforProgress from the percentages that
	// getDefineProgress returns.
	ProgressBar ppDefine, ppMeasure, ppAnalyze, ppImprove, ppControl, ppTotal;

	// Dialog that listOfProjects fills with the project list. A tap on a project name dismisses it
	// after that project is loaded.
	Dialog dialog;

	// Singleton that owns the loaded project's VO and the stored project list. Every state read
	// and write in this class goes through it.
	Project_Controller projectController;
	DMAIC_CheckList_ProjectVO projectVo;

	// Name field of the most recently opened rename dialog. It is reassigned each time a rename
	// dialog opens, and its listener reads it back when Done is pressed.
	AutoCompleteTextView etProjectName;
	Button btnCancel,btnDelete;

	HashMap<String, Integer> stateMap;
	// Row container inside the project-list dialog. It is assigned only in listOfProjects, so
	// addItem, NotifyList and setListofProjects need that call to have run first.
	private ViewGroup mContainerView;
	// onClick never assigns this field: the local key declared in onClick's first case stays in
	// scope for all later cases of the same switch.
	int key = 0;
	// Last bitmap rendered by loadBitmapFromView. The field is static, so it is shared across
	// instances, and each render replaces it.
	static Bitmap pdf;
	WebView wb;
	
	private AdView adView;

	// Builds the screen in a fixed order. assignIds binds every view field, then ListnerCall
	// registers clicks on those fields, then intializeCheckListUI paints the icons from the loaded
	// project. Running either of the last two before assignIds would call methods on fields that
	// are still null.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores this fragment in the ModelLocator singleton, where other code can reach the
		// current instance.
		ModelLocator.getSingletonObject().fragment = this;
		// The fragment is not retained across configuration changes. A new instance therefore
		// binds all its view fields again and registers itself above.
		setRetainInstance(false);
		View rootView = inflater.inflate(R.layout.dmaic_checklist, container,
				false);
		stateMap = new HashMap<String, Integer>();
		projectVo = new DMAIC_CheckList_ProjectVO();
		projectController = Project_Controller
				.getSingletonObject(getActivity());
		// One dialog is created per view and reused by listOfProjects, which replaces its content
		// each time it runs.
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		assignIds(rootView);
		ListnerCall();

		// Draws the state of whatever project the controller already holds, so the first screen
		// shows the last loaded project.
		intializeCheckListUI();
		btnPdf.setVisibility(View.GONE);
		btnHelpList.setVisibility(View.GONE);
		// In German mode, a stored name that is exactly "New Project" is shown as the localized
		// string. A name that contains it has every occurrence replaced, so "New Project 2" shows
		// as the localized string followed by " 2". Stored names stay unchanged either way. The
		// same three-way choice recurs in addItem, the row tap, both report layouts and both file
		// names.
		String projectName = projectController.getProjectControllerVo()
				.getProjectName();
		if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
			if (projectName.equals("New Project")) {
				MainView.mainView
						.setDMAICCheckListTitle(getString(R.string.newproject_listofprojects));
			} else if (projectName.contains("New Project")) {
				MainView.mainView.setDMAICCheckListTitle(projectName.replace(
						"New Project",
						getString(R.string.newproject_listofprojects)));
			} else {
				MainView.mainView.setDMAICCheckListTitle(projectController
						.getProjectControllerVo().getProjectName());
			}
		} else {
			MainView.mainView.setDMAICCheckListTitle(projectController
					.getProjectControllerVo().getProjectName());
		}
			
		// The banner ad is bound and requested last. onDestroyView destroys it.
		adView = (AdView) rootView.findViewById(R.id.MyAdView);
		adView.loadAd(new AdRequest.Builder().build());
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The ad view is destroyed before the superclass tears down the view hierarchy.
		adView.destroy();
		super.onDestroyView();
	}

	// Inflates one row for projectName into mContainerView and wires its four controls. Every
	// listener captures projectName, so each row keeps acting on the name it was built with until
	// NotifyList rebuilds the rows.
	private void addItem(final String projectName) {

		// Instantiate a new "row" view.
		final ViewGroup newView = (ViewGroup) LayoutInflater.from(getActivity())
				.inflate(R.layout.list_item_example, mContainerView, false);

		// Only the row label is localized; the projectName captured by the listeners keeps the
		// stored form, which is what the controller calls need.
		if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
			if (projectName.equals("New Project")) {
				((TextView) newView.findViewById(android.R.id.text1))
						.setText(R.string.newproject_listofprojects);
			} else if (projectName.contains("New Project")) {
				((TextView) newView.findViewById(android.R.id.text1))
						.setText(projectName.replace("New Project",
								getString(R.string.newproject_listofprojects)));
			} else {
				((TextView) newView.findViewById(android.R.id.text1))
						.setText(projectName);
			}
		} else {
			((TextView) newView.findViewById(android.R.id.text1))
					.setText(projectName);
		}
		
		// The row's minus control only reveals or hides this row's delete button. Deleting needs a
		// second tap, on that button.
		newView.findViewById(R.id.deleteRow_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(newView.findViewById(R.id.delete_button).getVisibility()==View.VISIBLE)
					newView.findViewById(R.id.delete_button).setVisibility(View.GONE);
				else
					newView.findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
			}
		});
		
		newView.findViewById(R.id.rename_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap builds a new dialog. Only the name field and the cancel button are
				// looked up, so Done on the keyboard is the only way to confirm a rename.
				final Dialog dialog1 = new Dialog(getActivity());
				// The open project, loaded again when this dialog closes.
				final String[] openProject = { projectController.getProjectControllerVo().getProjectName() };
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog1.setContentView(R.layout.dialog_renameproject);
				etProjectName = (AutoCompleteTextView) dialog1
						.findViewById(R.id.etProjectName_DialogRenameProject);
				btnCancel =(Button) dialog1
							.findViewById(R.id.btnCancel_DialogRenameProject);
					btnCancel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog1.dismiss();
						}
					});
					etProjectName
							.setOnEditorActionListener(new OnEditorActionListener() {
								@Override
								public boolean onEditorAction(TextView v,
										int actionId, KeyEvent event) {
									// Only the Done action is handled. An empty name shows one
									// message and a name already stored shows another; in both
									// cases the dialog stays open for a new try.
									if (actionId == EditorInfo.IME_ACTION_DONE) {
										if (etProjectName.getText().toString()
												.equals("")) {
											Toast.makeText(
													getActivity(),
													"Please Enter the corret Project Name",
													Toast.LENGTH_SHORT).show();
										} else if (!projectController
												.doesProjectAlreadyExists(etProjectName
														.getText().toString())) {
											// The arguments are the new name, then the old one.
											// The old name is the row's project, because that
											// project was loaded into the VO before the dialog was
											// shown.
											projectController
													.replaceProjectNameInArray(
															etProjectName
																	.getText()
																	.toString(),
															projectController
																	.getProjectControllerVo()
																	.getProjectName());
											// Rebuilding every row refreshes the names the row
											// listeners captured. Without it, the renamed row
											// would still switch to, rename or delete the old
											// name.
											NotifyList(mContainerView);
											// If the renamed row is the open project, the name
											// reloaded on dismiss must follow the rename.
											// Otherwise the dismiss listener would ask the
											// controller for the old name.
											if (openProject[0].equals(projectName)) {
												openProject[0] = etProjectName.getText().toString();
												MainView.mainView.setDMAICCheckListTitle(openProject[0].replace("New Project",
														getString(R.string.newproject_listofprojects)));
											}
											// Dismissing runs the dismiss listener, which loads
											// openProject[0] back into the controller.
											dialog1.dismiss();
										} else {
											Toast.makeText(
													getActivity(),
													"Alert! Project Name already Exist",
													Toast.LENGTH_SHORT).show();
										}
									}
									// Returning false also leaves the action to the editor's
									// default handling.
									return false;
								}
							});
					// Outside taps cannot close the dialog. The cancel button, the back key or a
					// successful rename close it, and each of these runs the dismiss listener
					// below.
					dialog1.setCanceledOnTouchOutside(false);
					dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface d) {
							// Runs after every close, whether the rename happened or was
							// cancelled. The controller then again holds the project that was open
							// before, under its new name if that project was the one renamed.
							projectController.getValueFromSharedPrefrences(openProject[0]);
						}
					});

					// Saves the open project, then loads this row's project, so that
					// getProjectControllerVo() refers to the row being renamed when the dialog is
					// confirmed. This has to happen before the dialog can be answered. The dismiss
					// listener loads the open project again.
					projectController
							.saveProjectToSharedPrefrences(projectController
									.getProjectControllerVo().getProjectName());
					projectController.getValueFromSharedPrefrences(projectName);
					dialog1.show();
			}
		});
		
		// Tapping a project name switches to that project. The switch is blocked in edit mode,
		// where listOfProjects makes the label unclickable.
		newView.findViewById(android.R.id.text1).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The open project is saved before it is replaced. This keeps storage in step with
				// the VO even though onClick already saves each change.
				projectController
				.saveProjectToSharedPrefrences(projectController
						.getProjectControllerVo().getProjectName());
				projectController.getValueFromSharedPrefrences(projectName);
				// Icons are redrawn from the project just loaded; otherwise they would keep
				// showing the previous project's state.
				intializeCheckListUI();
				if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
					if (projectName.equals("New Project")) {
						MainView.mainView
								.setDMAICCheckListTitle(getString(R.string.newproject_listofprojects));
					} else if (projectName.contains("New Project")) {
						MainView.mainView.setDMAICCheckListTitle(projectName
								.replace("New Project",
										getString(R.string.newproject_listofprojects)));
					} else {
						MainView.mainView.setDMAICCheckListTitle(projectController
								.getProjectControllerVo().getProjectName());
					}
				} else {
					MainView.mainView.setDMAICCheckListTitle(projectController
							.getProjectControllerVo().getProjectName());
				}
				// Closes the project list once the chosen project is on screen.
				dialog.dismiss();
			}
		});
		
		// Removes this row's project, unless it is the only row left.
		newView.findViewById(R.id.delete_button).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View view) {

						mContainerView.getChildCount();
						// The last remaining project cannot be deleted.
						if (mContainerView.getChildCount() == 1) {
							
							// Only the button is hidden; the row and its stored project stay.
							newView.findViewById(R.id.delete_button).setVisibility(View.GONE);
						} else {
							// The row and the stored project are removed, then the icons and the
							// title are redrawn from the project the controller holds afterwards.
							mContainerView.removeView(newView);
							// The stored project is removed under the name this row captured,
							// which NotifyList keeps current after renames.
							projectController.removeProjectfromSharedPrefrences(projectName);
							intializeCheckListUI();
							// This replace runs without the language check used elsewhere, so in
							// every language a name containing "New Project" gets the string
							// resource in its place.
							MainView.mainView.setDMAICCheckListTitle(getProjectName().replace("New Project",
									getString(R.string.newproject_listofprojects)));
						}
						
					}

				});

		// Add the new row to the list.
		mContainerView.addView(newView);
	}

	// Drops every row and rebuilds the rows from the controller's current list, in the order the
	// controller keeps them.
	private void NotifyList(ViewGroup mContainerView) {
		mContainerView.removeAllViews();
		setListofProjects();
	}

	private void setListofProjects() {

		// Indexes run from 0 to sizeOfArrayList() - 1, so an empty list builds no rows.
		for (int index = 0; index < projectController.sizeOfArrayList(); index++) {
			addItem(projectController.getArrayValue(index));
		}

	}

	// Each case pairs a label id with its checkbox id, so a tap on either one changes the same
	// state key. setState returns the key's new value, and setImageSource maps that value to an
	// icon. Adding a checklist item needs a case here, a listener in ListnerCall, a binding in
	// assignIds, and lines in intializeCheckListUI, intializeCheckListUIForPDF and, if it should
	// count, getDefineProgress.
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv1_1Title_DmaicCheckList:
		case R.id.imgbtn1_1_DmaicCheckList:
			int key = projectController.getProjectControllerVo().setState(
					"key_1.1");
			setImageSource(key, imgBtn1_1Title);
			break;

		case R.id.tv1_2Title_DmaicCheckList:
		case R.id.imgbtn1_2_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_1.2");
			setImageSource(key, imgBtn1_2Title);
			break;

		case R.id.tv1_3Title_DmaicCheckList:
		case R.id.imgbtn1_3_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_1.3");
			setImageSource(key, imgBtn1_3Title);
			break;

		case R.id.tv1_4Title_DmaicCheckList:
		case R.id.imgbtn1_4_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_1.4");
			setImageSource(key, imgBtn1_4Title);
			break;

		case R.id.tv1_5Title_DmaicCheckList:
		case R.id.imgbtn1_5_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_1.5");
			setImageSource(key, imgBtn1_5Title);
			break;

		case R.id.tv1_6Title_DmaicCheckList:
		case R.id.imgbtn1_6_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_1.6");
			setImageSource(key, imgBtn1_6Title);
			break;

		case R.id.tv1_7Title_DmaicCheckList:
		case R.id.imgbtn1_7_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_1.7");
			setImageSource(key, imgBtn1_7Title);
			break;

		// Phase boxes such as this one have their own keys. In getDefineProgress, a checked phase
		// box adds one selected item to its phase.
		case R.id.tvdefineid_DmaicCheckList:
		case R.id.imgbtnDefine_DmaicCheckList:
			key = projectController.getProjectControllerVo().setState(
					"key_define");
			setImageSource(key, imgBtnDefine);
			break;

		case R.id.tv2_1Title_DmaicCheckList:
		case R.id.imgbtn2_1_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_2.1");
			setImageSource(key, imgBtn2_1Title);
			break;

		case R.id.tv2_2Title_DmaicCheckList:
		case R.id.imgbtn2_2_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_2.2");
			setImageSource(key, imgBtn2_2Title);
			break;

		case R.id.tv2_3Title_DmaicCheckList:
		case R.id.imgbtn2_3_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_2.3");
			setImageSource(key, imgBtn2_3Title);
			break;

		case R.id.tv2_4Title_DmaicCheckList:
		case R.id.imgbtn2_4_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_2.4");
			setImageSource(key, imgBtn2_4Title);
			break;

		case R.id.tv2_5Title_DmaicCheckList:
		case R.id.imgbtn2_5_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_2.5");
			setImageSource(key, imgBtn2_5Title);
			break;

		case R.id.tv2_6Title_DmaicCheckList:
		case R.id.imgbtn2_6_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_2.6");
			setImageSource(key, imgBtn2_6Title);
			break;

		case R.id.tv2_7Title_DmaicCheckList:
		case R.id.imgbtn2_7_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_2.7");
			setImageSource(key, imgBtn2_7Title);
			break;

		case R.id.tv2_8Title_DmaicCheckList:
		case R.id.imgbtn2_8_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_2.8");
			setImageSource(key, imgBtn2_8Title);
			break;

		case R.id.tvMeasureid_DmaicCheckList:
		case R.id.imgbtnMeasure_DmaicCheckList:
			key = projectController.getProjectControllerVo().setState(
					"key_measure");
			setImageSource(key, imgBtnMeasure);
			break;

		case R.id.tv3_1Title_DmaicCheckList:
		case R.id.imgbtn3_1_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_3.1");
			setImageSource(key, imgBtn3_1Title);
			break;

		case R.id.tv3_2Title_DmaicCheckList:
		case R.id.imgbtn3_2_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_3.2");
			setImageSource(key, imgBtn3_2Title);
			break;

		case R.id.tv3_3Title_DmaicCheckList:
		case R.id.imgbtn3_3_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_3.3");
			setImageSource(key, imgBtn3_3Title);
			break;

		case R.id.tv3_4Title_DmaicCheckList:
		case R.id.imgbtn3_4_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_3.4");
			setImageSource(key, imgBtn3_4Title);
			break;

		case R.id.tv3_5Title_DmaicCheckList:
		case R.id.imgbtn3_5_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_3.5");
			setImageSource(key, imgBtn3_5Title);
			break;

		case R.id.tvAnalyzeid_DmaicCheckList:
		case R.id.imgbtnAnalyze_DmaicCheckList:
			key = projectController.getProjectControllerVo().setState(
					"key_analyze");
			setImageSource(key, imgBtnAnalyze);
			break;

		case R.id.tv4_1Title_DmaicCheckList:
		case R.id.imgbtn4_1_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_4.1");
			setImageSource(key, imgBtn4_1Title);
			break;

		case R.id.tv4_2Title_DmaicCheckList:
		case R.id.imgbtn4_2_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_4.2");
			setImageSource(key, imgBtn4_2Title);
			break;

		case R.id.tv4_3Title_DmaicCheckList:
		case R.id.imgbtn4_3_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_4.3");
			setImageSource(key, imgBtn4_3Title);
			break;

		case R.id.tv4_4Title_DmaicCheckList:
		case R.id.imgbtn4_4_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_4.4");
			setImageSource(key, imgBtn4_4Title);
			break;

		case R.id.tv4_5Title_DmaicCheckList:
		case R.id.imgbtn4_5_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_4.5");
			setImageSource(key, imgBtn4_5Title);
			break;

		case R.id.tv4_6Title_DmaicCheckList:
		case R.id.imgbtn4_6_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_4.6");
			setImageSource(key, imgBtn4_6Title);
			break;

		case R.id.tv4_7Title_DmaicCheckList:
		case R.id.imgbtn4_7_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_4.7");
			setImageSource(key, imgBtn4_7Title);
			break;

		case R.id.tv4_8Title_DmaicCheckList:
		case R.id.imgbtn4_8_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_4.8");
			setImageSource(key, imgBtn4_8Title);
			break;

		case R.id.tv4_9Title_DmaicCheckList:
		case R.id.imgbtn4_9_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_4.9");
			setImageSource(key, imgBtn4_9Title);
			break;

		case R.id.tv4_10Title_DmaicCheckList:
		case R.id.imgbtn4_10_DmaicCheckList:
			key = projectController.getProjectControllerVo().setState(
					"key_4.10");
			setImageSource(key, imgBtn4_10Title);
			break;

		case R.id.tvImproveid_DmaicCheckList:
		case R.id.imgbtnImprove_DmaicCheckList:
			key = projectController.getProjectControllerVo().setState(
					"key_improve");
			setImageSource(key, imgBtnImprove);
			break;

		// The control items start at 5.0, and getDefineProgress loops from 0 to match.
		case R.id.tv5_0Title_DmaicCheckList:
		case R.id.imgbtn5_0_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_5.0");
			setImageSource(key, imgBtn5_0Title);
			break;

		case R.id.tv5_1Title_DmaicCheckList:
		case R.id.imgbtn5_1_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_5.1");
			setImageSource(key, imgBtn5_1Title);
			break;

		case R.id.tv5_2Title_DmaicCheckList:
		case R.id.imgbtn5_2_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_5.2");
			setImageSource(key, imgBtn5_2Title);
			break;

		case R.id.tv5_3Title_DmaicCheckList:
		case R.id.imgbtn5_3_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_5.3");
			setImageSource(key, imgBtn5_3Title);
			break;

		case R.id.tv5_4Title_DmaicCheckList:
		case R.id.imgbtn5_4_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_5.4");
			setImageSource(key, imgBtn5_4Title);
			break;

		case R.id.tv5_5Title_DmaicCheckList:
		case R.id.imgbtn5_5_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_5.5");
			setImageSource(key, imgBtn5_5Title);
			break;

		case R.id.tvControlid_DmaicCheckList:
		case R.id.imgbtnControl_DmaicCheckList:
			key = projectController.getProjectControllerVo().setState(
					"key_control");
			setImageSource(key, imgBtnControl);
			break;

		// Items 6.1 to 6.3 are stored and drawn, but getDefineProgress counts them in no
		// percentage.
		case R.id.tv6_1Title_DmaicCheckList:
		case R.id.imgbtn6_1_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_6.1");
			setImageSource(key, imgBtn6_1Title);
			break;

		case R.id.tv6_2Title_DmaicCheckList:
		case R.id.imgbtn6_2_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_6.2");
			setImageSource(key, imgBtn6_2Title);
			break;

		case R.id.tv6_3Title_DmaicCheckList:
		case R.id.imgbtn6_3_DmaicCheckList:
			key = projectController.getProjectControllerVo()
					.setState("key_6.3");
			setImageSource(key, imgBtn6_3Title);
			break;
		
		}
		// Each change is stored at once, so that it outlives the app.
		projectController.saveProjectToSharedPrefrences(getProjectName());
		
	}

	// Maps a state value to its checkbox icon: 1 is checked, -1 is not available, 0 is empty. Any
	// other value leaves the current icon as it is.
	private void setImageSource(int key, ImageButton imgBtn) {
		switch (key) {
		case 1:
			imgBtn.setImageResource(R.drawable.checkbox_checked);
			break;
		case -1:
			imgBtn.setImageResource(R.drawable.checkbox_notavailable);
			break;
		case 0:
			imgBtn.setImageResource(R.drawable.checkbox_empty);
			break;
		}

	}
	
	// Uses the same mapping as setImageSource, but with the report's drawables, and is applied
	// only to the off-screen report layout.
	private void setImageSourceForPDF(int key, ImageButton imgBtn) {
		switch (key) {
		case 1:
			imgBtn.setImageResource(R.drawable.pdfcros);
			break;
		case -1:
			imgBtn.setImageResource(R.drawable.pdfminus);
			break;
		case 0:
			imgBtn.setImageResource(R.drawable.pdfblank);
			break;
		}

	}
	// Name of the project the controller currently holds; onClick saves under this name.
	public String getProjectName(){
		return projectController.getProjectControllerVo().getProjectName();
	
	}

	/**
	 * Returns the progress percentages of define, measure, analyze, improve
	 * and control.
	 */
	public int[] getDefineProgress() {
		// Each phase starts its total at its item count plus one for the phase's own box. An item
		// at 1 raises selected, and an item at -1 lowers total. The phase box can only add to
		// selected, so a total never drops below 1 and the division is never by zero. Percentages
		// are truncated, not rounded.
		int selected, total;
		int[] percentage = new int[5];

		selected = 0;
		// 7 items (1.1 to 1.7) plus the define box. Example: 3 items checked, 1 not applicable and
		// the define box checked give selected 4 and total 7; 4 / 7 * 100 = 57.14, stored as 57.
		total = 8;
		for (int i = 1; i < 8; i++) {
			int[] selectUnSelect = countSelection("key_1." + i, selected, total);
			selected = selectUnSelect[0];
			total = selectUnSelect[1];
		}

		// Edge case: with all 7 items at -1 the total is 1, so a checked define box alone gives
		// 100 and an unchecked one gives 0.
		if (projectController.getProjectControllerVo().getState("key_define") == 1)
			selected = selected + 1;

		// The float cast makes the division fractional. With plain ints, 4 / 7 would give 0 before
		// the multiplication.
		percentage[0] = (int) ((float) selected / total * 100);
		
		// ////////for measure/////////////
		selected = 0;
		// 8 items (2.1 to 2.8) plus the measure box.
		total = 9;
		for (int i = 1; i < 9; i++) {
			int[] selectUnSelect = countSelection("key_2." + i, selected, total);
			selected = selectUnSelect[0];
			total = selectUnSelect[1];
		}

		if (projectController.getProjectControllerVo().getState("key_measure") == 1)
			selected = selected + 1;

		percentage[1] = (int) ((float) selected / total * 100);

		// ////////for analyze/////////////
		selected = 0;
		// 5 items (3.1 to 3.5) plus the analyze box.
		total = 6;
		for (int i = 1; i < 6; i++) {
			int[] selectUnSelect = countSelection("key_3." + i, selected, total);
			selected = selectUnSelect[0];
			total = selectUnSelect[1];
		}

		if (projectController.getProjectControllerVo().getState("key_analyze") == 1)
			selected = selected + 1;

		percentage[2] = (int) ((float) selected / total * 100);

		// ////////for improve/////////////
		selected = 0;
		// 10 items (4.1 to 4.10) plus the improve box.
		total = 11;
		for (int i = 1; i < 11; i++) {
			int[] selectUnSelect = countSelection("key_4." + i, selected, total);
			selected = selectUnSelect[0];
			total = selectUnSelect[1];
		}

		if (projectController.getProjectControllerVo().getState("key_improve") == 1)
			selected = selected + 1;

		percentage[3] = (int) ((float) selected / total * 100);

		// ////////for control/////////////
		selected = 0;
		// 6 items (5.0 to 5.5) plus the control box. The loop below starts at 0 because the first
		// control key is 5.0.
		total = 7;
		for (int i = 0; i < 6; i++) {
			int[] selectUnSelect = countSelection("key_5." + i, selected, total);
			selected = selectUnSelect[0];
			total = selectUnSelect[1];
		}

		if (projectController.getProjectControllerVo().getState("key_control") == 1)
			selected = selected + 1;

		percentage[4] = (int) ((float) selected / total * 100);

		// Index order is define, measure, analyze, improve, control, and setValuesforProgress
		// relies on it.
		return percentage;
	}

	// Counts a checked item as selected; a not-applicable item is removed from the total.
	private int[] countSelection(String key, int selected, int total) {

		// Returns a new pair instead of changing the arguments, because Java passes the ints by
		// value; the caller copies both values back. A state of 0, or any value other than 1 or
		// -1, changes neither count.
		int[] selectedNotSelected = new int[2];
		selectedNotSelected[0] = selected;
		selectedNotSelected[1] = total;

		if (projectController.getProjectControllerVo().getState(key) == 1) {
			selectedNotSelected[0] = selected + 1;
		} else {
			if (projectController.getProjectControllerVo().getState(key) == -1)
				selectedNotSelected[1] = total - 1;
		}

		return selectedNotSelected;
	}

	// Redraws every main checkbox from the loaded project's state and saves nothing. It must run
	// after every load or new project, or the icons keep showing the previous project.
	private void intializeCheckListUI() {

		int key = projectController.getProjectControllerVo().getState("key_1.1");
		setImageSource(key, imgBtn1_1Title);

		key = projectController.getProjectControllerVo().getState("key_1.2");
		setImageSource(key, imgBtn1_2Title);

		key = projectController.getProjectControllerVo().getState("key_1.3");
		setImageSource(key, imgBtn1_3Title);

		key = projectController.getProjectControllerVo().getState("key_1.4");
		setImageSource(key, imgBtn1_4Title);

		key = projectController.getProjectControllerVo().getState("key_1.5");
		setImageSource(key, imgBtn1_5Title);

		key = projectController.getProjectControllerVo().getState("key_1.6");
		setImageSource(key, imgBtn1_6Title);

		key = projectController.getProjectControllerVo().getState("key_1.7");
		setImageSource(key, imgBtn1_7Title);

		// ////////////////////For Measure
		key = projectController.getProjectControllerVo().getState("key_2.1");
		setImageSource(key, imgBtn2_1Title);

		key = projectController.getProjectControllerVo().getState("key_2.2");
		setImageSource(key, imgBtn2_2Title);

		key = projectController.getProjectControllerVo().getState("key_2.3");
		setImageSource(key, imgBtn2_3Title);

		key = projectController.getProjectControllerVo().getState("key_2.4");
		setImageSource(key, imgBtn2_4Title);

		key = projectController.getProjectControllerVo().getState("key_2.5");
		setImageSource(key, imgBtn2_5Title);

		key = projectController.getProjectControllerVo().getState("key_2.6");
		setImageSource(key, imgBtn2_6Title);

		key = projectController.getProjectControllerVo().getState("key_2.7");
		setImageSource(key, imgBtn2_7Title);

		key = projectController.getProjectControllerVo().getState("key_2.8");
		setImageSource(key, imgBtn2_8Title);

		// ///////////////////////////////////////// Analyze
		key = projectController.getProjectControllerVo().getState("key_3.1");
		setImageSource(key, imgBtn3_1Title);

		key = projectController.getProjectControllerVo().getState("key_3.2");
		setImageSource(key, imgBtn3_2Title);

		key = projectController.getProjectControllerVo().getState("key_3.3");
		setImageSource(key, imgBtn3_3Title);

		key = projectController.getProjectControllerVo().getState("key_3.4");
		setImageSource(key, imgBtn3_4Title);

		key = projectController.getProjectControllerVo().getState("key_3.5");
		setImageSource(key, imgBtn3_5Title);

		// /////////////////////////////////////improve

		key = projectController.getProjectControllerVo().getState("key_4.1");
		setImageSource(key, imgBtn4_1Title);

		key = projectController.getProjectControllerVo().getState("key_4.2");
		setImageSource(key, imgBtn4_2Title);

		key = projectController.getProjectControllerVo().getState("key_4.3");
		setImageSource(key, imgBtn4_3Title);

		key = projectController.getProjectControllerVo().getState("key_4.4");
		setImageSource(key, imgBtn4_4Title);

		key = projectController.getProjectControllerVo().getState("key_4.5");
		setImageSource(key, imgBtn4_5Title);

		key = projectController.getProjectControllerVo().getState("key_4.6");
		setImageSource(key, imgBtn4_6Title);

		key = projectController.getProjectControllerVo().getState("key_4.7");
		setImageSource(key, imgBtn4_7Title);

		key = projectController.getProjectControllerVo().getState("key_4.8");
		setImageSource(key, imgBtn4_8Title);

		key = projectController.getProjectControllerVo().getState("key_4.9");
		setImageSource(key, imgBtn4_9Title);

		key = projectController.getProjectControllerVo().getState("key_4.10");
		setImageSource(key, imgBtn4_10Title);

		// /////////////////////////////////////////////control
		key = projectController.getProjectControllerVo().getState("key_5.0");
		setImageSource(key, imgBtn5_0Title);

		key = projectController.getProjectControllerVo().getState("key_5.1");
		setImageSource(key, imgBtn5_1Title);

		key = projectController.getProjectControllerVo().getState("key_5.2");
		setImageSource(key, imgBtn5_2Title);

		key = projectController.getProjectControllerVo().getState("key_5.3");
		setImageSource(key, imgBtn5_3Title);

		key = projectController.getProjectControllerVo().getState("key_5.4");
		setImageSource(key, imgBtn5_4Title);

		key = projectController.getProjectControllerVo().getState("key_5.5");
		setImageSource(key, imgBtn5_5Title);

		// ///////////////////////////////////complete the project
		// //////////////////////////////////////////

		key = projectController.getProjectControllerVo().getState("key_6.1");
		setImageSource(key, imgBtn6_1Title);

		key = projectController.getProjectControllerVo().getState("key_6.2");
		setImageSource(key, imgBtn6_2Title);

		key = projectController.getProjectControllerVo().getState("key_6.3");
		setImageSource(key, imgBtn6_3Title);

		// The five phase boxes are drawn last, from their own keys.
		key = projectController.getProjectControllerVo().getState("key_define");
		setImageSource(key, imgBtnDefine);

		key = projectController.getProjectControllerVo().getState("key_measure");
		setImageSource(key, imgBtnMeasure);

		key = projectController.getProjectControllerVo().getState("key_analyze");
		setImageSource(key, imgBtnAnalyze);

		key = projectController.getProjectControllerVo().getState("key_improve");
		setImageSource(key, imgBtnImprove);

		key = projectController.getProjectControllerVo().getState("key_control");
		setImageSource(key, imgBtnControl);
	}

	// Registers this fragment on the labels and on the buttons alike, so tapping either part of a
	// row reaches onClick. The fields must already be bound by assignIds.
	private void ListnerCall() {
		tv1_1Title.setOnClickListener(this);
		tv1_2Title.setOnClickListener(this);
		tv1_3Title.setOnClickListener(this);
		tv1_4Title.setOnClickListener(this);
		tv1_5Title.setOnClickListener(this);
		tv1_6Title.setOnClickListener(this);
		tv1_7Title.setOnClickListener(this);
		tv2_1Title.setOnClickListener(this);
		tv2_2Title.setOnClickListener(this);
		tv2_3Title.setOnClickListener(this);
		tv2_4Title.setOnClickListener(this);
		tv2_5Title.setOnClickListener(this);
		tv2_6Title.setOnClickListener(this);
		tv2_7Title.setOnClickListener(this);
		tv2_8Title.setOnClickListener(this);
		tv3_1Title.setOnClickListener(this);
		tv3_2Title.setOnClickListener(this);
		tv3_3Title.setOnClickListener(this);
		tv3_4Title.setOnClickListener(this);
		tv3_5Title.setOnClickListener(this);
		tv4_1Title.setOnClickListener(this);
		tv4_2Title.setOnClickListener(this);
		tv4_3Title.setOnClickListener(this);
		tv4_4Title.setOnClickListener(this);
		tv4_5Title.setOnClickListener(this);
		tv4_6Title.setOnClickListener(this);
		tv4_7Title.setOnClickListener(this);
		tv4_8Title.setOnClickListener(this);
		tv4_9Title.setOnClickListener(this);
		tv4_10Title.setOnClickListener(this);
		tv5_0Title.setOnClickListener(this);
		tv5_1Title.setOnClickListener(this);
		tv5_2Title.setOnClickListener(this);
		tv5_3Title.setOnClickListener(this);
		tv5_4Title.setOnClickListener(this);
		tv5_5Title.setOnClickListener(this);
		tv6_1Title.setOnClickListener(this);
		tv6_2Title.setOnClickListener(this);
		tv6_3Title.setOnClickListener(this);

		tvDefine.setOnClickListener(this);
		tvMeasure.setOnClickListener(this);
		tvAnalyze.setOnClickListener(this);
		tvImprove.setOnClickListener(this);
		tvControl.setOnClickListener(this);

		imgBtn1_1Title.setOnClickListener(this);
		imgBtn1_2Title.setOnClickListener(this);
		imgBtn1_3Title.setOnClickListener(this);
		imgBtn1_4Title.setOnClickListener(this);
		imgBtn1_5Title.setOnClickListener(this);
		imgBtn1_6Title.setOnClickListener(this);
		imgBtn1_7Title.setOnClickListener(this);
		imgBtn2_1Title.setOnClickListener(this);
		imgBtn2_2Title.setOnClickListener(this);
		imgBtn2_3Title.setOnClickListener(this);
		imgBtn2_4Title.setOnClickListener(this);
		imgBtn2_5Title.setOnClickListener(this);
		imgBtn2_6Title.setOnClickListener(this);
		imgBtn2_7Title.setOnClickListener(this);
		imgBtn2_8Title.setOnClickListener(this);
		imgBtn3_1Title.setOnClickListener(this);
		imgBtn3_2Title.setOnClickListener(this);
		imgBtn3_3Title.setOnClickListener(this);
		imgBtn3_4Title.setOnClickListener(this);
		imgBtn3_5Title.setOnClickListener(this);
		imgBtn4_1Title.setOnClickListener(this);
		imgBtn4_2Title.setOnClickListener(this);
		imgBtn4_3Title.setOnClickListener(this);
		imgBtn4_4Title.setOnClickListener(this);
		imgBtn4_5Title.setOnClickListener(this);
		imgBtn4_6Title.setOnClickListener(this);
		imgBtn4_7Title.setOnClickListener(this);
		imgBtn4_8Title.setOnClickListener(this);
		imgBtn4_9Title.setOnClickListener(this);
		imgBtn4_10Title.setOnClickListener(this);
		imgBtn5_0Title.setOnClickListener(this);
		imgBtn5_1Title.setOnClickListener(this);
		imgBtn5_2Title.setOnClickListener(this);
		imgBtn5_3Title.setOnClickListener(this);
		imgBtn5_4Title.setOnClickListener(this);
		imgBtn5_5Title.setOnClickListener(this);
		imgBtn6_1Title.setOnClickListener(this);
		imgBtn6_2Title.setOnClickListener(this);
		imgBtn6_3Title.setOnClickListener(this);
		imgBtnDefine.setOnClickListener(this);
		imgBtnMeasure.setOnClickListener(this);
		imgBtnAnalyze.setOnClickListener(this);
		imgBtnImprove.setOnClickListener(this);
		imgBtnControl.setOnClickListener(this);
	}

	// Binds the main layout's views to the fields. An id that points at another widget type fails
	// here with a ClassCastException.
	private void assignIds(View rootView) {
		tv1_1Title = (TextView) rootView
				.findViewById(R.id.tv1_1Title_DmaicCheckList);
		tv1_2Title = (TextView) rootView
				.findViewById(R.id.tv1_2Title_DmaicCheckList);
		tv1_3Title = (TextView) rootView
				.findViewById(R.id.tv1_3Title_DmaicCheckList);
		tv1_4Title = (TextView) rootView
				.findViewById(R.id.tv1_4Title_DmaicCheckList);
		tv1_5Title = (TextView) rootView
				.findViewById(R.id.tv1_5Title_DmaicCheckList);
		tv1_6Title = (TextView) rootView
				.findViewById(R.id.tv1_6Title_DmaicCheckList);
		tv1_7Title = (TextView) rootView
				.findViewById(R.id.tv1_7Title_DmaicCheckList);
		tv2_1Title = (TextView) rootView
				.findViewById(R.id.tv2_1Title_DmaicCheckList);
		tv2_2Title = (TextView) rootView
				.findViewById(R.id.tv2_2Title_DmaicCheckList);
		tv2_3Title = (TextView) rootView
				.findViewById(R.id.tv2_3Title_DmaicCheckList);
		tv2_4Title = (TextView) rootView
				.findViewById(R.id.tv2_4Title_DmaicCheckList);
		tv2_5Title = (TextView) rootView
				.findViewById(R.id.tv2_5Title_DmaicCheckList);
		tv2_6Title = (TextView) rootView
				.findViewById(R.id.tv2_6Title_DmaicCheckList);
		tv2_7Title = (TextView) rootView
				.findViewById(R.id.tv2_7Title_DmaicCheckList);
		tv2_8Title = (TextView) rootView
				.findViewById(R.id.tv2_8Title_DmaicCheckList);
		tv3_1Title = (TextView) rootView
				.findViewById(R.id.tv3_1Title_DmaicCheckList);
		tv3_2Title = (TextView) rootView
				.findViewById(R.id.tv3_2Title_DmaicCheckList);
		tv3_3Title = (TextView) rootView
				.findViewById(R.id.tv3_3Title_DmaicCheckList);
		tv3_4Title = (TextView) rootView
				.findViewById(R.id.tv3_4Title_DmaicCheckList);
		tv3_5Title = (TextView) rootView
				.findViewById(R.id.tv3_5Title_DmaicCheckList);
		tv4_1Title = (TextView) rootView
				.findViewById(R.id.tv4_1Title_DmaicCheckList);
		tv4_2Title = (TextView) rootView
				.findViewById(R.id.tv4_2Title_DmaicCheckList);
		tv4_3Title = (TextView) rootView
				.findViewById(R.id.tv4_3Title_DmaicCheckList);
		tv4_4Title = (TextView) rootView
				.findViewById(R.id.tv4_4Title_DmaicCheckList);
		tv4_5Title = (TextView) rootView
				.findViewById(R.id.tv4_5Title_DmaicCheckList);
		tv4_6Title = (TextView) rootView
				.findViewById(R.id.tv4_6Title_DmaicCheckList);
		tv4_7Title = (TextView) rootView
				.findViewById(R.id.tv4_7Title_DmaicCheckList);
		tv4_8Title = (TextView) rootView
				.findViewById(R.id.tv4_8Title_DmaicCheckList);
		tv4_9Title = (TextView) rootView
				.findViewById(R.id.tv4_9Title_DmaicCheckList);
		tv4_10Title = (TextView) rootView
				.findViewById(R.id.tv4_10Title_DmaicCheckList);
		tv5_0Title = (TextView) rootView
				.findViewById(R.id.tv5_0Title_DmaicCheckList);
		tv5_1Title = (TextView) rootView
				.findViewById(R.id.tv5_1Title_DmaicCheckList);
		tv5_2Title = (TextView) rootView
				.findViewById(R.id.tv5_2Title_DmaicCheckList);
		tv5_3Title = (TextView) rootView
				.findViewById(R.id.tv5_3Title_DmaicCheckList);
		tv5_4Title = (TextView) rootView
				.findViewById(R.id.tv5_4Title_DmaicCheckList);
		tv5_5Title = (TextView) rootView
				.findViewById(R.id.tv5_5Title_DmaicCheckList);
		tv6_1Title = (TextView) rootView
				.findViewById(R.id.tv6_1Title_DmaicCheckList);
		tv6_2Title = (TextView) rootView
				.findViewById(R.id.tv6_2Title_DmaicCheckList);
		tv6_3Title = (TextView) rootView
				.findViewById(R.id.tv6_3Title_DmaicCheckList);

		tvDefine = (TextView) rootView.findViewById(R.id.tvdefineid_DmaicCheckList);
		tvMeasure = (TextView) rootView
				.findViewById(R.id.tvMeasureid_DmaicCheckList);
		tvAnalyze = (TextView) rootView
				.findViewById(R.id.tvAnalyzeid_DmaicCheckList);
		tvImprove = (TextView) rootView
				.findViewById(R.id.tvImproveid_DmaicCheckList);
		tvControl = (TextView) rootView
				.findViewById(R.id.tvControlid_DmaicCheckList);

		imgBtn1_1Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_1_DmaicCheckList);
		imgBtn1_2Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_2_DmaicCheckList);
		imgBtn1_3Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_3_DmaicCheckList);
		imgBtn1_4Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_4_DmaicCheckList);
		imgBtn1_5Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_5_DmaicCheckList);
		imgBtn1_6Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_6_DmaicCheckList);
		imgBtn1_7Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_7_DmaicCheckList);
		imgBtn2_1Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_1_DmaicCheckList);
		imgBtn2_2Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_2_DmaicCheckList);
		imgBtn2_3Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_3_DmaicCheckList);
		imgBtn2_4Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_4_DmaicCheckList);
		imgBtn2_5Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_5_DmaicCheckList);
		imgBtn2_6Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_6_DmaicCheckList);
		imgBtn2_7Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_7_DmaicCheckList);
		imgBtn2_8Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_8_DmaicCheckList);
		imgBtn3_1Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_1_DmaicCheckList);
		imgBtn3_2Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_2_DmaicCheckList);
		imgBtn3_3Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_3_DmaicCheckList);
		imgBtn3_4Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_4_DmaicCheckList);
		imgBtn3_5Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_5_DmaicCheckList);
		imgBtn4_1Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_1_DmaicCheckList);
		imgBtn4_2Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_2_DmaicCheckList);
		imgBtn4_3Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_3_DmaicCheckList);
		imgBtn4_4Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_4_DmaicCheckList);
		imgBtn4_5Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_5_DmaicCheckList);
		imgBtn4_6Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_6_DmaicCheckList);
		imgBtn4_7Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_7_DmaicCheckList);
		imgBtn4_8Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_8_DmaicCheckList);
		imgBtn4_9Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_9_DmaicCheckList);
		imgBtn4_10Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_10_DmaicCheckList);
		imgBtn5_0Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_0_DmaicCheckList);
		imgBtn5_1Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_1_DmaicCheckList);
		imgBtn5_2Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_2_DmaicCheckList);
		imgBtn5_3Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_3_DmaicCheckList);
		imgBtn5_4Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_4_DmaicCheckList);
		imgBtn5_5Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_5_DmaicCheckList);
		imgBtn6_1Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn6_1_DmaicCheckList);
		imgBtn6_2Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn6_2_DmaicCheckList);
		imgBtn6_3Title = (ImageButton) rootView
				.findViewById(R.id.imgbtn6_3_DmaicCheckList);
		imgBtnDefine = (ImageButton) rootView
				.findViewById(R.id.imgbtnDefine_DmaicCheckList);
		imgBtnMeasure = (ImageButton) rootView
				.findViewById(R.id.imgbtnMeasure_DmaicCheckList);
		imgBtnAnalyze = (ImageButton) rootView
				.findViewById(R.id.imgbtnAnalyze_DmaicCheckList);
		imgBtnImprove = (ImageButton) rootView
				.findViewById(R.id.imgbtnImprove_DmaicCheckList);
		imgBtnControl = (ImageButton) rootView
				.findViewById(R.id.imgbtnControl_DmaicCheckList);
		// The two header buttons are bound only so that onCreateView can hide them.
		btnHelpList = (Button) rootView.findViewById(R.id.btnHelpList_MainTitle);
		btnPdf = (Button) rootView.findViewById(R.id.btnpdg_MainTitle);
	}
	
	// Binds the report fields to the freshly inflated, never attached report layout. It runs on
	// every export, so the fields always point at the newest report.
	private void assignIdsForPDF(View rootView) {
		
		
		imgBtn1_1TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_1_DmaicCheckListPDF);
		imgBtn1_2TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_2_DmaicCheckListPDF);
		imgBtn1_3TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_3_DmaicCheckListPDF);
		imgBtn1_4TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_4_DmaicCheckListPDF);
		imgBtn1_5TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_5_DmaicCheckListPDF);
		imgBtn1_6TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_6_DmaicCheckListPDF);
		imgBtn1_7TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn1_7_DmaicCheckListPDF);
		imgBtn2_1TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_1_DmaicCheckListPDF);
		imgBtn2_2TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_2_DmaicCheckListPDF);
		imgBtn2_3TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_3_DmaicCheckListPDF);
		imgBtn2_4TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_4_DmaicCheckListPDF);
		imgBtn2_5TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_5_DmaicCheckListPDF);
		imgBtn2_6TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_6_DmaicCheckListPDF);
		imgBtn2_7TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_7_DmaicCheckListPDF);
		imgBtn2_8TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn2_8_DmaicCheckListPDF);
		imgBtn3_1TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_1_DmaicCheckListPDF);
		imgBtn3_2TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_2_DmaicCheckListPDF);
		imgBtn3_3TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_3_DmaicCheckListPDF);
		imgBtn3_4TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_4_DmaicCheckListPDF);
		imgBtn3_5TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn3_5_DmaicCheckListPDF);
		imgBtn4_1TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_1_DmaicCheckListPDF);
		imgBtn4_2TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_2_DmaicCheckListPDF);
		imgBtn4_3TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_3_DmaicCheckListPDF);
		imgBtn4_4TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_4_DmaicCheckListPDF);
		imgBtn4_5TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_5_DmaicCheckListPDF);
		imgBtn4_6TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_6_DmaicCheckListPDF);
		imgBtn4_7TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_7_DmaicCheckListPDF);
		imgBtn4_8TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_8_DmaicCheckListPDF);
		imgBtn4_9TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_9_DmaicCheckListPDF);
		imgBtn4_10TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn4_10_DmaicCheckListPDF);
		imgBtn5_0TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_0_DmaicCheckListPDF);
		imgBtn5_1TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_1_DmaicCheckListPDF);
		imgBtn5_2TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_2_DmaicCheckListPDF);
		imgBtn5_3TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_3_DmaicCheckListPDF);
		imgBtn5_4TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_4_DmaicCheckListPDF);
		imgBtn5_5TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn5_5_DmaicCheckListPDF);
		imgBtn6_1TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn6_1_DmaicCheckListPDF);
		imgBtn6_2TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn6_2_DmaicCheckListPDF);
		imgBtn6_3TitlePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtn6_3_DmaicCheckListPDF);
		imgBtnDefinePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtnDefine_DmaicCheckListPDF);
		imgBtnMeasurePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtnMeasure_DmaicCheckListPDF);
		imgBtnAnalyzePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtnAnalyze_DmaicCheckListPDF);
		imgBtnImprovePDF = (ImageButton) rootView
				.findViewById(R.id.imgbtnImprove_DmaicCheckListPDF);
		imgBtnControlPDF = (ImageButton) rootView
				.findViewById(R.id.imgbtnControl_DmaicCheckListPDF);

		tvProjectName = (TextView) rootView
				.findViewById(R.id.tvProjectName_DmaicCheckListPDF);
		tvDateandTime = (TextView) rootView
				.findViewById(R.id.tvDatenTime_DmaicCheckListPDF);
	}
	
	// Fills the checklist report with the localized project name, the current time and one icon
	// per state key, using the same keys and order as intializeCheckListUI.
	private void intializeCheckListUIForPDF(){
		
		String projectName = projectController.getProjectControllerVo()
				.getProjectName();
		if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
			if (projectName.equals("New Project")) {
				tvProjectName.setText(getString(R.string.newproject_listofprojects));
			} else if (projectName.contains("New Project")) {
				tvProjectName.setText(projectName.replace(
						"New Project",
						getString(R.string.newproject_listofprojects)));
			} else {
				tvProjectName.setText(projectController
						.getProjectControllerVo().getProjectName());
			}
		} else {
			tvProjectName.setText(projectController
					.getProjectControllerVo().getProjectName());
		}
		
	    // The pattern gives day, month and four-digit year separated by dots, then 24-hour time
	    // with seconds, in the device's default locale and time zone.
	    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
	    String currentDateandTime = sdf.format(new Date());
	    tvDateandTime.setText(currentDateandTime);
		int key = projectController.getProjectControllerVo().getState("key_1.1");
		setImageSourceForPDF(key, imgBtn1_1TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_1.2");
		setImageSourceForPDF(key, imgBtn1_2TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_1.3");
		setImageSourceForPDF(key, imgBtn1_3TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_1.4");
		setImageSourceForPDF(key, imgBtn1_4TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_1.5");
		setImageSourceForPDF(key, imgBtn1_5TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_1.6");
		setImageSourceForPDF(key, imgBtn1_6TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_1.7");
		setImageSourceForPDF(key, imgBtn1_7TitlePDF);

		// ////////////////////For Measure
		key = projectController.getProjectControllerVo().getState("key_2.1");
		setImageSourceForPDF(key, imgBtn2_1TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_2.2");
		setImageSourceForPDF(key, imgBtn2_2TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_2.3");
		setImageSourceForPDF(key, imgBtn2_3TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_2.4");
		setImageSourceForPDF(key, imgBtn2_4TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_2.5");
		setImageSourceForPDF(key, imgBtn2_5TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_2.6");
		setImageSourceForPDF(key, imgBtn2_6TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_2.7");
		setImageSourceForPDF(key, imgBtn2_7TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_2.8");
		setImageSourceForPDF(key, imgBtn2_8TitlePDF);

		// ///////////////////////////////////////// Analyze
		key = projectController.getProjectControllerVo().getState("key_3.1");
		setImageSourceForPDF(key, imgBtn3_1TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_3.2");
		setImageSourceForPDF(key, imgBtn3_2TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_3.3");
		setImageSourceForPDF(key, imgBtn3_3TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_3.4");
		setImageSourceForPDF(key, imgBtn3_4TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_3.5");
		setImageSourceForPDF(key, imgBtn3_5TitlePDF);

		// /////////////////////////////////////improve

		key = projectController.getProjectControllerVo().getState("key_4.1");
		setImageSourceForPDF(key, imgBtn4_1TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_4.2");
		setImageSourceForPDF(key, imgBtn4_2TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_4.3");
		setImageSourceForPDF(key, imgBtn4_3TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_4.4");
		setImageSourceForPDF(key, imgBtn4_4TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_4.5");
		setImageSourceForPDF(key, imgBtn4_5TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_4.6");
		setImageSourceForPDF(key, imgBtn4_6TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_4.7");
		setImageSourceForPDF(key, imgBtn4_7TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_4.8");
		setImageSourceForPDF(key, imgBtn4_8TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_4.9");
		setImageSourceForPDF(key, imgBtn4_9TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_4.10");
		setImageSourceForPDF(key, imgBtn4_10TitlePDF);

		// /////////////////////////////////////////////control
		key = projectController.getProjectControllerVo().getState("key_5.0");
		setImageSourceForPDF(key, imgBtn5_0TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_5.1");
		setImageSourceForPDF(key, imgBtn5_1TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_5.2");
		setImageSourceForPDF(key, imgBtn5_2TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_5.3");
		setImageSourceForPDF(key, imgBtn5_3TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_5.4");
		setImageSourceForPDF(key, imgBtn5_4TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_5.5");
		setImageSourceForPDF(key, imgBtn5_5TitlePDF);

		// ///////////////////////////////////complete the project
		// //////////////////////////////////////////

		key = projectController.getProjectControllerVo().getState("key_6.1");
		setImageSourceForPDF(key, imgBtn6_1TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_6.2");
		setImageSourceForPDF(key, imgBtn6_2TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_6.3");
		setImageSourceForPDF(key, imgBtn6_3TitlePDF);

		key = projectController.getProjectControllerVo().getState("key_define");
		setImageSourceForPDF(key, imgBtnDefinePDF);

		key = projectController.getProjectControllerVo().getState("key_measure");
		setImageSourceForPDF(key, imgBtnMeasurePDF);

		key = projectController.getProjectControllerVo().getState("key_analyze");
		setImageSourceForPDF(key, imgBtnAnalyzePDF);

		key = projectController.getProjectControllerVo().getState("key_improve");
		setImageSourceForPDF(key, imgBtnImprovePDF);

		key = projectController.getProjectControllerVo().getState("key_control");
		setImageSourceForPDF(key, imgBtnControlPDF);
	}

	// Renders the checklist report without ever showing it: inflate, bind the fields, fill them,
	// then lay out and draw in loadBitmapFromView.
	public Bitmap createBitmapFromLayout(){
		
		LayoutInflater mInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		RelativeLayout view = new RelativeLayout(getActivity());
		// With attachToRoot set to true, the inflater returns the root. view1 is therefore the
		// wrapper RelativeLayout holding the report, whatever the report layout's own root type
		// is.
		RelativeLayout view1 = (RelativeLayout)mInflater.inflate(R.layout.dmaic_checklist_pdf, view , true);
		assignIdsForPDF(view1);
		// Must follow assignIdsForPDF, because it writes into the fields that call binds.
		intializeCheckListUIForPDF();
		return loadBitmapFromView(view1);		

	}
	
	// Same steps as createBitmapFromLayout, applied to the progress layout.
	public Bitmap createBitmapFromLayoutForProgress(){
		
		LayoutInflater mInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		RelativeLayout view = new RelativeLayout(getActivity());
		
		RelativeLayout view1 = (RelativeLayout) mInflater.inflate(
				R.layout.project_progress_pdf, view, true);
		
		assignIdsForProgress(view1);
		// Must follow assignIdsForProgress, which binds the fields this call fills.
		setValuesforProgress();
		return loadBitmapFromView(view1);

	}
	
	private void assignIdsForProgress(View view){

		tvProjectProgressTitle = (TextView) view.findViewById(R.id.tvTitle_projectProgressPdf);
		tvDefinePercentage = (TextView) view.findViewById(R.id.tvDefinePercentage_projectProgressPdf);
		tvMeasurePercentage = (TextView) view.findViewById(R.id.tvMeasurePercentage_projectProgressPdf);
		tvAnalyzePercentage = (TextView) view.findViewById(R.id.tvAnalyzePercentage_projectProgressPdf);
		tvImprovePercentage = (TextView) view.findViewById(R.id.tvImprovePercentage_projectProgressPdf);
		tvControlPercentage = (TextView) view.findViewById(R.id.tvControlPercentage_projectProgressPdf);
		tvTotalPercentage = (TextView) view.findViewById(R.id.tvTotalPercentage_projectProgressPdf);
		tvProjectNameProgress = (TextView) view.findViewById(R.id.tvProjectName_projectProgressPdf);
		tvDateProgress = (TextView) view.findViewById(R.id.tvDate_projectProgressPdf);
		ppDefine = (ProgressBar) view.findViewById(R.id.progressBarDefine_projectProgressPdf);
		ppMeasure = (ProgressBar) view.findViewById(R.id.progressBarMeasure_projectProgressPdf);
		ppAnalyze = (ProgressBar) view.findViewById(R.id.progressBarAnalyze_projectProgressPdf);
		ppImprove = (ProgressBar) view.findViewById(R.id.progressBarImprove_projectProgressPdf);
		ppControl = (ProgressBar) view.findViewById(R.id.progressBarControl_projectProgressPdf);
		ppTotal = (ProgressBar) view.findViewById(R.id.progressBarTotal_projectProgressPdf);
	}
	
	// Fills the progress report with the localized name, the current time, five phase percentages
	// and their mean.
	private void setValuesforProgress(){
		
		String projectName = projectController.getProjectControllerVo()
				.getProjectName();
		if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
			if (projectName.equals("New Project")) {
				tvProjectNameProgress.setText(getString(R.string.newproject_listofprojects));
			} else if (projectName.contains("New Project")) {
				tvProjectNameProgress.setText(projectName.replace(
						"New Project",
						getString(R.string.newproject_listofprojects)));
			} else {
				tvProjectNameProgress.setText(projectController
						.getProjectControllerVo().getProjectName());
			}
		} else {
			tvProjectNameProgress.setText(projectController
					.getProjectControllerVo().getProjectName());
		}
		
	     SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
	     String currentDateandTime = sdf.format(new Date());
	     tvDateProgress.setText(currentDateandTime);
	     // Computed fresh from the loaded project each time, so the report matches the state saved
	     // by the last tap.
	     int[] percentage = getDefineProgress();
	     // The total is the plain mean of the five already-truncated phase percentages. For
	     // example, 100, 50, 0, 0 and 0 sum to 150, and 150 / 5 gives 30. Every phase
	     // weighs the same, however many items it has.
	     int totalPercentage = (percentage[0]+percentage[1]+percentage[2]+percentage[3]+percentage[4])/5;
	     // The title uses the stored name as is, without the German replacement applied to the
	     // name label above.
	     tvProjectProgressTitle.setText(getResources().getString(R.string.project_progress)+" - "+projectController.getProjectControllerVo().getProjectName());
	     tvDefinePercentage.setText(percentage[0]+"%");
	     tvMeasurePercentage.setText(percentage[1]+"%");
	     tvAnalyzePercentage.setText(percentage[2]+"%");
	     tvImprovePercentage.setText(percentage[3]+"%");
	     tvControlPercentage.setText(percentage[4]+"%");
	     tvTotalPercentage.setText(totalPercentage+"%");
	     
	     // ProgressBar's default maximum is 100, which matches these percentages unless the layout
	     // sets another maximum.
	     ppDefine.setProgress(percentage[0]);
	     ppMeasure.setProgress(percentage[1]);
	     ppAnalyze.setProgress(percentage[2]);
	     ppImprove.setProgress(percentage[3]);
	     ppControl.setProgress(percentage[4]);
	     ppTotal.setProgress(totalPercentage);
	     
	}
	
	// Writes the bitmap as a PNG named after the localized project name plus " Progress.png", in
	// req_images under external storage, replacing any older file of that name. sendAsPDF rebuilds
	// this exact name, so the two derivations must stay in step.
	public void saveImageforProgress(Bitmap bitmap) {

		
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/req_images");

		// mkdirs also creates missing parent directories. Its result is not checked; a failure
		// shows up later as an exception from FileOutputStream, which is printed and swallowed
		// below.
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		Random generator = new Random();

		int n = 10000;
		generator.nextInt(n);
		String fname;
		String projectName = projectController.getProjectControllerVo()
				.getProjectName();
		if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
			if (projectName.equals("New Project")) {
				fname = getString(R.string.newproject_listofprojects)
						+ " Progress.png";
			} else if (projectName.contains("New Project")) {
				fname = projectName.replace("New Project",
						getString(R.string.newproject_listofprojects))
						+ " Progress.png";
			} else {
				fname = projectController.getProjectControllerVo()
						.getProjectName() + " Progress.png";
			}
		} else {
			fname = projectController.getProjectControllerVo().getProjectName()
					+ " Progress.png";
		}
		
		File file = new File(myDir, fname);
		// Deleting first means a failed write leaves no file rather than the previous export.
		if (file.exists())
			file.delete();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 90 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
		} catch (Exception e) {
			// Errors are only printed. The caller gets no signal, and sendAsPDF still attaches the
			// path.
			e.printStackTrace();
		} finally {
			// The stream is closed in finally, so it is released even when compress or flush
			// throws.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// Lays out and draws a view that is not attached to any window. Measure, layout and draw all
	// have to be called by hand, because no window will do it.
	public static Bitmap loadBitmapFromView(RelativeLayout drawingCanvas) {
		drawingCanvas.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED in both directions lets the report take its full natural size, with no
        // screen bounds to limit it.
        drawingCanvas.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
        		MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Left 10, top 100, right measuredWidth and bottom measuredHeight + 100 make the laid-out
        // size measuredWidth - 10 by measuredHeight. Example: a report measured at 800 by 1200
        // becomes a 790 by 1200 view, and that is the bitmap size below.
        drawingCanvas.layout(10, 100, drawingCanvas.getMeasuredWidth(), drawingCanvas.getMeasuredHeight()+100);
        // ARGB_8888 uses 4 bytes per pixel, so 790 by 1200 takes about 3.8 MB. createBitmap
        // rejects a width or height of 0 or less, so the measured width must exceed 10.
        Bitmap overAllDrawing = Bitmap.createBitmap(drawingCanvas.getWidth(), 
        		drawingCanvas.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(overAllDrawing);
        drawingCanvas.draw(canvas);
        // The bitmap is also kept in the static field pdf.
        pdf = overAllDrawing;
        return overAllDrawing;
    }

	// Same steps as saveImageforProgress, but the file name ends in ".png" alone. sendAsPDF
	// depends on the same naming rules.
	public void saveImage(Bitmap bitmap) {

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/req_images");

		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		Random generator = new Random();

		int n = 10000;
		generator.nextInt(n);
		String fname;
		String projectName = projectController.getProjectControllerVo()
				.getProjectName();
		if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
			if (projectName.equals("New Project")) {
				fname = getString(R.string.newproject_listofprojects) + ".png";
			} else if (projectName.contains("New Project")) {
				fname = projectName.replace("New Project",
						getString(R.string.newproject_listofprojects))+".png";
			} else {
				fname = projectController.getProjectControllerVo()
						.getProjectName() + ".png";
			}
		} else {
			fname = projectController.getProjectControllerVo().getProjectName()
					+ ".png";
		}

		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// Fills the shared dialog with the project list and its Edit and New Project buttons, then
	// shows it. setContentView replaces any earlier content, so each call starts from a fresh
	// container and builds each row once.
	public void listOfProjects() {
		dialog.setContentView(R.layout.dialog_listofprojects);

		final Button ButtonEdit = (Button) dialog
				.findViewById(R.id.btnEdit_DialogListofProject);
		Button ButtonNewProject = (Button) dialog
				.findViewById(R.id.btnNewProject_DialogListofProject);

		// Must be assigned before setListofProjects, because addItem adds its rows to this
		// container.
		mContainerView = (ViewGroup) dialog.findViewById(R.id.container);
		
		setListofProjects();

		// The mode is read from the button's own text: "Edit" or "Bearbeiten" means normal mode,
		// any other text means edit mode. Leaving edit mode brings back the rename buttons, the
		// arrows and the tappable names, and hides any delete button that was revealed.
		ButtonEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving edit mode: restore the normal row controls.
				if (!ButtonEdit.getText().toString().equals("Edit")&&!ButtonEdit.getText().toString().equals("Bearbeiten")) {
					for(int index=0;index<mContainerView.getChildCount();index++){
						
						mContainerView.getChildAt(index).findViewById(R.id.deleteRow_button).setVisibility(View.GONE);
						mContainerView.getChildAt(index).findViewById(R.id.rename_button).setVisibility(View.VISIBLE);
						mContainerView.getChildAt(index).findViewById(R.id.arrow_image).setVisibility(View.VISIBLE);
						mContainerView.getChildAt(index).findViewById(R.id.delete_button).setVisibility(View.GONE);
						mContainerView.getChildAt(index).findViewById(android.R.id.text1).setClickable(true);
					}
					if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
					ButtonEdit.setText("Bearbeiten");
					}
					else
					ButtonEdit.setText("Edit");
				} else {
					// Entering edit mode shows each row's minus control, hides the rename button
					// and the arrow, and makes the name untappable, so a tap cannot switch
					// projects while rows are being edited.
					for(int index=0;index<mContainerView.getChildCount();index++){
						
						mContainerView.getChildAt(index).findViewById(R.id.deleteRow_button).setVisibility(View.VISIBLE);
						mContainerView.getChildAt(index).findViewById(R.id.rename_button).setVisibility(View.GONE);
						mContainerView.getChildAt(index).findViewById(R.id.arrow_image).setVisibility(View.GONE);
						mContainerView.getChildAt(index).findViewById(android.R.id.text1).setClickable(false);
					}
					if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
						ButtonEdit.setText("Fertig");
						}
						else
						ButtonEdit.setText("Finish");
				}
			}
		});

		ButtonNewProject.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The open project is saved before intializeVO runs, so its stored copy is current
				// before the controller moves on to the new project.
				projectController
						.saveProjectToSharedPrefrences(projectController
								.getProjectControllerVo().getProjectName());
				projectController.intializeVO();

				// This fallback name is used as is only when the loop below never runs, which
				// happens when sizeOfArrayList() is 0. The result then has no space, as in "New
				// Project0".
				String projecctName = "New Project"
						+ projectController.sizeOfArrayList();

				// Pick the first free "New Project" name.
				for (int index = 1; index <= projectController.sizeOfArrayList(); index++) {
					// The loop takes the plain "New Project" if it is free. Otherwise it tries
					// "New Project 1", "New Project 2" and so on, up to the list size. Example:
					// with "New Project" and "New Project 1" stored and a size of 2, index 1 is
					// taken and index 2 yields "New Project 2". If the size counts every stored
					// name, n names cannot fill all n + 1 candidates, so a free one is found.
					if (!projectController
							.doesProjectAlreadyExists("New Project")) {
						projecctName = "New Project";
						break;
					} else {
						projecctName = "New Project " + index;
						if (!projectController
								.doesProjectAlreadyExists(projecctName))
							break;

					}
				}

				// The name is set on the VO left by intializeVO, so the save below stores the new
				// project under it.
				projectController.getProjectControllerVo().setProjectName(
						projecctName);

				// The icons show the new VO's state before anything is saved, so the screen
				// matches the project just created.
				intializeCheckListUI();

				// Saved at once, so the new project exists in storage and in the list before its
				// row is added.
				projectController
						.saveProjectToSharedPrefrences(projectController
								.getProjectControllerVo().getProjectName());
				// Only the new row is appended. The existing rows stay, because the other projects
				// are unchanged.
				addItem(projectController.getProjectControllerVo()
						.getProjectName());
				// The title uses the replace without a language check, as the delete handler does.
				MainView.mainView.setDMAICCheckListTitle(projecctName.replace("New Project",
						getString(R.string.newproject_listofprojects)));
				
				// A new row is built in normal mode. If the list is in edit mode, every row is
				// switched again so that the new one matches the others.
				if (ButtonEdit.getText().toString().equals("Finish")||ButtonEdit.getText().toString().equals("Fertig")) {
					for(int index=0;index<mContainerView.getChildCount();index++){
						
						mContainerView.getChildAt(index).findViewById(R.id.deleteRow_button).setVisibility(View.VISIBLE);
						mContainerView.getChildAt(index).findViewById(R.id.rename_button).setVisibility(View.GONE);
						mContainerView.getChildAt(index).findViewById(R.id.arrow_image).setVisibility(View.GONE);
						mContainerView.getChildAt(index).findViewById(android.R.id.text1).setClickable(false);
					}
				}
			}
		});

		dialog.show();

	}


	// Renders and writes both reports, rebuilds their file names by the same rules as saveImage
	// and saveImageforProgress, and offers both files to a mail chooser. The attachments are PNG
	// images.
	public void sendAsPDF() {

		// Both files are written before the intent is built, so the attachments reflect the state
		// saved by the last tap.
		saveImage(createBitmapFromLayout());
		saveImageforProgress(createBitmapFromLayoutForProgress());
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/req_images");
		String projectName = projectController.getProjectControllerVo()
				.getProjectName();
		String filename,progress;
		if (ModelLocator.getSingletonObject().appLanguage.equals("de")) {
			if (projectName.equals("New Project")) {
				filename = getString(R.string.newproject_listofprojects) + ".png";
				progress = getString(R.string.newproject_listofprojects) + " Progress.png";
			} else if (projectName.contains("New Project")) {
				filename = projectName.replace("New Project",
						getString(R.string.newproject_listofprojects))+".png";
				progress = projectName.replace("New Project",
						getString(R.string.newproject_listofprojects))+" Progress.png";
			} else {
				filename = projectController.getProjectControllerVo()
						.getProjectName() + ".png";
				 progress = projectController.getProjectControllerVo()
							.getProjectName() + " Progress.png";
			}
		} else {
			filename = projectController.getProjectControllerVo().getProjectName()
					+ ".png";
			progress = projectController.getProjectControllerVo().getProjectName()
					+ " Progress.png";
		}
		
		// These paths must match the ones the two save methods just wrote, or the mail would point
		// at missing or stale files.
		File file = new File(myDir, filename);
        File progressfile = new File(myDir, progress);

		// ACTION_SEND_MULTIPLE is what lets a list of streams be attached. The message/rfc822 type
		// steers the chooser toward mail apps.
		Intent i = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
	    i.setType("message/rfc822");
	    i.putExtra(Intent.EXTRA_SUBJECT,
	            "Checklist for project \"" + projectController
						.getProjectControllerVo().getProjectName() + "\"");
	    i.putExtra(Intent.EXTRA_TEXT,
	            "Current state of project\"" + projectController
						.getProjectControllerVo().getProjectName() + "\"");
	    // The single Uri stored here under EXTRA_STREAM is replaced when the list is stored under
	    // the same key below, so receivers get the list.
	    i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
	    ArrayList<Uri> uris = new ArrayList<Uri>();
	    String[] filePaths =  {file.toString(),progressfile.toString()};

	    for (String files: filePaths){
	        File fileIn = new File(files);
	        Uri u = Uri.fromFile(fileIn);
	        uris.add(u);
	    }
	    i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
	    
	    // A missing handler is reported with a toast instead of ending the app.
	    try {
	        startActivity(Intent.createChooser(i, "Send mail..."));
	    } catch (ActivityNotFoundException ex) {
	        Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
	    }

	}

	// Loads a bundled HTML page into the field wb. The client set afterwards keeps link taps
	// inside the same view.
	public void fragmentWebView() {
		wb.loadUrl("file:///android_asset/Content/calc_sample_cont_en.html");
		wb.setWebViewClient(new MyWebViewClient());
	}

	// Help dialog for this screen. The local dialog and web view shadow the fields of the same
	// names, so the project-list dialog is left untouched.
	@Override
	public void fragmentDialogWebView() {
		Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.process_sigma_calculators_help_dialog);
		WebView wb = (WebView) dialog
				.findViewById(R.id.wvHelp_ProcessSigmaCalculatorHelpDialog);
		// Only "en" gets the English page; any other language gets the German one.
		if (ModelLocator.getSingletonObject().appLanguage.equals("en"))
			wb.loadUrl("file:///android_asset/Content/dmaic_checklist_help_en.html");
		else
			wb.loadUrl("file:///android_asset/Content/dmaic_checklist_help_de.html");
		wb.setWebViewClient(new MyWebViewClient());
		dialog.setCancelable(true);
		dialog.setTitle(R.string.help);
		dialog.show();

	}

	// Loads every tapped URL in the same WebView and returns true to report the load as handled,
	// so no other app is asked to open it.
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
