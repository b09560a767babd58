/*
 * Redraws one stored path with a private copy of the paint, so later paint changes do not alter
 * it. The path is kept by reference and must not be changed after the command is created.
 */
package com.sysabex.sdk.tools.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.sysabex.sdk.tools.ICommand;

public class PathCommand implements ICommand
{
	private Paint _paint;
	private Path _path;
	private Canvas _canvas; 

	public PathCommand(Canvas canvas, Path path, Paint paint)
	{
		_canvas = canvas;
		_path = path;
		_paint = new Paint(paint);
	}

	@Override
	public void execute() 
	{
		if(_canvas != null && _path != null)
		{
			_canvas.drawPath(_path, _paint);
		}		
	}
}
