/*
 * Button background that fills its area with one colour when enabled and not pressed, and with
 * another when pressed. The normal state can also draw a line along the bottom edge once
 * setBottomBorder has set a colour; the pressed state never draws it.
 */
package com.sysabex.sdk.view.res.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ButtonDrawable extends StateListDrawable {
	private int _enabledColor, _pressedColor;
	private Drawable _normalState, _pressedState;
	private Integer _bottomBorder = null;
	
	public ButtonDrawable(int enabledColor, int pressedColor) {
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
				canvas.drawColor(_enabledColor);
				
				Rect bounds = getBounds();
				
				Point pointA = new Point(0, 0);
				Point pointB = new Point(bounds.right, 0);
				Point pointC = new Point(bounds.right, bounds.bottom);
				Point pointD = new Point(0, bounds.bottom);
				
				// _bottomBorder stays null until setBottomBorder is called, so no border is drawn
				// by default.
				if(_bottomBorder != null) {
					// The closed path from bottom-left to bottom-right is a single line along y
					// equal to bounds.bottom.
					Path path = new Path();
					path.moveTo(pointD.x, pointD.y);
					path.lineTo(pointC.x, pointC.y);
					path.close();
					
					// The Paint keeps its default stroke width, so the border is a hairline.
					Paint paint = new Paint();
					paint.setColor(_bottomBorder);
					paint.setAntiAlias(true);
					paint.setStyle(Paint.Style.STROKE);
					
					canvas.drawPath(path, paint);
				}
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
				canvas.drawColor(_pressedColor);
			}
		};
		
		_enabledColor = enabledColor;
		_pressedColor = pressedColor;
		
		// Matched in order: enabled and not pressed draws the enabled colour, pressed draws the
		// pressed colour, and a disabled, unpressed button matches neither.
		addState(new int[] {android.R.attr.state_enabled, -android.R.attr.state_pressed}, _normalState);
		addState(new int[] { android.R.attr.state_pressed }, _pressedState);
	}
	
	/**
	 * Read on each normal-state draw, so the border shows on the next redraw of that state.
	 */
	public void setBottomBorder(int color) {
		_bottomBorder = color;
	}
}
