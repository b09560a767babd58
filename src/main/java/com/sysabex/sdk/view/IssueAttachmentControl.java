/*
 * Builds the attachment section of the issue form as a vertical column: a bold grey title, a
 * centred "no attachments" text, the attachment strip and the row that adds a new attachment. The
 * strip reports its item count to a listener that keeps the empty text visible only while the
 * count is zero. Taps on the screenshot and file buttons of the add row are passed on to the
 * INewAttachmentListener given at construction. Owners reach the strip through getPager.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.value.FontSize;
import com.sysabex.sdk.view.value.StringProvider;

/**
 * "ATTACH" section of the issue form: the horizontal strip of attachments (or "NO ATTACHMENTS"
 * while it is empty), then the buttons that take a screenshot or pick a file.
 */
public class IssueAttachmentControl extends LinearLayout {
	
	/**
	 * Has id 14 and is created here, but only its count listener is set in this class.
	 */
	private AttachmentListPreview _pager;
	private TextView _emptyTxt;
	
	/**
	 * The listener is used only inside the two click handlers, so it must be non-null by the time
	 * either button is tapped.
	 */
	public IssueAttachmentControl(Context context, final INewAttachmentListener listener) {
		super(context);
		setOrientation(VERTICAL);
		
		TextView title = new TextView(getContext());
		title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		title.setText(StringProvider.attach());
		title.setTextColor(Color.rgb(141, 141, 141));
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize.smallest);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setPadding(0, dpiToPixel(10), 0, dpiToPixel(5));
		addView(title);
		
		// Added above the strip and visible from the start, so it shows until the strip reports a
		// non-zero count.
		_emptyTxt = new TextView(getContext());
		_emptyTxt.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		_emptyTxt.setGravity(Gravity.CENTER_HORIZONTAL);
		_emptyTxt.setText(StringProvider.noAttachments());
		_emptyTxt.setTextColor(Color.rgb(141, 141, 141));
		_emptyTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize.medium);
		_emptyTxt.setPadding(0, dpiToPixel(10), 0, dpiToPixel(10));
		addView(_emptyTxt);
		
		_pager = new AttachmentListPreview(getContext());
		_pager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		_pager.setId(14);
		// Set before the adapter, so the count that setAdapter reports already reaches it.
		_pager.setCountListener(new AttachmentListPreview.ICountListener() {
			@Override
			public void onItemsCountChanged(int count) {
				// A count of 0 shows the text. Any other count sets it to GONE, so it takes no
				// room in the column.
				_emptyTxt.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
			}
		});
		addView(_pager);
		
		NewAttachmentItem newAttachment = new NewAttachmentItem(getContext());
		newAttachment.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		newAttachment.setTakeScreenshootListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onNewScreenShot();
			}
		});
		newAttachment.setOpenLibraryListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onSelectFile();
			}
		});
		addView(newAttachment);
	}
	
	public AttachmentListPreview getPager() {
		return _pager;
	}
	
	/**
	 * Top left corner relative to the parent, in pixels. Both values are 0 until the first layout
	 * pass.
	 */
	public Point getPosition() {
		return new Point(getLeft(), getTop());
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
