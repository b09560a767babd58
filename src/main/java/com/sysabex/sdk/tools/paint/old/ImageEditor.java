/*
 * Touch-driven tools draw a freehand line, an arrow, text or a crop onto a canvas over the edited
 * bitmap, and record each finished result as a replayable command. All painters share two static
 * lists: committed commands, and commands set aside by undo. A redraw always starts from the base
 * bitmap and replays the committed list in order, so undo and redo move the last command between
 * the lists and then redraw. PainterWrapper holds the canvas, view, bitmap and paint, forwards
 * events to the current painter, and passes its own fields to each new painter.
 */
package com.sysabex.sdk.tools.paint.old;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sysabex.sdk.tools.ICommand;
import com.sysabex.sdk.tools.undoredo.IUndoRedoCommand;
import com.sysabex.sdk.tools.undoredo.UndoRedoManager;
import com.sysabex.sdk.view.CropView;

import java.util.ArrayList;

public class ImageEditor {

	public enum Mode {
		None, Line, 
		Text, Crop,	Arrow
	}
	
	/**
	 * Committed commands in drawing order. The list is static, so every painter shares it and
	 * restoreState replays it.
	 */
	protected static ArrayList<ICommand> _stateCommands = new ArrayList<ICommand>();
	/**
	 * Commands taken off the end of _stateCommands by undo, with the most recently undone at the
	 * end.
	 */
	protected static ArrayList<ICommand> _undoStateCommands = new ArrayList<ICommand>();
	
	/**
	 * The wrapper must itself be init'ed before setPainter, because setPainter hands the wrapper's
	 * fields to the new painter.
	 */
	public static class PainterWrapper extends Painter {
		
		private Painter _painter;

		/**
		 * Constructing a wrapper starts a fresh session: it empties both shared lists and sets the
		 * static activity that every painter uses.
		 */
		public PainterWrapper( Activity activity ) {
			
			_stateCommands.clear();
			_undoStateCommands.clear();
			
			_activity = activity;
		} 
		
		@Override
		public void init(Canvas canvas, ImageView imageView, Bitmap bitmap, Paint paint) {
			super.init(canvas, imageView, bitmap, paint);
		}
		
		/**
		 * Destroying the previous painter lets it take down its overlay or commit pending text
		 * before the new one takes over the same canvas and paint.
		 */
		public void setPainter( Painter painter ) {
			
			if( _painter != null ) {
				_painter.destroy();
			}
			
			_painter = painter;
			_painter.init( _canvas, _imageView, _bitmap, _paint );
		}

		@Override
		public void Paint(MotionEvent event) {
			
			if( _painter != null ) {
				_painter.Paint(event);
			}
		}
		
		@Override
		public void setBitmap(Bitmap bitmap) {
			
			if (_painter != null) {
				_painter.setBitmap(bitmap);
			}
		}

		@Override
		public void onBackPressed() {
			
			if( _painter != null ) {
				_painter.onBackPressed();
			}
		}
	};
	
	public static abstract class Painter implements IUndoRedoCommand {

		/**
		 * Static, so the wrapper constructor sets it once and every painter sees it.
		 */
		protected static Activity _activity;
		protected Canvas _canvas;
		protected ImageView _imageView;
		protected Bitmap _bitmap;
		
		/**
		 * Last touch point, in view pixels.
		 */
		protected float _x = 0;
		protected float _y = 0;
		
		protected Paint _paint;
		protected Path _path;
		
		public void init( Canvas canvas, ImageView imageView, Bitmap bitmap, Paint paint ) {
			_canvas = canvas;
			_imageView = imageView;
			_bitmap = bitmap;
			_paint  = paint;
			
			_paint.setAntiAlias( true );
		}
		
		public void setBitmap( Bitmap bitmap ) {
			_bitmap = Bitmap.createBitmap(bitmap);
		}
		
		public abstract void Paint(MotionEvent event);
		
		/**
		 * Paints the base bitmap at the origin, covering earlier strokes where it overlaps them.
		 * It does nothing while any of the three fields is null.
		 */
		protected void clear() {

			if (_bitmap != null && _canvas != null && _imageView != null) {
				 _canvas.drawBitmap(_bitmap, 0, 0, null);
			}
		}
		
		/**
		 * Rebuilds the picture from scratch: the base bitmap, then each committed command in list
		 * order. A crop dimming recorded before a later stroke therefore sits under that stroke.
		 */
		protected void restoreState() {
			
			clear();
			
			for( ICommand command : _stateCommands ) {
				command.execute();
			}
			
			_imageView.invalidate();
		}

		public void setColor( int c ) {
			
			if( _paint != null ) {
				_paint.setColor( c );
			}
		}

