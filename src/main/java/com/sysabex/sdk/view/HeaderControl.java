/*
 * Builds a dark header bar. A centered logo image can be swapped for text, a back button (id 38)
 * sits on the left, and on the right a user icon (id 6) can be swapped for a text button. The icon
 * and the button share one wrapper. setUserIcon loads a bitmap from a URL on a new thread, posts
 * the result to _handler, and caches it in a static field shared by all headers. The id-based
 * setters look views up by id and ignore ids they cannot find.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysabex.common.utils.DeviceInfo;
import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.FileLoader;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.BackButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

public class HeaderControl extends FrameLayout{
	private ImageView _logImg;
	private ImageView _userImg;
	/**
	 * Shared by every HeaderControl, so a new header can show the last downloaded icon at once
	 * while a reload runs.
	 */
	private static Bitmap _userIcon;
	private Button _alternativeUserImgBtn;
	private TextView _textLogo;
	
	public HeaderControl(Context context) {
		super(context);
		init();
	}
	
	
	private void init(){
		setBackgroundColor(Color.rgb(51, 51, 51));
		int margin = dpiToPixel(10);
		setPadding(margin, 0, margin, 0);
		
		_logImg = new ImageView(getContext());
		LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgParams.gravity = Gravity.CENTER;
		_logImg.setLayoutParams(imgParams);
		Bitmap logo =  ImageProvider.logo(getContext());
		_logImg.setImageBitmap(logo);
		addView(_logImg);
		
		imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgParams.gravity = Gravity.CENTER;
		_textLogo = new TextView(getContext());
		_textLogo.setVisibility(View.INVISIBLE);
		_textLogo.setTextColor(Color.WHITE);
		_textLogo.setTextSize(24);
		_textLogo.setLayoutParams(imgParams);
		addView(_textLogo);
		
		FrameLayout iconWrapper = new FrameLayout(getContext());
		LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		iconWrapper.setLayoutParams(iconParams);
		iconWrapper.setPadding(0, margin, 0, margin);
		addView(iconWrapper);
		
		_userImg = new ImageView(getContext());
		// 35 dip is converted with the device's display metrics, so the icon stays the same
		// physical size on every screen.
		int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, DeviceInfo.getMetric(getContext()));
		FrameLayout.LayoutParams userImgParams = new FrameLayout.LayoutParams(iconSize, iconSize);
		userImgParams.gravity = Gravity.RIGHT;
		_userImg.setLayoutParams(userImgParams);
		_userImg.setImageBitmap(ImageProvider.user(getContext()));
		_userImg.setBackgroundColor(Color.rgb(51, 51, 51));
		_userImg.setId(6);
		
		_alternativeUserImgBtn = new Button(getContext());
		LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, iconSize);
		_alternativeUserImgBtn.setLayoutParams(buttonParams);
		// This padding is 20 raw pixels, not dp.
		_alternativeUserImgBtn.setPadding(20, 0, 20, 0);
		_alternativeUserImgBtn.setTextColor(Color.WHITE);
		_alternativeUserImgBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		ApiHelper.getInstance().setBackgroundDrawable(_alternativeUserImgBtn, new ButtonDrawable(Color.rgb(34, 144, 195), Color.rgb(11, 104, 147)));
		_alternativeUserImgBtn.setVisibility(View.INVISIBLE);
		iconWrapper.addView(_alternativeUserImgBtn);
		
		// The image is added after the button, so it draws above it in the shared wrapper. Each
		// alternative-logo method hides one view and shows the other.
		iconWrapper.addView(_userImg);
		
		addBackButton(dpiToPixel(40));
	}
	
	public void setAlternativeLogoByButton(OnClickListener listerner, String text){
		_userImg.setVisibility(View.INVISIBLE);
		_alternativeUserImgBtn.setVisibility(View.VISIBLE);
		_alternativeUserImgBtn.setOnClickListener(listerner);
		_alternativeUserImgBtn.setText(text);
	}
	
	public void setAlternativeLogoByText(String text){
		_logImg.setVisibility(View.INVISIBLE);
		_textLogo.setText(text);
		_textLogo.setVisibility(View.VISIBLE);
	}
	

	private void addBackButton(int side){
		Button btn = new Button(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(side, side);
		params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		btn.setLayoutParams(params);
		btn.setId(38);
		ApiHelper.getInstance().setBackgroundDrawable(btn, new BackButtonDrawable(getContext()));
		addView(btn);
	}
	
	public void setUserIconVisibility(int visibility){
		setViewVisibility(6, visibility);
	}
	
	public void setBackButtonVisibility(int visibility){
		setViewVisibility(38, visibility);
	}
	
	private void setViewVisibility(int viewId, int visibility){
		View view = findViewById(viewId);
		if (view != null){
			view.setVisibility(visibility);
		}
	}
	

	/**
	 * The cached icon is shown at once, then a new thread downloads the URL on every call. A null
	 * result leaves the current image unchanged. A successful result is cached and shown through
	 * _handler.
	 */
	public void setUserIcon(final String url){
		if (_userIcon != null) setUserView(_userIcon);
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap b = FileLoader.loadBitmapFromUrl(url);
				if (b != null){
					_handler.post(new Runnable() {
						
						@Override
						public void run() {
							_userIcon = b;
							setUserView(b);
						}
					});
					
				}								
			}
		}).start();
		
	}
	
	public void setUserView(Bitmap userView){
		ImageView imgView = (ImageView)findViewById(6);
		if (userView != null && imgView != null){
			imgView.setImageBitmap(userView);
		}		
	}
	
	/**
	 * A Handler created with no arguments is bound to the Looper of the thread that builds this
	 * view. The download thread posts its results here, so the views are updated on that thread.
	 */
	Handler _handler = new Handler();
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
