/*
 * A ScrollView that records its latest scroll offset, passes each offset change to an optional
 * listener, and uses a GestureDetector to classify drags as vertical or not. The inner detector
 * sets a shared scrolled flag on the first scroll step whose vertical distance is larger than the
 * horizontal one. A touch release or a single tap clears the flag, and setIsScrolled reports each
 * flip of it to the listener. The flag and _canBeScrolled together decide what the touch and
 * intercept handlers return.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private IScrollViewListener _scrollViewListener = null;

    /**
     * Reused on every scroll change, so the Point returned by getScrollPosition keeps tracking
     * later offsets rather than being a snapshot.
     */
    private Point _scrollPosition = new Point();

    private boolean _canBeScrolled = true;
    private boolean _isScrolled;
    private GestureDetector _gestureDetector;
    
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _gestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _gestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    public ObservableScrollView(Context context) {
		super(context);
		_gestureDetector = new GestureDetector(context, new YScrollDetector());
	}

    public void setCanBeScrolled(boolean capture) {
        _canBeScrolled = capture;
    }

    public Point getScrollPosition() {
        return _scrollPosition;
    }

    public void setScrollViewListener(IScrollViewListener scrollViewListener) {
        _scrollViewListener = scrollViewListener;
    }
    
    public boolean onTouchEvent(MotionEvent ev){
    	
    	boolean shouldIntercept = true;
    	
    	// Releasing the finger ends any flagged vertical scroll and notifies the listener if the
    	// flag was set.
    	if(ev.getAction() == MotionEvent.ACTION_UP){
    		setIsScrolled(false);
    	}
    	
    	// Parsed as (super && _canBeScrolled) ? true : false. The base class handles the event
    	// first in every case, so turning scrolling off changes only the returned value, not
    	// whether super scrolls.
    	return super.onTouchEvent(ev) && _canBeScrolled ? shouldIntercept : false;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {

    	super.onScrollChanged(x, y, oldx, oldy);

    	// Guards against a null Point, which can occur if this callback arrives during the
    	// superclass constructor, before field initialisers have run.
    	if (_scrollPosition == null) {
            _scrollPosition = new Point(x, y);
        } else {
            _scrollPosition.set(x, y);
        }

        if (_scrollViewListener != null) {
            _scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface IScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
        void onScrollStateChanged(boolean isScrolled);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees an event only when the base ScrollView already wants to intercept it,
        // and interception needs both to agree.
        return super.onInterceptTouchEvent(ev) && _gestureDetector.onTouchEvent(ev);
    }
    

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener{


		@Override
		public boolean onDown(MotionEvent e) {
			return super.onDown(e);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {

            // Returns true only while scrolling is allowed and a vertical scroll was flagged. When
            // scrolling is allowed, the flag is reset either way.
            boolean shouldIntercept = true;

			if(!_canBeScrolled){
				shouldIntercept = false;
			}else{
                if(!isScrolled()){
                    shouldIntercept = false;
                }
                setIsScrolled(false);
            }

			return shouldIntercept;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			
			boolean shouldIntercept = false;
			
			if(_canBeScrolled){
				
				Log.i("YScrollDetector", "y=" + distanceY + " ;x=" + distanceX); 
				
				// Once set, the flag stays true until it is reset. While it is false, each scroll
				// step is rechecked: dx=3, dy=-12 gives 12 > 3 and marks a vertical scroll, while
				// dx=10, dy=4 leaves it false.
				if(!isScrolled()){
					setIsScrolled(Math.abs(distanceY) > Math.abs(distanceX));
				}
				shouldIntercept = isScrolled();
			}
			
			return shouldIntercept;
		}   
    }

    private void setIsScrolled(boolean isScrolled){

        // The listener is told before the field changes, and only when the value actually flips,
        // so repeated resets send nothing.
        if(_isScrolled != isScrolled && _scrollViewListener != null)
            _scrollViewListener.onScrollStateChanged(isScrolled);

        _isScrolled = isScrolled;
    }

    private boolean isScrolled() {
        return _isScrolled;
    }
}