		@Override
		public void undo() {
			
			if(_stateCommands.size() != 0){
				_undoStateCommands.add( _stateCommands.remove( _stateCommands.size() - 1 ) );
				restoreState();
			}
		}

		@Override
		public void redo() {
			
            if(_undoStateCommands.size() > 0){
            	_stateCommands.add(_undoStateCommands.remove( _undoStateCommands.size() - 1 ) );
            }
            
			restoreState();
		}
		
		public void destroy() {
			
		}
		
		public void onBackPressed() {
			
		}
		
		/**
		 * Registers this painter as the undo target. Undo works on the shared lists, so it removes
		 * the last committed command whichever painter made it.
		 */
		protected void updateUndoRedoManager() {
			UndoRedoManager.instance().pushCommand(this);
		}
	}

	/**
	 * The crop tool uses an on-screen overlay that reports rectangles in view pixels. These are
	 * scaled to bitmap pixels and kept in a CropCommand in the shared list.
	 */
	public static class CropPainter extends Painter {

		CropView _cropView;
		private FrameLayout _rootLayout;
		private boolean _isActive;

		@Override
		public void Paint(MotionEvent event) {

		}

		/**
		 * Converts view pixels to bitmap pixels vertically; for example, a bitmap 2000 pixels high
		 * shown 500 pixels high gives 4.0.
		 */
		final float getYScale() {

			int canvasHeight = _imageView.getHeight();
			int canvasHeight1 = _bitmap.getHeight();
			return (float) canvasHeight1 / canvasHeight;
		}

		final float getXScale() {

			int canvasWidth = _imageView.getWidth();
			int canvasWidth1 = _bitmap.getWidth();
			return (float) canvasWidth1 / canvasWidth;
		}

		/**
		 * With needScale, a view rect (10, 20, 110, 220) and scales 2 and 4 becomes (20, 80, 220,
		 * 880). Only creating the crop pushes an undo entry; later resizes edit that command in
		 * place, so one undo removes the crop however often it was resized.
		 */
		final void cropArea(Rect r, boolean needScale) {

			Rect rHole = r;

			if (needScale) {

				final float xScale = getXScale();
				final float yScale = getYScale();

				rHole = new Rect((int) (r.left * xScale), (int) (r.top * yScale), (int) (r.right * xScale),
						(int) (r.bottom * yScale));
			}

			CropCommand cropCommand = getInStateCropCommand();

			if (cropCommand == null) {
				_stateCommands.add(new CropCommand(_canvas, rHole));
				updateUndoRedoManager();
				restoreState();
			} else {
				cropCommand.setCropArea(rHole);
				restoreState();
			}
		}

		/**
		 * Returns the first CropCommand in the committed list, or null. After undo has removed the
		 * crop, the next resize creates a new one.
		 */
		final CropCommand getInStateCropCommand() {

			if (_stateCommands != null) {
				for (ICommand command : _stateCommands) {

					if (command instanceof CropCommand) {
						return (CropCommand) command;
					}
				}
			}

			return null;
		}

		@Override
		public void init(Canvas canvas, ImageView imageView, Bitmap bitmap, Paint paint) {

			super.init(canvas, imageView, bitmap, paint);

			// Lets redo know whether the overlay may be put back after undo has removed it.
			_isActive = true;
			addCropView();
		}

		/**
		 * The overlay is sized to the image view and inserted just below the root layout's last
		 * child. If findViewById finds no layout, no overlay is made.
		 */
		public void addCropView() {

			_rootLayout = (FrameLayout) _activity.findViewById(26);

			if (_rootLayout != null) {
				_cropView = new CropView(_activity, _imageView.getWidth(), _imageView.getHeight());
				_cropView.setListener(new CropView.IListener() {

					@Override
					public void onNewSize(Rect r) {
						cropArea(r, true);
					}

					@Override
					public void onShown() {

						CropCommand cropCmd = getInStateCropCommand();

						if (cropCmd != null) {

							final float xScale = getXScale();
							final float yScale = getYScale();

							Rect r = cropCmd.getCropArea();
							Rect rHole = new Rect((int) (r.left / xScale), (int) (r.top / yScale), (int) (r.right / xScale),
									(int) (r.bottom / yScale));

							_cropView.setCropArea(rHole);
						} else {
							cropArea(_cropView.getCropArea(), true);
						}
					}
				});

				_rootLayout.addView(_cropView, _rootLayout.getChildCount() - 1);
			}
		}

		private void removeCropView() {

			if (_rootLayout != null && _cropView != null) {
				_rootLayout.removeView(_cropView);
			}
		}

		public void destroy() {

			_isActive = false;
			removeCropView();
		}

