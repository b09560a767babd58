/*
 * Builds a horizontal row with a 55 dp icon and white text, centered vertically. The icon shows
 * the delete bitmap until setIcon replaces it, and setText fills the label, which starts empty.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

public class FileItem extends LinearLayout{
	
	private ImageView _imageView;
	private TextView _txt;
	public FileItem(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		// The dp sizes are converted to pixels for the current screen density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpiToPixel(55), dpiToPixel(55));
		_imageView = new ImageView(getContext());
		_imageView.setLayoutParams(params);
		_imageView.setImageBitmap(ImageProvider.delete(getContext()));
		addView(_imageView);
		
		_txt = new TextView(getContext());
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		_txt.setLayoutParams(params1);
		_txt.setTextColor(Color.WHITE);
		addView(_txt);
	}
	
	public void setIcon(Bitmap bitmap){
		_imageView.setImageBitmap(bitmap);
	}

	public void setText(String text){
		_txt.setText(text);
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
