/*
 * A resizable crop rectangle whose edges are stored as this view's padding inside a fixed width by
 * height frame. The inner area fills the padded region, and dragging it shifts opposite paddings
 * by equal amounts. Each corner button moves the two paddings at its corner. After a touch, the
 * listener receives the rect computed by getCropArea, and setCropArea turns a rect back into
 * padding. onMeasure calls onShown on each measure pass until the view is shown with a non-zero
 * size.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sysabex.sdk.tools.UIConverter;

public class CropView extends FrameLayout {

    /**
     * Stored as the tag of each corner button, so the one shared resize listener can tell which
     * two edges to move.
     */
    enum ResizeButtonType {
        TopLeft, BottomLeft, TopRight, BottomRight
    }

    public interface IListener {

        void onNewSize(Rect bounds);

        void onShown();
    }

    private FrameLayout _cropArea;

    /**
     * Set once the view is shown with a non-zero size; nothing resets it.
     */
    private boolean _isOpened = false;

    private IListener _listener;

    /**
     * getCropArea and setCropArea convert with these constructor sizes, not with the measured
     * size.
     */
    private int _height;
    private int _width;

    public CropView(final Context context, final int width, final int height) {
        super(context);

        _width = width;
        _height = height;

        LayoutParams lp = new LayoutParams(width, height);

        lp.gravity = Gravity.CENTER;

        setLayoutParams(lp);
        // Initial inset of 70 px on every side, e.g. a 600 by 400 frame starts with crop rect (70,
        // 70, 530, 330).
        setPadding(70, 70, 70, 70);

        addCropArea();
    }

    public void setListener(final IListener listener) {
        _listener = listener;
    }

    /**
     * _x and _y are set only on ACTION_DOWN. Event coordinates are relative to the crop area,
     * which itself moves as padding changes, so each move's delta is the finger's offset from its
     * grip point in the area's current position.
     */
    View.OnTouchListener _cropBodyTouchListener = new View.OnTouchListener() {

        private int _x;
        private int _y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int x;
            int y;
            int dx;
            int dy;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    _y = (int) event.getY();
                    _x = (int) event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    y = (int) event.getY();
                    x = (int) event.getX();

                    dy = y - _y;
                    dx = x - _x;

                    moveY(dy);
                    moveX(dx);
                    break;
            }

            // Runs for every event, DOWN and UP included, even when nothing moved.
            OnNewSize();

            return true;
        }
    };

    /**
     * The corner buttons sit at the padded corners through gravity, so they move with the edges,
     * and the grip-point deltas work the same way as for the body.
     */
    View.OnTouchListener _resizeButtonTouchListener = new View.OnTouchListener() {

        private int _x;
        private int _y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int x;
            int y;
            int dx;
            int dy;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    _y = (int) event.getY();
                    _x = (int) event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    y = (int) event.getY();
                    x = (int) event.getX();

                    dy = y - _y;
                    dx = x - _x;

                    // createResizeButton sets this tag, so each of the four buttons hits one of
                    // the named cases.
                    ResizeButtonType btnType = (ResizeButtonType) v.getTag();

                    switch (btnType) {
                        case TopLeft:
                            moveTop(dy);
                            moveLeft(dx);
                            break;
                        case BottomLeft:
                            moveBottom(dy);
                            moveLeft(dx);
                            break;
                        case TopRight:
                            moveTop(dy);
                            moveRight(dx);
                            break;
                        case BottomRight:
                            moveBottom(dy);
                            moveRight(dx);
                            break;
                        default:
                            return true;
                    }

                    OnNewSize();

                    break;
            }

            return true;
        }
    };

    private void addCropArea() {
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        _cropArea = new FrameLayout(getContext());
        // A nearly transparent white, alpha 3 of 255.
        _cropArea.setBackgroundColor(Color.argb(3, 255, 255, 255));
        _cropArea.setLayoutParams(clp);
        _cropArea.setOnTouchListener(_cropBodyTouchListener);

        addView(_cropArea);

        // The corners are added after the crop area, so FrameLayout draws them on top and offers
        // them touches first where they overlap.
        Button topLeftBtn = createResizeButton(Gravity.LEFT | Gravity.TOP, ResizeButtonType.TopLeft);
        addView(topLeftBtn);

        Button bottomLeftBtn = createResizeButton(Gravity.LEFT | Gravity.BOTTOM, ResizeButtonType.BottomLeft);
        addView(bottomLeftBtn);

        Button topRightBtn = createResizeButton(Gravity.RIGHT | Gravity.TOP, ResizeButtonType.TopRight);
        addView(topRightBtn);

        Button bottomRightBtn = createResizeButton(Gravity.RIGHT | Gravity.BOTTOM, ResizeButtonType.BottomRight);
        addView(bottomRightBtn);

    }

    private Button createResizeButton(final int gravity, ResizeButtonType type) {
        int btnSide = dpiToPixel(25);
        Button btn = new Button(getContext());
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(btnSide, btnSide);
        flp.gravity = gravity;

        btn.setLayoutParams(flp);
        btn.setOnTouchListener(_resizeButtonTouchListener);
        btn.setBackgroundColor(Color.rgb(151, 151, 151));

        btn.setTag(type);

        return btn;
    }

    private void moveLeft(int dx) {
        // Each edge move is rejected whole, not clamped, if it would make the padding negative or
        // leave less than 51 dp; e.g. in a 600 px frame with right padding 70, dx 30 moves left
        // padding from 70 to 100 and leaves 430 px, so it is applied.
        int minSize = dpiToPixel(51);
        int paddingLeft = getPaddingLeft() + dx;

        if (paddingLeft < 0) {
            return;
        }

        int rightPadding = getPaddingRight();

        if (getWidth() - (paddingLeft + rightPadding) < minSize) {
            return;
        }

        setPadding(paddingLeft, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private void moveRight(int dx) {
        int minSize = dpiToPixel(51);
        // A positive dx drags the right edge rightward, which shrinks the right padding.
        int paddingRight = getPaddingRight() - dx;

        if (paddingRight < 0) {
            return;
        }

        int leftPadding = getPaddingLeft();

        if (getWidth() - (leftPadding + paddingRight) < minSize) {
            return;
        }

        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
    }

    private void moveTop(int dy) {
        int minSize = dpiToPixel(51);
        // A positive dy moves the top edge down, which grows the top padding.
        int paddingTop = getPaddingTop() + dy;

        if (paddingTop < 0) {
            return;
        }

        int bottomPadding = getPaddingBottom();

        if (getHeight() - (paddingTop + bottomPadding) < minSize) {
            return;
        }

        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    private void moveBottom(int dy) {
        int minSize = dpiToPixel(51);
        int paddingBottom = getPaddingBottom() - dy;

        if (paddingBottom < 0) {
            return;
        }

        int topPadding = getPaddingTop();

        if (getHeight() - (paddingBottom + topPadding) < minSize) {
            return;
        }

        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
    }

    private void moveX(int dx) {
        // Keeps the width constant by moving both paddings; a shift that would push either side
        // past the frame edge is dropped whole, so a fast drag can stop short of the edge.
        int paddingLeft = getPaddingLeft() + dx;
        int paddingRight = getPaddingRight() - dx;

        if (paddingLeft < 0 || paddingRight < 0) {
            return;
        }

        setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());
    }

    private void moveY(int dy) {
        int paddingTop = getPaddingTop() + dy;
        int paddingBottom = getPaddingBottom() - dy;

        if (paddingTop < 0 || paddingBottom < 0) {
            return;
        }

        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
    }

    private int dpiToPixel(int dpi) {
        return UIConverter.dpiToPixel(dpi, getContext());
    }

    public Rect getCropArea() {
        // Right and bottom come from the constructor sizes minus padding, so the rect is in this
        // view's coordinates.
        return new Rect(getPaddingLeft(), getPaddingTop(), _width - getPaddingRight(), _height - getPaddingBottom());
    }

    public void setCropArea(Rect area) {
        // This is the inverse of getCropArea, e.g. rect (10, 20, 300, 200) in a 600 by 400 frame
        // gives padding 10, 20, 300, 200.
        setPadding(area.left, area.top, _width - area.right, _height - area.bottom);
    }

    /**
     * Until the view is shown and sized, onShown fires on every measure pass. Once
     * _isOpened is set, it stops.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getWidth and getHeight come from the last layout, so they are 0 during the first
        // measure; onShown also fires on the pass that sets _isOpened.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (_isOpened)
            return;

        if (isShown() && getWidth() > 0 && getHeight() > 0) {
            _isOpened = true;
        }

        if (_listener != null) {
            _listener.onShown();
        }
    }

    private void OnNewSize() {
        if (_listener != null) {
            _listener.onNewSize(getCropArea());
        }
    }

}
