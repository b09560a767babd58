/*
 * Shows a list of attachment paths, building a fresh row view for each position: paths that
 * ImageFileHelper.isImage accepts get an ImageAttachmentItem with delete and edit callbacks, and
 * other paths get a FileAttachmentItem with only a delete callback. Row clicks go to the IListener
 * with the row's path. Changes made through addItem, deleteItem and updateItem are reported to an
 * optional IAdapterDataChangedListener. The item list is the caller's own List, changed in place.
 */
package com.sysabex.sdk.view.adapters;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysabex.sdk.tools.DeviceSize;
import com.sysabex.sdk.tools.ImageFileHelper;
import com.sysabex.sdk.view.FileAttachmentItem;
import com.sysabex.sdk.view.ImageAttachmentItem;
import com.sysabex.sdk.view.Size;

import java.io.File;
import java.util.List;

public class AttachmentAdapter extends BaseAdapter implements IAttachmentAdapter {
	private Context _ctx;
	private List<String> _items;
	/**
	 * Starts as the Point from DeviceSize.get and is read only when an image row is built, so
	 * setItemSize affects only rows built afterwards.
	 */
	private Size _itemSize;
	private boolean _needAddEditButtons = false;
	private IAdapterDataChangedListener _dataChangedListener;
	private IListener _listener;
	
	public AttachmentAdapter(Context context, List<String> items, IListener listener) {
		_items = items;
		_ctx = context;
		_listener = listener;
		
		Point size = DeviceSize.get(_ctx);
		_itemSize = new Size(size.x, size.y);		
	}
	
	@Override
    public int getCount() {
	    return _items.size();
    }
	
	@Override
    public Object getItem(int position) {
		return null;
    }
	
	@Override
    public long getItemId(int position) {
	    return position;
    }
	
	/**
	 * Runs the normal adapter refresh first, then also tells the data-changed listener, if one is
	 * set.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		
		if(_dataChangedListener != null) {
			_dataChangedListener.onDataChanged();
		}
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused; each call builds a new row and chooses its type from the
		// path at this position.
		View view = ImageFileHelper.isImage(new File(_items.get(position))) ? getImageView(position) : getFileView(position);
		
	    return view;
    }
	
	private View getImageView(int position) {
		// Final so the click callbacks below capture this row's path, not its position, which can
		// shift after later inserts or removals.
		final String item = _items.get(position);
		ImageAttachmentItem attachment = new ImageAttachmentItem(_ctx, _itemSize, _needAddEditButtons, item);
		
		attachment.setOnDeleteListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(_listener != null) _listener.onDelete(item);
			}
		});
		
		attachment.setOnEditListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(_listener != null) _listener.onEdit(item, false);
			}
		});
		
		return attachment;
	}
	
	private View getFileView(int position) {
		final String item = _items.get(position);
		FileAttachmentItem attachment = new FileAttachmentItem(_ctx, item);
		
		attachment.setOnDeleteListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(_listener != null) _listener.onDelete(item);
			}
		});
		
		return attachment;
	}
	
	/**
	 * Removes only the first path equal to item ignoring case (for example "A.PNG" matches
	 * "a.png") and reports the given string, not the stored one; nothing happens when no path
	 * matches. It does not call notifyDataSetChanged itself.
	 */
	public void deleteItem(String item) {
		for (int i = 0; i < _items.size(); i++) {
			if(_items.get(i).equalsIgnoreCase(item)) {
				_items.remove(i);
				if(_dataChangedListener != null) {
					_dataChangedListener.onItemDeleted(item);
				}
				break;
			}
		}
	}
	
	public void addItem(String item) {
		// New paths go to the front, so every existing row moves down one position.
		_items.add(0, item);
		
		if(_dataChangedListener != null) {
			_dataChangedListener.onDataChanged();
		}
	}
	
	/**
	 * Leaves the list untouched and only tells the listener which path changed.
	 */
	public void updateItem(String item) {		
		if(_dataChangedListener != null) {
			_dataChangedListener.onItemUpdated(item);
		}
	}
	
	public void setItemSize(Size itemSize) {
		_itemSize = itemSize;
	}
	
	/**
	 * Read when image rows are built, so it applies only to rows built after the call.
	 */
	public void setAddEditButtons(boolean addEditButtons) {
		_needAddEditButtons = addEditButtons;
	}
	
	@Override
	public void setDataChangedListener(IAdapterDataChangedListener listener) {
		_dataChangedListener = listener;
	}
	
	public interface IListener {
		void onDelete(String item);
		void onEdit(String item, boolean isNew);
	}
}
