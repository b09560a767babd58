/*
 * Draws a label that centres a bitmap supplied by the caller over a flat background. When enabled
 * and not pressed, it shows a blue fill with a darker blue bottom line and a lighter blue top
 * line. When pressed, it shows a plain grey fill. Both state drawables read the same _bitmap
 * field, so it must be non-null before the first draw.
 */
package com.sysabex.sdk.view.res.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ScreenshotLabel extends StateListDrawable {

	private Bitmap _bitmap;

	/**
	 * Registered for state_pressed. It draws a grey fill and the centred bitmap, with no edge
	 * lines.
	 */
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

			canvas.drawColor(Color.rgb(0x67, 0x67, 0x67));

			Rect bounds = getBounds();

			// Centres by halving the free space, with integer division dropping any odd pixel. For
			// bounds.right 100 and a bitmap 40 pixels wide, dw is 30. A bitmap larger than the
			// bounds gives a negative offset and overhangs both sides equally.
			int dw = (bounds.right - _bitmap.getWidth()) / 2;
			int dh = (bounds.bottom - _bitmap.getHeight()) / 2;

			canvas.drawBitmap(_bitmap, dw, dh, null);
		}
	};

	/**
	 * Registered for enabled and not pressed. The bitmap is drawn last, so it sits above the edge
	 * lines.
	 */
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

			canvas.drawColor(Color.rgb(0x22, 0x90, 0xc3));

			Rect bounds = getBounds();

			Point LeftTop = new Point(0, 0);
			Point RightTop = new Point(bounds.right, 0);
			Point RightBottom = new Point(bounds.right, bounds.bottom);
			Point LeftBottom = new Point(0, bounds.bottom);

			Path rightLine = new Path();
			rightLine.moveTo(LeftBottom.x, LeftBottom.y);
			rightLine.lineTo(RightBottom.x, RightBottom.y);
			rightLine.close();

			Paint paint1 = new Paint();
			paint1.setStrokeWidth(2);
			paint1.setColor(Color.rgb(0x19, 0x72, 0x9c));
			paint1.setAntiAlias(true);
			paint1.setStyle(Style.STROKE);

			canvas.drawPath(rightLine, paint1);

			Path topLine = new Path();
			topLine.moveTo(LeftTop.x, LeftTop.y);
			topLine.lineTo(RightTop.x, RightTop.y);
			topLine.close();

			Paint paint2 = new Paint();
			paint2.setStrokeWidth(2);
			paint2.setColor(Color.rgb(0x5e, 0xb9, 0xe5));
			paint2.setAntiAlias(true);
			paint2.setStyle(Style.STROKE);

			canvas.drawPath(topLine, paint2);

			int dw = (bounds.right - _bitmap.getWidth()) / 2;
			int dh = (bounds.bottom - _bitmap.getHeight()) / 2;

			canvas.drawBitmap(_bitmap, dw, dh, null);
		}
	};

	/**
	 * The bitmap is drawn at its own pixel size, with no scaling to the bounds.
	 */
	public ScreenshotLabel(Bitmap bitmap) {

		_bitmap = bitmap;

		addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed }, _normalState);
		addState(new int[] { android.R.attr.state_pressed }, _pressedState);
	}
}
