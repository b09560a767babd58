package com.sysabex.sdk.view.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysabex.sdk.model.IdValuePair;
import com.sysabex.sdk.view.value.FontSize;

import java.util.List;

/**
 * Spinner adapter over id/value pairs; each row shows the value. The closed spinner shows a grey
 * TextView, which the selection listeners on the issue screen cast and relabel.
 */
public class SpinnerArrayAdapter extends ArrayAdapter<IdValuePair> {
	
	public SpinnerArrayAdapter(Context context, int resource, List<IdValuePair> objects) {
		super(context, resource, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout passed in is a TextView layout such as simple_spinner_item.
		TextView txt = (TextView)super.getView(position, convertView, parent);
		txt.setTextColor(Color.rgb(103, 103, 103));
		txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize.small);
		return txt;
	}
}
