package com.sysabex.sdk.view.res.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The bounds filled with one colour and framed by a border of another. The border width is in
 * pixels and lies inside the bounds.
 */
public class BorderDrawable extends Drawable {
	private int _borderColor, _fillColor, _borderWidth;
	
	public BorderDrawable(int borderColor, int fillColor, int borderWidth) {
		_borderColor = borderColor;
		_fillColor = fillColor;
		_borderWidth = borderWidth;
	}
	
	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		
		Paint paint = new Paint();
		paint.setColor(_fillColor);
		canvas.drawRect(bounds, paint);
		
		// A stroke is centred on its path, so the rectangle is inset by half the width to keep
		// the whole border inside the bounds.
		float half = _borderWidth / 2f;
		paint.setColor(_borderColor);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(_borderWidth);
		canvas.drawRect(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half, paint);
	}
	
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
}
