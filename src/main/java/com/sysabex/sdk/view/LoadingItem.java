package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sysabex.sdk.tools.UIConverter;

/**
 * List row shown for the placeholder at the end of a paged list: a small spinning progress bar in
 * the middle of a white row.
 */
public class LoadingItem extends FrameLayout {

	public LoadingItem(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		setBackgroundColor(Color.WHITE);
		int padding = dpiToPixel(10);
		setPadding(0, padding, 0, padding);
		
		ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(params);
		addView(progressBar);
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
