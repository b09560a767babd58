/*
 * Holds the shared state for painting on a bitmap: a static list of drawing commands, replayed in
 * order over the base bitmap to rebuild the canvas, and a static list of undone commands. Painter
 * subclasses turn touch events into commands and push themselves to UndoRedoManager, whose undo
 * and redo move the last command between the two lists. PainterWrapper owns the active painter.
 * Its constructor clears both lists and sets the static activity, and its init supplies the
 * canvas, view, bitmap and paint that setPainter passes on to each new painter.
 */
package com.sysabex.sdk.tools.paint;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sysabex.sdk.tools.ICommand;
import com.sysabex.sdk.tools.undoredo.IUndoRedoCommand;
import com.sysabex.sdk.tools.undoredo.UndoRedoManager;
import com.sysabex.sdk.view.ImageEditorControl;

import java.util.ArrayList;

public class ImageEditor {
    public enum Mode {
        None,
        Line,
        Text,
        Crop,
        Arrow
    }

    /**
     * These lists are static, so every painter and wrapper share one history; only creating a
     * PainterWrapper empties it.
     */
    protected static ArrayList<ICommand> _stateCommands = new ArrayList<ICommand>();
    protected static ArrayList<ICommand> _undoStateCommands = new ArrayList<ICommand>();


    public static abstract class Painter implements IUndoRedoCommand {
        protected Canvas _canvas;

        protected ImageView _imageView;
        protected Bitmap _bitmap;
        protected Paint _paint;
        /**
         * Static and set by the PainterWrapper constructor; painters that add views rely on it.
         */
        protected static Activity _activity;

        protected float _x = 0, _y = 0;
        protected float mScale;

        protected Path _path;

        public void init(Canvas canvas, ImageView imageView, Bitmap bitmap, Paint paint) {
            this._canvas = canvas;
            this._imageView = imageView;
            this._bitmap = bitmap;

            // The paint is copied, so color and style changes here leave the caller's paint alone;
            // anti-aliasing is always on.
            this._paint = new Paint(paint);
            this._paint.setAntiAlias(true);
        }

        public void setBitmap(Bitmap bitmap) {
            this._bitmap = Bitmap.createBitmap(bitmap);
        }


        /**
         * Drawing the base bitmap at the origin wipes all strokes; this does nothing until init
         * has supplied the canvas, view and bitmap.
         */
        protected void clear() {
            if (_bitmap != null && _canvas != null && _imageView != null) {
                _canvas.drawBitmap(_bitmap, 0, 0, null);
            }
        }

        /**
         * Replays every committed command in order onto the freshly cleared canvas, then asks the
         * view to redraw.
         */
        protected void restoreState() {
            clear();

            for (ICommand cmd : _stateCommands) {
                cmd.execute();
            }

            _imageView.invalidate();
        }

        public void setColor(int color) {
            if (_paint != null) {
                _paint.setColor(color);
            }
        }

        @Override
        public void undo() {
            // Moves the newest command to the undo list and redraws; with no commands, nothing
            // happens.
            if (_stateCommands.size() != 0) {
                _undoStateCommands.add(_stateCommands.remove(_stateCommands.size() - 1));

                restoreState();
            }
        }

        @Override
        public void redo() {
            // The canvas is redrawn even when there was nothing to redo.
            if (_undoStateCommands.size() > 0) {
                _stateCommands.add(_undoStateCommands.remove(_undoStateCommands.size() - 1));
            }

            restoreState();
        }

        public void destroy()
        {
        }

        public void onBackPressed()
        {
        }

        protected void updateUndoRedoManager()
        {
            UndoRedoManager.instance().pushCommand(this);
        }

        protected int realWidth;
        protected int realHeight;
        protected int scaledWidth;
        protected int scaledHeight;

        protected float factorX;
        protected float factorY;

        protected int action;
        protected Matrix matrix;

        /**
         * Converts the touch point to bitmap coordinates by dividing by the view's current zoom,
         * so x 300 at scale 2.0 gives _x 150. The view must be an
         * ImageEditorControl.ResizableImageView, or the cast throws ClassCastException. Subclasses
         * call this first and then switch on action.
         */
        public void Paint(MotionEvent event) {
            action = event.getAction();

            mScale = ((ImageEditorControl.ResizableImageView) _imageView).getCurrentScale();

            _x = event.getX() / mScale;
            _y = event.getY() / mScale;

            scaledHeight = _imageView.getHeight();
            realHeight = _bitmap.getHeight();

            scaledWidth = _imageView.getWidth();
            realWidth = _bitmap.getWidth();

            factorX = (float) realHeight / (float) scaledHeight;
            factorY = (float) realWidth / (float) scaledWidth;
        }

        public abstract void done();
    }

    public static class PainterWrapper extends Painter {
        private Painter _painter;

        public PainterWrapper(Activity activity) {
            _stateCommands.clear();
            _undoStateCommands.clear();

            _activity = activity;
        }

        @Override
        public void init(Canvas canvas, ImageView imageView, Bitmap bitmap, Paint paint) {
            super.init(canvas, imageView, bitmap, paint);
        }

        /**
         * The old painter is destroyed before the new one receives the wrapper's canvas, view,
         * bitmap and paint, so the wrapper's init must run first. Passing null leaves no active
         * painter.
         */
        public void setPainter(Painter painter) {
            if (_painter != null) {
                _painter.destroy();
            }

            _painter = painter;

            if (_painter != null) {
                _painter.init(_canvas, _imageView, _bitmap, _paint);
            }
        }

        public Painter getActivePainter()
        {
            return _painter;
        }

        @Override
        public void Paint(MotionEvent event) {
            if (_painter != null) {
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
        public void done() {
        }

        @Override
        public void onBackPressed() {
            if (_painter != null) {
                _painter.onBackPressed();
            }
        }
    }
}
