/*
 * Expand and collapse arrow drawn as a grey chevron stroke, switching on the selected state rather
 * than on pressed. Unselected draws a downward V and selected draws an upward V. Both span the
 * full width but only the top half of the bounds, with a stroke width from UIConverter.dpiToPixel
 * of 2.
 */
package com.sysabex.sdk.view.res.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.sysabex.sdk.tools.UIConverter;

public class ExpandButtonDrawable extends StateListDrawable {
	private Context _context;
	private Drawable _normalState, _pressedState;
	
	public ExpandButtonDrawable(Context context) {
		_normalState = new Drawable() {

		    @Override
		    public void setColorFilter(ColorFilter cf) {
		    }

		    @Override
		    public void setAlpha(int alpha) {
		    }

		    @Override
		    public int getOpacity() {
			    return PixelFormat.TRANSLUCENT;
		    }
			
			public void draw(Canvas canvas) {
				Rect bounds = getBounds();
				
				// Downward chevron
				Path path = new Path();
				path.moveTo(0, 0);
				// For 40 by 40 bounds the points are (0,0), (20,20) and (40,0).
				path.lineTo(bounds.right / 2, bounds.bottom / 2);
				path.lineTo(bounds.right, 0);
				
				Paint paint = new Paint();
				paint.setColor(Color.rgb(142, 142, 142));
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(UIConverter.dpiToPixel(2f, _context));				
				canvas.drawPath(path, paint);
			}
		};
		
		_pressedState = new Drawable() {

		    @Override
		    public void setColorFilter(ColorFilter cf) {
		    }

		    @Override
		    public void setAlpha(int alpha) {
		    }

		    @Override
		    public int getOpacity() {
			    return PixelFormat.TRANSLUCENT;
		    }
			
			public void draw(Canvas canvas) {
				Rect bounds = getBounds();
				
				// Upward chevron
				Path path = new Path();
				// For 40 by 40 bounds the points are (0,20), (20,0) and (40,20), the same height
				// band as the downward form.
				path.moveTo(0, bounds.bottom / 2);
				path.lineTo(bounds.right / 2, 0);
				path.lineTo(bounds.right, bounds.bottom / 2);
				
				Paint paint = new Paint();
				paint.setColor(Color.rgb(142, 142, 142));
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(UIConverter.dpiToPixel(2f, _context));				
				canvas.drawPath(path, paint);
			}
		};
		
		// Assigned after the inner drawables exist; they read it only when drawing, which must
		// come after the constructor.
		_context = context;
		
		// Enabled and unselected shows the downward form and selected shows the upward form;
		// disabled and unselected matches neither.
		addState(new int[] {android.R.attr.state_enabled, -android.R.attr.state_selected}, _normalState);
		addState(new int[] { android.R.attr.state_selected }, _pressedState);
	}
}
