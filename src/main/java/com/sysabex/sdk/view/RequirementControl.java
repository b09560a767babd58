/*
 * Builds a white vertical panel for one Requirement. At construction it adds a HeaderControl (id
 * 43) and a 125dp RequirementHeader. Once setDetails gets a non-null requirement, it adds a
 * weighted scroll area with the description and expected result, followed by a row of buttons
 * chosen by the requirement's status. Each status button carries an integer tag that
 * _statusBtnListener passes to the IStatusListener. The close button instead opens a
 * TestStatusDialog, whose choice goes to either the IContinueListener or the status listener.
 * Listeners are read only on click, so they may be set at any time.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sysabex.common.utils.DeviceInfo;
import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.view.res.drawable.BitmapStatesButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.Colors;
import com.sysabex.sdk.view.value.StringProvider;

public class RequirementControl extends LinearLayout{
	
	View.OnClickListener _statusBtnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(_statusListener != null){
				// Reads the tag set by createStatusBtn, and the cast unboxes the Integer stored
				// there. Nothing happens when no status listener is set.
				_statusListener.onStatusChanged((Integer)v.getTag());
			}
		}
	};
	
	View.OnClickListener _popupBtnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			TestStatusDialog dialog = new TestStatusDialog(RequirementControl.this.getContext());
			dialog.setStatusListener(new IStatusListener() {
				
				@Override
				public void onStatusChanged(int status) {
					
					// Picking status 1 while the requirement already has status 1 calls the
					// continue listener. Any other pick, or status 1 with no continue listener,
					// goes to the status listener.
					if(_requirement.getStatus() == 1 && status == 1 && _continueListener != null)
						_continueListener.onContinue();
					else if(_statusListener != null)						
						_statusListener.onStatusChanged(status);
				}
			});
			dialog.show();
		}
	};
	
	private IStatusListener _statusListener;
	private Requirement _requirement;
	private IContinueListener _continueListener;
	
	public RequirementControl(Context context, Requirement requirement) {
		super(context);
		
		// Stored before init because addRequirementHeader reads it.
		_requirement = requirement;
		
		init();
	}

	private void init(){
		
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.rgb(255, 255, 255));
		
		addHeader();
		addRequirementHeader();
	}
	
	public void setContinueListener(IContinueListener listener){
		_continueListener = listener;
	}
	
	public void setStatusListener(IStatusListener listener) {
		_statusListener = listener;
	}
	
	/**
	 * Each non-null call replaces the stored requirement and appends another scroll view and
	 * button row below the existing children; earlier ones are not removed. A null argument leaves
	 * the view unchanged.
	 */
	public void setDetails(Requirement detailedRequirement){
		
		if(detailedRequirement != null){
			
			_requirement = detailedRequirement;
			
			ScrollView scrollView = new ScrollView(getContext());
			// Height -1 with weight 1 lets the scroll view take the height left between the
			// headers and the button row added after it.
			LayoutParams scrollParams = new LayoutParams(-1, -1, 1);
			scrollView.setLayoutParams(scrollParams);
			scrollView.setFillViewport(true);
			addView(scrollView);
			
			LinearLayout infoHolder = new LinearLayout(getContext());
			int padding = dpiToPixel(20);
			infoHolder.setPadding(padding, padding, padding, 0);
			infoHolder.setOrientation(LinearLayout.VERTICAL);
			scrollView.addView(infoHolder);
			
			TextView descrTitle = createTitle(StringProvider.description().toUpperCase());
			infoHolder.addView(descrTitle);
			
			TextView descrDetails = createDetails(_requirement.getDescription());
			infoHolder.addView(descrDetails);
			
			TextView expResTitle = createTitle(StringProvider.expectedResult());
			expResTitle.setPadding(0, padding/2, 0, padding/2);
			infoHolder.addView(expResTitle);
			
			TextView expResDetails = createDetails(_requirement.getExpResult());
			infoHolder.addView(expResDetails);
			
			addStatusButtons();
		}
	}
	
	private void addStatusButtons(){
		
		LinearLayout buttonsHolder = new LinearLayout(getContext());
		buttonsHolder.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams buttonsHolderParams = new LayoutParams(-1, -2);
		buttonsHolder.setLayoutParams(buttonsHolderParams);
		addView(buttonsHolder);
		
		// Statuses 2 and 3 share the restart button and status 0 gets the start button, both
		// tagged 1. Status 1 gets failed (tag 3), passed (tag 2) and a close button. Any other
		// status leaves the row empty.
		switch(_requirement.getStatus()){
			
			case 3:
			case 2:{
				
				Button btn = createStatusBtn(
						StringProvider.restart(),
						-2, dpiToPixel(63), 
						1, 
						new ButtonDrawable(Color.rgb(34, 144, 195), Color.rgb(11, 104, 147)),
						1);
				
				buttonsHolder.addView(btn);
				
				break;
			}
			case 0:{
				
				Button btn = createStatusBtn(
						StringProvider.start(),
						-2, dpiToPixel(63), 
						1, 
						new ButtonDrawable(Color.rgb(34, 144, 195), Color.rgb(11, 104, 147)),
						1);
				
				buttonsHolder.addView(btn);
				
				break;
			}
			case 1:{
				
				Button btn = createStatusBtn(
						StringProvider.failed(),
						-2, dpiToPixel(63), 
						1, 
						new ButtonDrawable(Color.rgb(255, 142, 50), 
								Color.rgb(216, 118, 43)),
						3);
				
				buttonsHolder.addView(btn);
				
				btn = createStatusBtn(
						StringProvider.passed(),
						-2, dpiToPixel(63), 
						1, 
						new ButtonDrawable(Color.rgb(113, 164, 7), Color.rgb(92, 132, 6)),
						2);
				
				buttonsHolder.addView(btn);
				
				btn = createCloseBtn();
				buttonsHolder.addView(btn);
				
				break;
			}
		}
	}

    /**
     *
     * @param text to appear on the button
     * @param width -2 = LayoutParams.WRAP_CONTENT
     * @param height in pixels
     * @return button
     */
	private Button createStatusBtn(String text, int width, int height, int weight, Drawable background, int status){
		
		Button button = new Button(getContext());
		// Width -2 with weight 1 makes status buttons split the row's spare width equally. In
		// status 1 the close button has no weight and keeps its own width.
		LayoutParams params = new LayoutParams(width, height);
		if(weight > 0){
			params.weight = weight;
		}
		button.setTag(status);
		button.setLayoutParams(params);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        ApiHelper.getInstance().setBackgroundDrawable(button, background);

		button.setOnClickListener(_statusBtnListener);
		
		return button;
	}
	
	private Button createCloseBtn(){
		
		Button button = new Button(getContext());
		// Height -1 matches the row, whose height comes from the 63dp status buttons beside it.
		LayoutParams params = new LayoutParams(-2, -1);
		button.setTag(0);
		button.setLayoutParams(params);
		button.setTextColor(Color.rgb(141, 141, 141));
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        ApiHelper.getInstance().setBackgroundDrawable(button, new BitmapStatesButtonDrawable(
                ImageProvider.down(getContext()),
                null,
                null,
                Integer.valueOf(Color.rgb(223, 223, 223)),
                Integer.valueOf(Color.rgb(170, 170, 170))));
		
		int padding = dpiToPixel(25);
		button.setPadding(padding, 0, padding, 0);
		
		button.setOnClickListener(_popupBtnListener);
		
		return button;
	}
	
	
	private void addRequirementHeader(){
		
		LayoutParams headerParams = new LayoutParams(-1, dpiToPixel(125));
		
		RequirementHeader header = new RequirementHeader(getContext(), _requirement);
		header.setLayoutParams(headerParams);
		header.setBackgroundColor(Colors.backgroundColor());
		
		int padding = dpiToPixel(20);
		header.setPadding(padding, padding, padding, 0);
		
		addView(header);
	}
	
	private void addHeader(){
		
		HeaderControl headerView = new HeaderControl(getContext());

		LayoutParams headerParams = new LayoutParams(-1, -2);		
		headerView.setLayoutParams(headerParams);
		headerView.setId(43);
		addView(headerView);
	}
	
	private TextView createTitle(String text){
		
		LayoutParams params = new LayoutParams(-2, -2);
		
		TextView title = new TextView(getContext());
		title.setLayoutParams(params);
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		title.setTextColor(Color.rgb(188, 188, 188));
		title.setText(text);
		
		return title;
	}
	
	private TextView createDetails(String text){
		
		LayoutParams params = new LayoutParams(-2, -2);	
		
		TextView details = new TextView(getContext());
		details.setLayoutParams(params);
		details.setText(text);
		details.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		details.setTextColor(Color.rgb(141, 141, 141));
		
		return details;
	}
	
	public void setUserIcon(String userIconUrl){
		// Relies on addHeader having given the HeaderControl id 43 during construction.
		HeaderControl control = (HeaderControl)findViewById(43);
		control.setUserIcon(userIconUrl);
	}
	
	private int dpiToPixel(int dpi){
		
		// The cast truncates toward zero, e.g. 63dp at density 1.5 is 94.5, which becomes 94
		// pixels.
		int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpi, 
				DeviceInfo.getMetric(getContext()));
		
		return pixel;
	}
	
	public interface IStatusListener{
		
		void onStatusChanged(int status);
	}
	
	public interface IContinueListener{
		
		void onContinue();
	}
}