		@Override
		public void undo() {
			// Takes the overlay off screen after any undo, whether or not the removed command was
			// the crop.
			super.undo();

			removeCropView();
		}

		@Override
		public void redo() {

			super.redo();

			// The overlay comes back only while this painter is active and the overlay is not
			// already attached.
			if (_isActive && _rootLayout != null && _cropView != null && _rootLayout.indexOfChild(_cropView) < 0) {
				_rootLayout.addView(_cropView, _rootLayout.getChildCount() - 1);
			}
		}
	}

	/**
	 * The arrow tool draws from the touch-down point to the current point. Each move wipes the
	 * previous preview by replaying state, then draws the shaft and two barbs.
	 */
	public static class ArrowPainter extends Painter {

		@Override
		public void Paint(MotionEvent event) {

			final int action = event.getAction();
			
			final int canvasHeight = _imageView.getHeight();
			final int canvasHeight1 = _bitmap.getHeight();
			
			final int canvasWidth = _imageView.getWidth();
			final int canvasWidth1 = _bitmap.getWidth();
			
			// Touches arrive in view pixels while the canvas is in bitmap pixels; these ratios
			// convert one to the other.
			final float xScaleFactor = (float)canvasWidth1/canvasWidth;
			final float yScaleFactor = (float)canvasHeight1/canvasHeight;

			switch (action) {
				
			case MotionEvent.ACTION_DOWN: {

				_x = event.getX();
				_y = event.getY();
				
				_path = new Path();

				break;
			}
			
			case MotionEvent.ACTION_MOVE: {

				// A fresh path on each move means the path committed on ACTION_UP holds only the
				// last arrow.
				_path = new Path();
				
				float moveX = event.getX();
				float moveY = event.getY();
				
				restoreState();
				
				float vX = moveX - _x;
				float vY = moveY - _y;

				float vLen = (float) Math.sqrt(vX * vX + vY * vY);
				// A zero-length drag leaves the restored picture with no arrow and avoids dividing
				// by zero.
				if (vLen == 0) {
					break;
				}
				float uX = vX / vLen;
				float uY = vY / vLen;

				int arrowSize = 15;

				// Each barb end lies 15 view pixels back along the shaft and 15 to one side; a
				// drag from (0,0) to (100,0) gives barb ends at (85, 15) and (85, -15).
				PointF arrowPoint1 = new PointF(moveX - arrowSize * uX - arrowSize * uY, moveY - arrowSize * uY
						+ arrowSize * uX);
				PointF arrowPoint2 = new PointF(moveX - arrowSize * uX + arrowSize * uY, moveY - arrowSize * uY
						- arrowSize * uX);

				//line
				_path.moveTo(_x * xScaleFactor, _y * yScaleFactor);
				_path.lineTo(moveX * xScaleFactor, moveY * yScaleFactor);

				//draw 1st arrow side
				_path.lineTo(arrowPoint1.x * xScaleFactor, arrowPoint1.y * yScaleFactor);
				_path.lineTo(moveX * xScaleFactor, moveY * yScaleFactor);

				//draw 2nd arrow side
				_path.lineTo(arrowPoint2.x * xScaleFactor, arrowPoint2.y * yScaleFactor);
				
				//draw path
				_canvas.drawPath(_path, _paint);
				_imageView.invalidate();
				
				break;
			}

			case MotionEvent.ACTION_UP: {
				
				// A tap with no move stores the empty path from ACTION_DOWN. Replay uses
				// PathCommand's own stroke and takes only the colour from the live paint.
				_stateCommands.add(new PathCommand(_canvas, _path, _paint.getColor()));
				updateUndoRedoManager();

				break;
			}
			}
		}
	}

	/**
	 * The freehand path is kept in bitmap pixels and extended on each move. Each move draws the
	 * whole path so far again, without clearing the canvas first.
	 */
	public static class LinePainter extends Painter {

		@Override
		public void Paint(MotionEvent event) {

			final int action = event.getAction();
			
			final int canvasHeight = _imageView.getHeight();
			final int canvasHeight1 = _bitmap.getHeight();
			
			final int canvasWidth = _imageView.getWidth();
			final int canvasWidth1 = _bitmap.getWidth();
			
			final float xScaleFactor = (float)canvasWidth1/canvasWidth;
			final float yScaleFactor = (float)canvasHeight1/canvasHeight;

			switch (action) {

			case MotionEvent.ACTION_DOWN: {

				_x = event.getX();
				_y = event.getY();
				
				_path = new Path();
				
				_path.moveTo(_x * xScaleFactor, _y * yScaleFactor);

				break; 
			}

			case MotionEvent.ACTION_MOVE: {

				_x = event.getX();
				_y = event.getY();
				
				_path.lineTo(_x * xScaleFactor, _y * yScaleFactor);
				_canvas.drawPath(_path, _paint);
				_imageView.invalidate();

				break;
			}

			case MotionEvent.ACTION_UP: {
				
				_stateCommands.add(new PathCommand(_canvas, _path, _paint.getColor()));
				updateUndoRedoManager();

				break;
			}
			}
		}
	}

