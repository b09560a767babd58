/*
 * Shows five phase tabs (Define, Measure, Analyze, Improve, Control), each with four sub-option
 * buttons and a paged view of that phase's content, plus a sliding drawer that lists supporting
 * tools. The current phase and sub-option are kept in the DMAICPhaseController singleton. The tab,
 * swipe and sub-option handlers write to it, retitle and highlight the buttons from it, then
 * rebuild the pager so its pages are rebuilt from the same state. Tapping a drawer item or a
 * tollgate button drives LeftViewController and passes an asset HTML URL, a title and an index to
 * the host activity through OnButtonClickListener. onAttach must bind that callback, and
 * initializeComponents must find the views, before any handler or highlight method runs.
 */
package com.tortaren.lsslite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import controller.DMAICPhaseController;
import controller.LeftViewController;

import model.ModelLocator;

import utilities.LeftViewModel;

@SuppressLint({ "ValidFragment", "ResourceAsColor" })
public class DAMICPhaseAndToolsOverviewFragment extends Fragment {

	// Bound in onAttach by casting the host activity. Every HTML selection on this screen leaves
	// through it.
	private OnButtonClickListener mCallback;
	// One label shared by all five tollgate buttons; the newline splits it over two lines.
	private String TOLLGATE = "Toll\nGate";
	// Static, so a single instance serves every instance of this fragment. It is replaced each
	// time a view is created.
	public static DAMICPhaseAndToolsSupporAdapter adapter;

	private Context context;

	private SlidingDrawer slider;

	private Button btnFirstSubOption, btnSecondSubOption, btnThirdSubOption,
			btnFourthSubOption, btnDefine, btnMeasure, btnAnalyze, btnImprove,
			btnControl, btnDefineTollgate, btnMeasureTollgate,
			btnAnalyzeTollgate, btnImproveTollgate, btnControlTollgate;

	private ListView lstSupporting;
	private AdView adView;
	private ViewPager mPager;
	private PagerAdapter mPagerAdapter;
	// Kept apart from the slider's own state. lisnerFunctionForSupportingTools sets it true and
	// each tab method sets it false; on recreation it is read from the bundle to choose between
	// hiding and showing the sub buttons.
	private Boolean isSupportDrawerOpen = false;
	
	// Holds the last URL and title built by a click handler, just before they are handed to
	// mCallback.
	private String url;
	private String Title;

	// Used when the framework recreates the fragment, so context stays null on that path.
	public DAMICPhaseAndToolsOverviewFragment() {
		super();
	}

	// Stores the given context in the field and does nothing else.
	public DAMICPhaseAndToolsOverviewFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Publishes the live instance through ModelLocator. Each new view overwrites the reference
		// left by the one before.
		ModelLocator.getSingletonObject().fragment = this;
		View rootView = inflater.inflate(R.layout.dmaic_phase_and_tool_overview,
				container, false);
		slider = (SlidingDrawer) rootView
				.findViewById(R.id.sdSupport_DMAIC_Phase);
		mPager = (ViewPager) rootView.findViewById(R.id.pager);
		// Keeps the stored phase index in step with swipes and closes the drawer whenever the
		// pager scrolls.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// set once the page has been dragged about halfway
			private boolean isScrolledHalf = false;

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				Log.d("onPageScrolled", "" + position);
				Log.d("offSet", "" + positionOffset);
				Log.d("offSet", ""
						+ DMAICPhaseController.getSingletonObject()
								.getSelectedIndexMain());

				// Set once the drag offset lies strictly between 0.40 and 0.60. It is cleared when
				// a different page settles.
				if ((!isScrolledHalf) && (positionOffset > 0.40f)
						&& (positionOffset < 0.60f)) {
					isScrolledHalf = true;
				}

