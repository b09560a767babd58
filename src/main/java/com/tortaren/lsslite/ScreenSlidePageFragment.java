/*
 * One page of a swiping pager that lists the entries of the DMAICPhaseController sub-array chosen
 * by position. onCreateView builds an adapter over that sub-array and sets a heading taken from
 * ModelLocator's knowledge-center menu. A row tap moves the left navigation and sends the entry's
 * HTML asset URL and title to the host through mCallback, which onAttach sets. The page index
 * survives recreation through the saved instance state, and notifyDataChange lets outside code
 * swap the list while the view exists.
 */
package com.tortaren.lsslite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import controller.DMAICPhaseController;
import controller.LeftViewController;

import java.util.ArrayList;

import model.ModelLocator;

import vo.StackVO;

@SuppressLint("ValidFragment")
public class ScreenSlidePageFragment extends Fragment{

	// listview
	private ListView listView;
	private int position;
	private TextView tvHeading;
	/**
	 * Static, and replaced by every page's onCreateView. It is cleared when that page's view is
	 * destroyed. notifyDataChange uses the page's own adapter.
	 */
	public static DAMICPhaseAndToolsSupporAdapter adapter;
	private DAMICPhaseAndToolsSupporAdapter pageAdapter;

	private OnButtonClickListener mCallback;

	public ScreenSlidePageFragment() {
		
	}

	/**
	 * Only position is stored from these arguments.
	 */
	public ScreenSlidePageFragment(int position, ArrayList<StackVO> damicPagerList,int selectedIndexMain, int selectedIndexSub) {
		this.position = position;
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout resource that'll be returned
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_screen_slide_page, container, false);

		assignCompunents(rootView);

		// Restores the page index written by onSaveInstanceState; a recreated fragment comes from
		// the no-arg constructor, where position is 0.
		if (savedInstanceState != null) {

			position = savedInstanceState.getInt("position");
		}
		
			pageAdapter = new DAMICPhaseAndToolsSupporAdapter(getActivity(),
					DMAICPhaseController.getSingletonObject()
							.getSubArrayAtIndex(position), listView);
			adapter = pageAdapter;
			listView.setAdapter(pageAdapter);

			// The heading joins the title of entry position in the second knowledge-center menu
			// (index 1) with the localized "tool" string, so position must also be a valid index
			// into that submenu list.
			tvHeading.setText(ModelLocator.getSingletonObject().knowledgeCenterList
							.get(1).getSubMenuOptions().get(position).getTitle()
							+ " "
							+ getActivity().getResources()
									.getString(R.string.tool));
			
		

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Here position is the tapped row and shadows the field, which is why the page index
			// is read as ScreenSlidePageFragment.this.position.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				DMAICPhaseController.getSingletonObject().setFromDMAIC(true);

				int selectedIndexMain = DMAICPhaseController
						.getSingletonObject().getSelectedIndexMain();
				int selectedIndexSub = DMAICPhaseController
						.getSingletonObject()
						.getSelectedIndexSub(selectedIndexMain);

				// Steps the left navigation through index 1, then 3, then main + 2, then sub + 2,
				// in that order. For example, with main 0 and sub 1 the calls go to 1, 3, 2, 3.
				LeftViewController.getSingletonObject().moveToLeftViewAtIndex(1);
				LeftViewController.getSingletonObject().moveToLeftViewAtIndex(3);
				LeftViewController.getSingletonObject().moveToLeftViewAtIndex(selectedIndexMain + 2);
				LeftViewController.getSingletonObject().moveToLeftViewAtIndex(selectedIndexSub + 2);

				String html = DMAICPhaseController.getSingletonObject()
						.getSubArrayAtIndex(ScreenSlidePageFragment.this.position).get(position).getHtml();

				String Url;
				// Unlike the roles screen, this tests for "en", so any other language value
				// selects the "_de" asset.
				if (ModelLocator.getSingletonObject().appLanguage
						.equals("en")) {
					Url = "file:///android_asset/Content/" + html + "_en.html";

				} else {
					Url = "file:///android_asset/Content/" + html + "_de.html";

				}

				String Title = DMAICPhaseController.getSingletonObject()
						.getSubArrayAtIndex( ScreenSlidePageFragment.this.position).get(position)
						.getTitle();
				// The third argument is the row index within this page, not the page index.
				mCallback.sendHTMLFileName(Url, Title, position);
			}
		});
		 

		return rootView;
	}

	public void notifyDataChange(ArrayList<StackVO> damicPagerList, int index) {

		// Returns without effect before the view is created or after it is destroyed, when no
		// adapter exists.
		if (pageAdapter == null) {
			return;
		}
		// index picks a StackVO whose submenu options replace the adapter's list;
		// notifyDataSetChanged then redraws the rows.
		pageAdapter.setCustomList(damicPagerList.get(index).getSubMenuOptions());
		pageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		// Clears the static only when it still points at this page's adapter, so destroying an
		// off-screen page does not wipe the reference held for a newer page.
		if (adapter == pageAdapter) {
			adapter = null;
		}
		pageAdapter = null;
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// to verify if the container activity implemented the callback
			// interface.
			mCallback = (OnButtonClickListener) activity;
		} catch (ClassCastException e) {
			// the activity doesn't implement the interface, throw the exeception
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");

		}
	}

	private void assignCompunents(ViewGroup rootView) {
		
		tvHeading = (TextView) rootView.findViewById(R.id.tvDAMICPhase_pagingFregment);
		listView = (ListView) rootView.findViewById(R.id.lstDAMICPhase_pagingFregment);
		
		// change the color of the list separator
		 ColorDrawable color = new ColorDrawable(0x99C9C8CD);
		 listView.setDivider(color);
		 listView.setDividerHeight(1);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("position", position);
		super.onSaveInstanceState(outState);
	}

}
