/*
 * Turns a list of StackVO items into ListView rows, each inflated from support_cell and showing
 * the item's title and description. getItem, getCount and getView all read the mainMenuList field,
 * so the rows always follow that field rather than the list stored in the ArrayAdapter base.
 */
package com.tortaren.lsslite;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import vo.StackVO;

/**
 * Customized adapter for the support list
 *
 */
public class DAMICPhaseAndToolsSupporAdapter extends ArrayAdapter<StackVO>{

	private Activity activity;
	private StackVO data;
	private ArrayList<StackVO> mainMenuList;

	public DAMICPhaseAndToolsSupporAdapter(Activity activity,ArrayList<StackVO> mainMenuList,ListView lstMenuList_masterView) {
		// getView is overridden and never calls the base version, so the base class never inflates
		// the resource id passed here.
		super(activity, R.id.lstMenuList_masterView,mainMenuList);
		this.activity=activity;
		// data holds the item of the row last built by getView; this first object is replaced on
		// the first getView call.
		this.data = new StackVO();
		this.mainMenuList=mainMenuList;
	}


	/**
	 * getView, getCount and getItem read this list, while the list held by ArrayAdapter stays the
	 * one passed to the constructor.
	 */
	public void setCustomList(ArrayList<StackVO> mainMenuList)	{
		this.mainMenuList=mainMenuList;
	}

	@Override
	public StackVO getItem(int position) {
		return mainMenuList.get(position);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		data=mainMenuList.get(position);
		View rowView=null;//get Newly Inflate view

		
		// A recycled row from the ListView is reused when offered; support_cell is inflated only
		// when none is available.
		if (convertView == null) { 
			rowView=activity.getLayoutInflater().inflate(R.layout.support_cell, null);
		}
		else{
			rowView=convertView;
		} 
		
		TextView tvHeading=(TextView)rowView.findViewById(R.id.tvHeading_supportCell);	
		TextView tvDescription=(TextView)rowView.findViewById(R.id.tvDescription_supportCell);
		// For a null entry the texts are not set, so a recycled row keeps the texts of the item it
		// showed before.
		if(data != null) {			
			tvHeading.setText(data.getTitle());
			tvDescription.setText(data.getDescription());		
		}
		
		return rowView;
	}

	@Override
	public int getCount(){
		// The count must match the list that getItem and getView index, or they would read past
		// its end.
		return mainMenuList.size();
	}
}
