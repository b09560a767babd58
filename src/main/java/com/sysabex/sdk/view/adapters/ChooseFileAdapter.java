/*
 * Lists file choices held as maps, one per row. The value under the file key becomes the row's
 * text and the value under the image key becomes its icon. Each getView call shows them in a new
 * FileItem.
 */
package com.sysabex.sdk.view.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysabex.sdk.view.FileItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseFileAdapter extends BaseAdapter {
	private Context _context;
	private List<Map<String,?>> _items;
	private String _fileKey;
	private String _imageKey;
	
	public ChooseFileAdapter(Context context, List<Map<String,?>> items, String imageKey, String fileKey) {
		_fileKey = fileKey;
		_imageKey = imageKey;
		_context = context;
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing.
		_items = items != null ? items : new ArrayList<Map<String,?>>();
	}
	
	@Override
    public int getCount() {
	    return _items.size();
    }

	@Override
    public Object getItem(int position) {
	    return _items.get(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		FileItem file = new FileItem(_context);
		Map<String, ?> item = _items.get(position);
		
		// Values are cast, so the file key must map to a String and the image key to a Bitmap, or
		// the cast throws; a missing key yields null.
		file.setText((String)item.get(_fileKey));
		Bitmap icon = (Bitmap)item.get(_imageKey);
		file.setIcon(icon);
		
	    return file;
    }
}
