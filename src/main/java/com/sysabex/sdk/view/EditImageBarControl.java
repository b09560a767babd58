package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.res.drawable.RoundRectangleDrawable;
import com.sysabex.sdk.view.res.drawable.ToolButtonDrawable;
import com.sysabex.sdk.view.value.StringProvider;

/**
 * Tool bar of the screenshot editor at the right edge of the image: a handle showing the current
 * colour (ids 27 and 28), and beside it the tool holder with a column of colour swatches (35) and
 * a column of line, text, crop, arrow, save and clear buttons (29 to 34). The views are built
 * here; EditBarController fills the swatches, sets the listeners and slides the tool holder in and
 * out through its right padding.
 */
public class EditImageBarControl extends LinearLayout {
	
	private LinearLayout _label;
	private View _colorLabel;
	private LinearLayout _toolHolder;
	private LinearLayout _bar;
	private LinearLayout _colorHolder;
	private Button _lineBtn, _textBtn, _cropBtn, _arrowBtn, _saveBtn, _clearBtn;
	
	public EditImageBarControl(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		// Only as large as its content and kept at the right, because EditBarController makes
		// the whole bar swallow touches and the image must stay usable beside it.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		setLayoutParams(params);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		addLabel();
		addTools();
	}
	
	private void addLabel() {
		_label = new LinearLayout(getContext());
		_label.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		_label.setId(27);
		int padding = dpiToPixel(10);
		_label.setPadding(padding, padding, padding, padding);
		ApiHelper.getInstance().setBackgroundDrawable(_label, new RoundRectangleDrawable(Color.rgb(56, 56, 56), Color.rgb(85, 85, 85), true, false));
		addView(_label);
		
		// The drop image is tinted with the current colour through its colour filter.
		_colorLabel = new View(getContext());
		int side = dpiToPixel(30);
		_colorLabel.setLayoutParams(new LayoutParams(side, side));
		_colorLabel.setId(28);
		ApiHelper.getInstance().setBackgroundDrawable(_colorLabel, new BitmapDrawable(getResources(), ImageProvider.drop(getContext())));
		_label.addView(_colorLabel);
	}
	
	private void addTools() {
		_toolHolder = new LinearLayout(getContext());
		_toolHolder.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(_toolHolder);
		
		_bar = new LinearLayout(getContext());
		_bar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		_bar.setOrientation(HORIZONTAL);
		_bar.setBackgroundColor(Color.rgb(56, 56, 56));
		int padding = dpiToPixel(10);
		_bar.setPadding(0, padding, padding, 0);
		_toolHolder.addView(_bar);
		
		_colorHolder = new LinearLayout(getContext());
		_colorHolder.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		_colorHolder.setOrientation(VERTICAL);
		_colorHolder.setId(35);
		_bar.addView(_colorHolder);
		
		LinearLayout buttons = new LinearLayout(getContext());
		buttons.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		buttons.setOrientation(VERTICAL);
		_bar.addView(buttons);
		
		_lineBtn = createToolButton(29, ImageProvider.pen(getContext()));
		buttons.addView(_lineBtn);
		_textBtn = createToolButton(30, ImageProvider.text(getContext()));
		buttons.addView(_textBtn);
		_cropBtn = createToolButton(31, ImageProvider.crop(getContext()));
		buttons.addView(_cropBtn);
		_arrowBtn = createToolButton(32, ImageProvider.arrow(getContext()));
		buttons.addView(_arrowBtn);
		
		_saveBtn = createTextButton(33, StringProvider.save(), new ButtonDrawable(Color.rgb(34, 144, 195), Color.rgb(11, 104, 147)));
		buttons.addView(_saveBtn);
		_clearBtn = createTextButton(34, StringProvider.clear(), new ButtonDrawable(Color.rgb(102, 102, 102), Color.rgb(85, 85, 85)));
		buttons.addView(_clearBtn);
	}
	
	private Button createToolButton(int id, Bitmap icon) {
		Button btn = new Button(getContext());
		int side = dpiToPixel(48);
		LayoutParams params = new LayoutParams(side, side);
		params.bottomMargin = dpiToPixel(5);
		btn.setLayoutParams(params);
		btn.setId(id);
		ApiHelper.getInstance().setBackgroundDrawable(btn, new ToolButtonDrawable(icon));
		return btn;
	}
	
	private Button createTextButton(int id, String text, ButtonDrawable background) {
		Button btn = new Button(getContext());
		LayoutParams params = new LayoutParams(dpiToPixel(48), LayoutParams.WRAP_CONTENT);
		params.bottomMargin = dpiToPixel(5);
		btn.setLayoutParams(params);
		btn.setId(id);
		btn.setText(text);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		btn.setPadding(0, dpiToPixel(10), 0, dpiToPixel(10));
		ApiHelper.getInstance().setBackgroundDrawable(btn, background);
		return btn;
	}
	
	public View getLabel() {
		return _label;
	}
	
	public View getColorLabel() {
		return _colorLabel;
	}
	
	public LinearLayout getColorHolder() {
		return _colorHolder;
	}
	
	/**
	 * The part that slides; a right padding of minus the bar width hides it behind the edge.
	 */
	public View getToolHolder() {
		return _toolHolder;
	}
	
	/**
	 * Width of the open tool bar, 0 until it has been measured.
	 */
	public int getBarWidth() {
		return _bar.getMeasuredWidth();
	}
	
	public Button getLineBtn() {
		return _lineBtn;
	}
	
	public Button getTextBtn() {
		return _textBtn;
	}
	
	public Button getCropBtn() {
		return _cropBtn;
	}
	
	public Button getArrowBtn() {
		return _arrowBtn;
	}
	
	public Button getSaveBtn() {
		return _saveBtn;
	}
	
	public Button getClearBtn() {
		return _clearBtn;
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
