/*
 * Implements a full-screen white text editor that reports the finished text or a cancel to an
 * IListener. It stacks a header above a horizontal body, and the body holds the edit text followed
 * by a vertical column of back and done buttons. setViewOrientation switches between the two
 * layouts: portrait shows the header and hides the button column, and landscape does the reverse.
 * The header's done button, the column's done button and the keyboard's done action all call
 * onFinishEditing with the current text, while the back button calls onCancelEditing.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.value.StringProvider;

public class BigEditTextControl extends LinearLayout
// ----------------------------------------------------
{
    private EditText _editText;
    private LinearLayout _buttonsWrapper;
    private HeaderControl _headerView;
    private LinearLayout _bodyWrapper;
    private Button _doneBtn;
    private Button _backBtn;

    /**
     * May be null; every callback checks it and does nothing when it is unset.
     */
    private IListener _listener;

    public void setListener( IListener listener )
    // ****************************************
    {
	_listener = listener;
    }

    public void setInputType( int type )
    // ****************************************
    {
	if ( _editText != null )
	{
	    _editText.setInputType( type );
	}
    }

    public void showKeyboard()
    // ****************************************
    {
	// This only moves focus to the edit text; no input method call is made here.
	_editText.requestFocus();
    }

    public void setHint( String hint )
    // ****************************************
    {
	// The hint is wrapped in italic tags and parsed as HTML, so any markup in the hint is
	// interpreted too; the same text becomes the header title.
	_editText.setHint( Html.fromHtml( "<i>" + hint + "</i>" ) );
	_headerView.setAlternativeLogoByText( hint );
    }

    public void setViewOrientation( int orientation )
    // ****************************************
    {
	// Any value other than portrait, including undefined, selects the landscape layout.
	if ( orientation == Configuration.ORIENTATION_PORTRAIT )
	{
	    setContentPortrait();
	}
	else
	    setContentLandscape();
    }

    public BigEditTextControl( Context context )
    // ****************************************
    {
	super( context );
	// The listener fields below are instance initializers, so they are assigned before this call
	// and init wires non-null listeners into the header and edit text.
	init();
    }

    private void init()
    // ****************************************
    {
	this.setLayoutParams( new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
	this.setBackgroundColor( Color.WHITE );
	this.setOrientation( LinearLayout.VERTICAL );

	// Order matters: the body wrapper must exist before the edit text and button column are added
	// to it, and the column must exist before addButtons fills it. The column comes after the
	// text, so it sits on the right.
	addHeader();
	addBodyWrapper();
	addTextView();
	addButtonsWrapper();
	addButtons();

	// The control starts in the portrait layout until a caller changes it.
	setViewOrientation( Configuration.ORIENTATION_PORTRAIT );
    }

    private void addButtons()
    // ****************************************
    {
	_buttonsWrapper.addView( getBackButton() );
	_buttonsWrapper.addView( getDoneButton() );
    }

    private void addBodyWrapper()
    // ****************************************
    {
	_bodyWrapper = new LinearLayout( getContext() );
	// A weight of 1 makes the body take all height below the header.
	_bodyWrapper.setLayoutParams( new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1 ) );
	_bodyWrapper.setOrientation( LinearLayout.HORIZONTAL );
	this.addView( _bodyWrapper );
    }

    private void addButtonsWrapper()
    // ****************************************
    {
	_buttonsWrapper = new LinearLayout( getContext() );
	_buttonsWrapper.setLayoutParams( new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
	_buttonsWrapper.setOrientation( LinearLayout.VERTICAL );
	_bodyWrapper.addView( _buttonsWrapper );
    }

    private void addTextView()
    // ****************************************
    {
	_editText = new EditText( getContext() );
	if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD )
	    _editText.setImeOptions( 0x02000000 );
	// A weight of 1 lets the text take the body width left over beside the button column; top
	// gravity starts text at the top.
	_editText.setLayoutParams( new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1 ) );
	_editText.setGravity( Gravity.TOP );
	_editText.setOnEditorActionListener( _doneEditTextListener );
	_editText.setFocusable( true );
	_editText.setFocusableInTouchMode( true );
	_editText.setHintTextColor( Color.rgb( 200, 200, 200 ) );
	_editText.setTextColor( Color.BLACK );
	_editText.setBackgroundColor( Color.WHITE );

	_bodyWrapper.addView( _editText );
    }

    private void addHeader()
    // ****************************************
    {
	_headerView = new HeaderControl( getContext() );
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
	_headerView.setLayoutParams( params );
	// In portrait, the header's button is the only way to finish, because the button column is
	// hidden.
	_headerView.setAlternativeLogoByButton( _doneBtnListener, StringProvider.done() );
	this.addView( _headerView );
    }

    private void setContentPortrait()
    // ****************************************
    {
	_buttonsWrapper.setVisibility( LinearLayout.GONE );
	_headerView.setVisibility( LinearLayout.VISIBLE );
    }

    private void setContentLandscape()
    // ****************************************
    {
	_buttonsWrapper.setVisibility( LinearLayout.VISIBLE );
	_headerView.setVisibility( LinearLayout.GONE );
	// Resets the edit text to the same weighted params set in addTextView.
	_editText.setLayoutParams( new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1 ) );
    }

    private OnClickListener _doneBtnListener = new OnClickListener()
    // ----------------------------------------------------
    {
	public void onClick( View v )
	// ****************************************
	{
	    // Sends the current text; the control neither clears it nor changes it.
	    if ( _listener != null )
		_listener.onFinishEditing( _editText.getText().toString() );
	}
    };
    private OnClickListener _backBtnListener = new OnClickListener()
    // ----------------------------------------------------
    {
	public void onClick( View v )
	// ****************************************
	{
	    if ( _listener != null )
		_listener.onCancelEditing();
	}
    };

    TextView.OnEditorActionListener _doneEditTextListener = new TextView.OnEditorActionListener()
    // ----------------------------------------------------
    {
	@Override
	public boolean onEditorAction( TextView v, int actionId, KeyEvent event )
	// ****************************************
	{
	    boolean handled = false;
	    // Only the IME done action is handled, and only when a listener is set; other actions
	    // return false so the system handles them.
	    if ( actionId == EditorInfo.IME_ACTION_DONE && _listener != null )
	    {
		_listener.onFinishEditing( _editText.getText().toString() );
		handled = true;
	    }
	    return handled;
	}
    };

    // ////////////// buttons ////////////////
    private Button getDoneButton()
    // ****************************************
    {
	// Lazily created and cached, so repeated calls return the same button.
	if ( _doneBtn != null )
	    return _doneBtn;

	_doneBtn = createButton( StringProvider.done(), new ButtonDrawable( Color.rgb( 0x22, 0x90, 0xC3 ), Color.rgb( 0x0b, 0x68, 0x93 ) ), Color.WHITE, _doneBtnListener );
	// The done button fills the column's width, while the back button keeps its content width.
	_doneBtn.setLayoutParams( new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
	return _doneBtn;
    }

    private Button getBackButton()
    // ****************************************
    {
	if ( _backBtn != null )
	    return _backBtn;

	_backBtn = createButton( StringProvider.cancel(), new ButtonDrawable( Color.rgb( 0xDF, 0xDF, 0xDF ), Color.rgb( 0xC8, 0xC8, 0xC8 ) ), Color.rgb( 0x8D, 0x8D, 0x8D ),
		_backBtnListener );
	_backBtn.setLayoutParams( new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
	return _backBtn;
    }

    private Button createButton( String title, ButtonDrawable background, int textColor, OnClickListener listener )
    // ****************************************
    {
	Button btn = new Button( getContext() );
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
	btn.setLayoutParams( params );
	btn.setText( title );
	btn.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 18 );
	btn.setOnClickListener( listener );
	ApiHelper.getInstance().setBackgroundDrawable( btn, background );
	btn.setTextColor( textColor );
	// Padding is 20 dp horizontally and 10 dp vertically, converted to pixels for the current
	// display.
	btn.setPadding( dpiToPixel( 20 ), dpiToPixel( 10 ), dpiToPixel( 20 ), dpiToPixel( 10 ) );
	return btn;
    }

    public void setText( String value )
    // ****************************************
    {
	_editText.setText( value );
	// Places the cursor after the last character of the new text.
	_editText.setSelection( _editText.getText().length() );
    }

    // /////////////////////////////////////////
    private int dpiToPixel( int dpi )
    {
	return UIConverter.dpiToPixel( dpi, getContext() );
    }

    public interface IListener
    // ----------------------------------------------------
    {
	void onCancelEditing();

	void onFinishEditing( String value );
    }
}
