/*
 * Builds a dark vertical prompt in code that offers an app update: two centred images, a two-line
 * message and a row with an update button and a cancel button. Everything is created in the
 * constructor, so the listener setters can be called right after it. Each setter attaches the
 * caller's listener directly to its button.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.StringProvider;

public class UpdateControl extends LinearLayout {
	
	private Button _cancelBtn;
	private Button _updateBtn;
	
	public UpdateControl(Context context) {
		super(context);
		
		init();
	}
	
	public void setCancelListener(final View.OnClickListener listener) {
		if(_cancelBtn != null) {
			_cancelBtn.setOnClickListener(listener);
		}
	}
	
	public void setUpdateListener(final View.OnClickListener listener) {
		if(_updateBtn != null) {
			_updateBtn.setOnClickListener(listener);
		}
	}
	
	private void init() {
		setBackgroundColor(Color.rgb(51, 51, 51));
		setOrientation(LinearLayout.VERTICAL);
		setPadding(0, dpiToPixel(55), 0, 0);

		// Each image gets 20 dp above and below, and LinearLayout margins add up, so the logo and
		// the update image end up 40 dp apart.
		addView(createImageView(ImageProvider.logo(getContext())));
		addView(createImageView(ImageProvider.update(getContext())));
		
		TextView txt = new TextView(getContext());
		txt.setTextColor(Color.WHITE);
		LayoutParams params = createLayoutParams();
		params.setMargins(dpiToPixel(20), 0, dpiToPixel(20), 0);
		txt.setLayoutParams(params);
		// The newline puts the two StringProvider messages on separate lines, each centred by the
		// horizontal gravity.
		txt.setText(new StringBuilder().append(StringProvider.updateIsAvailabe()).append("\n").append(StringProvider.doYouWandUpdateApp()).toString());
		txt.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(txt);
		
		LinearLayout btnHolder = new LinearLayout(getContext());
		params = createLayoutParams();
		params.topMargin = dpiToPixel(20);
		btnHolder.setLayoutParams(params);
		btnHolder.setOrientation(LinearLayout.HORIZONTAL);
		addView(btnHolder);
		
		// Update is added first, so it sits to the left of cancel in the horizontal row.
		_updateBtn = createButton(StringProvider.update());
		btnHolder.addView(_updateBtn);
		
		_cancelBtn = createButton(StringProvider.cancel());
		btnHolder.addView(_cancelBtn);
	}
	
	private Button createButton(String text) {
		Button btn = new Button(getContext());
		btn.setText(text);
		LayoutParams params = createLayoutParams();
		// 5 dp on each side of every button leaves 10 dp between update and cancel.
		params.setMargins(dpiToPixel(5), 0, dpiToPixel(5), 0);
		btn.setLayoutParams(params);
		btn.setBackgroundDrawable(new ButtonDrawable(Color.rgb(223, 223, 223), Color.rgb(200, 200, 200)));
		btn.setTextColor(Color.rgb(141, 141, 141));
		
		return btn;
	}
	
	private ImageView createImageView(Bitmap bitmap) {
		ImageView imgView = new ImageView(getContext());
		LayoutParams params = createLayoutParams();
		final int margin = dpiToPixel(20);
		params.setMargins(0, margin, 0, margin);
		imgView.setLayoutParams(params);
		imgView.setImageBitmap(bitmap);
		
		return imgView; 
	}
	
	private LayoutParams createLayoutParams() {
		// Returns a new object on each call, so margins set by one caller never reach another
		// view; the gravity centres each child horizontally in this vertical column.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		
		return params;
	}
	
	private int dpiToPixel(int dpi) {
		// Conversion is handed to UIConverter with this view's context.
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
