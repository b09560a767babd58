/*
 * Places text on the image in two taps. The first tap opens an edit field over the image at the
 * touch point and shows the keyboard. The next tap, or done, destroy or a back press, commits the
 * text. Committing draws the text onto the canvas and, if it is not empty, records a TextCommand
 * and registers this painter for undo. Positions are kept in bitmap coordinates and multiplied by
 * the zoom only to place the field on screen.
 */
package com.sysabex.sdk.tools.paint;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.sysabex.sdk.view.UTEditText;

public class TextPainterPainter extends ImageEditor.Painter
{
	private UTEditText _editView;
	private FrameLayout _editViewHodler;
	private ViewGroup _rootLayout;
	
	private float initX;
	private float initY;
	
	@Override
	public void Paint(MotionEvent event) 
	{
		super.Paint(event);
		
		switch(action)
		{
		case MotionEvent.ACTION_DOWN:

            // A tap while the field is open commits the text instead of moving the field.
            if(_editView == null)
            {
                this.initX = this._x;
                this.initY = this._y;

                addTextView();
            }
            else
            {
				removeTextView();
            }

			break;
		}
		

	}

    private void addTextView()
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

        _editViewHodler = new FrameLayout(_activity);
        _editViewHodler.setLayoutParams( params );
        // The padding puts the field's top-left at the tap on screen: bitmap position times zoom
        // plus the view's offset in its parent. For example, initX 50 at scale 2.0 with a left
        // offset of 10 gives 110.
        _editViewHodler.setPadding((int)(this.initX * mScale) + _imageView.getLeft(), (int)(this.initY * mScale) + _imageView.getTop() , 0, 0);

        _rootLayout =  (ViewGroup) _activity.findViewById(android.R.id.content);
        _rootLayout.addView(_editViewHodler);

        _editView = new UTEditText(_activity);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        _editView.setLayoutParams(params1);
        _editViewHodler.addView(_editView);

        _editView.requestFocus();
        _editView.setTextColor(this._paint.getColor());
        _editView.setInputType(InputType.TYPE_CLASS_TEXT);
        _editView.requestFocus();

        showKeyBoard();
    }
	
	/**
	 * Does nothing when no field is open, so every exit path can call it.
	 */
	private void removeTextView()
	{
		if(_editViewHodler != null)
		{
			Editable editable = _editView.getText();
			float strokeWith =_paint.getStrokeWidth();
			// Text is drawn filled with a 1-pixel stroke at the field's text size. The paint is
			// copied for the command before the stroke width is restored and the style is set back
			// to STROKE.
			_paint.setStyle(Paint.Style.FILL_AND_STROKE);
			_paint.setStrokeWidth(1);
			float textSize = _editView.getTextSize();
			_paint.setTextSize(textSize);
			hideKeyBoard();
			
			_rootLayout.removeView(_editViewHodler);

			String text = editable.toString();
			float xPosition = this.initX + _editView.getPaddingLeft();
			// drawText treats y as the baseline, so the text size is added to the top; initY 40,
			// size 30 and padding 5 give 75.
			float yPosition = this.initY + textSize + _editView.getPaddingTop();

			_canvas.drawText(text, xPosition, yPosition, _paint);
			Paint textPaint = new Paint(_paint);
			_paint.setStrokeWidth(strokeWith);
			_paint.setStyle(Paint.Style.STROKE);
			
			// Empty text leaves no command and no undo step.
			if(text.length() > 0)
			{
				ImageEditor._stateCommands.add(new TextCommand(_canvas, textPaint, editable.toString(), xPosition, yPosition));
				updateUndoRedoManager();
			}

			_editViewHodler = null;
			_editView = null;
		}
	}
	
	private void showKeyBoard()
	{
		InputMethodManager imm = (InputMethodManager) _activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.showSoftInput(this._editView, InputMethodManager.SHOW_FORCED);
	}
	
	private void hideKeyBoard()
	{
		InputMethodManager imm = (InputMethodManager) _activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this._rootLayout.getWindowToken(), 0);
	}

	@Override
	public void done()
	{
		removeTextView();
	}

	@Override
	public void setColor(int color)
	{
		super.setColor(color);
		
		if(_editView != null)
		{
			_editView.setTextColor(this._paint.getColor());
			_editView.invalidate();
		}
	}

	@Override
	public void destroy()
	{
		removeTextView();
	}

	@Override
	public void onBackPressed()
	{
		removeTextView();
	}
}
