/*
 * Builds a fixed 200×200 dp white card for a file attachment. A generic file icon sits above the
 * path text, and a delete button sits at the top right. The text view and the button get ids 22
 * and 18, which setFileName and setOnDeleteListener use to find them later. As an attachment view,
 * getPath returns the constructor path, getAttachment returns null, and update does nothing.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.adapters.IAttachment;
import com.sysabex.sdk.view.res.drawable.BitmapStatesButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.Colors;

public class FileAttachmentItem extends FrameLayout implements IAttachmentView{
	private String _path;
	
	public FileAttachmentItem(Context context, String path) {
		super(context);
		_path = path;
		init();
	}

	private void init() {		
		setBackgroundColor(Color.WHITE);
		// The buttons are added after the body, so the FrameLayout draws the delete button on top
		// of the content.
		addBody();
		addButtons();
		
		int padding = dpiToPixel(5);
		setPadding(padding, 0, padding, 0);
		
		// These params are set on the card itself. A parent that adds it without its own params
		// gets a centered 200 dp square.
		FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(dpiToPixel(200), dpiToPixel(200));
		fParams.gravity = Gravity.CENTER;
		setLayoutParams(fParams);
	}

	private void addBody(){
		FrameLayout contentWrapper = new FrameLayout(getContext());
		FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentWrapper.setLayoutParams(fParams);
		// The 20 dp value serves as the layout's side padding, the margin around the icon, and the
		// gap below the text.
		int margin = dpiToPixel(20);
		addView(contentWrapper);
		
		LinearLayout layout = new LinearLayout(getContext());
		FrameLayout.LayoutParams fParams1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(fParams1);
		layout.setBackgroundColor(Colors.backgroundColor());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(margin, 0, margin, 0);
		contentWrapper.addView(layout);
		
		// file image
		ImageView imgView = new ImageView(getContext());
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lParams.setMargins(margin, margin, margin, margin);
		// Weight 1 gives the icon whatever height is left after the wrap-content text, so a longer
		// path shrinks the icon.
		lParams.weight = 1.0f;
		imgView.setLayoutParams(lParams);
		imgView.setImageBitmap(ImageProvider.file(getContext()));
		layout.addView(imgView);
		
		TextView txt = new TextView(getContext());
		txt.setText(_path);
		LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lParams1.setMargins(0, 0, 0, margin);
		txt.setLayoutParams(lParams1);
		txt.setTextColor(Color.rgb(141, 141, 141));
		txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		txt.setId(22);
		txt.setGravity(Gravity.CENTER);
		layout.addView(txt);
	}
	
	private void addButtons(){
		Button deleteBtn = new Button(getContext());
		Bitmap deleteBmp = ImageProvider.delete_attachment(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpiToPixel(32), dpiToPixel(32));
		params.gravity = Gravity.RIGHT;
		deleteBtn.setLayoutParams(params);
		ApiHelper.getInstance().setBackgroundDrawable(deleteBtn, new BitmapStatesButtonDrawable(deleteBmp, Color.WHITE, Color.WHITE, Color.rgb(255, 103, 102), Color.rgb(229, 91, 91)));
		deleteBtn.setId(18);
		addView(deleteBtn);
	}
	
	/**
	 * Changes only the displayed text. _path stays as given, so getPath still returns the
	 * constructor value.
	 */
	public void setFileName(String fileName){
		TextView txt = (TextView)findViewById(22);
		if (txt != null){
			txt.setText(fileName);
		}
	}
		
	/**
	 * A null listener is ignored and leaves any earlier listener in place.
	 */
	public void setOnDeleteListener(View.OnClickListener listener) {
		if (listener != null){
			Button btn = (Button) findViewById(18);
			if (btn != null) btn.setOnClickListener(listener);
		}
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}

	@Override
	public IAttachment getAttachment() {
		return null;
	}

	@Override
	public void update() {

	}

	@Override
	public String getPath() {
		return _path;
	}
}
