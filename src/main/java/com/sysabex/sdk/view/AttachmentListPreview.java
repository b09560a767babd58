/*
 * Implements a horizontal strip of attachment views that snaps to item edges after a swipe. An
 * AttachmentAdapter supplies one child view per item, which is placed in an inner horizontal
 * LinearLayout. The adapter's change callbacks rebuild, update or remove those children and then
 * report the new item count. Touch events feed a gesture detector that decides whether a drag is
 * horizontal. On release, finishScrolling picks the child under the current scroll offset and
 * smooth-scrolls to one of its edges. onScrollChanged keeps _scrollPosition current for both the
 * snapping logic and getScrollPosition callers.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sysabex.sdk.view.adapters.AttachmentAdapter;
import com.sysabex.sdk.view.adapters.IAdapterDataChangedListener;

public class AttachmentListPreview extends HorizontalScrollView
// ------------------------------------------------
{
    // --------------------------------------------
    // fields
    // --------------------------------------------

    private LinearLayout _layout;
    /**
     * Set by setAdapter; must be set before fillItems runs, since fillItems reads it without a
     * null check.
     */
    private AttachmentAdapter _adapter;
    private GestureDetector _gestureDetector;
    /**
     * Touch point of the first event after the last release; null between gestures.
     */
    private Point _beginScrollPosition;
    private IScrollViewListener _scrollViewListener = null;
    /**
     * True once the current gesture has been judged a horizontal drag; changed only through
     * setIsScrolled so listeners see transitions.
     */
    private boolean _isScrolled;
    /**
     * Live scroll offset updated in onScrollChanged; getScrollPosition hands out this same
     * instance, so callers see later changes.
     */
    private Point _scrollPosition = new Point();
    private ICountListener _countListener;
    private boolean _canBeScrolled = true;

    // --------------------------------------------
    // public methods
    // --------------------------------------------

    public AttachmentListPreview(Context context)
    // ****************************************
    {
	super(context);
	init();
    }

    private void init()
    // ****************************************
    {
	setFadingEdgeLength( 0 );
	setHorizontalScrollBarEnabled( false );
	setFillViewport( true );

	// touch events detector
	_gestureDetector = new GestureDetector( getContext(), new XScrollDetector() );

	// layout
	_layout = new LinearLayout( getContext() );
	// Match parent width with fillViewport lets the strip fill the scroll view when the children
	// are narrower than it.
	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
	_layout.setLayoutParams( layoutParams );
	_layout.setOrientation( LinearLayout.HORIZONTAL );
	this.addView( _layout );
    }

    public void setWidth( int width )
    // ******************************* 
    {
	// Only the params field is changed and no layout is requested here, so the new width applies
	// on the next layout pass.
	_layout.getLayoutParams().width = width;
    }

    public void setCanBeScrolled( boolean canBeScrolled )
    // ****************************************
    {
	_canBeScrolled = canBeScrolled;
    }

    public void setCountListener( ICountListener listener )
    // ****************************************
    {
	_countListener = listener;
    }

    private void raiseCountListener()
    {
	// The count is reported only when both a listener and an adapter are present.
	if ( _countListener != null && _adapter != null )
	{
	    _countListener.onItemsCountChanged( _adapter.getCount() );
	}
    }

    public void setAdapter( BaseAdapter adapter )
    // ****************************************
    {
	// The adapter must be an AttachmentAdapter, or this cast throws ClassCastException.
	_adapter = (AttachmentAdapter) adapter;
	_adapter.setDataChangedListener( new IAdapterDataChangedListener()
	// ----------------------------------------------------
	{
	    @Override
	    public void onItemUpdated( Object path )
	    // ****************************************
	    {
		// Each callback first changes the child views and then reports the count, so the listener
		// sees the adapter's count after the strip has been updated.
		updateAttachment( (String) path );
		raiseCountListener();
	    }

	    @Override
	    public void onItemDeleted( Object path )
	    // ****************************************
	    {
		removeAttachment( (String) path );
		raiseCountListener();
	    }

	    @Override
	    public void onDataChanged()
	    // ****************************************
	    {
		fillItems();
		raiseCountListener();
	    }
	} );

	// Reports the initial count at once, without waiting for a change callback.
	raiseCountListener();
    }

    public void fillItems()
    // *********************
    {
	// Rebuilds from scratch: every old child is dropped and one view per adapter position is added
	// in order.
	_layout.removeAllViews();
	for ( int i = 0; i < _adapter.getCount(); i++ )
	{
	    _layout.addView( _adapter.getView( i, null, null ) );
	}
    }

    public void updateAttachment( String attachmentPath )
    // ***************************************************************
    {
	for ( int i = 0; i < _layout.getChildCount(); i++ )
	{
	    // Every child must implement IAttachmentView, or this cast throws.
	    IAttachmentView view = (IAttachmentView) _layout.getChildAt( i );
	    // Paths match case-insensitively, and only the first match is handled.
	    if ( view != null && view.getPath().equalsIgnoreCase( attachmentPath ) )
	    {
		view.update();
		break;
	    }
	}
    }

    public void removeAttachment( String attachmentPath )
    // ***************************************************************
    {
	for ( int i = 0; i < _layout.getChildCount(); i++ )
	{
	    IAttachmentView view = (IAttachmentView) _layout.getChildAt( i );
	    if ( view != null && view.getPath().equalsIgnoreCase( attachmentPath ) )
	    {
		// The child's index is used to remove it, and the loop stops at once, before the shifted
		// indices could be visited.
		_layout.removeViewAt( i );
		break;
	    }
	}
    }

    public Point getScrollPosition()
    // *******************************
    {
	return _scrollPosition;
    }

    public void setScrollViewListener( IScrollViewListener scrollViewListener )
    // ****************************************    
    {
	_scrollViewListener = scrollViewListener;
    }

    @Override
    public synchronized boolean onTouchEvent( MotionEvent ev )
    // ****************************************
    {
	// This is never changed, so the result depends only on the condition below.
	boolean scroll = true;

	if ( _beginScrollPosition == null )
	{
	    // Records where a gesture started; it is reset to null on release so the next gesture
	    // records again.
	    _beginScrollPosition = new Point( (int) ev.getX(), (int) ev.getY() );
	}
	switch ( ev.getAction() )
	{
	case MotionEvent.ACTION_UP:
	case MotionEvent.ACTION_CANCEL:
	    // The flag is true when the finger ended to the left of where it began.
	    finishScrolling( ev.getX() < _beginScrollPosition.x );
	    _beginScrollPosition = null;
	    break;
	}
	// super.onTouchEvent is always called first; the event counts as consumed only when it returns
	// true and scrolling is enabled.
	return super.onTouchEvent( ev ) && _canBeScrolled ? scroll : false;
    }

    public void finishScrolling( boolean fromLeftToRight )
    // ****************************************
    {
	// Finds the first child whose horizontal span contains the current scroll x; if none does,
	// nothing is scheduled.
	for ( int i = 0; i < _layout.getChildCount(); i++ )
	{
	    View view = _layout.getChildAt( i );
	    final int left = view.getLeft();
	    final int right = view.getRight();

	    if ( left <= _scrollPosition.x && right >= _scrollPosition.x )
	    {
		// Posting defers the scroll until the current touch handling has finished.
		Handler h = new Handler();
		h.post( new Runnable()
		// ----------------------------------------------------
		{
		    public void run()
		    // ****************************************
		    {
			int width = right - left;
			// Near the end of the strip, it snaps to the last child's right edge instead of
			// snapping to the matched child.
			if ( _layout.getChildAt( _layout.getChildCount() - 1 ).getRight() <= _scrollPosition.x + getRight() )
			{
			    smoothScrollTo( _layout.getChildAt( _layout.getChildCount() - 1 ).getRight(), _scrollPosition.y );
			}
			else
			{
			    if ( fromLeftToRight )
			    {
				// Moves to the right edge once past a third of the child. Example: left 0 and
				// right 300 give a width of 300 and a third of 100, so x 150 scrolls to 300 and x
				// 80 scrolls back to 0.
				smoothScrollTo( ( _scrollPosition.x > left + width / 3 ) ? right : left, _scrollPosition.y );
			    }
			    else
			    {
				// Mirror rule: with the same child, x 150 is below 300 minus 100, so it scrolls to
				// 0; x 250 scrolls to 300.
				smoothScrollTo( ( _scrollPosition.x < right - width / 3 ) ? left : right, _scrollPosition.y );
			    }
			}
		    }
		} );
		break;
	    }
	}
    }

    @Override
    protected void onScrollChanged( int left, int top, int oldleft, int oldtop )
    // ****************************************
    {
	super.onScrollChanged( left, top, oldleft, oldtop );
	if ( _scrollPosition == null )
	    _scrollPosition = new Point();
	// Mutates the shared Point in place rather than replacing it.
	_scrollPosition.set( left, top );

	if ( _scrollViewListener != null )
	{
	    _scrollViewListener.onScrollChanged( this, left, top, oldleft, oldtop );
	}
    }

    // --------------------------------------------
    // classes
    // --------------------------------------------
    class XScrollDetector extends GestureDetector.SimpleOnGestureListener
    // ------------------------------------------------
    {

	@Override
	public boolean onDown( MotionEvent e )
	// ****************************************
	{
	    // Defers to the base class's default return value.
	    return super.onDown( e );
	}

	@Override
	public boolean onSingleTapUp( MotionEvent e )
	// ****************************************
	{
	    // Returns whether the gesture had been a horizontal drag, and always clears that state for
	    // the next gesture.
	    if ( !_canBeScrolled )
		return false;

	    boolean result = true;

	    if ( !isScrolled() )
	    {
		result = false;
	    }

	    setIsScrolled( false );
	    return result;
	}

	@Override
	public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
	// ****************************************
	{
	    if ( !_canBeScrolled )
		return false;

	    boolean result = false;
	    Log.i( "YScrollDetector", "y=" + distanceY + " ;x=" + distanceX );

	    if ( !isScrolled() )
	    {
		// Decides once per gesture: horizontal wins when x movement exceeds y. For example,
		// distanceX 12 and distanceY 3 set it to true, and later events keep that result until
		// onSingleTapUp clears it.
		setIsScrolled( Math.abs( distanceY ) < Math.abs( distanceX ) );
	    }

	    result = isScrolled();

	    return result;
	}
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev )
    // ****************************************
    {
	// Short-circuit evaluation means the gesture detector only sees events for which the base
	// class chose to intercept.
	return super.onInterceptTouchEvent( ev ) && _gestureDetector.onTouchEvent( ev );
    }

    // ##################################################
    private void setIsScrolled( boolean isScrolled )
    // ##################################################
    {
	// Listeners are notified only on an actual change, not on repeated sets to the same value.
	if ( _isScrolled != isScrolled && _scrollViewListener != null )
	{
	    _scrollViewListener.onScrollStateChanged( isScrolled );
	}
	_isScrolled = isScrolled;
    }

    private boolean isScrolled()
    // ##################################################
    {
	return _isScrolled;
    }

    // --------------------------------------------
    // //////////////// interfaces ////////////////
    // --------------------------------------------

    // --------------------------------------------
    public interface IScrollViewListener
    // ----------------------------------------------------
    {
	void onScrollChanged( AttachmentListPreview scrollView, int left, int top, int oldleft, int oldtop );

	void onScrollStateChanged( boolean isStarted );
    }

    // --------------------------------------------
    public interface ICountListener
    // -----------------------------------------
    {
	void onItemsCountChanged( int count );
    }
}
