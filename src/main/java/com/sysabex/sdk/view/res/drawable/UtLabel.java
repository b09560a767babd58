/*
 * Builds a background that changes with the view's state and paints the same bitmap centred on a
 * flat fill. When enabled and not pressed it draws a light grey fill with thin top and bottom edge
 * lines, and when pressed a lighter plain fill. Both state drawables are created with the object
 * and registered in the constructor, and both read the shared bitmap each time they draw.
 */
package com.sysabex.sdk.view.res.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class UtLabel extends StateListDrawable{
	
	/**
	 * Read by both states on every draw, so it must be set before the first draw.
	 */
	private Bitmap _bitmap;
	
	public UtLabel(Bitmap bmp) {
		_bitmap = bmp;
		// Field initialisers run before this constructor body, so both state drawables already
		// exist here. StateListDrawable picks the first spec that matches, so an enabled, pressed
		// view fails this entry on the negated pressed flag and falls to the next one.
		this.addState (new int[]        { android.R.attr.state_enabled, -android.R.attr.state_pressed }, _normalState);
        this.addState (new int[]        { android.R.attr.state_pressed }, _pressedState);
	}
	

	private Drawable _pressedState
    = new Drawable() {
        
		@Override
		public void draw (Canvas canvas) {            

            canvas.drawColor(Color.rgb(0xF0, 0xF0, 0xF0));
     
            Rect bounds = getBounds();
            
            // Centres against the right edge only, taking the left edge as zero: a bounds 200 wide
            // and a bitmap 50 wide give (200 - 50) / 2 = 75. A wider bitmap gives a negative
            // offset and is cut evenly on both sides.
            int x = (bounds.right - _bitmap.getWidth()) / 2;
            int y = (bounds.bottom - _bitmap.getHeight()) / 2;
           
            canvas.drawBitmap(_bitmap, x, y, null);
        }

        @Override
        public void setAlpha (int alpha) {
        }

        @Override
        public void setColorFilter (ColorFilter cf) {
        }

        @Override
        public int getOpacity () {
            return PixelFormat.TRANSLUCENT;
        }
    };
    
    private Drawable _normalState
    = new Drawable() {
        
        @Override
        public void draw (Canvas canvas) {
        
            // drawColor fills the whole clip, then 2 pixel strokes go on the bottom and top edges;
            // each stroke is centred on its edge, so half of it can fall outside the bounds.
            canvas.drawColor(Color.rgb(0xDF, 0xDF, 0xDF));
        
            Rect bounds = getBounds();

            Point leftTop = new Point(0,0);
            Point rightTop = new Point(bounds.right,0);
            Point rightBottom = new Point(bounds.right,bounds.bottom);
            Point leftBottom = new Point(0,bounds.bottom);

            Path bottomLine = new Path();
            bottomLine.moveTo(leftBottom.x, leftBottom.y);
            bottomLine.lineTo(rightBottom.x, rightBottom.y);
            bottomLine.close();

            Paint bottomLinePaint = new Paint();
            bottomLinePaint.setStrokeWidth(2);
            bottomLinePaint.setColor(Color.rgb(0xBA, 0xBA, 0xBA));
            bottomLinePaint.setAntiAlias(true);
            bottomLinePaint.setStyle(Paint.Style.STROKE);

            canvas.drawPath(bottomLine, bottomLinePaint);

            Path topLine = new Path();
            topLine.moveTo(leftTop.x, leftTop.y);
            topLine.lineTo(rightTop.x, rightTop.y);
            topLine.close();

            Paint topLinePaint = new Paint();
            topLinePaint.setStrokeWidth(2);
            topLinePaint.setColor(Color.rgb(0xF0, 0xF0, 0xF0));
            topLinePaint.setAntiAlias(true);
            topLinePaint.setStyle(Paint.Style.STROKE);

            canvas.drawPath(topLine, topLinePaint);
            
            int x = (bounds.right - _bitmap.getWidth()) / 2;
            int y = (bounds.bottom - _bitmap.getHeight()) / 2;
           
            canvas.drawBitmap(_bitmap, x, y, null);
        }

        @Override
        public void setAlpha (int alpha) {
        }

        @Override
        public void setColorFilter (ColorFilter cf) {
        }

        @Override
        public int getOpacity () {
            return PixelFormat.TRANSLUCENT;
        }

       
    };

    
    
	

}
