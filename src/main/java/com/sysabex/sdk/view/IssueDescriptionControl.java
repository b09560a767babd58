package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.BorderDrawable;
import com.sysabex.sdk.view.value.FontSize;
import com.sysabex.sdk.view.value.StringProvider;

/**
 * "DESCR" section of the issue form: the description text, at least three lines high. Like the
 * summary it is edited on another screen, opened by the click listener set on this control.
 */
public class IssueDescriptionControl extends LinearLayout {
	
	private TextView _descriptionTxt;
	
	public IssueDescriptionControl(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		
		TextView title = new TextView(getContext());
		title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		title.setText(StringProvider.descr());
		title.setTextColor(Color.rgb(141, 141, 141));
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize.smallest);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setPadding(0, dpiToPixel(10), 0, dpiToPixel(5));
		addView(title);
		
		_descriptionTxt = new TextView(getContext());
		_descriptionTxt.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		_descriptionTxt.setId(42);
		_descriptionTxt.setHint(StringProvider.descriptionHint());
		_descriptionTxt.setHintTextColor(Color.rgb(204, 204, 204));
		_descriptionTxt.setTextColor(Color.BLACK);
		_descriptionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize.small);
		_descriptionTxt.setMinLines(3);
		int padding = dpiToPixel(10);
		_descriptionTxt.setPadding(padding, padding, padding, padding);
		ApiHelper.getInstance().setBackgroundDrawable(_descriptionTxt, new BorderDrawable(Color.rgb(228, 228, 228), Color.WHITE, 1));
		addView(_descriptionTxt);
	}
	
	public void setDescriptionText(String text) {
		_descriptionTxt.setText(text);
	}
	
	public String getDescriptionText() {
		return _descriptionTxt.getText().toString();
	}
	
	public Point getPosition() {
		return new Point(getLeft(), getTop());
	}
	
	/**
	 * Measures the text again, so a description changed while another screen was open gets its
	 * new height.
	 */
	public void refresh() {
		_descriptionTxt.requestLayout();
		invalidate();
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
