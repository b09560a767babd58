/*
 * Wraps an activity's window callback so that finished taps can be observed without changing what
 * the app does with them. dispatchTouchEvent first lets the wrapped callback handle each event. On
 * ACTION_UP it uses findTouchedView and isUnder to walk down from the decor view to the view under
 * the raw screen point. It then asks UTViewFactory for a reader for that view and posts the
 * reader's action on it. Every other method simply returns what the wrapped callback gives.
 */
package com.sysabex.sdk;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;

import com.sysabex.sdk.factory.AbstractViewReader;
import com.sysabex.sdk.factory.UTViewFactory;
import com.sysabex.sdk.view.Label;

import java.util.List;

/**
 * Installed in front of an app activity's window callback. Everything goes on to the original
 * callback; each finished touch is also passed to the view readers, which record it in the
 * activity log.
 */
class UTCallBack implements Window.Callback {

	/**
	 * Source of the decor view that is searched on each ACTION_UP.
	 */
	private Activity _activity;
	/**
	 * Every method delegates here, so it must not be null.
	 */
	private Window.Callback _callback;

	public UTCallBack(Activity activity, Window.Callback oldCallback) {
		_activity = activity;
		_callback = oldCallback;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The app handles the touch first, and its answer is what gets returned, so recording
		// never changes consumption.
		boolean result = _callback.dispatchTouchEvent(event);

		// Only the lift of the finger triggers a read, so a drag with many moves is recorded once;
		// a cancelled gesture is not recorded.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Raw coordinates are screen-based, matching getLocationOnScreen in isUnder; the int
			// cast truncates, so 120.7 becomes 120.
			View touched = findTouchedView(_activity.getWindow().getDecorView(), (int) event.getRawX(), (int) event.getRawY());
			AbstractViewReader reader = UTViewFactory.getViewReader(touched);
			// With no reader for the touched view, the touch is not recorded.
			if (reader != null) {
				// Posted after the click that the view posts at ACTION_UP, so the read sees the
				// state the click leaves (a check box's new checked state).
				touched.post(reader::performAction);
			}
		}

		return result;
	}

	/**
	 * The deepest visible view under the point, topmost child first. Inside a list the row itself
	 * is the answer, since the list reader reports rows by position. The library's own floating
	 * label covers the whole window and is passed over.
	 */
	private View findTouchedView(View view, int x, int y) {
		// Returning null lets the parent go on to its next child.
		if (!isUnder(view, x, y)) {
			return null;
		}

		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Counting down checks later children first, since they draw on top: if children A and
			// then B both cover the point, B is returned and A is never searched.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				// A Label child yields null, so the search carries on beneath it. Inside an
				// AbsListView only the row's bounds are tested, and the search does not go into
				// the row.
				View touched = (child instanceof Label) ? null : (group instanceof AbsListView) ? (isUnder(child, x, y) ? child : null) : findTouchedView(child, x, y);
				if (touched != null) {
					return touched;
				}
			}
		}

		// No child covers the point, so this group or leaf view is the deepest hit.
		return view;
	}

	private boolean isUnder(View view, int x, int y) {
		// INVISIBLE and GONE views fail here, which also skips their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}

		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Bounds are half-open: a view at x 100 with width 50 covers 100 to 149, so x 150 belongs
		// to the next view.
		return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1] && y < location[1] + view.getHeight();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return _callback.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return _callback.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return _callback.dispatchTrackballEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return _callback.dispatchGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return _callback.dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public View onCreatePanelView(int featureId) {
		return _callback.onCreatePanelView(featureId);
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return _callback.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return _callback.onPreparePanel(featureId, view, menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return _callback.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return _callback.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
		_callback.onWindowAttributesChanged(attrs);
	}

	@Override
	public void onContentChanged() {
		_callback.onContentChanged();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		_callback.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onAttachedToWindow() {
		_callback.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		_callback.onDetachedFromWindow();
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		_callback.onPanelClosed(featureId, menu);
	}

	@Override
	public boolean onSearchRequested() {
		return _callback.onSearchRequested();
	}

	/**
	 * This overload and the others added in later API levels are forwarded as well; the framework
	 * calls them only on levels that define them.
	 */
	@Override
	public boolean onSearchRequested(SearchEvent searchEvent) {
		return _callback.onSearchRequested(searchEvent);
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		return _callback.onWindowStartingActionMode(callback);
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
		return _callback.onWindowStartingActionMode(callback, type);
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		_callback.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		_callback.onActionModeFinished(mode);
	}

	@Override
	public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
		_callback.onProvideKeyboardShortcuts(data, menu, deviceId);
	}

	/**
	 * Like every forwarder above, this passes the call on unchanged.
	 */
	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		_callback.onPointerCaptureChanged(hasCapture);
	}
}
