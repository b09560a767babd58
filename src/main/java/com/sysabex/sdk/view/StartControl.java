/*
 * Builds a vertical start screen in code: a header, a project block, a requirement area that fills
 * the remaining height, and a fixed-height footer button. The constructor runs init, which adds
 * these four sections in that order, so every child exists before any public method can be called.
 * The text, icon and image setters find their views again through the numeric ids given in the
 * builders. The requirement area switches between a RequirementHeader with an arrow
 * (setRequirement) and a prompt with a choose button (clearRequerement), and both states share one
 * stored click listener.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.DeviceInfo;
import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.res.drawable.DrawableProvider;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.Colors;
import com.sysabex.sdk.view.value.StringProvider;

public class StartControl extends LinearLayout {
	
	private ImageView _arrow;
	/**
	 * Last requirement passed to setRequirement; null before either requirement method is called
	 * and after clearRequerement.
	 */
	private Requirement _requirement;
	private FrameLayout _requirementHolder;
	private LinearLayout _requirementLayout;
	/**
	 * The choose button reads this at click time through _requirementClickListener, but
	 * setRequirement copies its current value onto the layout, so a later change reaches the
	 * requirement layout only at the next setRequirement.
	 */
	private View.OnClickListener _requirementListener;
	
	public StartControl(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		// MATCH_PARENT in both directions gives the weighted requirement area a full height to
		// stretch into.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(params);
		
		// Call order here is the top-to-bottom order on screen, and the ids set inside these
		// builders are what the public setters look up.
		addHeader();
		addProjectInfo();
		addRequirementInfo();
		addFooter();
	}
	
	private void addHeader() {
		HeaderControl headerView = new HeaderControl(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(params);
		// Id 43 is how setUserIcon finds this header again.
		headerView.setId(43);
		addView(headerView);
	}
	
	private void addProjectInfo() {
		LinearLayout layout = new LinearLayout(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setBackgroundColor(Colors.backgroundColor());
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// 20 dp is converted once and reused: in full for the outer padding and the left column's
		// bottom gap, and halved (10 dp) for the white revision box.
		final int padding = dpiToPixel(20); 
		layout.setPadding(padding, padding, padding, padding);
		
		FrameLayout subLayout = new FrameLayout(getContext());
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		subLayout.setLayoutParams(params);
		
		LinearLayout leftSubAlayout = new LinearLayout(getContext());
		// Inside the FrameLayout the text column spans the full width and the 40 dp image is added
		// after it, so the image is drawn on top at the right edge.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		frameParams.gravity = Gravity.LEFT;
		leftSubAlayout.setOrientation(LinearLayout.VERTICAL);
		leftSubAlayout.setLayoutParams(frameParams);
		
		leftSubAlayout.setPadding(0, 0, 0, padding);
		
		subLayout.addView(leftSubAlayout);
		
		TextView orgNameTxt = new TextView(getContext());
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		orgNameTxt.setLayoutParams(params);
		orgNameTxt.setPadding(0, 0, 0, 0);
		orgNameTxt.setTextColor(Color.rgb(204, 204, 204));
		orgNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
		
		// Id 1 is what setOrganizationTitle fills.
		orgNameTxt.setId(1);
		
		TextView projectNameTxt = new TextView(getContext());
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		projectNameTxt.setLayoutParams(params);
		projectNameTxt.setIncludeFontPadding(false);
		projectNameTxt.setTextColor(Color.rgb(0, 0, 0));
		projectNameTxt.setTypeface(Typeface.DEFAULT_BOLD);
		projectNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
		// Id 2 is what setRevTitle fills, so that method sets this bold 18 dp line under the
		// organisation name.
		projectNameTxt.setId(2);
		
		leftSubAlayout.addView(orgNameTxt);
		leftSubAlayout.addView(projectNameTxt);
		
		ImageView projectView = new ImageView(getContext());

		frameParams = new FrameLayout.LayoutParams(dpiToPixel(40), dpiToPixel(40));
		frameParams.gravity = Gravity.RIGHT;
		
		// Id 4 is where setRevDrawable puts its drawable.
		projectView.setId(4);
		projectView.setLayoutParams(frameParams);
		
		subLayout.addView(projectView);
		
		layout.addView(subLayout);
		
		LinearLayout subBLayout = new LinearLayout(getContext());
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		subBLayout.setLayoutParams(params);
		subBLayout.setOrientation(LinearLayout.VERTICAL);
		subBLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		subBLayout.setPadding(padding/2, padding/2, padding/2, padding/2);
		
		TextView revisionTxt = new TextView(getContext());
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A negative 3 dp bottom margin pulls the revision code up under this label, and with the
		// code's font padding switched off the two lines sit tightly together.
		params.setMargins(0, 0, 0, -dpiToPixel(3));
		revisionTxt.setLayoutParams(params);
		revisionTxt.setPadding(0, 0, 0, 0);
		revisionTxt.setTextColor(Color.rgb(204, 204, 204));
		revisionTxt.setText(StringProvider.revision());
		revisionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
		
		subBLayout.addView(revisionTxt);
		
		TextView revisionCodeTxt = new TextView(getContext());
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		revisionCodeTxt.setLayoutParams(params);
		revisionCodeTxt.setTextColor(Color.rgb(34, 144, 195));
		
		// Id 3 is where setRevCode writes; the label above it is fixed text from StringProvider.
		revisionCodeTxt.setId(3);
		revisionCodeTxt.setIncludeFontPadding(false);
		revisionCodeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
		
		subBLayout.addView(revisionCodeTxt);
		
		layout.addView(subBLayout);
		
		addView(layout);
	}

	private void addRequirementInfo() {
		_requirementHolder = new FrameLayout(getContext());
		// Weight 1 gives this holder the height left over after the header, the project block and
		// the 63 dp footer.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		_requirementHolder.setLayoutParams(params);
		
		// Created here but filled only by setRequirement or clearRequerement, so it stays empty
		// until one of them is called.
		_requirementLayout = new LinearLayout(getContext());
		
		addView(_requirementHolder);
		
		FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		fParams.gravity = Gravity.TOP;
		_requirementLayout.setLayoutParams(fParams);
		_requirementLayout.setOrientation(LinearLayout.VERTICAL);
		_requirementLayout.setBackgroundColor(Color.WHITE);
		
		final int padding = dpiToPixel(10);
		
		_requirementLayout.setPadding(padding * 2, padding, padding * 2, padding);

		_requirementHolder.addView(_requirementLayout);
		
		// The arrow is added after the requirement layout, so the FrameLayout draws it on top,
		// vertically centred at the right and inset 20 dp by its own right padding.
		_arrow = new ImageView(getContext());
		_arrow.setImageBitmap(ImageProvider.right(getContext()));
		
		FrameLayout.LayoutParams fParams1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		_arrow.setLayoutParams(fParams1);
		_arrow.setPadding(0, 0, padding * 2, 0);
		
		_requirementHolder.addView(_arrow);
	}
	
	public void setRequirement(final Requirement requerement) {
		// Clearing first means repeated calls replace the content instead of stacking headers or
		// leaving the choose button behind.
		_requirementLayout.removeAllViews();
		_requirement = requerement;
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		RequirementHeader reqHeader = new RequirementHeader(getContext(), requerement);
		reqHeader.setLayoutParams(params);
		
		// Uses the listener's value at this moment, so setRequirementListener must be called
		// before setRequirement for taps on the requirement to reach it.
		_requirementLayout.setOnClickListener(_requirementListener);
		_requirementLayout.addView(reqHeader);
		
		// Shows the arrow again after clearRequerement has set it to GONE.
		_arrow.setVisibility(View.VISIBLE);
	}
	
	public Requirement getRequirement() {
		return _requirement;
	}

	/**
	 * Views are removed before the prompt is added, so calling this twice still leaves a single
	 * choose button.
	 */
	public void clearRequerement() {
		_requirement = null;
		_requirementLayout.removeAllViews();
		_requirementLayout.setOnClickListener(null);
		setChooseRequirementButton();
		
		_arrow.setVisibility(View.GONE);
	}
	
	/**
	 * Only stores the listener; see _requirementListener for when each view picks it up.
	 */
	public void setRequirementListener(final View.OnClickListener listener) {
		_requirementListener = listener;
	}
	
	
	private void setChooseRequirementButton() {
		TextView reqTxt = new TextView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		reqTxt.setLayoutParams(params);
		
		// 10 dp below the prompt separates it from the button, and the button itself gets 8 dp
		// above and below its label.
		int padding = dpiToPixel(10);
		reqTxt.setPadding(0, 0, 0, padding);
		reqTxt.setTextColor(Color.rgb(204, 204, 204));
		reqTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
		reqTxt.setText(StringProvider.test());
		_requirementLayout.addView(reqTxt);
		
		Button btn = new Button(getContext());
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		btn.setLayoutParams(params1);
		padding = dpiToPixel(8);
		btn.setPadding(0, padding, 0, padding);
		btn.setText(StringProvider.chooseTest());
		
		ButtonDrawable btnBackground = new ButtonDrawable(Color.rgb(223, 223, 223), Color.rgb(170, 170, 170));
		btnBackground.setBottomBorder(Color.rgb(186, 186, 186));
		
		ApiHelper.getInstance().setBackgroundDrawable(btn, btnBackground);
		
		btn.setTextColor(Color.rgb(141, 141, 141));
		
		// Goes through the wrapper below, so the current _requirementListener is used at click
		// time and a null one makes the tap do nothing.
		btn.setOnClickListener(_requirementClickListener);
		
		_requirementLayout.addView(btn);
	}
	
	/**
	 * Instance field initialised before the constructor body runs, so it exists before any method
	 * can use it; it forwards the clicked view unchanged.
	 */
	View.OnClickListener _requirementClickListener = new OnClickListener() {
		public void onClick(View v) {
			if(_requirementListener != null) {
				_requirementListener.onClick(v);
			}
		}
	};
	
	private void addFooter()
	{
		Button button = new Button(getContext());
		// A fixed 63 dp height means the weighted requirement area above takes up the rest of any
		// change in screen height.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dpiToPixel(63));
		button.setLayoutParams(params);
		button.setText(StringProvider.postIssue());
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
		// Id 5 lets other code find this button with findViewById.
		button.setId(5);

		ApiHelper.getInstance().setBackgroundDrawable(button, DrawableProvider.getPostIssueBtn());
		
		addView(button);
	}
	
	public void setUserIcon(final String userIconUrl) {
		// Each setter looks its view up by the id assigned while building, and the cast matches
		// the type created for that id.
		HeaderControl control = (HeaderControl)findViewById(43);
		control.setUserIcon(userIconUrl);
	}
	
	public void setOrganizationTitle(String title) {
		TextView orgTxt = (TextView)findViewById(1);
		orgTxt.setText(title);
	}

	public void setRevTitle(String title) {
		TextView revTxt = (TextView)findViewById(2);
		revTxt.setText(title);
	}

	public void setRevCode(String code) {
		TextView revCodeTxt = (TextView)findViewById(3);
		revCodeTxt.setText(code);
	}

	public void setRevDrawable(Drawable drawable) {
		ImageView revIcon = (ImageView)findViewById(4);
		revIcon.setImageDrawable(drawable);
	}

	private int dpiToPixel(int dpi) {
		// applyDimension multiplies by the display density and the int cast truncates: at density
		// 1.5, 20 dp gives 30 px, while 3 dp gives 4.5 and becomes 4 px.
		int pixels = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, DeviceInfo.getMetric(getContext()));
		return pixels;
	}	
}
