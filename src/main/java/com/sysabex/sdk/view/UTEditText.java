/*
 * An EditText the user can resize by dragging from its top-left corner, where a red dot is drawn.
 * A down press in that corner records the starting raw y and height, and each move then sets a new
 * layout height. onDraw scales the text to half of any fixed height, and below a threshold the
 * field falls back to WRAP_CONTENT with the medium text appearance. An optional canvas rotation
 * wraps all of the drawing in draw.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

public class UTEditText extends EditText {
	
	private Paint paint;
	private boolean isRotate;
	private int degrees;
	
	private float startX;
	private float startY;
	private int startHeight;
	
	private boolean isMoving;
	
	/**
	 * Size in px of the corner square, measured from the view's own top-left, where a press starts
	 * a resize.
	 */
	private final int MAX_POSITION = 20;
	
	private int defaultHeight;
	private float defaultTextSize;

	public UTEditText(Context context) {
		super(context);
		
		initPaint();
	}

	public UTEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initPaint();
	}
	
	public UTEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		
		degrees = 10;
		
		defaultTextSize = getTextSize();
		// Pixel height at or below which a drag returns the field to WRAP_CONTENT.
		defaultHeight = 73;
	}
	
	protected void onDraw(final Canvas canvas) {
	
		getPaint().setAntiAlias(true);
		
		int height = getLayoutParams().height;
		if(height != ViewGroup.LayoutParams.WRAP_CONTENT) {
			// The size is given in px, so a height of 200 px gives 100 px text.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, height/2);
		}
		
		super.onDraw(canvas);
		
		Rect rect = canvas.getClipBounds();
		// inset with -15 grows the clip by 15 px on every side, and REPLACE drops the view's own
		// clip, so the parts of the radius-15 circle at (0,0) that lie above and left of the view
		// are drawn too.
		rect.inset(-15, -15);
		
		canvas.clipRect(rect, Region.Op.REPLACE);
		canvas.drawCircle(0, 0, 15, paint);
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		if(isRotate) {
			// save and restore are paired only when isRotate is set, so the rotation by degrees
			// around the canvas origin affects this view's drawing alone.
			canvas.save();
			canvas.rotate(degrees);
		}
		
		super.draw(canvas);
		
		if(isRotate) {
			canvas.restore();
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		float _x = event.getX();
		float _y = event.getY();

		Log.i("TESTAPP", new StringBuilder().append(_x).append(" ").append(_y).toString());
		
		switch(event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			// a drag starting in the top-left corner resizes the field
			if(_x <= MAX_POSITION && _y < MAX_POSITION) {
				isMoving = true;
				startY = event.getRawY();
				// Raw y is measured on the screen, so later moves do not depend on the view's own
				// position.
				startHeight = getHeight();
			}
			break;
		case MotionEvent.ACTION_UP:
			isMoving = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if(isMoving) {
				int bottom = getTop() + startHeight;
				// Example: the touch went down at y 10 and moved to y -20. The top moves up by 30
				// px, so the new height is 30 px more than the height when the touch went down.
				int top = (int)(getTop() - (startY - event.getRawY()));
				
				int newHeight = bottom - top;
			
				ViewGroup.LayoutParams params = getLayoutParams();
				
				if(newHeight <= defaultHeight) {
					// At or under 73 px the field stops following the drag, onDraw then leaves the
					// text size alone, and the medium appearance restores the default size.
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
				} else {
					params.height = newHeight;
				}
				
				setLayoutParams(params);
			}
			break;
		}
		
		// Passing the event on keeps the normal EditText handling, such as focus and cursor
		// placement.
		return super.onTouchEvent(event);
	}
}
