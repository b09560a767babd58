/*
 * Draws a tool button as a solid light grey area with an icon centred on it, using a darker grey
 * while pressed. Both state drawables read the public _icon field at every draw, so assigning a
 * new bitmap to it changes what the next draw shows.
 */
package com.sysabex.sdk.view.res.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ToolButtonDrawable extends StateListDrawable {

	public Bitmap _icon;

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
			
			Rect bounds = getBounds();

			// Offsets are half the space left around the icon in each direction. For example,
			// bounds 60 pixels wide and an icon 24 pixels wide give dw = 18.
			int dw = (bounds.right - _icon.getWidth()) / 2;
			int dh = (bounds.bottom - _icon.getHeight()) / 2;

			canvas.drawARGB(255, 223, 223, 223);
			canvas.drawBitmap(_icon, dw, dh, null);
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
			
			Rect bounds = getBounds();

			int dw = (bounds.right - _icon.getWidth()) / 2;
			int dh = (bounds.bottom - _icon.getHeight()) / 2;

			// 0xc8 is 200 per channel, a shade darker than the 223 used by the normal state.
			canvas.drawARGB(255, 0xc8, 0xc8, 0xc8);
			canvas.drawBitmap(_icon, dw, dh, null);
		}
	};
	
	public ToolButtonDrawable(Bitmap icon) {
		
		_icon = icon;
		
		addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed }, _normalState);
		addState(new int[] { android.R.attr.state_pressed }, _pressedState);
	}
}