				// An offset of exactly 0.0 means the pager rests on `position`, so a mismatch with
				// the stored index marks a finished swipe. Example: swiping from Define to Measure
				// ends with position 1, offset 0 and stored index 0, so the index becomes 1 and
				// the sub titles change. When the two already match, as after subMenuSelected's
				// own setCurrentItem, the block is skipped and the adapter is not rebuilt again.
				if ((positionOffset == 0.0f)
						&& (DMAICPhaseController.getSingletonObject()
								.getSelectedIndexMain() != position)) {
					isScrolledHalf = false;
					DMAICPhaseController.getSingletonObject()
							.setSelectedIndexMain(position);
					assignSubButtonsTitle();
					// When the controller refuses a refresh, the titles and highlights still
					// follow the swipe but the pages are not rebuilt.
					if (DMAICPhaseController.getSingletonObject()
							.canRefreshThePage()) {
						DMAICPhaseController.getSingletonObject()
								.processDataToRefreshPage();
						subMenuSelected();
					}
				}

				// Runs on every scroll callback; animateClose is only started while the drawer is
				// open.
				if (slider.isOpened()) {
					slider.animateClose();
				}
			}

			@Override
			public void onPageScrollStateChanged(int position) {
				Log.d("onPageScrollStateChanged", "" + position);
			}

		});

		// The pages are created through the activity's fragment manager, not this fragment's child
		// manager.
		mPagerAdapter = new ScreenSlidePagerAdapter(getActivity()
				.getFragmentManager());
		mPager.setAdapter(mPagerAdapter);

		// Must come before the list adapter, the listeners and assignSubButtonsTitle, because all
		// of them use the fields it fills.
		initializeComponents(rootView);

		// The list data comes from knowledgeCenterList entry 1, sub-option 5. The lists need at
		// least 2 and 6 entries or this throws. The static adapter
		// is replaced on every view creation.
		adapter = new DAMICPhaseAndToolsSupporAdapter(getActivity(),
				ModelLocator.getSingletonObject().knowledgeCenterList
						.get(1).getSubMenuOptions().get(5).getSubMenuOptions(),
				lstSupporting);
		lstSupporting
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> listView, final View view,
							final int position, long id) {
						// Marks the next fresh view creation as a return from this screen, so it
						// restores the stored phase and sub-option instead of resetting to Define.
						DMAICPhaseController.getSingletonObject().setFromDMAIC(true);
						// Moves the left view through indices 1, 3 and 7 in that order before
						// reading its model, so the list read below is the one left after the last
						// move.
						LeftViewController.getSingletonObject().moveToLeftViewAtIndex(1);
						LeftViewController.getSingletonObject().moveToLeftViewAtIndex(3);
						LeftViewController.getSingletonObject().moveToLeftViewAtIndex(7);
						LeftViewModel leftViewModel = LeftViewController
								.getSingletonObject().getLeftViewModel();
						// The list position is shifted by two. Tapping item 0 reads left-menu
						// entry 2, so the menu needs at least position + 3 entries.
						String htmlFileName = leftViewModel.getLeftMenuList().get(position+2).getHtml();
						if(ModelLocator.getSingletonObject().appLanguage.equals("en")){
							url = "file:///android_asset/Content/" + htmlFileName + "_en" + ".html";
						} else {
							url = "file:///android_asset/Content/" + htmlFileName + "_de" + ".html";
						}
						Title = leftViewModel.getLeftMenuList().get(position+2).getTitle(); 
						// Passes the unshifted list position, not the left-menu index that was
						// read.
						mCallback.sendHTMLFileName(url,Title,position);
					}
				});
		lstSupporting.setAdapter(adapter);

		// Runs before either branch, so both a fresh view and a restored one get the titles and
		// the main highlight from the stored phase index.
		assignSubButtonsTitle();
		// On a fresh view, a pending return flag restores the stored phase and sub-option;
		// otherwise the screen resets to Define and its first sub-option.
		if (savedInstanceState == null) {
			assignValues();
			// The flag is cleared at once, so only the first fresh view after a drawer-item tap
			// restores; later ones reset to Define.
			if (DMAICPhaseController.getSingletonObject().getFromDMAIC()) {
				DMAICPhaseController.getSingletonObject().setFromDMAIC(false);
				// Both indices are read before the tab method runs and are then applied in order:
				// tab first, sub-option second. A phase outside 0–4 or a sub-option outside 0–3
				// falls to a default case that does nothing.
				int selectedMainPosition = DMAICPhaseController
						.getSingletonObject().getSelectedIndexMain();
				int selectedSubPosition = DMAICPhaseController
						.getSingletonObject()
						.getSelectedIndexSub(selectedMainPosition);

				switch (selectedMainPosition) {
				case 0:
					defineTab();
					break;
				case 1:
					measureTab();
					break;
				case 2:
					analyzeTab();
					break;
				case 3:
					improveTab();
					break;
				case 4:
					controlTab();
					break;
				default:
					break;
				}

				subSelectedOption(selectedSubPosition);
			} else {
				defineTab();
				firstSubOption();
			}
		} else {
			// Restore path. If the drawer was open, it is opened without animation, all phase
			// buttons are unhighlighted (-1 reaches the default case) and the sub buttons are
			// hidden.
			isSupportDrawerOpen = savedInstanceState
					.getBoolean("is_support_drawer_open");
			assignValues();
			if (isSupportDrawerOpen) {
				if (!slider.isOpened()) {
					slider.open();
				}
				mainOptionsButtonBackground(-1);
				hideSubOptionsButton();
			} else {
				showSubOptionsButton();
			}
			// Re-highlights the stored sub-option. Any value outside 0–3 keeps the first-button
			// highlight that assignSubButtonsTitle already applied through
			// mainOptionsButtonBackground.
			int subSelectedOption = DMAICPhaseController.getSingletonObject()
					.getSelectedIndexSub(
							DMAICPhaseController.getSingletonObject()
									.getSelectedIndexMain());
			if (subSelectedOption == 0) {
				subOptionsButtonBackground(R.id.btnFirst_DMAIC_Phase);
			} else if (subSelectedOption == 1) {
				subOptionsButtonBackground(R.id.btnSecond_DMAIC_Phase);
			} else if (subSelectedOption == 2) {
				subOptionsButtonBackground(R.id.btnThird_DMAIC_Phase);
			} else if (subSelectedOption == 3) {
				subOptionsButtonBackground(R.id.btnFourth_DMAIC_Phase);
			}
		}

		// Each phase button calls its tab method directly, so a tap on the phase already shown
		// still refreshes the data and rebuilds the pager.
		btnDefine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				defineTab();
			}
		});
		btnMeasure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				measureTab();
			}
		});
		btnAnalyze.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				analyzeTab();
			}
		});
		btnImprove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				improveTab();
			}
		});
		btnControl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				controlTab();
			}
		});
		// Each tollgate button moves the left view to 1 and then 4, builds the champion page URL
		// for its phase, and sends a fixed title and a fixed index to the host. Define sends 2 and
		// Control sends 7.
		btnDefineTollgate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openTollgates();
				if(ModelLocator.getSingletonObject().appLanguage.equals("en")){
					url = "file:///android_asset/Content/" + "champion_define" + "_en" + ".html";
				} else {
					url = "file:///android_asset/Content/" + "champion_define" + "_de" + ".html";
				}
				Title = "Define Tollgate";
				mCallback.sendHTMLFileName(url,Title,2);
			}
		});
		btnMeasureTollgate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openTollgates();
				if(ModelLocator.getSingletonObject().appLanguage.equals("en")){
					url = "file:///android_asset/Content/" + "champion_measure" + "_en" + ".html";
				} else {
					url = "file:///android_asset/Content/" + "champion_measure" + "_de" + ".html";
				}
				Title = "Measure Tollgate";
				mCallback.sendHTMLFileName(url,Title,3);
			}
		});
		btnAnalyzeTollgate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openTollgates();
				if(ModelLocator.getSingletonObject().appLanguage.equals("en")){
					url = "file:///android_asset/Content/" + "champion_analysis" + "_en" + ".html";
				} else {
					url = "file:///android_asset/Content/" + "champion_analysis" + "_de" + ".html";
				}
				Title = "Analyze Tollgate";
				mCallback.sendHTMLFileName(url,Title,4);
			}
		});
		btnImproveTollgate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openTollgates();
				if(ModelLocator.getSingletonObject().appLanguage.equals("en")){
					url = "file:///android_asset/Content/" + "champion_improve" + "_en" + ".html";
				} else {
					url = "file:///android_asset/Content/" + "champion_improve" + "_de" + ".html";
				}
				Title = "Improve Tollgate";
				mCallback.sendHTMLFileName(url,Title,5);
			}
		});
		btnControlTollgate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openTollgates();
				if(ModelLocator.getSingletonObject().appLanguage.equals("en")){
					url = "file:///android_asset/Content/" + "champion_control" + "_en" + ".html";
				} else {
					url = "file:///android_asset/Content/" + "champion_control" + "_de" + ".html";
				}
				Title = "Control Tollgate";
				mCallback.sendHTMLFileName(url,Title,7);
			}
		});
		btnFirstSubOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				firstSubOption();
			}

		});
		btnSecondSubOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				secondSubOption();
			}

		});
		btnThirdSubOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				thirdSubOption();
			}

		});
		btnFourthSubOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fourthSubOption();
			}

		});

		// The ad is requested after all listeners are set. The view is released again in
		// onDestroyView.
		adView = (AdView) rootView.findViewById(R.id.MyAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Destroys the ad before the base class tears down the view hierarchy.
		adView.destroy();
		super.onDestroyView();
	}

	// Public entry for opening the supporting-tools drawer. It clears the phase highlight and
	// hides the sub buttons, and it animates only when the drawer is closed, so repeated calls are
	// harmless.
	public void lisnerFunctionForSupportingTools() {

		isSupportDrawerOpen = true;
		mainOptionsButtonBackground(-1);
		hideSubOptionsButton();
		if (!slider.isOpened()) {
			slider.animateOpen();
		}

	}

	// Sets labels only. Backgrounds and colours come from the highlight methods, so calling this
	// leaves the selection unchanged.
	private void assignValues() {
		// The two leading spaces are part of the label text.
		btnDefine.setText("  " + getActivity().getString(R.string.define));
		btnMeasure.setText("  " + getActivity().getString(R.string.measure));
		btnAnalyze.setText("  " + getActivity().getString(R.string.analyze));
		btnImprove.setText("  " + getActivity().getString(R.string.improve));
		btnControl.setText("  " + getActivity().getString(R.string.control));

		btnDefineTollgate.setText(TOLLGATE);
		btnMeasureTollgate.setText(TOLLGATE);
		btnAnalyzeTollgate.setText(TOLLGATE);
		btnImproveTollgate.setText(TOLLGATE);
		btnControlTollgate.setText(TOLLGATE);
	}

	// Throws a NullPointerException later if it is skipped or reordered, because every handler and
	// highlight method reads these fields.
	private void initializeComponents(View rootView) {

		lstSupporting = (ListView) rootView
				.findViewById(R.id.lstSupporting_supportingDrawer);

		btnDefine = (Button) rootView.findViewById(R.id.btnDefine_DMAIC_Phase);
		btnMeasure = (Button) rootView
				.findViewById(R.id.btnMeasure_DMAIC_Phase);
		btnAnalyze = (Button) rootView
				.findViewById(R.id.btnAnalyze_DMAIC_Phase);
		btnImprove = (Button) rootView
				.findViewById(R.id.btnImprove_DMAIC_Phase);
		btnControl = (Button) rootView
				.findViewById(R.id.btnControl_DMAIC_Phase);

		btnDefineTollgate = (Button) rootView
				.findViewById(R.id.btnDefineTollgateFirst_DMAIC_Phase);
		btnMeasureTollgate = (Button) rootView
				.findViewById(R.id.btnMeasureTollgateFirst_DMAIC_Phase);
		btnAnalyzeTollgate = (Button) rootView
				.findViewById(R.id.btnAnalyzeTollgateFirst_DMAIC_Phase);
		btnImproveTollgate = (Button) rootView
				.findViewById(R.id.btnImproveTollgateFirst_DMAIC_Phase);
		btnControlTollgate = (Button) rootView
				.findViewById(R.id.btnControlTollgateFirst_DMAIC_Phase);

		btnFirstSubOption = (Button) rootView
				.findViewById(R.id.btnFirst_DMAIC_Phase);
		btnSecondSubOption = (Button) rootView
				.findViewById(R.id.btnSecond_DMAIC_Phase);
		btnThirdSubOption = (Button) rootView
				.findViewById(R.id.btnThird_DMAIC_Phase);
		btnFourthSubOption = (Button) rootView
				.findViewById(R.id.btnFourth_DMAIC_Phase);
	}

	// The titles array for the current phase needs at least four entries, or this throws.
	// Highlighting the phase then also moves the sub-option highlight back to the first button.
	private void assignSubButtonsTitle() {
		btnFirstSubOption.setText(DMAICPhaseController.getSingletonObject()
				.getSubTitlesAtIndex(
						DMAICPhaseController.getSingletonObject()
								.getSelectedIndexMain())[0]);
		btnSecondSubOption
				.setText(DMAICPhaseController.getSingletonObject()
						.getSubTitlesAtIndex(
								DMAICPhaseController.getSingletonObject()
										.getSelectedIndexMain())[1]);
		btnThirdSubOption.setText(DMAICPhaseController.getSingletonObject()
				.getSubTitlesAtIndex(
						DMAICPhaseController.getSingletonObject()
								.getSelectedIndexMain())[2]);
		btnFourthSubOption.setText(DMAICPhaseController.getSingletonObject()
				.getSubTitlesAtIndex(
						DMAICPhaseController.getSingletonObject()
								.getSelectedIndexMain())[3]);

		// A phase index outside 0–4 leaves every phase button's look unchanged.
		switch (DMAICPhaseController.getSingletonObject().getSelectedIndexMain()) {
		case 0:
			mainOptionsButtonBackground(R.id.btnDefine_DMAIC_Phase);
			break;
		case 1:
			mainOptionsButtonBackground(R.id.btnMeasure_DMAIC_Phase);
			break;
		case 2:
			mainOptionsButtonBackground(R.id.btnAnalyze_DMAIC_Phase);
			break;
		case 3:
			mainOptionsButtonBackground(R.id.btnImprove_DMAIC_Phase);
			break;
		case 4:
			mainOptionsButtonBackground(R.id.btnControl_DMAIC_Phase);
			break;
		default:
			break;
		}
	}

	// A host that does not implement OnButtonClickListener fails here at attach time, rather than
	// at its first click.
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallback = (OnButtonClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the slider's real open state, not isSupportDrawerOpen. The null check covers a
		// save that happens before any view exists.
		outState.putBoolean("is_support_drawer_open", slider != null && slider.isOpened());
	}

	// Shared by the five tollgate buttons: it moves the left view to 1 and then to 4, in that
	// order.
	private void openTollgates(){
		LeftViewController.getSingletonObject().moveToLeftViewAtIndex(1);
		LeftViewController.getSingletonObject().moveToLeftViewAtIndex(4);
	}

	// ------------------------------------------------------------------------------------------------------
	// SLIDING FRAGMENT ADAPTER

	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Five fixed pages, one per phase, matching the phase indices 0–4 used across this
		 * fragment.
		 */
		public final int size = 5;

		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Each page is built from the controller's sub array for that phase. Because this is a
		 * state adapter, pages can also be restored from saved state without this method being
		 * called.
		 */
		@Override
		public android.app.Fragment getItem(int position) {
			return new ScreenSlidePageFragment(position,
					DMAICPhaseController.getSingletonObject()
							.getSubArrayAtIndex(position), 0, 0);
		}

		@Override
		public int getCount() {
			return size;
		}
	}

	// Installs a new adapter instead of notifying the old one, so every page is rebuilt from
	// current controller data. The default getItemPosition would otherwise keep pages that already
	// exist.
	private void subMenuSelected() {
		mPagerAdapter = new ScreenSlidePagerAdapter(
				getActivity().getFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		// Jumps to the stored phase. The page-change listener then finds position and index equal
		// and does not run this method again.
		mPager.setCurrentItem(DMAICPhaseController.getSingletonObject()
				.getSelectedIndexMain());
	}

	// The selected phase gets a selected drawable and white text; the others get blue text, with
	// Define always on a start-variant drawable. Every matched case also resets the sub-option
	// highlight to the first button.
	private void mainOptionsButtonBackground(int id) {
		switch (id) {
		case R.id.btnDefine_DMAIC_Phase:
			btnDefine.setBackgroundResource(R.drawable.button_main_menu_selected_start);
			btnMeasure.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnAnalyze.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnImprove.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnControl.setBackgroundResource(R.drawable.button_main_menu_secondry);

			btnDefine.setTextColor(Color.WHITE);
			btnMeasure.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnAnalyze.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnImprove.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnControl.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			subOptionsButtonBackground(R.id.btnFirst_DMAIC_Phase);
			break;
		case R.id.btnMeasure_DMAIC_Phase:
			btnDefine.setBackgroundResource(R.drawable.button_main_menu_start);
			btnMeasure.setBackgroundResource(R.drawable.button_main_menu_selected_secondry);
			btnAnalyze.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnImprove.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnControl.setBackgroundResource(R.drawable.button_main_menu_secondry);

			btnDefine.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnMeasure.setTextColor(Color.WHITE);
			btnAnalyze.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnImprove.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnControl.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			subOptionsButtonBackground(R.id.btnFirst_DMAIC_Phase);
			break;
		case R.id.btnAnalyze_DMAIC_Phase:
			btnDefine.setBackgroundResource(R.drawable.button_main_menu_start);
			btnMeasure.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnAnalyze.setBackgroundResource(R.drawable.button_main_menu_selected_secondry);
			btnImprove.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnControl.setBackgroundResource(R.drawable.button_main_menu_secondry);

			btnDefine.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnMeasure.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnAnalyze.setTextColor(Color.WHITE);
			btnImprove.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnControl.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			subOptionsButtonBackground(R.id.btnFirst_DMAIC_Phase);
			break;
		case R.id.btnImprove_DMAIC_Phase:
			btnDefine.setBackgroundResource(R.drawable.button_main_menu_start);
			btnMeasure.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnAnalyze.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnImprove.setBackgroundResource(R.drawable.button_main_menu_selected_secondry);
			btnControl.setBackgroundResource(R.drawable.button_main_menu_secondry);

			btnDefine.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnMeasure.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnAnalyze.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnImprove.setTextColor(Color.WHITE);
			btnControl.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			subOptionsButtonBackground(R.id.btnFirst_DMAIC_Phase);
			break;
		case R.id.btnControl_DMAIC_Phase:
			btnDefine.setBackgroundResource(R.drawable.button_main_menu_start);
			btnMeasure.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnAnalyze.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnImprove.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnControl.setBackgroundResource(R.drawable.button_main_menu_selected_secondry);

			btnDefine.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnMeasure.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnAnalyze.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnImprove.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnControl.setTextColor(Color.WHITE);
			subOptionsButtonBackground(R.id.btnFirst_DMAIC_Phase);
			break;
		// Reached with -1 while the drawer is open. It clears every phase highlight but leaves the
		// sub buttons as they are.
		default:
			btnDefine.setBackgroundResource(R.drawable.button_main_menu_start);
			btnMeasure.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnAnalyze.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnImprove.setBackgroundResource(R.drawable.button_main_menu_secondry);
			btnControl.setBackgroundResource(R.drawable.button_main_menu_secondry);

			btnDefine.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnMeasure.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnAnalyze.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnImprove.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnControl.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			break;
		}
	}

	// The same pattern for the sub-options: the first button uses its own first-variant drawables.
	private void subOptionsButtonBackground(int id) {
		switch (id) {
		case R.id.btnFirst_DMAIC_Phase:
			btnFirstSubOption.setBackgroundResource(R.drawable.button_first_selected_state);
			btnSecondSubOption.setBackgroundResource(R.drawable.button_normal_state);
			btnThirdSubOption.setBackgroundResource(R.drawable.button_normal_state);
			btnFourthSubOption.setBackgroundResource(R.drawable.button_normal_state);

			btnFirstSubOption.setTextColor(Color.WHITE);
			btnSecondSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnThirdSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnFourthSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			break;
		case R.id.btnSecond_DMAIC_Phase:
			btnFirstSubOption.setBackgroundResource(R.drawable.button_first_normal_state);
			btnSecondSubOption.setBackgroundResource(R.drawable.button_selected_state);
			btnThirdSubOption.setBackgroundResource(R.drawable.button_normal_state);
			btnFourthSubOption.setBackgroundResource(R.drawable.button_normal_state);

			btnFirstSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnSecondSubOption.setTextColor(Color.WHITE);
			btnThirdSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnFourthSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			break;
		case R.id.btnThird_DMAIC_Phase:
			btnFirstSubOption.setBackgroundResource(R.drawable.button_first_normal_state);
			btnSecondSubOption.setBackgroundResource(R.drawable.button_normal_state);
			btnThirdSubOption.setBackgroundResource(R.drawable.button_selected_state);
			btnFourthSubOption.setBackgroundResource(R.drawable.button_normal_state);

			btnFirstSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnSecondSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnThirdSubOption.setTextColor(Color.WHITE);
			btnFourthSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			break;
		case R.id.btnFourth_DMAIC_Phase:
			btnFirstSubOption.setBackgroundResource(R.drawable.button_first_normal_state);
			btnSecondSubOption.setBackgroundResource(R.drawable.button_normal_state);
			btnThirdSubOption.setBackgroundResource(R.drawable.button_normal_state);
			btnFourthSubOption.setBackgroundResource(R.drawable.button_selected_state);

			btnFirstSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnSecondSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnThirdSubOption.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
			btnFourthSubOption.setTextColor(Color.WHITE);
			break;
		// Resets backgrounds only. Text colours keep whatever the last matched case set.
		default:
			btnFirstSubOption
					.setBackgroundResource(R.drawable.button_first_normal_state);
			btnSecondSubOption
					.setBackgroundResource(R.drawable.button_normal_state);
			btnThirdSubOption
					.setBackgroundResource(R.drawable.button_normal_state);
			btnFourthSubOption
					.setBackgroundResource(R.drawable.button_normal_state);
			break;
		}
	}

	// INVISIBLE keeps the buttons' layout space, so showing them again does not shift the
	// surrounding views.
	private void hideSubOptionsButton() {
		btnFirstSubOption.setVisibility(View.INVISIBLE);
		btnSecondSubOption.setVisibility(View.INVISIBLE);
		btnThirdSubOption.setVisibility(View.INVISIBLE);
		btnFourthSubOption.setVisibility(View.INVISIBLE);
	}

	private void showSubOptionsButton() {
		btnFirstSubOption.setVisibility(View.VISIBLE);
		btnSecondSubOption.setVisibility(View.VISIBLE);
		btnThirdSubOption.setVisibility(View.VISIBLE);
		btnFourthSubOption.setVisibility(View.VISIBLE);
	}

	// The five tab methods differ only in the index they store. The index has to be stored first
	// because assignSubButtonsTitle, processDataToRefreshPage and subMenuSelected all read it.
	private void defineTab() {
		isSupportDrawerOpen = false;
		showSubOptionsButton();
		if (slider.isOpened()) {
			slider.animateClose();
		}
		DMAICPhaseController.getSingletonObject().setSelectedIndexMain(0);
		assignSubButtonsTitle();
		DMAICPhaseController.getSingletonObject().processDataToRefreshPage();
		subMenuSelected();
	}

	private void measureTab() {
		isSupportDrawerOpen = false;
		showSubOptionsButton();
		if (slider.isOpened()) {
			slider.animateClose();
		}
		DMAICPhaseController.getSingletonObject().setSelectedIndexMain(1);
		assignSubButtonsTitle();
		DMAICPhaseController.getSingletonObject().processDataToRefreshPage();
		subMenuSelected();
	}

	private void analyzeTab() {
		isSupportDrawerOpen = false;
		showSubOptionsButton();
		if (slider.isOpened()) {
			slider.animateClose();
		}
		DMAICPhaseController.getSingletonObject().setSelectedIndexMain(2);
		assignSubButtonsTitle();
		DMAICPhaseController.getSingletonObject().processDataToRefreshPage();
		subMenuSelected();
	}

	private void improveTab() {
		isSupportDrawerOpen = false;
		showSubOptionsButton();
		if (slider.isOpened()) {
			slider.animateClose();
		}
		DMAICPhaseController.getSingletonObject().setSelectedIndexMain(3);
		assignSubButtonsTitle();
		DMAICPhaseController.getSingletonObject().processDataToRefreshPage();
		subMenuSelected();
	}

	private void controlTab() {
		isSupportDrawerOpen = false;
		showSubOptionsButton();
		if (slider.isOpened()) {
			slider.animateClose();
		}
		DMAICPhaseController.getSingletonObject().setSelectedIndexMain(4);
		assignSubButtonsTitle();
		DMAICPhaseController.getSingletonObject().processDataToRefreshPage();
		subMenuSelected();
	}

	// Stores the sub-option for the current phase before the pager is rebuilt, so the new pages
	// show it. The highlight is applied afterwards and overrides the first-button reset.
	private void firstSubOption() {
		DMAICPhaseController.getSingletonObject().setSelectedIndexSub(0,
				DMAICPhaseController.getSingletonObject().getSelectedIndexMain());
		subMenuSelected();
		subOptionsButtonBackground(R.id.btnFirst_DMAIC_Phase);
	}

	private void secondSubOption() {
		DMAICPhaseController.getSingletonObject().setSelectedIndexSub(1,
				DMAICPhaseController.getSingletonObject().getSelectedIndexMain());
		subMenuSelected();
		subOptionsButtonBackground(R.id.btnSecond_DMAIC_Phase);
	}

	private void thirdSubOption() {
		DMAICPhaseController.getSingletonObject().setSelectedIndexSub(2,
				DMAICPhaseController.getSingletonObject().getSelectedIndexMain());
		subMenuSelected();
		subOptionsButtonBackground(R.id.btnThird_DMAIC_Phase);
	}

	private void fourthSubOption() {
		DMAICPhaseController.getSingletonObject().setSelectedIndexSub(3,
				DMAICPhaseController.getSingletonObject().getSelectedIndexMain());
		subMenuSelected();
		subOptionsButtonBackground(R.id.btnFourth_DMAIC_Phase);
	}

	// Maps 0–3 to the four sub-option methods. Any other value does nothing.
	private void subSelectedOption(int selectedSubPosition) {

		switch (selectedSubPosition) {
		case 0:
			firstSubOption();
			break;
		case 1:
			secondSubOption();
			break;
		case 2:
			thirdSubOption();
			break;
		case 3:
			fourthSubOption();
			break;
		default:
			break;
		}
	}
}
