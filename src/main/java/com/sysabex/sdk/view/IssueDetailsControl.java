package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.BorderDrawable;
import com.sysabex.sdk.view.value.FontSize;
import com.sysabex.sdk.view.value.StringProvider;

/**
 * "DETAILS" section of the issue form: the summary box, then the type and severity spinners. The
 * summary is not edited here; a tap anywhere outside the spinners reaches the click listener set
 * on this control. SectionIssueControl finds the spinners by ids 12 and 13.
 */
public class IssueDetailsControl extends LinearLayout {
	
	private TextView _summaryTxt;
	
	public IssueDetailsControl(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		
		addView(createTitle(StringProvider.details()));
		
		_summaryTxt = new TextView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		_summaryTxt.setLayoutParams(params);
		_summaryTxt.setId(11);
		_summaryTxt.setHint(StringProvider.summaryHint());
		_summaryTxt.setHintTextColor(Color.rgb(204, 204, 204));
		_summaryTxt.setTextColor(Color.BLACK);
		_summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize.normal);
		int padding = dpiToPixel(10);
		_summaryTxt.setPadding(padding, padding, padding, padding);
		ApiHelper.getInstance().setBackgroundDrawable(_summaryTxt, new BorderDrawable(Color.rgb(228, 228, 228), Color.WHITE, 1));
		addView(_summaryTxt);
		
		addView(createSelector(12));
		addView(createSelector(13));
	}
	
	private Spinner createSelector(int id) {
		Spinner spinner = new Spinner(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = dpiToPixel(5);
		spinner.setLayoutParams(params);
		spinner.setId(id);
		return spinner;
	}
	
	private TextView createTitle(String text) {
		TextView title = new TextView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		title.setLayoutParams(params);
		title.setText(text);
		title.setTextColor(Color.rgb(141, 141, 141));
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize.smallest);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setPadding(0, dpiToPixel(10), 0, dpiToPixel(5));
		return title;
	}
	
	public void setSummaryText(String text) {
		_summaryTxt.setText(text);
	}
	
	public String getSummaryText() {
		return _summaryTxt.getText().toString();
	}
	
	/**
	 * Top left corner inside the parent, which for the issue form is the scrolled content.
	 */
	public Point getPosition() {
		return new Point(getLeft(), getTop());
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
