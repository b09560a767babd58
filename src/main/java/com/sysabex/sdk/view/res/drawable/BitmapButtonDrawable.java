/*
 * Button background with two states, both drawing the bitmap unscaled at the top-left corner.
 * While pressed, if a click colour was given, a colour matrix replaces each pixel's colour with
 * that colour while keeping the bitmap's alpha, so the shape shows in a solid colour. Without a
 * click colour the pressed look matches the normal one.
 */
package com.sysabex.sdk.view.res.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class BitmapButtonDrawable extends StateListDrawable {
	private Bitmap _bitmap;
	private ColorData _onClickColor;
	private Drawable _normalState, _pressedState;
	private Paint _paint;
	
	public BitmapButtonDrawable(Bitmap bitmap, ColorData onClickColor) {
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
				// Reads _bitmap at draw time, so assigning it after this inner drawable is created
				// still works.
				canvas.drawBitmap(_bitmap, 0, 0, null);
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
				if(_onClickColor == null) {
					canvas.drawBitmap(_bitmap, 0, 0, null);
				} else {
					// Replace the bitmap's colours with the click colour, keeping its alpha
					ColorMatrix cm = new ColorMatrix();
					cm.set(new float[] {
						0, 0, 0, 0, _onClickColor.getRed(),
						0, 0, 0, 0, _onClickColor.getGreen(),
					    0, 0, 0, 0, _onClickColor.getBlue(),
					    0, 0, 0, 1, 0 });
					
					// The one shared Paint gets a new filter on every pressed draw.
					_paint.setColorFilter(new ColorMatrixColorFilter(cm));
					canvas.drawBitmap(_bitmap, 0, 0, _paint);
				}
			}
		};
		
		_onClickColor = onClickColor;
		_paint = new Paint();
		_bitmap = bitmap;
		
		// Entries are matched in order: the first needs enabled and not pressed, the second needs
		// pressed, so a disabled, unpressed button matches neither.
		addState(new int[] {android.R.attr.state_enabled, -android.R.attr.state_pressed}, _normalState);
		addState(new int[] { android.R.attr.state_pressed }, _pressedState);
	}
}
