/*
 * Stacks the logo, a white "Initializing..." text and a spinning progress bar in a vertical column
 * on a dark grey panel. The panel's CENTER gravity places the whole column in the middle both
 * ways.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.FontSize;
import com.sysabex.sdk.view.value.StringProvider;

/**
 * First screen of the SDK, shown until sign-in has finished: the logo, "Initializing..." and a
 * spinning progress bar, stacked in the middle of the same dark panel as the lock screen.
 */
public class SplashControl extends LinearLayout {

	public SplashControl(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		setBackgroundColor(Color.rgb(51, 51, 51));
		setOrientation(VERTICAL);
		// CENTER gravity centres the column vertically. Each child is also centred horizontally
		// through CENTER_HORIZONTAL in createLayoutParams.
		setGravity(Gravity.CENTER);
		
		ImageView logo = new ImageView(getContext());
		logo.setLayoutParams(createLayoutParams());
		logo.setImageBitmap(ImageProvider.logo(getContext()));
		addView(logo);
		
		TextView txt = new TextView(getContext());
		LayoutParams params = createLayoutParams();
		int margin = dpiToPixel(20);
		// Equal 20 dp margins above and below the text set the gap to both the logo and the
		// progress bar.
		params.setMargins(0, margin, 0, margin);
		txt.setLayoutParams(params);
		txt.setText(StringProvider.initializing());
		txt.setTextColor(Color.WHITE);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize.normal);
		addView(txt);
		
		// A ProgressBar built without a style attribute uses the default indeterminate circle.
		ProgressBar progressBar = new ProgressBar(getContext());
		progressBar.setLayoutParams(createLayoutParams());
		addView(progressBar);
	}
	
	/**
	 * Returns a new object on every call, because the text view changes its margins. A shared
	 * instance would carry those margins to the logo and the bar too.
	 */
	private LinearLayout.LayoutParams createLayoutParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		return params;
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
