/*
 * Draws a flat tab background in code and switches between two colour schemes by the selected
 * state rather than the pressed state. Each scheme is an anonymous Drawable that fills the canvas
 * with a base colour, then strokes a 2-pixel darker line along the bottom edge and a lighter line
 * along the top edge. The constructor registers both with the inherited StateListDrawable, which
 * picks one at draw time.
 */
package com.sysabex.sdk.view.res.drawable;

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

public class IssueTab extends StateListDrawable {
	
	/**
	 * Unselected look: a grey fill of 0x676767 with a near-black bottom line and a light grey top
	 * line. setAlpha and setColorFilter do nothing, so alpha or filters applied through the
	 * container do not change it.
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
			return PixelFormat.OPAQUE;
		}
		
		@Override
		public void draw(Canvas canvas) {
			
			// drawColor fills the whole current clip of the canvas, not only the area given by
			// getBounds().
			canvas.drawColor(Color.rgb(0x67, 0x67, 0x67));
			
			Rect bounds = getBounds();
			
			// The corners come from bounds.right and bounds.bottom with the origin fixed at 0,0.
			// The lines therefore run from the canvas's left edge to the right edge of the bounds.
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
			paint1.setColor(Color.rgb(0x25, 0x25, 0x25));
			paint1.setAntiAlias(true);
			paint1.setStyle(Style.STROKE);
			
			canvas.drawPath(rightLine, paint1);
			
			Path topLine = new Path();
			topLine.moveTo(LeftTop.x, LeftTop.y);
			topLine.lineTo(RightTop.x, RightTop.y);
			topLine.close();
			
			Paint paint2 = new Paint();
			paint2.setStrokeWidth(2); 
			paint2.setColor(Color.rgb(0xbd, 0xbd, 0xbd));
			paint2.setAntiAlias(true);
			paint2.setStyle(Style.STROKE);

			canvas.drawPath(topLine, paint2);
		}
	};
	
	/**
	 * Selected look: the same layout in blue, with a darker blue bottom line and a lighter blue
	 * top line.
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
			return PixelFormat.OPAQUE;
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
		}
	};
	
	public IssueTab() {
		
		// The unselected entry also needs state_enabled, so a view that is neither enabled nor
		// selected matches neither entry.
		addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_selected }, _normalState);
		addState(new int[] { android.R.attr.state_selected }, _pressedState);
	}	
}
