package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.tools.paint.ArrowPainter;
import com.sysabex.sdk.tools.paint.CropPainter;
import com.sysabex.sdk.tools.paint.ImageEditor;
import com.sysabex.sdk.tools.paint.LinePainter;
import com.sysabex.sdk.tools.paint.TextPainterPainter;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

/**
 * Bottom row of the newer editor with one icon per painter: marker (102), line (29), text (30),
 * crop (31) and arrow (32). Each icon carries its painter as the tag; ImageEditorControlNew sets
 * the click listeners, hands the tag to the editor and copies the icon into its top bar.
 */
public class PainterBarControl extends LinearLayout {

	public PainterBarControl(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.rgb(56, 56, 56));
		int padding = dpiToPixel(10);
		setPadding(0, padding, 0, padding);
		
		addPainter(102, ImageProvider.marker(getContext()), new LinePainter());
		addPainter(29, ImageProvider.pen(getContext()), new LinePainter());
		addPainter(30, ImageProvider.text(getContext()), new TextPainterPainter());
		addPainter(31, ImageProvider.crop(getContext()), new CropPainter());
		addPainter(32, ImageProvider.arrow(getContext()), new ArrowPainter());
	}
	
	private void addPainter(int id, Bitmap icon, ImageEditor.Painter painter) {
		ImageView imgView = new ImageView(getContext());
		// Equal weights share the row between the five icons.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		imgView.setLayoutParams(params);
		imgView.setId(id);
		imgView.setImageBitmap(icon);
		imgView.setTag(painter);
		addView(imgView);
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
