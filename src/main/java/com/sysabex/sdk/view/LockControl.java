/*
 * Builds a dark vertical screen with a logo, a lock image, a centred message and two full-width
 * buttons. Callers fetch the buttons through the getters to attach actions and change the text
 * through setMessage.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.StringProvider;

public class LockControl extends LinearLayout {

	private TextView _errorTxt;
	private Button _openUtBtn;
	private Button _reloadBtn;

	public LockControl(Context context) {
		super(context);

		init();
	}

	/**
	 * _errorTxt is set by init during construction, so the text is updated on any call made after
	 * the constructor.
	 */
	public void setMessage(String message) {
		if (_errorTxt != null) {
			_errorTxt.setText(message);
		}
	}

	private void init() {
		setBackgroundColor(Color.rgb(51, 51, 51));
		setOrientation(VERTICAL);
		// 55dp of top padding pushes the whole stack down from the top edge.
		setPadding(0, dpiToPixel(55), 0, 0);

		addView(createImageView(ImageProvider.logo(getContext())));
		addView(createImageView(ImageProvider.lock(getContext())));

		_errorTxt = new TextView(getContext());
		_errorTxt.setTextColor(Color.WHITE);
		_errorTxt.setGravity(Gravity.CENTER_HORIZONTAL);
		// Horizontal margins of 20dp stop long messages from touching the screen edges.
		LayoutParams params = createLayoutParams();
		params.setMargins(dpiToPixel(20), 0, dpiToPixel(20), 0);

		_errorTxt.setLayoutParams(params);
		addView(_errorTxt);

		_openUtBtn = createBtn(StringProvider.openIdentity());
		addView(_openUtBtn);

		_reloadBtn = createBtn(StringProvider.tryAgain());
		addView(_reloadBtn);
	}

	private Button createBtn(String text) {
		Button btn = new Button(getContext());
		btn.setText(text);
		// The buttons fill the width minus 20dp on each side, with 15dp of space above each one.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = dpiToPixel(15);
		params.leftMargin = dpiToPixel(20);
		params.rightMargin = dpiToPixel(20);
		btn.setLayoutParams(params);
		// The background is set through ApiHelper using a ButtonDrawable built from two shades of
		// blue.
		ApiHelper.getInstance().setBackgroundDrawable(
		    btn,
		    new ButtonDrawable(Color.rgb(34, 144, 195), Color.rgb(11, 104, 147)));
		btn.setTextColor(Color.WHITE);
		btn.setPadding(dpiToPixel(10), dpiToPixel(7), dpiToPixel(10), dpiToPixel(7));
		return btn;
	}

	public Button getReloadBtn() {
		return _reloadBtn;
	}

	public Button getOpenUtBtn() {
		return _openUtBtn;
	}

	/**
	 * Centres the image horizontally with 20dp above and below.
	 */
	private ImageView createImageView(Bitmap bitmap) {
		ImageView imgView = new ImageView(getContext());
		LayoutParams params = createLayoutParams();
		int margin = dpiToPixel(20);
		params.setMargins(0, margin, 0, margin);
		imgView.setLayoutParams(params);
		imgView.setImageBitmap(bitmap);
		return imgView;
	}

	/**
	 * Shared wrap_content parameters, centred horizontally within the vertical layout.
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
