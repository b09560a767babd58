/*
 * Holds text, its baseline position, colour and size in bitmap pixels, and draws them on execute.
 * Without a canvas or text, execute draws nothing.
 */
package com.sysabex.sdk.tools.paint.old;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sysabex.sdk.tools.ICommand;

/**
 * Replays text with its own paint at the size it was drawn with, independent of the live paint.
 */
public class TextCommand implements ICommand {

	private Canvas _canvas;
	private int _color;
	private String _text;
	private float _x;
	private float _y;
	private float _textSize;
	private Paint _paint;

	public TextCommand(Canvas canvas, int color, String text, float x, float y, float textSize) {
		_canvas = canvas;
		_color = color;
		_text = text;

		_x = x;
		_y = y;
		_textSize = textSize;
	}

	public void execute() {
		if (_canvas != null && _text != null) {
			_canvas.drawText(_text, _x, _y, getPaint());
		}
	}

	/**
	 * Built once, on first replay, as a filled paint with a 1-pixel stroke, the same style the
	 * text painter uses when committing.
	 */
	private Paint getPaint() {
		if (_paint == null) {
			_paint = new Paint();
			_paint.setColor(_color);
			_paint.setStrokeWidth(1);
			_paint.setStyle(Paint.Style.FILL_AND_STROKE);
			_paint.setTextSize(_textSize);
		}

		return _paint;
	}

}
