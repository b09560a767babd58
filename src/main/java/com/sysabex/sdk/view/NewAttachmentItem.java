/*
 * Builds a white strip framed by two grey lines, holding a centred row of two columns, each an
 * image button over a caption. The two buttons get fixed ids, which the public listener setters
 * later find with findViewById, so listeners can only be attached after construction. Weighted
 * empty views on both sides of the row centre the columns.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.BitmapButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ColorData;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.StringProvider;

public class NewAttachmentItem extends FrameLayout {

	public NewAttachmentItem(Context context) {
		super(context);
		init();
	}

	private void init() {
		setBackgroundColor(Color.WHITE);
		LinearLayout layout = new LinearLayout(getContext());
		LayoutParams params = new FrameLayout.LayoutParams(
		    LayoutParams.MATCH_PARENT,
		    LayoutParams.WRAP_CONTENT);

		params.gravity = Gravity.CENTER_VERTICAL;
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(params);

		addView(layout);

		layout.addView(createLine());

		LinearLayout layoutBtns = new LinearLayout(getContext());
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lParams.gravity = Gravity.CENTER;
		layoutBtns.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtns.setLayoutParams(lParams);
		layoutBtns.setGravity(Gravity.CENTER_VERTICAL);

		layout.addView(layoutBtns);

		// This spacer and the one added after the buttons both have weight 1, so they split the
		// free width evenly around the columns.
		layoutBtns.addView(createEmptyView());

		addButtons(layoutBtns);

		layoutBtns.addView(createEmptyView());

		layout.addView(createLine());
	}

	private void addButtons(LinearLayout layout) {
		// Ids 16 and 15 are the keys used by setOpenLibraryListener and
		// setTakeScreenshootListener; changing one of them means changing its setter too.
		layout.addView(
						createColumn(
						    ImageProvider.gallery(getContext()),
						    StringProvider.fromLibrary(),
						    16));
		layout.addView(
						createColumn(
						    ImageProvider.screenshot(getContext()),
						    StringProvider.takeScreenshot(),
						    15));
	}

	private LinearLayout createColumn(Bitmap bitmap, String text, int id) {
		LinearLayout lay = new LinearLayout(getContext());
		// Each column has a fixed width of 105dp, and its content is centred horizontally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpiToPixel(105), LayoutParams.WRAP_CONTENT);
		lay.setLayoutParams(params);
		lay.setOrientation(LinearLayout.VERTICAL);
		lay.setGravity(Gravity.CENTER_HORIZONTAL);

		Button browseButton = createButton(bitmap, id);
		lay.addView(browseButton);
		lay.addView(createTextView(text));

		return lay;
	}

	private TextView createTextView(String text) {
		TextView txt = new TextView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, dpiToPixel(10));

		txt.setLayoutParams(params);
		txt.setText(text);
		txt.setTextColor(Color.rgb(141, 141, 141));
		txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

		return txt;
	}

	private Button createButton(Bitmap bitmap, int id) {
		Button btn = new Button(getContext());
		// The button is sized to the bitmap's pixel size, with 20dp above and 10dp below.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
		params.setMargins(0, dpiToPixel(20), 0, dpiToPixel(10));
		btn.setLayoutParams(params);
		btn.setId(id);
		btn.setBackgroundDrawable(new BitmapButtonDrawable(bitmap, new ColorData(76, 114, 39)));

		return btn;
	}

	public void setTakeScreenshootListener(View.OnClickListener listener) {
		setClickListener(15, listener);
	}

	public void setOpenLibraryListener(View.OnClickListener listener) {
		setClickListener(16, listener);
	}

	/**
	 * The id is looked up in this view's tree; if no button is found, the listener is silently
	 * ignored.
	 */
	private void setClickListener(int id, View.OnClickListener listener) {
		Button btn = (Button) findViewById(id);
		if (btn != null) {
			btn.setOnClickListener(listener);
		}
	}

	private View createLine() {
		View line = new View(getContext());
		// A 2dp light-grey full-width divider.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpiToPixel(2));
		line.setLayoutParams(lParams);
		line.setBackgroundColor(Color.rgb(228, 228, 228));

		return line;
	}

	private View createEmptyView() {
		View view = new View(getContext());
		// A 1px-high spacer whose weight of 1 lets it share the row's free width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		params.weight = 1.0f;
		view.setLayoutParams(params);
		return view;
	}

	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}

}
