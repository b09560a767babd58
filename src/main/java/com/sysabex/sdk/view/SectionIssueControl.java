/*
 * Builds, entirely in code, a vertical issue-entry screen. A header sits above a scrollable body
 * that holds, in order, project info, a hidden test-attachment banner, the send button, and the
 * details, description and attachment controls. Setters fill views found by the numeric ids given
 * at build time, or pass values to the child controls; selectDetails, selectDescription and
 * showAttachments scroll the body to one child control. A scroll listener pins the send button
 * over the scroll view once the user scrolls past it and puts it back on the way up, and it blocks
 * the attachment pager's scrolling while the body scrolls. The constructor's build order matters,
 * because most sections are added to _bodyWrapper, which addBodyWrapper creates.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.model.IdValuePair;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.adapters.IAttachmentAdapter;
import com.sysabex.sdk.view.adapters.SpinnerArrayAdapter;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.Colors;
import com.sysabex.sdk.view.value.StringProvider;

import java.util.List;

/**
 * Acts as its own click listener only for the detach/attach button in the test banner.
 */
public class SectionIssueControl extends LinearLayout implements IIsueControl, View.OnClickListener {
	
	/**
	 * Picks which child control setContent scrolls to.
	 */
	public enum Mode {
		Details,
		Description,
		Attachments
	}
	
	private IssueAttachmentControl _attachmentControl;
	private TextView _requirementLbl;
	private FrameLayout _testSection;
	private TextView _requirementMsg;
	/**
	 * Starts false, but addTestSection sets it to true during construction, so it reads true until
	 * the first click on the banner button.
	 */
	private boolean _hasRequirement = false;
	private LinearLayout _bodyWrapper;
	
	/**
	 * Bound to the looper of the thread that constructs the view, and used to defer moving the
	 * send button back into the content.
	 */
	private Handler _handler = new Handler();
	
	/**
	 * Frame that holds the scroll view and, while pinned, the send button; its child count of 1 or
	 * 2 tells the scroll listener where the button currently is.
	 */
	private FrameLayout _body;
	private ObservableScrollView _scrollView;
	private IssueDescriptionControl _descriptionControl;
	private IssueDetailsControl _detailsControl;
	private Button _sendIssueBtn;
	/**
	 * Placeholder in the scrolling content that normally holds the send button and keeps its
	 * height while the button is pinned elsewhere.
	 */
	private FrameLayout _sendIssueBtnWrapper;
	
	public SectionIssueControl(Context context, boolean enablePostDraft, boolean openAttachments, INewAttachmentListener newAttachmentListener, OnClickListener detailsListener, OnClickListener descriptionListener) {
		super(context);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(params);

		// Header and body are the only direct children; every section added after addBodyWrapper
		// goes into _bodyWrapper, so the sections appear in call order (project info, banner, send
		// button, details, description, attachments).
		addHeader();
		addBodyWrapper();
		addProjectInfo();
		addTestSection();
		addFooter();
		
		addDetailsControl(detailsListener);
		addDescriptionControl(descriptionListener);
		addAttachmentControl(newAttachmentListener);
	}

