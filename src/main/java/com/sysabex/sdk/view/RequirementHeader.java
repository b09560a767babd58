/*
 * A FrameLayout header for one Requirement. A bold priority label is pinned to the top right, and
 * over it sits a full-size vertical column with a fixed label, the requirement code and the title.
 * The requirement is read only in the constructor, so later changes to it are not shown. Priority
 * text and color come from RequirementHelper.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.DeviceInfo;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.view.value.StringProvider;

public class RequirementHeader extends FrameLayout{
	
	private Requirement _requirement;
	
	public RequirementHeader(Context context, Requirement requirement) {
		super(context);		
		
		_requirement = requirement;
		
		// Priority is added first, so the column added by addData is drawn above it in the
		// FrameLayout.
		addPriority();
		addData();
	}
	
	private void addData(){
		
		LinearLayout linearLayout = new LinearLayout(getContext());
		LayoutParams linearParams = new LayoutParams(-1, -1);
		linearLayout.setLayoutParams(linearParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		addView(linearLayout);
		
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-1, -2);
		
		TextView testCaseLbl = new TextView(getContext());
		testCaseLbl.setLayoutParams(labelParams);
		testCaseLbl.setText(StringProvider.test());
		testCaseLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		testCaseLbl.setTextColor(Color.rgb(188, 188, 188));
		linearLayout.addView(testCaseLbl);
		
		LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(-1, -2);
		
		TextView codeLbl = new TextView(getContext());
		codeLbl.setLayoutParams(codeParams);
		codeLbl.setText(_requirement.getCode());
		codeLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		codeLbl.setTextColor(Color.rgb(141, 141, 141));
		// The code stays on one line and is cut with an ellipsis at its end when it does not fit.
		codeLbl.setEllipsize(TextUtils.TruncateAt.END);
		codeLbl.setEms(3);
		codeLbl.setSingleLine(true);

		linearLayout.addView(codeLbl);
		
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
		
		TextView titleLbl = new TextView(getContext());
		titleLbl.setLayoutParams(titleParams);
		titleLbl.setText(_requirement.getTitle());
		titleLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		titleLbl.setTextColor(Color.rgb(141, 141, 141));
		titleLbl.setPadding(0, dpiToPixel(10), 0, 0);
		linearLayout.addView(titleLbl);
	}
	
	private void addPriority() {
		
		LayoutParams params = new LayoutParams(-2, -2);
		TextView priorityTxt = new TextView(getContext());
		params.gravity = Gravity.TOP | Gravity.RIGHT;		
		priorityTxt.setLayoutParams(params);
		// The helper returns an empty string for a priority it does not find, leaving the label
		// blank while the color still falls back to the default.
		priorityTxt.setText(RequirementHelper.getPriorText(_requirement.getPriority()).toUpperCase());
		priorityTxt.setTextColor(RequirementHelper.getPriorityColor(_requirement.getPriority()));
		priorityTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		priorityTxt.setTypeface(null, Typeface.BOLD);
		
		addView(priorityTxt);
	}
	
	private int dpiToPixel(int dpi){
		
		// The cast truncates toward zero, e.g. 10dp at density 1.5 gives exactly 15 pixels, while
		// 13.5 would become 13.
		int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpi, 
				DeviceInfo.getMetric(getContext()));
		
		return pixel;
	}

}
