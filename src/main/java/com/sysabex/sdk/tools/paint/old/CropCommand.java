/*
 * Replays a crop by dimming everything outside the stored rectangle with translucent black, then
 * resetting the clip to the whole canvas so commands replayed after it draw unclipped.
 */
package com.sysabex.sdk.tools.paint.old;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;

import com.sysabex.sdk.tools.ICommand;

public class CropCommand implements ICommand {

	private Canvas _canvas;
	private Rect _cropArea;

	public CropCommand(Canvas canvas, Rect cropArea) {
		_canvas = canvas;
		_cropArea = cropArea;
	}

	public void setCropArea(Rect cropArea) {
		_cropArea = cropArea;
	}

	public Rect getCropArea() {
		return _cropArea;
	}

	@Override
	public void execute() {
		if (_canvas != null) {

			// DIFFERENCE clipping limits the fill below to the area outside the crop rectangle.
			_canvas.clipRect(_cropArea, Region.Op.DIFFERENCE);
			_canvas.drawARGB(88, 0, 0, 0);
			_canvas.clipRect(new Rect(0, 0, _canvas.getWidth(), _canvas.getHeight()), Region.Op.REPLACE);
		}
	}
}