	private void addTestSection() {
		// The banner starts in the attached state, which matches the detach label and the attached
		// message set below.
		_hasRequirement = true;
		int marging = dpiToPixel(10);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		_testSection = new FrameLayout(getContext());
		_testSection.setLayoutParams(params);
		_testSection.setBackgroundColor(Color.rgb(217, 237, 246));
		_testSection.setPadding(0, marging, 0, marging);
		// Stays hidden until setRequirementSwitcher gives it a title.
		_testSection.setVisibility(View.GONE);
		
		LinearLayout horLayout = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		horLayout.setLayoutParams(params);
		horLayout.setOrientation(LinearLayout.HORIZONTAL);
		_testSection.addView(horLayout);
		
		_bodyWrapper.addView(_testSection);
		
		ImageView imgView = new ImageView(getContext());
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(marging, 0, marging, marging);
		imgView.setLayoutParams(params);
		imgView.setImageBitmap(ImageProvider.infoBlue(getContext()));
		horLayout.addView(imgView);
		
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		horLayout.addView(layout);
		
		_requirementMsg = createRequirementTextView(StringProvider.issueWillBeAttachedToTest());
		_requirementMsg.setTextColor(Color.BLACK);
		layout.addView(_requirementMsg);
		
		_requirementLbl = createRequirementTextView("");
		_requirementLbl.setTextColor(Color.rgb(26, 149, 208));
		int padding = dpiToPixel(7);
		_requirementLbl.setPadding(0, 0, 0, padding);		
		layout.addView(_requirementLbl);
		
		// 90 dp wide and right-aligned in the frame, so it sits over the right end of the icon and
		// text row.
		FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(dpiToPixel(90), LayoutParams.WRAP_CONTENT);
		btnParams.rightMargin = marging;
		
		Button btn = new Button(getContext());
		btnParams.gravity = Gravity.RIGHT;
		btn.setLayoutParams(btnParams);
		btn.setText(StringProvider.detach());
		btn.setPadding(padding, dpiToPixel(5), padding, dpiToPixel(5));
		btn.setTextColor(Color.WHITE);
		ButtonDrawable background = new ButtonDrawable(Color.rgb(102, 102, 102), Color.rgb(85, 85, 85));
		background.setBottomBorder(Color.rgb(186, 186, 186));
		ApiHelper.getInstance().setBackgroundDrawable(btn, background);
		btn.setOnClickListener(this);
		
		_testSection.addView(btn);
	}

	@Override
	public void onClick(View v) {
		// Each click flips the flag and swaps both texts. For example, the first click after
		// construction turns true into false, shows the attach label and the detached message, and
		// hasRequirement then returns false. The cast holds because only the banner button
		// registers this listener.
		_hasRequirement = !_hasRequirement;
		
		Button btn = (Button)v;
		
		if (_hasRequirement) {
			btn.setText(StringProvider.detach());
			_requirementMsg.setText(StringProvider.issueWillBeAttachedToTest());
		} else {
			btn.setText(StringProvider.attachLC());
			_requirementMsg.setText(StringProvider.issueWillBeDetachedFromTest());
		}
	}

	/**
	 * Builds one single-line, 16-em-wide, 13 dp label that is cut off with an ellipsis at the end,
	 * with 15 dp right padding to keep it clear of the detach button.
	 */
	private TextView createRequirementTextView(String text) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView txt = new TextView(getContext());
		txt.setLayoutParams(params);
		txt.setText(text);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		txt.setEms(16);
		txt.setEllipsize(TextUtils.TruncateAt.END);
		txt.setSingleLine(true);
		txt.setPadding(0, 0, dpiToPixel(15), 0);
		
