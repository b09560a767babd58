/*
 * Builds a vertical user-selection screen in code on a light grey background: a HeaderControl, an
 * orange alert label in a bordered box with a thin white line under it, a weighted ListView and a
 * full-width footer button. The constructor stores the context and runs init, whose call order
 * fixes this top-to-bottom order. The list gets the framework id android.R.id.list and a divider
 * that draws nothing. No field keeps the footer button, so it is reached only through its id 5.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.BorderDrawable;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.value.Colors;
import com.sysabex.sdk.view.value.StringProvider;

public class UsersControl extends LinearLayout
{
    /**
     * Set before init runs; addHeader and addList build with it, while the other builders use
     * getContext().
     */
    private Context _context;

    public UsersControl(Context context)
    {
        super(context);

        _context = context;

        init();
    }

    private void init()
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(params);
        setBackgroundColor(Color.rgb(235, 235, 235));

        addHeader();
        addLabel();
        addList();
        addFooter();
    }

    private void addHeader()
    {
        HeaderControl headerView = new HeaderControl(_context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        headerView.setLayoutParams(params);

        addView(headerView);
    }

    private void addList()
    {
        ListView list = new ListView(_context);
        // Weight 1 lets the list take the space left between the label block and the footer, so
        // the button stays at the bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);

        list.setLayoutParams(params);
        // android.R.id.list is the id that ListActivity and ListFragment look up for their list
        // view.
        list.setId(android.R.id.list);
        // _divider is already set here because Java runs field initializers after super() returns
        // and before the rest of the constructor, and so before init.
        list.setDivider(_divider);
        // With a divider that paints nothing, this leaves a 2 px empty gap between rows.
        list.setDividerHeight(2);

        addView(list);
    }

    public void addLabel()
    {
        // Set label layout parameters
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        // Nested holders: an outer padded frame in the background colour, a bordered frame filling
        // its width, and a horizontal row centred inside that holds the label.
        FrameLayout labelHolder = new FrameLayout(getContext());
        labelHolder.setPadding(dpiToPixel(20), dpiToPixel(20), dpiToPixel(20), dpiToPixel(20));
        labelHolder.setLayoutParams(lParams);
        labelHolder.setBackgroundColor(Colors.backgroundColor());
        addView(labelHolder);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        FrameLayout subHolder = new FrameLayout(getContext());
        subHolder.setLayoutParams(params);
        ApiHelper.getInstance().setBackgroundDrawable(subHolder,
                new BorderDrawable(Color.rgb(254, 223, 195), Color.rgb(255, 245, 236), 1));
        labelHolder.addView(subHolder);

        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        LinearLayout subSubHolder = new LinearLayout(getContext());
        subSubHolder.setLayoutParams(params);
        subSubHolder.setOrientation(LinearLayout.HORIZONTAL);
        subHolder.addView(subSubHolder);

        // Set label layout parameters
        lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TextView lbl = new TextView(getContext());
        lbl.setLayoutParams(lParams);
        lbl.setText(StringProvider.selectUserAlert());
        lbl.setTextColor(Color.rgb(255, 125, 13));
        lbl.setGravity(Gravity.CENTER_HORIZONTAL);

        int padding = dpiToPixel(8);
        
        lbl.setPadding(0, padding, 0, padding);
        subSubHolder.addView(lbl);

        // Set line layout parameters
        View line = new View(getContext());
        lParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, dpiToPixel(1));

        line.setBackgroundColor(Color.WHITE);
        line.setLayoutParams(lParams);
        // The 1 dp white line is added to this control itself, not to the label holder, so it sits
        // between the label block and the list.
        addView(line);
    }

    private void addFooter()
    {
        Button button = new Button(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        button.setLayoutParams(params);
        button.setText(StringProvider.cannotFindMyself());
        button.setTextColor(Color.rgb(141, 141, 141));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Id 5 is the only way to find this button later, e.g. to attach a click listener.
        button.setId(5);
        button.setBackgroundDrawable(new ButtonDrawable(Color.rgb(220, 220, 220), Color.rgb(205, 205, 205)));

        int padding = dpiToPixel(20);

        button.setPadding(0, padding, 0, padding);

        addView(button);
    }

    public void setUserDrawable(Drawable drawable)
    {
        // A null drawable is ignored and the current image stays; otherwise the ImageView with id
        // 6 is looked up and updated.
        if (drawable != null)
        {
            ImageView imgView = (ImageView) this.findViewById(6);
            imgView.setImageDrawable(drawable);
        }
    }

    private int dpiToPixel(int dpi)
    {
        return UIConverter.dpiToPixel(dpi, getContext());
    }

    /**
     * Invisible divider: draw does nothing and getOpacity reports TRANSPARENT, so only the divider
     * height set in addList has an effect.
     */
    private Drawable _divider = new Drawable()
    {
        @Override
        public void draw(Canvas canvas)
        {

        }

        @Override
        public void setAlpha(int alpha)
        {

        }

        @Override
        public void setColorFilter(ColorFilter cf)
        {

        }

        @Override
        public int getOpacity()
        {
            return PixelFormat.TRANSPARENT;
        }
    };
}
