/*
 * Darkens the canvas outside a crop rectangle and leaves the inside untouched; CropPainter changes
 * the rectangle in place through setCropArea.
 */
package com.sysabex.sdk.tools.paint;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;

import com.sysabex.sdk.tools.ICommand;

public class CropCommand implements ICommand
{
	private Rect _cropArea;
	private Canvas _canvas;
	
	public CropCommand(Canvas canvas, Rect clipRect)
	{
		this._canvas = canvas;
		this._cropArea = clipRect;
	}
	
	public void setCropArea(Rect area)
	{
		_cropArea = area;
	}
	
	public Rect getCropArea()
	{
		return _cropArea;
	}
	
	@Override
	public void execute()
	{
		if(_canvas != null)
		{
			// DIFFERENCE limits drawing to the area outside the rectangle, so the fill below
			// (alpha 88 of 255) shades only the surroundings.
			_canvas.clipRect(_cropArea, Region.Op.DIFFERENCE);
			_canvas.drawARGB(88 /* alpha */, 0 /*red*/, 0 /*green*/, 0 /*blue*/);
			// Resetting the clip to the full canvas lets commands replayed after this one draw
			// anywhere.
			_canvas.clipRect(new Rect(0, 0, _canvas.getWidth(), _canvas.getHeight()), Region.Op.REPLACE);
		}
	}
}
