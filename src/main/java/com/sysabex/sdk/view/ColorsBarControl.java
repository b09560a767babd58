/*
 * A vertical bar of round color swatches on a dark strip, laid out to match its parent's width and
 * pinned right. Tapping a swatch passes its color to the edit listener. The same view also handles
 * clicks on painter-mode buttons. Each such click disables the clicked button, re-enables the one
 * selected before, and hands the listener a new painter chosen by the button's id. The stored
 * selected id is the only state linking one mode click to the next.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.tools.paint.ArrowPainter;
import com.sysabex.sdk.tools.paint.CropPainter;
import com.sysabex.sdk.tools.paint.LinePainter;
import com.sysabex.sdk.tools.paint.TextPainterPainter;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

public class ColorsBarControl extends LinearLayout implements View.OnClickListener {

    /**
     * onClick compares View.getId() against these ids, one for each painter type; they must stay
     * distinct and non-zero, because 0 in selectedPainterId means no selection.
     */
    private final int paint_mode_line_layout_id = 29;
    private final int paint_mode_text_layout_id = 30;
    private final int paint_mode_cut_layout_id = 31;
    private final int paint_mode_arrow_layout_id = 32;
    
    /**
     * Id of the painter button now disabled as selected; it stays 0 until the first mode click.
     */
    private int selectedPainterId;

    /**
     * Receives color and paint-mode changes; while it is null, setCurrentColor and onClick do
     * nothing.
     */
    private IEditListener editListener;

    public ColorsBarControl(Context context) {
        super(context);

        init();
    }

    private void init() {
        // FrameLayout params, so the bar expects a FrameLayout parent; RIGHT gravity pins it to
        // that parent's right edge.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT;

        setLayoutParams(lp);
        setOrientation(LinearLayout.VERTICAL);

        addPainterWeightButtons();
        addColorButtons();
    }

    private void addPainterWeightButtons() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        layout.setPadding(0, 15, 0, 15);
        layout.setBackgroundColor(Color.rgb(56, 56, 56)); // 383838
    }


    private void addColorButtons() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        layout.setPadding(0, 15, 0, 15);
        layout.setBackgroundColor(Color.rgb(56, 56, 56)); // 383838

        // A full-width strip whose height wraps the 35 dp swatches plus 15 px padding above and
        // below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Swatches are added left to right in the order initColors calls addColor.
        initColors(layout);

        addView(layout, layoutParams);
    }

    private void initColors(LinearLayout layout) {
        addColor(layout, Color.rgb(1, 255, 0));
        addColor(layout, Color.rgb(255, 0, 190));
        addColor(layout, Color.rgb(255, 121, 0));
        addColor(layout, Color.rgb(255, 1, 0));
        addColor(layout, Color.rgb(0, 112, 255));
    }

    /**
     * Public, so a caller can push a color to the listener without a tap; it does nothing while no
     * listener is set.
     */
    public void setCurrentColor(int color) {
        if(editListener != null) {
            editListener.onColorChanged(color);
        }
    }

    private void addColor(LinearLayout layout, final int color) {

        final Button button = new Button(getContext());
        Resources r = getResources();
        float displayDensity = r.getDisplayMetrics().density;

        int dpiSize = 35;
        int dpi20 = 20;

        // Worked example at density 2.0: a 70 px square button; dpi20 / 2 is integer division,
        // giving 10, so the margin is 20 px on each side.
        int buttonSize = (int) (dpiSize * displayDensity);
        int horizontalMargins = (int) (dpi20 / 2 * displayDensity);

        LayoutParams params = new LayoutParams(buttonSize, buttonSize);
        params.setMargins(horizontalMargins, 0, horizontalMargins, 0);

        button.setLayoutParams(params);

        Drawable draw = new BitmapDrawable(getResources(), ImageProvider.circle(getContext()));
        // SRC_ATOP keeps the circle image's alpha and replaces its pixels with the swatch color,
        // which gives a solid circle of that color.
        draw.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ApiHelper.getInstance().setBackgroundDrawable(button, draw);

        layout.addView(button);

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reapplies the same filter the swatch already carries, then reports the color.
                v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                
                setCurrentColor(color);
            }
        });
    }

    private int dpiToPixel(int dpi) {
        return UIConverter.dpiToPixel(dpi, getContext());
    }

    public void setEditListener(IEditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void onClick(View v) {
        if (editListener != null) {
            // A disabled button marks the selected mode and cannot be clicked again until another
            // mode is picked.
            v.setEnabled(false);

            // The previous button is looked up by id among this view's descendants; if no such
            // view is found, nothing is re-enabled.
            if (selectedPainterId != 0) {
                final View selectedPainterView = findViewById(selectedPainterId);

                if (selectedPainterView != null) {
                    selectedPainterView.setEnabled(true);
                }
            }

            selectedPainterId = v.getId();

            // An id outside the four constants still becomes selectedPainterId and has its button
            // disabled, but no painter is sent.
            switch (v.getId()) {
                case paint_mode_cut_layout_id:
                    editListener.onPaintModeChanged(new CropPainter());
                    break;
                case paint_mode_arrow_layout_id:
                    editListener.onPaintModeChanged(new ArrowPainter());
                    break;
                case paint_mode_line_layout_id:
                    editListener.onPaintModeChanged(new LinePainter());
                    break;
                case paint_mode_text_layout_id:
                    editListener.onPaintModeChanged(new TextPainterPainter());
                    break;
            }
        }
    }
}
