package com.sysabex.sdk.tools.paint;

import android.graphics.Path;
import android.view.MotionEvent;

/**
 * Freehand pen. DOWN starts a path, each MOVE extends and draws it, UP records it as a command.
 */
public class LinePainter extends ImageEditor.Painter {

    @Override
    public void done() {

    }

    @Override
    public void Paint(MotionEvent event) {
        super.Paint(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                _path = new Path();
                _path.moveTo(_x, _y);
                break;

            case MotionEvent.ACTION_MOVE:
                // No restoreState here: the path only grows, so redrawing it over itself is
                // enough.
                _path.lineTo(_x, _y);
                _canvas.drawPath(_path, _paint);
                _imageView.invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // A tap with no move stores the empty path made on ACTION_DOWN.
                ImageEditor._stateCommands.add(new PathCommand(_canvas, _path, _paint));
                updateUndoRedoManager();
                break;
        }
    }

}
