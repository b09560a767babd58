/*
 * Runs the main screen. onCreate sends a first launch to the tutorial, else sets the app language,
 * wires the title bar and builds the left menu from the language's JSON; a menu tap moves
 * LeftViewController, then openNode picks a fragment, the exam-prep panel or a web page for the
 * right pane. openFragment keeps ModelLocator's fragment field in step with the pane, and the
 * back-stack listener with updateTitleButtons shows the title buttons for that fragment's type.
 * Rotation restores the title and page, and a language change from settings recreates the whole
 * screen.
 */
package com.tortaren.lsslite;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewFragment;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortaren.lss.api.SimpleSideDrawerListerner;

import controller.DMAICPhaseController;
import controller.LeftViewController;

import java.util.ArrayList;
import java.util.Locale;

import model.ModelLocator;

import utilities.JsonParsing;

import vo.StackVO;

/**
 * The main screen: a title bar, the left menu built from the menu JSON and the right pane where
 * the content fragments and pages open.
 */
public class MainView extends Activity implements OnButtonClickListener,
		SimpleSideDrawerListerner {

	/**
	 * The running instance, set in onCreate only after the tutorial check; notifyDataSetChange
	 * uses it to reach the menu title and back button.
	 */
	public static MainView mainView;

	// Static, so that notifyDataSetChange also works on an instance that was never started.
	private static MainLeftMenuAdapter leftMenuAdapter;

	private ListView lstMenu;
	private View leftMenu;
	private TextView tvTitle, tvMenuTitle;
	/**
	 * Title-bar buttons whose visibility follows the pane's fragment type, see updateTitleButtons.
	 */
	private Button btnBack, btnHelp, btnProjects, btnPdf, btnProgress;
	private ExpandableListView examList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The tutorial writes only the preferences, so the flag is read from there; only on a new
		// start, not when the screen is created again (rotation, a new language).
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing preference reads as "yes", so a fresh install goes to the tutorial.
		ModelLocator.getSingletonObject().isAppRunFirstTime = prefs.getString(
				LSSCoachApplication.isAppRun1stTime, "yes");
		if (savedInstanceState == null && ModelLocator.getSingletonObject().isAppRunFirstTime.equals("yes")) {
			startActivity(new Intent(this, TutorialView.class));
			finish();
			// Nothing below runs for a finished screen: no layout is inflated and mainView keeps
			// its previous value.
			return;
		}
		mainView = this;
		// The app's language before the layout inflates its strings, as TutorialView does.
		Configuration config = getResources().getConfiguration();
		config.locale = new Locale(ModelLocator.getSingletonObject().appLanguage);
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		// Window features must be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		tvTitle = (TextView) findViewById(R.id.tvSupportingTools_mainTitle);
		tvMenuTitle = (TextView) findViewById(R.id.tvTitle_masterView);
		btnBack = (Button) findViewById(R.id.behind_btn);
		btnHelp = (Button) findViewById(R.id.btnHelpList_MainTitle);
		btnProjects = (Button) findViewById(R.id.btnCheckList_MainTitle);
		btnPdf = (Button) findViewById(R.id.btnpdg_MainTitle);
		btnProgress = (Button) findViewById(R.id.btnProgress_MainTitle);
		leftMenu = findViewById(R.id.leftMenu_masterView);
		lstMenu = (ListView) findViewById(R.id.lstMenuList_masterView);
		examList = (ExpandableListView) findViewById(R.id.examlist);

		findViewById(R.id.btnMenuToggle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleLeftDrawer();
			}
		});
		findViewById(R.id.btnSetting_MainTitle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// onActivityResult matches the settings reply by its result code 10, not by this
				// request code.
				startActivityForResult(new Intent(MainView.this, SettingView.class), 10);
			}
		});
		findViewById(R.id.btnSearch_MainTitle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Request code 0 is the one onActivityResult checks for a search result.
				startActivityForResult(new Intent(MainView.this, ActivitySearch.class), 0);
			}
		});
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The controller steps back one level; the adapter then shows that level and its
				// header.
				LeftViewController.getSingletonObject().goBack();
				notifyDataSetChange(LeftViewController.getSingletonObject().getCurrentMainCategory());
			}
		});
		// The help, projects, PDF and progress buttons cast the pane's fragment to their type;
		// updateTitleButtons shows each only while the fragment is of that type, which is what
		// keeps these casts valid.
		btnHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((CalculatorInterface) ModelLocator.getSingletonObject().fragment).fragmentDialogWebView();
			}
		});
		btnProjects.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((DMAICCheckList) ModelLocator.getSingletonObject().fragment).listOfProjects();
			}
		});
		btnPdf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((DMAICCheckList) ModelLocator.getSingletonObject().fragment).sendAsPDF();
			}
		});
		btnProgress.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DMAICCheckList checkList = (DMAICCheckList) ModelLocator.getSingletonObject().fragment;
				Intent intent = new Intent(MainView.this, ProjectProgress.class);
				// The checklist's define progress and project name go to ProjectProgress as
				// extras.
				intent.putExtra("percentage", checkList.getDefineProgress());
				intent.putExtra("projectname", checkList.getProjectName());
				startActivity(intent);
			}
		});
		tvTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A tap on the title only acts while the phase overview is open.
				if (ModelLocator.getSingletonObject().fragment instanceof DAMICPhaseAndToolsOverviewFragment)
					((DAMICPhaseAndToolsOverviewFragment) ModelLocator.getSingletonObject().fragment)
							.lisnerFunctionForSupportingTools();
			}
		});
		// Runs after every back-stack change: each openFragment commit, the pops in openFragment
		// and btnHomeClick, and the back key.
		getFragmentManager().addOnBackStackChangedListener(
				new android.app.FragmentManager.OnBackStackChangedListener() {
					public void onBackStackChanged() {
						// Back took the last screen: the pane is empty again.
						if (getFragmentManager().getBackStackEntryCount() == 0) {
							ModelLocator.getSingletonObject().fragment = null;
							tvTitle.setText(R.string.app_name);
						}
						updateTitleButtons();
					}
				});

		lstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The node is read before moveToLeftViewAtIndex, from the list the row was tapped
				// in.
				StackVO node = LeftViewController.getSingletonObject().getLeftViewModel()
						.getLeftMenuList().get(position);
				LeftViewController.getSingletonObject().moveToLeftViewAtIndex(position);
				notifyDataSetChange(LeftViewController.getSingletonObject().getCurrentMainCategory());
				// The menu is refreshed first, then the node opens; openFragment refreshes it
				// again after the screen starts.
				openNode(node);
			}
		});
		// Built last, once every view and listener is in place.
		buildMenu();
	}

	/** Parses the menu JSON of the current language and shows the main level of the left menu. */
	private void buildMenu() {
		String language = ModelLocator.getSingletonObject().appLanguage;
		// The asset names carry the language, so "de" reads knowledgecenter_de and the like.
		new JsonParsing("knowledgecenter_" + language, this).parseKnowledgeCenterJson();
		new JsonParsing("toolsandtemplates_" + language, this).parseToolsAndTemplatesJson();
		new JsonParsing("examprep_" + language, this).parseExamPrepJson();
		// Both controller singletons are destroyed after the parse and before LeftViewController
		// is asked for its list below; the pane's fragment reference is dropped with them.
		LeftViewController.destroyObject();
		DMAICPhaseController.destroyObject();
		ModelLocator.getSingletonObject().fragment = null;

		// The main rows' titles, which the adapter compares to pick each row's look.
		ArrayList<StackVO> mainRows = LeftViewController.getSingletonObject().getLeftViewModel()
				.getLeftMenuList();
		// One title per main row, in row order.
		String[] headings = new String[mainRows.size()];
		for (int i = 0; i < headings.length; i++) {
			headings[i] = mainRows.get(i).getTitle();
		}
		ModelLocator.getSingletonObject().mainHeadingList = headings;
		// The title stack starts again with just the app name.
		ModelLocator.getSingletonObject().strMasterTitles = new ArrayList<String>();
		ModelLocator.getSingletonObject().strMasterTitles.add(getString(R.string.app_name));
		tvTitle.setText(R.string.app_name);

		leftMenuAdapter = new MainLeftMenuAdapter(this, mainRows, lstMenu, this);
		lstMenu.setAdapter(leftMenuAdapter);
		// Shows the main level's header and back button state.
		notifyDataSetChange(0);
	}

	/** Opens the screen or page of a menu node, chosen by its html name. */
	void openNode(StackVO node) {
		// The main row Useful Links (id -5) has no children: it opens its page.
		String html = node.getIsMainOption() && node.getId().equals("-5") ? "useful_links" : node.getHtml();
		// Hidden first, so the panel is visible only after a "belt" node; a node without html
		// still hides it.
		examList.setVisibility(View.GONE);
		if (html == null || html.length() == 0) {
			return;
		}
		// Known html names open their own fragment, and "belt" opens the exam panel instead. Any
		// other name is a page, opened only when the node has no sub view; a node with one opens
		// nothing here.
		if (html.equals("dmaic_phases")) {
			openFragment(new DAMICPhaseAndToolsOverviewFragment(), node.getTitle());
		} else if (html.equals("roles")) {
			openFragment(new RolesOrganizationFragment(), node.getTitle());
		} else if (html.equals("calc_sigma_dpmo")) {
			openFragment(new DPMO_Calc(), node.getTitle());
		} else if (html.equals("calc_sigma_zvalue")) {
			openFragment(new ContinuosData_zValue_Calc(), node.getTitle());
		} else if (html.equals("calc_sample_cont")) {
			openFragment(new ContinuousData_SampleCalc(), node.getTitle());
		} else if (html.equals("calc_sample_discrete")) {
			openFragment(new DiscreteData_Calc(), node.getTitle());
		} else if (html.equals("dmaic_checklist")) {
			openFragment(new DMAICCheckList(), node.getTitle());
		} else if (html.equals("blackbelt_sample")) {
			openFragment(new BlackBeltQuestion(), node.getTitle());
		} else if (html.equals("belt")) {
			showExamPrep(node.getTitle());
		} else if (node.getHaveSubView().equals("no")) {
			sendHTMLFileName(pageUrl(html), node.getTitle(), 0);
		}
	}

	static String pageUrl(String html) {
		return "file:///android_asset/Content/" + html
				+ (ModelLocator.getSingletonObject().appLanguage.equals("en") ? "_en" : "_de") + ".html";
	}

	/** Shows Training, Exam and Results of a belt in the exam-prep panel. */
	private void showExamPrep(String belt) {
		// The group and child lists come from the static menu adapter; "Green Belt" picks the
		// green child list and row layout, any other title the black ones.
		MainLeftMenuAdapter menu = leftMenuAdapter;
		examList.setAdapter(new ExpendableListAdapter(this, menu.createGroupList(),
				R.layout.exam_prep_group_row, new String[] { "colorName" },
				new int[] { R.id.groupname },
				belt.equals("Green Belt") ? menu.createGreenBeltChildList() : menu.createBlackBeltChildList(),
				belt.equals("Green Belt") ? R.layout.examp_prep_child_row : R.layout.exam_prep_black_child_row,
				new String[] { "shadeName" }, new int[] { R.id.child_id }, belt));
		examList.setVisibility(View.VISIBLE);
	}

	/** Replaces the right pane's fragment, the way the other launchers do. */
	private void openFragment(Fragment fragment, String title) {
		FragmentTransaction transaction;
		// The old screen is removed and its back-stack entry popped, so screens opened one after
		// another do not pile up entries under the new one.
		if (ModelLocator.getSingletonObject().fragment != null) {
			transaction = getFragmentManager().beginTransaction();
			transaction.remove(ModelLocator.getSingletonObject().fragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			transaction.commit();
			getFragmentManager().popBackStack();
			ModelLocator.getSingletonObject().fragment = null;
		}
		// Set before the commit: executePendingTransactions fires the back-stack listener, whose
		// updateTitleButtons reads this field.
		ModelLocator.getSingletonObject().fragment = fragment;
		// Before the commit: a fragment may set its own title as it starts.
		tvTitle.setText(title);
		transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.rightMainContainer, fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();
		// Runs the transaction now, so the fragment's views exist on return; sendHTMLFileName
		// needs the WebView right after this call.
		getFragmentManager().executePendingTransactions();
		// The menu shows the level that the screen moved it to, and makes way for the screen.
		notifyDataSetChange(LeftViewController.getSingletonObject().getCurrentMainCategory());
		closeLeftSide();
	}

	private void updateTitleButtons() {
		Fragment fragment = ModelLocator.getSingletonObject().fragment;
		// For example a DMAICCheckList shows projects, PDF and progress; with no fragment all four
		// buttons are hidden.
		int checkList = fragment instanceof DMAICCheckList ? View.VISIBLE : View.GONE;
		btnHelp.setVisibility(fragment instanceof CalculatorInterface ? View.VISIBLE : View.GONE);
		btnProjects.setVisibility(checkList);
		btnPdf.setVisibility(checkList);
		btnProgress.setVisibility(checkList);
	}

	@Override
	public void sendHTMLFileName(String strFileName, String strModule, int text) {
		WebViewFragment page = new WebViewFragment();
		openFragment(page, strModule);
		// Loaded after openFragment has executed the transaction, once the WebView exists.
		page.getWebView().loadUrl(strFileName);
	}

	public void setDMAICCheckListTitle(String title) {
		tvTitle.setText(title);
	}

	public void btnHomeClick() {
		// Back to the main level, the exam panel hidden and the pane emptied, with the title reset
		// to the app name.
		LeftViewController.getSingletonObject().goHome();
		notifyDataSetChange(0);
		examList.setVisibility(View.GONE);
		if (ModelLocator.getSingletonObject().fragment != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.remove(ModelLocator.getSingletonObject().fragment);
			transaction.commit();
			getFragmentManager().popBackStack();
			ModelLocator.getSingletonObject().fragment = null;
		}
		tvTitle.setText(R.string.app_name);
	}

	public void mainMenuClickableEnable() {
		lstMenu.setEnabled(true);
	}

	public void toggleLeftDrawer() {
		// Shows or hides the left menu; closeLeftSide only hides it.
		leftMenu.setVisibility(leftMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void closeLeftSide() {
		leftMenu.setVisibility(View.GONE);
	}

	@Override
	public void closeRightSide() {
	}

	/** Shows the left menu's current level again. */
	public void notifyDataSetChange(int category) {
		// The adapter is static and null until some instance has built the menu; before that there
		// is nothing to refresh.
		if (leftMenuAdapter == null) {
			return;
		}
		LeftViewController controller = LeftViewController.getSingletonObject();
		// The adapter gets the level the controller now holds, then redraws.
		leftMenuAdapter.setMainMenuList(controller.getLeftViewModel().getLeftMenuList());
		leftMenuAdapter.notifyDataSetChanged();
		if (mainView != null) {
			mainView.tvMenuTitle.setText(controller.getLeftHeaderTitle());
			mainView.btnBack.setText(controller.getBackButtonTitle());
			// An empty back title hides the back button.
			mainView.btnBack.setVisibility(controller.getBackButtonTitle().length() == 0 ? View.GONE
					: View.VISIBLE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The title and, for a web page, its URL are saved; other fragments are brought back by
		// the fragment manager itself.
		outState.putCharSequence("title", tvTitle.getText());
		if (ModelLocator.getSingletonObject().fragment instanceof WebViewFragment) {
			outState.putString("page", ((WebViewFragment) ModelLocator.getSingletonObject().fragment)
					.getWebView().getUrl());
		}
	}

	/** After a rotation: the screen that the fragment manager brought back, its title and page. */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// ModelLocator's reference is set to whatever fragment now sits in the pane, or null when
		// it is empty.
		Fragment fragment = getFragmentManager().findFragmentById(R.id.rightMainContainer);
		ModelLocator.getSingletonObject().fragment = fragment;
		if (fragment != null) {
			closeLeftSide();
		}
		tvTitle.setText(savedInstanceState.getCharSequence("title"));
		// A page URL is saved only for a WebViewFragment, so the cast holds when one is present.
		if (savedInstanceState.getString("page") != null) {
			((WebViewFragment) fragment).getWebView().loadUrl(savedInstanceState.getString("page"));
		}
		// The title buttons follow the restored fragment's type.
		updateTitleButtons();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// The node chosen in the search opens as a menu tap would open it, without moving the
			// menu.
			openNode((StackVO) data.getSerializableExtra(ActivitySearch.EXTRA_NODE));
		} else if (resultCode == 10) {
			// The new language: the screen is made again in it, title bar and menu alike.
			ModelLocator.getSingletonObject().appLanguage = PreferenceManager
					.getDefaultSharedPreferences(this).getString(LSSCoachApplication.keyLocale, "en");
			// The default locale changes too, which ActivitySearch uses to lowercase.
			Locale.setDefault(new Locale(ModelLocator.getSingletonObject().appLanguage));
			getFragmentManager().popBackStack();
			// recreate passes saved state, so onCreate does not go to the tutorial, and buildMenu
			// parses the new language's JSON.
			recreate();
		}
	}
}