		return txt;
	}

	private void addBodyWrapper() {
		_body = new FrameLayout(getContext());
		LinearLayout.LayoutParams params = 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
		// With weight 1, the body takes all height left below the header.
		params.weight = 1;
		_body.setLayoutParams(params);
		
		this.addView(_body);
		
		_scrollView = new ObservableScrollView(getContext());
		_scrollView.setFillViewport(true);
		_scrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		_scrollView.setBackgroundColor(Color.WHITE);
		_scrollView.setVerticalFadingEdgeEnabled(false);
		_scrollView.setVerticalScrollBarEnabled(false);
		_scrollView.setScrollViewListener(_scrollListener);
		
		_body.addView(_scrollView);	
		
		_scrollView.setFillViewport(true);
		
		// The vertical column that every section is added to; it must exist before addProjectInfo,
		// addTestSection, addFooter or the add*Control methods run.
		_bodyWrapper = new LinearLayout(getContext());
		_bodyWrapper.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
		_bodyWrapper.setOrientation(LinearLayout.VERTICAL);
		_scrollView.addView(_bodyWrapper);
	}


	private void addDetailsControl(OnClickListener listener) {
		_detailsControl = new IssueDetailsControl(getContext());
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Details, description and attachment sections share the same 5 dp side margins.
		params.leftMargin = dpiToPixel(5);
		params.rightMargin = dpiToPixel(5);
		_detailsControl.setPadding(0, dpiToPixel(5), 0, dpiToPixel(10));
		
		_detailsControl.setLayoutParams(params);
		_detailsControl.setOnClickListener(listener);
		_bodyWrapper.addView(_detailsControl);
	}
	
	private void addDescriptionControl(OnClickListener listener) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = dpiToPixel(5);
		params.rightMargin = dpiToPixel(5);
		
		_descriptionControl = new IssueDescriptionControl(getContext());
		_descriptionControl.setLayoutParams(params);
		_descriptionControl.setOnClickListener(listener);
		_descriptionControl.setPadding(0, 0, 0, dpiToPixel(10));
		_bodyWrapper.addView(_descriptionControl);
	}
	
	private void addAttachmentControl(INewAttachmentListener listener) {
		_attachmentControl = new IssueAttachmentControl(getContext(), listener);
		_attachmentControl.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = dpiToPixel(5);
		params.rightMargin = dpiToPixel(5);

		_attachmentControl.setLayoutParams(params);
		_attachmentControl.setPadding(0, 0, 0, dpiToPixel(10));
		_bodyWrapper.addView(_attachmentControl);
	}

	private void addHeader() {
		HeaderControl headerView = new HeaderControl(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(params);
		// Id 43 is how setUserIcon finds the header again.
		headerView.setId(43);
		addView(headerView);
	}
	
	private void addProjectInfo() {
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setBackgroundColor(Colors.backgroundColor());
		layout.setOrientation(LinearLayout.VERTICAL);
		
		int padding = dpiToPixel(20);
		layout.setPadding(dpiToPixel(5), padding, dpiToPixel(5), padding);
		
		FrameLayout subLayout = new FrameLayout(getContext());
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		subLayout.setLayoutParams(params);
		
		LinearLayout leftSubAlayout = new LinearLayout(getContext());
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		frameParams.gravity = Gravity.LEFT;
		leftSubAlayout.setOrientation(LinearLayout.VERTICAL);
		leftSubAlayout.setLayoutParams(frameParams);
		subLayout.addView(leftSubAlayout);
		
		TextView orgNameTxt = new TextView(getContext());
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		orgNameTxt.setLayoutParams(params);
		orgNameTxt.setTextColor(Color.rgb(204, 204, 204));
		orgNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		orgNameTxt.setIncludeFontPadding(false);
		// Ids 1 to 4 are looked up by the title, code and icon setters; the bold project-name view
		// is id 2 and is the one that setRevTitle writes.
		orgNameTxt.setId(1);
		
		TextView projectNameTxt = new TextView(getContext());
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		projectNameTxt.setLayoutParams(params);
		projectNameTxt.setIncludeFontPadding(false);
		projectNameTxt.setTextColor(Color.BLACK);
		projectNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		projectNameTxt.setTypeface(Typeface.DEFAULT_BOLD);
		projectNameTxt.setId(2);
		
		leftSubAlayout.addView(orgNameTxt);
		leftSubAlayout.addView(projectNameTxt);
		
		ImageView projectView = new ImageView(getContext());
		frameParams = new FrameLayout.LayoutParams(dpiToPixel(40), dpiToPixel(40));
		frameParams.gravity = Gravity.RIGHT;
		projectView.setId(4);
		projectView.setLayoutParams(frameParams);
		subLayout.addView(projectView);
		
		layout.addView(subLayout);
		
		TextView revisionCodeTxt = new TextView(getContext());
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		revisionCodeTxt.setLayoutParams(params);
		revisionCodeTxt.setTextColor(Color.rgb(34, 144, 195));
		revisionCodeTxt.setId(3);
		revisionCodeTxt.setIncludeFontPadding(false);
		revisionCodeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		// Added after subLayout was attached, so the revision code appears under the project name
		// in the left column.
		leftSubAlayout.addView(revisionCodeTxt);
		
		_bodyWrapper.addView(layout);	
}

	@Override
	public void setSummary(String summary) {
		_detailsControl.setSummaryText(summary);
	}
	
	public String getSummary() {
		return _detailsControl.getSummaryText();
	}

	@Override	
	public void setDescription(String description) {
		 _descriptionControl.setDescriptionText(description);
	}

	public String getDescription() {
		return _descriptionControl.getDescriptionText();
	}
	
	@Override
	public void setAttachmentAdapter(IAttachmentAdapter adapter) {
		// The adapter must also be a BaseAdapter subclass, or the cast throws ClassCastException.
		_attachmentControl.getPager().setAdapter((BaseAdapter)adapter);
	}

	@Override
	public void setCurrentAttachment(int item) {
	}

	@Override
	public void selectDetails() {
		setContent(Mode.Details);		
	}
	
	@Override
	public void selectDescription() {
		setContent(Mode.Description);
	}
	
	/**
	 * Uses the y of the position the chosen control reports as the vertical scroll offset. For
	 * example, if the description control reports y = 480, the body is scrolled so that offset 480
	 * is at its top.
	 */
	private void setContent(Mode mode) {
		int tmpScrollPosition = -1;
		
		switch (mode) {
		case Details:
			tmpScrollPosition = _detailsControl.getPosition().y;
			break;
		case Description:
			tmpScrollPosition = _descriptionControl.getPosition().y;
			break;
		case Attachments:
			tmpScrollPosition = _attachmentControl.getPosition().y;
			break;
		default:
			return;
		}
		
		_scrollView.scrollTo(0, tmpScrollPosition);
	}
	
	public void showAttachments() {
		// The offset is read in the next global layout pass, so the attachment control has been
		// laid out when its position is taken.
		ViewTreeObserver treeObserver = _attachmentControl.getViewTreeObserver();
		treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself, so the scroll happens once per showAttachments
				// call.
				ApiHelper.getInstance().removeOnGlobalLayoutListener(_attachmentControl, this);
				setContent(Mode.Attachments);
			}
		});
	}

	private void addFooter() {		
		_sendIssueBtnWrapper = new FrameLayout(getContext());
		_sendIssueBtnWrapper.setBackgroundColor(Color.rgb(34, 144, 195));
		_sendIssueBtnWrapper.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// Id 5 and a 63 dp full-width button; the same Button instance later moves between the
		// wrapper and _body.
		_sendIssueBtn = createSendButton(5, StringProvider.send(), new ButtonDrawable(Color.rgb(34, 144, 195), Color.rgb(11, 104, 147)), Color.WHITE);
		
		_bodyWrapper.addView(_sendIssueBtnWrapper);
		_sendIssueBtnWrapper.addView(_sendIssueBtn);
	}

	private Button createSendButton(int id, String text, ButtonDrawable drawable, int textColor) {
		Button button = new Button(getContext());
		LinearLayout.LayoutParams postDraftBtnParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, UIConverter.dpiToPixel(63, getContext()));
		button.setLayoutParams(postDraftBtnParams);
		button.setId(id);
		button.setText(text);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		ApiHelper.getInstance().setBackgroundDrawable(button, drawable);
		button.setTextColor(textColor);
		button.setGravity(Gravity.CENTER);
		
		return button;
	}
	
	@Override
	public void setUserIcon(String userIconUrl) {
		// Looks the header up by the id set in addHeader; findViewById returns the first match in
		// this hierarchy.
		HeaderControl control = (HeaderControl)findViewById(43);
		control.setUserIcon(userIconUrl);
	}
	
	@Override
	public void setOrganizationTitle(String title) {
		TextView orgTxt = (TextView)findViewById(1);
		orgTxt.setText(title);
	}
	
	@Override
	public void setRevTitle(String title) {
		TextView revTxt = (TextView)findViewById(2);
		revTxt.setText(title);
	}
	
	@Override
	public void setRevCode(String code) {
		TextView revCodeTxt = (TextView)findViewById(3);
		revCodeTxt.setText(code);		
	}
	
	@Override
	public void setRevDrawable(Drawable drawable) {
		ImageView revIcon = (ImageView)findViewById(4);
		revIcon.setImageDrawable(drawable);		
	}
	
	public Spinner getTypeSelector() {
		// Relies on the details control containing a Spinner with id 12 (13 for severity);
		// findViewById returns null if there is none.
		return (Spinner)_detailsControl.findViewById(12);
	}
	
	public Spinner getSeveritySelector() {
		return (Spinner)_detailsControl.findViewById(13);
	}
	
	@Override
	public void initTypeSelector(List<IdValuePair> source, AdapterView.OnItemSelectedListener listener, int position) {
		initSelector(getTypeSelector(), source, listener, position);
	}
	
	@Override
	public void initSeveritySelector(List<IdValuePair> source, AdapterView.OnItemSelectedListener listener, int position) {
		initSelector(getSeveritySelector(), source, listener, position);
	}

	private void initSelector(Spinner spinner, List<IdValuePair> source, AdapterView.OnItemSelectedListener listener, int position) {
		// The listener is attached before the adapter and initial selection are set, so it is
		// already in place when the spinner reports that selection.
		spinner.setOnItemSelectedListener(listener);	
		SpinnerArrayAdapter adapter = new SpinnerArrayAdapter(getContext(), android.R.layout.simple_spinner_item, source); 
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
			
		spinner.setAdapter(adapter);
		// position must be a valid index into source.
		spinner.setSelection(position);
	}

	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
	
	public IssueDetailsControl getDetailsControl() {
		return _detailsControl;
	}

	@Override
	public boolean hasRequirement() {
		return _hasRequirement;
	}

	@Override
	public void setRequirementSwitcher(String title) {
		// Only sets the label and reveals the banner; the attach/detach state from earlier clicks
		// is kept.
		_requirementLbl.setText(title);
		_testSection.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
	}

	ObservableScrollView.IScrollViewListener _scrollListener = new ObservableScrollView.IScrollViewListener() {
		@Override
		public void onScrollChanged(ObservableScrollView scrollView, final int x, final int y, final int oldx, final int oldy) {
			// Pins the button when scrolling down, the offset has passed the wrapper's top, the
			// button is still in the wrapper, and _body holds only the scroll view. For example,
			// with the wrapper top at 300, a move from 290 to 310 pins it.
			if (oldy < y && (_sendIssueBtnWrapper.getTop() < y && _sendIssueBtnWrapper.getChildCount() > 0 && _body.getChildCount() == 1)) {
				// Fixes the wrapper at the button's height, so the content below does not move up
				// when the button leaves it.
				_sendIssueBtnWrapper.getLayoutParams().height = _sendIssueBtn.getHeight();
				_sendIssueBtnWrapper.removeView(_sendIssueBtn);
				// The button is added to the frame above the scroll view, so it stays in view
				// while the content scrolls under it.
				_body.addView(_sendIssueBtn);
			}

			// The reverse case: scrolling up above the wrapper's top while the button is pinned.
			if (oldy > y && (_sendIssueBtnWrapper.getTop() > y && _sendIssueBtnWrapper.getChildCount() == 0 && _body.getChildCount() == 2)) {
				_handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (SectionIssueControl.class) {
							// The condition is checked again when the runnable runs; if several
							// scroll events queued runnables, only the first finds the button
							// still pinned, so it is moved back once.
							if (oldy > y && (_sendIssueBtnWrapper.getTop() > y && _sendIssueBtnWrapper.getChildCount() == 0 && _body.getChildCount() == 2)) {
								_body.removeView(_sendIssueBtn);
								_sendIssueBtnWrapper.addView(_sendIssueBtn);
							}
						}
					}
				});
			}
		}
		
		@Override
		public void onScrollStateChanged(boolean isScrolled) {			
			// While the body is scrolling, the attachment pager cannot be scrolled, and it can
			// scroll again once the body stops.
			AttachmentListPreview horizontialListView = _attachmentControl.getPager();
			if (horizontialListView != null) {
				horizontialListView.setCanBeScrolled(!isScrolled);
			}
		}
	};

	@Override
	public void setPostIssueBtnListener(OnClickListener listener) {
		// The listener stays on the Button instance itself, so it still works wherever the scroll
		// listener has moved the button.
		_sendIssueBtn.setOnClickListener(listener);
	}

	@Override
	public void refreshView() {
		// Only the description control is refreshed.
		_descriptionControl.refresh();
	}
}
