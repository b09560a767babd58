/*
 * A list view that offers two status choices, Continue and Cancel, each backed by a wrapper around
 * an integer code. The adapter shows each wrapper's toString text in a platform dropdown row and
 * enlarges it. After a row's first layout pass, the adapter widens the row to its parent's right
 * edge and recolors it black on white.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysabex.common.utils.api.ApiHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseTestStatusDialogControl extends ListView {

    public ChooseTestStatusDialogControl(Context context) {
        super(context);

        List<StatusWrapper> statusList = new ArrayList<StatusWrapper>();

        // 1 = continue, 0 = cancel
        statusList.add(new StatusWrapper(1));
        // ArrayAdapter keeps list order, so Continue is the first row and Cancel the second.
        statusList.add(new StatusWrapper(0));

        TestStatusArrayAdapter adapter = new TestStatusArrayAdapter(getContext(), statusList);
        setAdapter(adapter);
    }

    /**
     * Checks its status code once, at construction: codes 0 through 3 are kept, and any other code
     * throws IllegalArgumentException, so a wrapper never holds a code outside that range.
     */
    public class StatusWrapper {

        private int _status;

        public StatusWrapper(int status) {
            switch (status) {
                case 0:
                case 1:
                case 2:
                case 3:
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            _status = status;
        }

        public int getStatus() {
            return _status;
        }

        /**
         * ArrayAdapter's default getView shows this string in the row, so these strings are the
         * visible labels; a held code with no label here throws instead of returning text.
         */
        @Override
        public String toString() {
            switch (_status) {
                case 1:
                    return "Continue";
                case 0:
                    return "Cancel";
                case 3:
                    return "Failed";
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    public class TestStatusArrayAdapter extends ArrayAdapter<StatusWrapper> {

        public TestStatusArrayAdapter(Context context, List<StatusWrapper> objects) {
            // simple_spinner_dropdown_item is a platform layout whose root is a TextView, which is
            // what lets getView cast the row it gets from super.
            super(context, android.R.layout.simple_spinner_dropdown_item, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TextView textView = (TextView) super.getView(position, convertView, parent);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

            ViewTreeObserver vto = textView.getViewTreeObserver();
            // The resize waits for a layout pass, because before the row is laid out its parent
            // has no bounds to size it against.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so each getView resizes its
                    // row once; otherwise every later layout pass would run the resize again.
                    ApiHelper.getInstance().removeOnGlobalLayoutListener(textView, this);

                    // Posting defers the change until the current layout pass has finished,
                    // instead of editing layout params while the tree is being laid out; Handler()
                    // binds to the calling thread's looper.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            View parent = (View) textView.getParent();
                            // The width is written straight into the row's existing layout params;
                            // getRight is the parent's right edge in its own parent's coordinates,
                            // e.g. a list spanning 0 to 720 px makes the row 720 px wide.
                            textView.getLayoutParams().width = parent.getRight();
                            textView.setBackgroundColor(Color.WHITE);
                            textView.setTextColor(Color.BLACK);
                        }
                    });
                }
            });

            return textView;
        }
    }
}
