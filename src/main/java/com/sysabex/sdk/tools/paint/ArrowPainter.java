/*
 * Draws a straight arrow that follows the finger. The start point is fixed on touch-down, and each
 * move redraws the committed state plus a fresh preview arrow. Touch-up records the last preview
 * as a PathCommand so it can be undone.
 */
package com.sysabex.sdk.tools.paint;

import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

public class ArrowPainter extends ImageEditor.Painter {
    private float startX;
    private float startY;

    @Override
    public void done() {

    }

    @Override
    public void Paint(MotionEvent event) {
        super.Paint(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = _x;
                startY = _y;

                _path = new Path();
                break;

            case MotionEvent.ACTION_UP:
                // If no move happened, the stored path is the empty one created on touch-down.
                ImageEditor._stateCommands.add(new PathCommand(_canvas, _path, _paint));
                updateUndoRedoManager();

                break;

            case MotionEvent.ACTION_MOVE:
                // A new Path for each move keeps any path already held by a PathCommand, which
                // stores it by reference, from changing.
                _path = new Path();

                // Redrawing the base bitmap and the committed commands erases the previous preview
                // arrow.
                restoreState();

                float x = startX;
                float y = startY;
                float x_ = _x;
                float y_ = _y;

                float lineLen = (float) Math.sqrt((x - x_) * (x - x_) + (y - y_) * (y - y_));
                // cos and sin form the unit direction from start to tip; a zero-length line gives
                // 0 for both, so both barb points land on the tip.
                float cos = lineLen == 0 ? 0 : (x_ - x) / lineLen;
                float sin = lineLen == 0 ? 0 : (y_ - y) / lineLen;

                int ARROW_WIDTH = 15;
                // Each barb point lies 15 back along the line and 15 to the side. For example,
                // start (0,0) and tip (100,0) give barbs at (85,15) and (85,-15).
                PointF upPoint = new PointF(x_ - cos * ARROW_WIDTH - sin * ARROW_WIDTH, y_ - sin * ARROW_WIDTH + cos * ARROW_WIDTH);
                PointF downPoint = new PointF(x_ - cos * ARROW_WIDTH + sin * ARROW_WIDTH, y_ - sin * ARROW_WIDTH - cos * ARROW_WIDTH);

                _path.moveTo(startX, startY);
                _path.lineTo(_x, _y);
                _path.lineTo(upPoint.x, upPoint.y);
                _path.lineTo(_x, _y);
                _path.lineTo(downPoint.x, downPoint.y);

                _canvas.drawPath(_path, _paint);
                _imageView.invalidate();
                break;
        }
    }

}
