/*
 * Shows a list that mixes Requirement rows with LoadingItem markers. Requirement rows reuse a
 * recycled RequirementItem and show its title, code, and a priority label and colour from
 * RequirementHelper. A marker row shows a new loading view and calls Listener.onLoadingItem the
 * first time its position is rendered. refresh clears that memory, so the next marker render fires
 * again.
 */
package com.sysabex.sdk.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysabex.sdk.IListItem;
import com.sysabex.sdk.LoadingItem;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.view.RequirementHelper;
import com.sysabex.sdk.view.RequirementItem;

import java.util.ArrayList;

public class RequirementsAdapter extends BaseAdapter {
	private Context _context;
	private ArrayList<IListItem> _reqs;
	/**
	 * Position of the last loading row that fired the listener; -1 means none yet.
	 */
	private int _lastLoadingItem = -1;
	private Listener _listener;
	
	public RequirementsAdapter(Context context, ArrayList<IListItem> reqs, Listener listener) {
		_context = context;
		_reqs = reqs;
		_listener = listener;		
	}
	
	@Override
    public int getCount() {
		int count = _reqs.size();
	    return count;
    }

	@Override
    public Object getItem(int position) {
	    return _reqs.get(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View view = _reqs.get(position) instanceof LoadingItem ? 
			getLoadingView(position, convertView, parent) : getRequirementView(position, convertView, parent);
		
	    return view;
    }
	
	public void refresh() {
		// Clears the stored position, so the next marker render fires the listener even at the
		// same position.
		_lastLoadingItem = -1;
	}
	
	private View getLoadingView(int position, View convertView, ViewGroup parent) {
		com.sysabex.sdk.view.LoadingItem item;
		
		// Repeated renders of the same marker position do not fire again. For example, a first
		// getView(20) on a marker calls onLoadingItem and stores 20, a second getView(20) only
		// builds the view, and a marker later at 40 fires once more.
		if(_lastLoadingItem == position) {
			item = new com.sysabex.sdk.view.LoadingItem(_context);
		} else {
			_lastLoadingItem = position;
			
			if( _listener != null) {
				_listener.onLoadingItem();
			}
			
			item = new com.sysabex.sdk.view.LoadingItem(_context);
		}
		
	    return item;
	}
	
	private View getRequirementView(int position, View convertView, ViewGroup parent) {
		RequirementItem item;
		
		if(convertView != null && convertView instanceof RequirementItem) {
			item = (RequirementItem)convertView;
		} else {
			item = new RequirementItem(_context);
		}
		
		// Every element that is not a LoadingItem must be a Requirement, or this cast throws.
		Requirement req = (Requirement)_reqs.get(position);
		item.setTitle(req.getTitle());
		item.setCode(req.getCode());
		item.setPriority(RequirementHelper.getPriorText(req.getPriority()), RequirementHelper.getPriorityColor(req.getPriority()));
	
		return item;
	}
	
	public void setListener(Listener listener) {
		_listener = listener;
	}
	
	public interface Listener {
		void onLoadingItem();
	}
}
