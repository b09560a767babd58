/*
 * Replays one piece of text at a fixed canvas position, using a copy of the paint taken at
 * creation. x is the left edge and y the baseline, as Canvas.drawText expects.
 */
package com.sysabex.sdk.tools.paint;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sysabex.sdk.tools.ICommand;

public class TextCommand implements ICommand
{
	private String _text;
	private Paint _paint;
	private Canvas _canvas;
	private float _x, _y;

	public TextCommand(Canvas canvas, Paint paint, String text, float x, float y)
	{
		_canvas = canvas;
		_paint = new Paint(paint);
		
		_text = text;
		_x = x;
		_y = y; 
	}
	
	@Override
	public void execute() 
	{
		if(_canvas != null && _text != null)
		{
			_canvas.drawText(_text, _x, _y, _paint);
		}		
	}
}
