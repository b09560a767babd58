/*
 * Replays a finished stroke by drawing the Path it holds a reference to, using a paint built on
 * first use from the stored colour.
 */
package com.sysabex.sdk.tools.paint.old;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.sysabex.sdk.tools.ICommand;

public class PathCommand implements ICommand {

	private Canvas _canvas;
	private Path _path;
	private Paint _paint;
	private int _color;
	
	public PathCommand(Canvas canvas, Path path, int color) {
		_canvas = canvas;
		_path = path;
		_color = color;
	}
	
	@Override
	public void execute() {
		if (_canvas != null && _path != null) {
			_canvas.drawPath(_path, getPaint());
		}
	}

	private Paint getPaint() {
		if (_paint == null) {
			_paint = new Paint();
			_paint.setColor(_color);
			// Stroke width is fixed here, so it ignores the editor's live paint.
			_paint.setStrokeWidth(3);
			_paint.setStyle(Paint.Style.STROKE);
		}
		
		return _paint;
	}
}