	/**
	 * The first tap places an editable field at the tap point. The next tap, a back press or a
	 * change of tool draws the typed text into the bitmap and records it.
	 */
	public static class TextPainterPainter extends Painter {

		private EditText _editView;
		private FrameLayout _editViewHodler;
		private FrameLayout _rootLayout;

		@Override
		public void Paint(MotionEvent event) {

			final int action = event.getAction();

			switch (action) {

			case MotionEvent.ACTION_DOWN: {
				
				if ( _editViewHodler == null) {

					_x = event.getX();
					_y = event.getY();

					addTextView();
				}
				else {
					removeTextView();
				}

				break;
			}
			}
		}

		private void addTextView() {

			// create "edit view" holder view
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT );
			_editViewHodler = new FrameLayout(_activity);
			_editViewHodler.setLayoutParams(params);
			// Padding inside the full-size holder places the field at the tap point, shifted by
			// the image view's left and top.
			_editViewHodler.setPadding( (int) _x + _imageView.getLeft(), (int) _y + _imageView.getTop(), 0, 0);
			
			_rootLayout = (FrameLayout) _activity.findViewById(26);
			_rootLayout.addView(_editViewHodler);
			
			//create new "edit view"
			_editView = new EditText( _activity );
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT); 
			_editView.setLayoutParams( params );
			_editViewHodler.addView( _editView );

			_editView.requestFocus();

			_editView.setTextColor(_paint.getColor());
			
			//set type = simple_text
			_editView.setInputType(InputType.TYPE_CLASS_TEXT);
			_editView.requestFocus();

			showKeyBoard();
		}

		private void removeTextView() {
			
			if( _editViewHodler != null ) {

				final Editable text = _editView.getText();
				final float width = _paint.getStrokeWidth();
				
				// Text is drawn filled with a 1-pixel stroke. Afterwards the width is restored and
				// the style set to STROKE, while the paint keeps the scaled text size.
				_paint.setStyle(Paint.Style.FILL_AND_STROKE);
				_paint.setStrokeWidth(1);
				final float xScale = (float) _bitmap.getWidth() / _imageView.getWidth();
				final float yScale = (float) _bitmap.getHeight() / _imageView.getHeight();
				// The field's text size is scaled by the vertical ratio; a 30-pixel field at a
				// scale of 4.0 draws 120-pixel text.
				final float fontSize = _editView.getTextSize() * yScale;
				_paint.setTextSize(fontSize);
				
				//here we finished text editing
				hideKeyBoard();
				_rootLayout.removeView( _editViewHodler );
				
				final String textString = text.toString(); 
				final float posX = (_x + _editView.getPaddingLeft()) * xScale;
				// drawText takes the baseline, so adding fontSize keeps the text below the field's
				// top. With _y 50, padding 10, scale 4 and fontSize 120, posY is 360.
				final float posY = (_y + _editView.getPaddingTop()) * yScale + fontSize;
				_canvas.drawText( textString, posX, posY, _paint );
				
				_paint.setStrokeWidth(width);
				_paint.setStyle(Paint.Style.STROKE);
				
				// Empty text records nothing, but the field is still removed and the holder reset.
				if (textString.length() > 0) {
					_stateCommands.add(new TextCommand(_canvas, _paint.getColor(), text.toString(), posX, posY, fontSize));
					updateUndoRedoManager();
				}
				
				_editViewHodler = null;
			}
		}

		private void showKeyBoard() {

			InputMethodManager imm = (InputMethodManager) _activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(_editView, InputMethodManager.SHOW_FORCED);
		}

		private void hideKeyBoard() {

			InputMethodManager imm = (InputMethodManager) _activity.getSystemService( Context.INPUT_METHOD_SERVICE );
			imm.hideSoftInputFromWindow( _rootLayout.getWindowToken(), 0 );
		}
		
		@Override
		public void setColor(int c) {
			// Recolours an open field at once, so the user sees the colour that will be committed.
			super.setColor(c);
			
			if (_editView != null) {
				_editView.setTextColor(_paint.getColor());
				_editView.invalidate();
			}
		}
		
		@Override
		public void destroy() {
			
			// Leaving the tool commits any pending text rather than discarding it.
			removeTextView();
		}
		
		@Override
		public void onBackPressed() {

			removeTextView();
		}
	}
}
