/*
 * Draws a filled rectangle with 8-pixel rounded corners, and either side's corners can be squared
 * off. It uses one colour normally and another while pressed. Both state drawables hand off to the
 * outer draw(Canvas, int) with the colour stored by the constructor, and that method reads the
 * outer drawable's bounds.
 */
package com.sysabex.sdk.view.res.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class RoundRectangleDrawable extends StateListDrawable {
	
	private int _color;
	private int _pressedCollor;
	
	/**
	 * When a flag is false, draw fills the corners on that side square.
	 */
	private boolean _roundedLeft;
	private boolean _roundedRight;
	
	private Drawable _normalState = new Drawable() {
		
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
		
		@Override
		public void draw(Canvas canvas) {
			// RoundRectangleDrawable.this is needed to reach the outer private two-argument draw,
			// because this inner class has its own draw(Canvas).
			RoundRectangleDrawable.this.draw(canvas, _color);
		}
	};
	
	private Drawable _pressedState = new Drawable() {
		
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
		
		@Override
		public void draw(Canvas canvas) {
			RoundRectangleDrawable.this.draw(canvas, _pressedCollor);
		}
	};
	
	public RoundRectangleDrawable(int color, int pressedColor, boolean roundedLeft, boolean roundedRight) {
		
		_color = color;
		_pressedCollor = pressedColor;
		
		_roundedLeft = roundedLeft;
		_roundedRight = roundedRight;
		
		addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed }, _normalState);
		addState(new int[] { android.R.attr.state_pressed }, _pressedState);
	}
	
	private void draw(Canvas canvas, int color) {
		
		Rect rb = getBounds();
		
		Path path = new Path();
		// Every shape is added counter-clockwise. Under the path's default winding fill, the areas
		// where the round rectangle and the rectangles below overlap therefore add up instead of
		// cancelling.
		path.addRoundRect(new RectF(rb), 8, 8, Path.Direction.CCW);

		// square off the corners of a side that is not rounded
		if (!_roundedLeft) {
			// Covers the left half of the bounds. For example, bounds 0,0,100,40 give a rectangle
			// from x 0 to 50 that fills in both left corners.
			path.addRect(rb.left, rb.top, rb.right / 2, rb.bottom, Path.Direction.CCW);
		}

		if (!_roundedRight) {
			path.addRect(rb.left + rb.right / 2, rb.top, rb.right, rb.bottom, Path.Direction.CCW);
		}

		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL_AND_STROKE);

		canvas.drawPath(path, paint);
	}
}
