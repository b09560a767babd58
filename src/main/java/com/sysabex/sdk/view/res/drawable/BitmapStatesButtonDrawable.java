/*
 * Button drawable whose normal and pressed states share one draw routine, each with its own bitmap
 * tint and background colour. A null background skips the fill, and a null tint draws the bitmap
 * unchanged. The three-argument constructor passes null backgrounds. The bitmap is drawn unscaled
 * and centred by the drawable's right and bottom edges.
 */
package com.sysabex.sdk.view.res.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class BitmapStatesButtonDrawable extends StateListDrawable {
	private Bitmap _bitmap;
	private Drawable _normalState, _pressedState;
	/**
	 * The -1 defaults are overwritten in the constructor; the inner drawables read these fields
	 * only when drawing.
	 */
	private Integer _bitmapColor = -1;
	private Integer _pressedBitmapColor = -1;
	private Integer _backgroundColor = -1;
	private Integer _pressedBackgroundColor = -1;
	
	public BitmapStatesButtonDrawable(Bitmap bitmap, Integer bitmapColor, Integer pressedBitmapColor, Integer backgroundColor, Integer pressedBackgroundColor) {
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
				BitmapStatesButtonDrawable.this.draw(canvas, _bitmapColor, _backgroundColor);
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
				BitmapStatesButtonDrawable.this.draw(canvas, _pressedBitmapColor, _pressedBackgroundColor);
			}
		};
		
		_bitmapColor = bitmapColor;
		_pressedBitmapColor = pressedBitmapColor;
		_backgroundColor = backgroundColor;
		_pressedBackgroundColor = pressedBackgroundColor;
		_bitmap = bitmap;
		
		addState(new int[] {android.R.attr.state_enabled, -android.R.attr.state_pressed}, _normalState);
		addState(new int[] { android.R.attr.state_pressed }, _pressedState);
	}
	
	public BitmapStatesButtonDrawable(Bitmap bitmap, Integer bitmapColor, Integer pressedBitmapColor) {
		this(bitmap, bitmapColor, pressedBitmapColor, null, null);
	}
	
	public Bitmap getBitmap() {
		return _bitmap;
	}
	
	private void draw(Canvas canvas, Integer bitmapColor, Integer backgroundColor) {
		if(backgroundColor != null) {
			// Fills the canvas's current clip before the bitmap is drawn, so the bitmap sits on
			// top.
			canvas.drawColor(backgroundColor);
		}
		
		Paint paint = null;
		
		if(bitmapColor != null) {
			paint = new Paint();
			
			// Tint the bitmap with the given colour, keeping its alpha
			ColorMatrix cm = new ColorMatrix();
			// Each pixel's RGB becomes the tint's red, green and blue while its alpha is kept; for
			// 0xFF336699 the offsets are 51, 102 and 153, and the tint's own alpha is ignored.
			cm.set(new float[] {
				0, 0, 0, 0, Color.red(bitmapColor),
				0, 0, 0, 0, Color.green(bitmapColor),
			    0, 0, 0, 0, Color.blue(bitmapColor),
			    0, 0, 0, 1, 0 });
			
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
		}
		
		Rect bounds = getBounds();
		// Integer halves of the spare room: right 100 and bitmap width 40 give x 30, while a
		// bitmap 120 wide gets x -10 and overhangs both sides equally.
		int x = (bounds.right - _bitmap.getWidth()) / 2; 
		int y = (bounds.bottom - _bitmap.getHeight()) / 2;
		canvas.drawBitmap(_bitmap, x, y, paint);
	}
}
