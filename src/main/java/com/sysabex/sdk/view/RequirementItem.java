/*
 * A padded list row with the bitmap from ImageProvider.right centred on its right edge. Next to it
 * is a vertical column of title, code and priority texts. The three TextViews are built by init
 * from the constructor, and the public setters only change their text and color, so callers fill
 * the row after construction. The row background comes from DrawableProvider and is applied
 * through ApiHelper.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.DrawableProvider;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

public class RequirementItem extends FrameLayout{

	private Bitmap _arrow;
	private TextView _priorityTxt, _titleTxt, _codeTxt;

	public RequirementItem(Context context) {
		super(context);
		
		// Loaded before init because addArrow reads it.
		_arrow = ImageProvider.right(getContext());
		
		init();
	}
	
	public void setPriority(String priority, int color){

		// The text is uppercased before display, and the color is applied as given.
		_priorityTxt.setText(priority.toUpperCase());
		_priorityTxt.setTextColor(color);
	}
	
	public void setTitle(String title){
		_titleTxt.setText(title);
	}
	
	public void setCode(String code){
		_codeTxt.setText(code);
	}
	
	private void init(){
		
		setPadding(dpiToPixel(20), dpiToPixel(10), dpiToPixel(30), dpiToPixel(10));
        ApiHelper.getInstance().setBackgroundDrawable(this, DrawableProvider.getUserItemBackground());
		
		addArrow();
		// The arrow is added first, so the info column is drawn over it in the FrameLayout.
		addRequirementInfo();
	}
	
	private void addArrow(){
		
		ImageView imageView = new ImageView(getContext());
		LayoutParams arrowParams = 
				new LayoutParams(-2, -2);
		arrowParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		imageView.setLayoutParams(arrowParams);
		imageView.setImageBitmap(_arrow);
		addView(imageView);
	}
	
	private void addRequirementInfo(){
		
		LinearLayout linearLayout = new LinearLayout(getContext());
		// The column spans the full width. The 15dp right padding on the title and code is taken
		// from the room their text gets before it is cut.
		LayoutParams linearParams = new LayoutParams(-1, -2);
		linearParams.gravity = Gravity.LEFT;
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(linearParams);
		addView(linearLayout);
		
		_titleTxt = new TextView(getContext());
		LinearLayout.LayoutParams descrParams = 
				new LinearLayout.LayoutParams(-2, -2);
		_titleTxt.setLayoutParams(descrParams);
		_titleTxt.setTextColor(Color.rgb(142, 142, 142));
		_titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		// Title and code each stay on one line and are cut with an ellipsis at the end.
		_titleTxt.setEllipsize(TextUtils.TruncateAt.END);
		_titleTxt.setSingleLine(true);
		_titleTxt.setPadding(0, 0, dpiToPixel(15), 0);
		linearLayout.addView(_titleTxt);
		
		_codeTxt = new TextView(getContext());
		LinearLayout.LayoutParams authorParams = 
				new LinearLayout.LayoutParams(-1, -2);
		_codeTxt.setLayoutParams(authorParams);
		_codeTxt.setTextColor(Color.rgb(204, 204, 204));
		_codeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		_codeTxt.setEllipsize(TextUtils.TruncateAt.END);
		_codeTxt.setEms(3);
		_codeTxt.setPadding(0, 0, dpiToPixel(15), 0);
		_codeTxt.setSingleLine(true);
		
		linearLayout.addView(_codeTxt);
		
		_priorityTxt = new TextView(getContext());
		LinearLayout.LayoutParams priorityParams = 
				new LinearLayout.LayoutParams(-2, -2);
		_priorityTxt.setLayoutParams(priorityParams);
		_priorityTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		// The 15dp top padding separates the priority from the code above it.
		_priorityTxt.setPadding(0, dpiToPixel(15), 0, 0);
		_priorityTxt.setTypeface(null, Typeface.BOLD);
		
		linearLayout.addView(_priorityTxt);
	}
	
	private int dpiToPixel(int dpi){
		// Converts density-independent units to pixels through UIConverter for the current
		// context.
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
