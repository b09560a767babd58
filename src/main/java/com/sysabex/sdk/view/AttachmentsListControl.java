/*
 * Builds a white vertical panel made of a header, a horizontally scrolling attachment preview and
 * a footer row with edit and delete buttons. The constructor adds these three parts in that order,
 * which sets their vertical order. The preview takes all leftover height, and most public methods
 * forward to it: adapter, width and scroll position. refreshView lets callers run code once after
 * the preview's next layout pass.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.DeviceSize;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.BitmapStatesButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.StringProvider;

public class AttachmentsListControl extends LinearLayout
// ---------------------------------------------
{
    private AttachmentListPreview _attachmentList;
    private HeaderControl _headerControl;

    /**
     * The two listeners are attached to the footer's edit and delete buttons.
     */
    public AttachmentsListControl( Context context, OnClickListener editListener, OnClickListener deleteListener )
    {
	super( context );

	init();
	addHeader();
	addAttachmentsPreview();
	addFooter( editListener, deleteListener );
    }

    private void init()
    // ****************************************
    {
	LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
	this.setOrientation( LinearLayout.VERTICAL );
	this.setLayoutParams( params );
	this.setBackgroundColor( Color.WHITE );
    }

    public void setWidth( int width )
    // ****************************************
    {
	_attachmentList.setWidth( width );
    }

    public void scrollTo( int position )
    // *********************************
    {
	// Scrolls the preview to horizontal pixel position; vertical is always 0.
	_attachmentList.scrollTo( position, 0 );
    }

    public int getCurrentIndex()
    // **************************
    {
	// Integer division of scroll x by the DeviceSize width. For example, x 1440 with a width of
	// 720 gives index 2, and any partial page rounds down.
	Point position = _attachmentList.getScrollPosition();
	Point size = DeviceSize.get( getContext() );
	return position.x / size.x;
    }

    public void refreshView( final Runnable runnable )
    // ****************************************
    {
	ViewTreeObserver vto = _attachmentList.getViewTreeObserver();
	// One-shot listener: it removes itself before running the runnable, so the runnable runs once
	// after the next global layout.
	vto.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener()
	// ----------------------------------------------------
	    {
		public void onGlobalLayout()
		// ****************************************
		{
		    // removeOnGlobalLayoutListener exists only from JELLY_BEAN (API 16), so older devices
		    // use the earlier method name.
		    if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN )
		    {
			_attachmentList.getViewTreeObserver().removeGlobalOnLayoutListener( this );
		    }
		    else
		    {
			_attachmentList.getViewTreeObserver().removeOnGlobalLayoutListener( this );
		    }
		    runnable.run();
		}
	    } );
    }

    public void setAttachmentAdapter( BaseAdapter adapter )
    // ****************************************
    {
	_attachmentList.setAdapter( adapter );
    }

    private void addAttachmentsPreview()
    // *********************************
    {
	_attachmentList = new AttachmentListPreview( getContext() );
	// A weight of 1 gives the preview whatever height remains after the header and footer.
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1 );
	_attachmentList.setLayoutParams( params );

	this.addView( _attachmentList );
    }

    private void addHeader()
    // *********************************
    {
	_headerControl = new HeaderControl( getContext() );
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );

	_headerControl.setLayoutParams( params );
	_headerControl.setAlternativeLogoByText( StringProvider.screenshot() );
	// INVISIBLE keeps the user icon's space in the header while hiding it.
	_headerControl.setUserIconVisibility( View.INVISIBLE );

	this.addView( _headerControl );
    }

    public HeaderControl getHeaderControl()
    // *********************************
    {
	return _headerControl;
    }

    private void addFooter( OnClickListener editListener, OnClickListener deleteListener )
    // *********************************
    {
	LinearLayout buttonHolder = new LinearLayout( getContext() );
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
	buttonHolder.setLayoutParams( params );
	buttonHolder.setOrientation( LinearLayout.HORIZONTAL );

	this.addView( buttonHolder );

	// Both buttons use the same builder; only the id, label, colours, icon and listener differ.
	View editBtn = createButton( 37, StringProvider.edit(), new ButtonDrawable( Color.rgb( 0x22, 0x90, 0xC3 ), Color.rgb( 0x0b, 0x68, 0x93 ) ), ImageProvider.edit( getContext() ),
		editListener );
	buttonHolder.addView( editBtn );

	View deleteBtn = createButton( 18, StringProvider.delete(), new ButtonDrawable( Color.rgb( 0xFF, 0x67, 0x66 ), Color.rgb( 0xE5, 0x5B, 0x5B ) ), ImageProvider
		.delete( getContext() ), deleteListener );

	buttonHolder.addView( deleteBtn );
    }

    /**
     * Builds a FrameLayout button with a centred row holding an icon and a white label;
     * imageBitmap must be non-null because its size is read.
     */
    private View createButton( int id, String text, ButtonDrawable backgroundDrawable, Bitmap imageBitmap, OnClickListener listener )
    // *********************************
    {
	FrameLayout btn = new FrameLayout( getContext() );

	// Each button has a fixed height of 63 dp. Equal weight with match parent width splits the
	// footer row equally between the two buttons.
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, dpiToPixel( 63 ) );
	params.weight = 1;
	btn.setOnClickListener( listener );
	btn.setLayoutParams( params );
	btn.setId( id );

	ApiHelper.getInstance().setBackgroundDrawable( btn, backgroundDrawable );

	LinearLayout layout = new LinearLayout( getContext() );
	layout.setGravity( Gravity.CENTER );
	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
	layoutParams.gravity = Gravity.CENTER;
	layout.setLayoutParams( layoutParams );

	View img = new View( getContext() );
	// The icon view is sized to the bitmap's pixel width and height; the bitmap is used as a
	// background drawable.
	LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams( imageBitmap.getWidth(), imageBitmap.getHeight() );
	imgParams.gravity = Gravity.CENTER;

	img.setLayoutParams( imgParams );

	ApiHelper.getInstance().setBackgroundDrawable( img, new BitmapStatesButtonDrawable( imageBitmap, Color.WHITE, Color.WHITE ) );
	layout.addView( img );

	TextView textView = new TextView( getContext() );
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
	lp.gravity = Gravity.CENTER;

	textView.setText( text );
	textView.setTextColor( Color.WHITE );
	textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20 );
	// A left padding of 5 dp separates the label from the icon.
	textView.setPadding( dpiToPixel( 5 ), 0, 0, 0 );
	textView.setIncludeFontPadding( false );
	layout.addView( textView );

	btn.addView( layout );

	return btn;
    }

    private int dpiToPixel( int value )
    // *******************************
    {
	return UIConverter.dpiToPixel( value, getContext() );
    }
}
