/*
 * Lets the user pick a crop area with a CropView laid over the activity's content view, and stores
 * it as a single CropCommand in the shared state list. This painter ignores touch events; CropView
 * reports each new rectangle through its listener, which calls cropArea. The first area adds a
 * command and registers this painter for undo, and later areas change that command's rectangle and
 * redraw. init adds the overlay and needs _activity, which is set when the PainterWrapper is
 * created.
 */
package com.sysabex.sdk.tools.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sysabex.sdk.tools.ICommand;
import com.sysabex.sdk.view.CropView;

import java.util.Iterator;

public class CropPainter extends ImageEditor.Painter
{
	private CropView _cropView;
	private ViewGroup _rootLayout;
	private boolean _isActive;


	@Override
	public void Paint(MotionEvent event)
	{
	}

	/**
	 * Returns 1.0, so multiplying or dividing crop coordinates by it leaves them unchanged.
	 */
	private float getXScale()
	{
		//TODO Not implemented
		float scale = (float)_imageView.getHeight() / (float)_bitmap.getHeight();

		return 1.0f;
	}

	private float getYScale()
	{
		//TODO Not implemented

		float scale = (float)_imageView.getWidth() / (float)_bitmap.getWidth();

		return 1.0f;
	}

	/**
	 * With scale set, each edge is multiplied by the factors and truncated; at factor 1.0 a left
	 * edge of 10 stays 10. An existing CropCommand is updated in place, so resizes after the first
	 * are not separate undo steps.
	 */
	private void cropArea(Rect cropArea, boolean scale)
	{
		Rect rHole = cropArea;
		
		if(scale)
		{
			float factorX = getXScale();
			float factorY = getYScale();

			rHole = new Rect( (int)(cropArea.left * factorX), 
					  		  (int)(cropArea.top * factorY), 
					  		  (int)(cropArea.right * factorX), 
					  		  (int)(cropArea.bottom * factorY));
		}
		
		CropCommand cropCommand = getInStateCropCommand();
		
		if(cropCommand == null)
		{
			ImageEditor._stateCommands.add(new CropCommand(_canvas, rHole));
			updateUndoRedoManager();
			
			restoreState();
		}
		else
		{
			cropCommand.setCropArea(rHole);
			restoreState();
		}
	}

	/**
	 * Returns the first CropCommand in the state list, or null; cropArea keeps at most one there.
	 */
	private CropCommand getInStateCropCommand()
	{
		if (ImageEditor._stateCommands != null)
        {
            Iterator<ICommand> iterator = ImageEditor._stateCommands.iterator();
            while (iterator.hasNext())
            {
            	ICommand cmd = iterator.next();
            	if(cmd instanceof CropCommand)
            	{
            		return (CropCommand)cmd;
            	}
            }
        }
		
		return null;
	}

	@Override
	public void init(Canvas canvas, ImageView imageView, Bitmap bitmap, Paint paint)
	{
		super.init(canvas, imageView, bitmap, paint);

		_isActive = true;

		addCropView();
	}

	@Override
	public void done()
	{
		removeCropView();
	}

	public void addCropView()
	{
		// Without the content root no overlay is added, and removeCropView and redo then do
		// nothing.
		_rootLayout = (ViewGroup) _activity.findViewById(android.R.id.content);
		if(_rootLayout != null)
		{
			_cropView = new CropView(_activity, _imageView.getWidth(), _imageView.getHeight());
			_cropView.setListener(new CropView.IListener()
			{
				@Override
				public void onNewSize(Rect rect)
				{
					cropArea(rect, true);
				}

				@Override
				public void onShown()
				{
					// When the overlay appears, an existing crop area is divided back by the
					// factors and shown; otherwise the overlay's own starting area is applied as
					// the crop.
					CropCommand cmd = getInStateCropCommand();
					
					if(cmd != null)
					{
						float factorX = getXScale();
						float factorY = getYScale();
						
						Rect cropArea = cmd.getCropArea();
						
						Rect rHole = new Rect( (int)(cropArea.left / factorX), 
												 (int)(cropArea.top / factorY), 
												 (int)(cropArea.right / factorX), 
												 (int)(cropArea.bottom / factorY));
						
						_cropView.setCropArea(rHole);
					}
					else
					{
						cropArea(_cropView.getCropArea(), true);	
					}
				}
			});
			
		    
		    _rootLayout.addView(_cropView);
		}  
	}
	
	private void removeCropView()
	{
		if(_rootLayout != null && _cropView != null)
    	{
    		_rootLayout.removeView(_cropView);
    	}
	}

	@Override
	public void destroy()
	{
		_isActive = false;

		removeCropView();
	}

	@Override
	public void undo()
	{
		// Undo removes the overlay; redo adds it back only while the painter is active and the
		// view is not already attached.
		super.undo();

		removeCropView();
	}

	@Override
	public void redo()
	{
		super.redo();

		if(_isActive && _rootLayout != null && _cropView != null
			&& _rootLayout.indexOfChild(_cropView) < 0)
		{
			// Inserting at childCount - 1 places the overlay just below the root's last child.
			_rootLayout.addView(_cropView, _rootLayout.getChildCount() - 1);
		}
	}
}
