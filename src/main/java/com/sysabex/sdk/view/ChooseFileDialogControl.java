/*
 * Builds the layout for a file-picker panel on a dark background: a header row with a path label
 * and a back button, followed by a list view. Only views and sizes are created; no text, listeners
 * or adapter are attached. The three views get fixed ids, which are the only handle this class
 * offers for reaching them.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.value.StringProvider;

public class ChooseFileDialogControl extends LinearLayout
// ----------------------------------------------------    
{
    public ChooseFileDialogControl( Context context )
    // ****************************************
    {
	super( context );
	init();
    }

    private void init()
    // ****************************************
    {
	this.setOrientation( LinearLayout.VERTICAL );
	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
	this.setLayoutParams( params );
	this.setBackgroundResource( android.R.color.background_dark );

	addHeader();
	addFileList();
    }

    private void addHeader()
    // ****************************************
    {
	LinearLayout layout = new LinearLayout( getContext() );
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );

	layout.setLayoutParams( params );
	layout.setOrientation( LinearLayout.HORIZONTAL );
	this.addView( layout );

	TextView pathTxt = new TextView( getContext() );
	params = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
	// A weight of 1 makes the path label take the header width not used by the fixed-width back
	// button.
	params.weight = 1;

	pathTxt.setLayoutParams( params );
	pathTxt.setTextColor( Color.WHITE );
	pathTxt.setPadding( dpiToPixel( 2 ), 0, 0, 0 );
	pathTxt.setId( 19 );
	layout.addView( pathTxt );

	Button backBtn = new Button( getContext() );
	// The back button is a fixed 58 dp wide, converted to pixels for the current display.
	params = new LinearLayout.LayoutParams( dpiToPixel( 58 ), LayoutParams.WRAP_CONTENT );
	backBtn.setLayoutParams( params );
	backBtn.setId( 20 );
	backBtn.setText( StringProvider.back() );
	backBtn.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 14 );
	layout.addView( backBtn );
    }

    private void addFileList()
    // ****************************************
    {
	ListView fileListView = new ListView( getContext() );
	// The list is added last and fills the remaining space below the header.
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
	fileListView.setLayoutParams( layoutParams );
	fileListView.setId( 21 );
	this.addView( fileListView );
    }

    private int dpiToPixel( int value )
    {
	return UIConverter.dpiToPixel( value, getContext() );
    }

}
