/*
 * Shows a floating pair of touch buttons, A and B, over a parent view, with every icon bitmap
 * loaded once into static fields shared by all instances. Layout waits until the parent has a
 * height, either at construction or the first time the label is made visible. If the parent is
 * tall enough, the two large buttons stack in a column that can be dragged by changing this view's
 * padding; if not, two small buttons are pinned left and right. setState swaps each button's inner
 * icon between loading, normal and disabled. A touch that ends with little vertical travel is
 * reported to the listener, and B is reported only in the normal state.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

public class Label extends FrameLayout implements View.OnTouchListener {

	/**
	 * Callbacks fired from onTouch when a touch is released: A for the first button, B for the
	 * second.
	 */
	public interface IListener {
		void onLabelAClick();

		void onLabelBClick();
	};

	/**
	 * Static cache: each getter below fills its field from ImageProvider on first use and returns
	 * the stored bitmap after that, trying again on later calls if the provider returned null.
	 */
	private static Bitmap _photoIconBg;
	private static Bitmap _utIconBg;
	private static Bitmap _photoIconBig;
	private static Bitmap _utIconBigBg;
	private static Bitmap _disabledUtIcon;
	private static Bitmap _utIcon;
	private static Bitmap _disabledCameraIcon;
	private static Bitmap _cameraIcon;
	private static Bitmap _bigCameraBg;

	/**
	 * Top padding, reset in setContent to one sixth of the parent's height and then changed by
	 * vertical drags.
	 */
	private int _padding = 5;

	/**
	 * True when the stacked large-button layout fits the parent; only then do moveX and moveY
	 * change the padding.
	 */
	private boolean _isOneSide;
	/**
	 * Position at ACTION_DOWN in the touched button's own coordinates; each move measures its
	 * delta from this point.
	 */
	private int _x;
	private int _y;
	/**
	 * Sum of absolute vertical movement since the last down; horizontal movement is not added, so
	 * a sideways drag can still count as a click.
	 */
	private int _deltaSum;

	/**
	 * Null until setContent runs; while null, the state setters return without doing anything.
	 */
	private FrameLayout _buttonOpenSysabex;
	private FrameLayout _buttonTakeScreenShot;

	/**
	 * -1 matches none of the state constants, so the first setLblAState call is never skipped by
	 * the equality check.
	 */
	private int _currentState = -1;

	private static Bitmap getUtIconBg(Context context) {
		if (_utIconBg == null) {
			_utIconBg = ImageProvider.sysabexIconBg(context);
		}
		return _utIconBg;
	}

	private static Bitmap getUtIconBigBg(Context context) {
		if (_utIconBigBg == null) {
			_utIconBigBg = ImageProvider.sysabexBigBtnBackground(context);
		}
		return _utIconBigBg;
	}

	private static Bitmap getDisabledIconBig(Context context) {
		if (_disabledUtIcon == null) {
			_disabledUtIcon = ImageProvider.logoDisableIcon(context);
		}
		return _disabledUtIcon;
	}

	private static Bitmap getDisabledCameraIcon(Context context) {
		if (_disabledCameraIcon == null) {
			_disabledCameraIcon = ImageProvider.disableCameraIcon(context);
		}
		return _disabledCameraIcon;
	}

	private static Bitmap getCameraIcon(Context context) {
		if (_cameraIcon == null) {
			_cameraIcon = ImageProvider.cameraIcon(context);
		}
		return _cameraIcon;
	}

	private static Bitmap getUtIcon(Context context) {
		if (_utIcon == null) {
			_utIcon = ImageProvider.btnLogoIcon(context);
		}
		return _utIcon;
	}

	private View _parent;

	public static final int LOADING_STATE = 0;
	public static final int NORMAL_STATE = 1;
	public static final int DISABLED_STATE = 2;

	/**
	 * The previous _currentState must still be stored while setLblAState runs, because it compares
	 * against it. If called before setContent, only _currentState changes, and buttons created
	 * later show no icon until the next call.
	 */
	public void setState(int state) {
		setLblAState(state);
		setLblBState(state);
		_currentState = state;
	}

	/**
	 * Skips the rebuild only when the state is unchanged and the button already has a child; for
	 * example, calling setState(NORMAL_STATE) twice keeps the existing ImageView.
	 */
	private void setLblAState(int state) {
		if (_buttonOpenSysabex == null
		    || (_currentState == state && _buttonOpenSysabex.getChildCount() > 0)) {
			return;
		}

		try {
			// Each rebuild starts from an empty button, so a state value other than the three
			// constants leaves it empty.
			_buttonOpenSysabex.removeAllViews();

			switch (state) {
				case LOADING_STATE:

					ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					// A 10dp margin on every side keeps the spinner inside the button's
					// background.
					int margin = dpiToPixel(10);
					params.setMargins(margin, margin, margin, margin);
					progressBar.setLayoutParams(params);
					_buttonOpenSysabex.addView(progressBar);

					break;
				case NORMAL_STATE:
					ImageView normalStateImg = new ImageView(getContext());
					Bitmap normalStateBtm = getUtIcon(getContext());

					FrameLayout.LayoutParams params2;

					// A null icon falls back to wrap_content, and the ImageView then shows
					// nothing.
					if (normalStateBtm != null) {
						params2 = new FrameLayout.LayoutParams(normalStateBtm.getWidth(), normalStateBtm.getHeight());
					} else {
						params2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					}

					params2.gravity = Gravity.CENTER;

					normalStateImg.setLayoutParams(params2);

					normalStateImg.setImageBitmap(normalStateBtm);
					_buttonOpenSysabex.addView(normalStateImg);
					break;
				case DISABLED_STATE:
					ImageView disableStateImg = new ImageView(getContext());
					Bitmap disableStateBtm = getDisabledIconBig(getContext());

					// The icon's own pixel size becomes the view size, and it is centred in the
					// button.
					FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(disableStateBtm.getWidth(), disableStateBtm.getHeight());
					params3.gravity = Gravity.CENTER;

					disableStateImg.setLayoutParams(params3);

					disableStateImg.setImageBitmap(disableStateBtm);
					_buttonOpenSysabex.addView(disableStateImg);
					break;
			}

		} catch (Exception ex) {
			// Any exception while building is printed and swallowed, which leaves the button as it
			// was cleared above.
			ex.printStackTrace();
		}
	}

	/**
	 * Unlike setLblAState, this rebuilds on every call; the loading and disabled states both show
	 * the disabled camera icon.
	 */
	private void setLblBState(int state) {
		if (_buttonTakeScreenShot == null) {
			return;
		}

		try {
			_buttonTakeScreenShot.removeAllViews();
			switch (state) {
				case LOADING_STATE:
				case DISABLED_STATE:
					ImageView normalStateImg = new ImageView(getContext());
					Bitmap disableStateBtm = getDisabledCameraIcon(getContext());

					FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(disableStateBtm.getWidth(), disableStateBtm.getHeight());
					params3.gravity = Gravity.CENTER;

					normalStateImg.setLayoutParams(params3);

					normalStateImg.setImageBitmap(disableStateBtm);
					_buttonTakeScreenShot.addView(normalStateImg);
					break;
				case NORMAL_STATE:
					ImageView normalStateImg2 = new ImageView(getContext());
					Bitmap normalStateBtm = getCameraIcon(getContext());

					FrameLayout.LayoutParams params2;

					if (normalStateBtm != null) {
						params2 = new FrameLayout.LayoutParams(normalStateBtm.getWidth(), normalStateBtm.getHeight());
					} else {
						params2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					}

					params2.gravity = Gravity.CENTER;
					normalStateImg2.setLayoutParams(params2);

					normalStateImg2.setImageBitmap(normalStateBtm);
					_buttonTakeScreenShot.addView(normalStateImg2);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Bitmap getPhotoIconBg(Context context) {
		if (_photoIconBg == null) {
			_photoIconBg = ImageProvider.photoIconBg(context);
		}

		return _photoIconBg;
	}

	private static Bitmap getPhotoIconBig(Context context) {
		if (_photoIconBig == null) {
			_photoIconBig = ImageProvider.photoIconBig(context);
		}

		return _photoIconBig;
	}

	private static Bitmap getBigCameraBg(Context context) {
		if (_bigCameraBg == null) {
			_bigCameraBg = ImageProvider.cameraBigBg(context);
		}

		return _bigCameraBg;
	}

	/**
	 * The parent supplies the context and the size used for layout; this constructor does not add
	 * the label to the parent.
	 */
	public Label(View parent) {
		super(parent.getContext());

		this._parent = parent;

		init();
	}

	private void init() {
		// preload the backgrounds into the static cache
		getPhotoIconBg(getContext());
		getUtIconBg(getContext());

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);

		// A parent that has not been measured yet reports height 0, so building is left to
		// setVisibility(VISIBLE).
		if (_parent.getHeight() != 0) {
			setContent();
		}
	}

	private void setContent() {
		// Example: a 600px parent gives a padding of 100.
		_padding = _parent.getHeight() == 0 ? 0 : _parent.getHeight() / 6;
		setPadding(0, _padding, 0, 0);
		// Example: parent 600, padding 100, and two 150px large backgrounds give 600 > 400, so the
		// stacked layout is used; with a 350px parent it is 350 > 358, false, so the side layout
		// is used.
		_isOneSide = _parent.getHeight() > _padding + getUtIconBigBg(getContext()).getHeight() + getBigCameraBg(getContext()).getHeight();

		if (_isOneSide) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			addView(layout);

			// createButton sizes each button to exactly its background bitmap.
			_buttonOpenSysabex = createButton(new BitmapDrawable(getUtIconBigBg(getContext())), Gravity.CENTER);
			_buttonTakeScreenShot = createButton(new BitmapDrawable(getBigCameraBg(getContext())), Gravity.CENTER);

			layout.addView(_buttonOpenSysabex);
			layout.addView(_buttonTakeScreenShot);
		} else {
			// Side layout: gravity pins A to the left and B to the right below the top padding,
			// and drags do not move them.
			_buttonOpenSysabex = createButton(new BitmapDrawable(getUtIconBg(getContext())), Gravity.LEFT);
			_buttonTakeScreenShot = createButton(new BitmapDrawable(getPhotoIconBg(getContext())), Gravity.RIGHT);

			addView(_buttonOpenSysabex);
			addView(_buttonTakeScreenShot);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Builds the content the first time the label becomes visible after the parent has a
		// height; the null check stops a second build from adding duplicate buttons.
		if (visibility == View.VISIBLE && _buttonOpenSysabex == null && _parent.getHeight() > 0) {
			setContent();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	private FrameLayout createButton(BitmapDrawable background, int gravity) {
		FrameLayout btn = new FrameLayout(getContext());
		// The button's size is the background bitmap's size in pixels.
		btn.setLayoutParams(new FrameLayout.LayoutParams(background.getBitmap().getWidth(), background.getBitmap().getHeight(), gravity));
		btn.setBackgroundDrawable(background);

		// The label handles touches for both buttons, so dragging and clicking share the fields
		// _x, _y and _deltaSum.
		btn.setOnTouchListener(this);
		return btn;
	}

	private IListener _listener;

	public void setListener(IListener listener) {
		_listener = listener;
	}

	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				_y = (int) event.getY();
				_x = (int) event.getX();
				_deltaSum = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				int y = (int) event.getY();
				int x = (int) event.getX();

				// Deltas are measured from the down point in the touched button's coordinates
				// rather than from the previous move.
				int deltaY = y - _y;
				int deltaX = x - _x;

				// Example: moving 3px down and then 3px up adds 6, which is over 5, so releasing
				// does not count as a click.
				_deltaSum += Math.abs(deltaY);

				moveY(deltaY);
				moveX(deltaX);

				break;
			case MotionEvent.ACTION_UP:
				// only a touch that barely moved counts as a click
				if (_listener != null && _deltaSum <= 5) {
					if (_buttonOpenSysabex == v) {
						_listener.onLabelAClick();
					} else if (_buttonTakeScreenShot == v && _currentState == NORMAL_STATE) {
						_listener.onLabelBClick();
					}
				}
				break;
		}

		// Always consuming the event keeps the later move and up events coming to this listener.
		return true;
	}

	/**
	 * Accepts a new top padding only if it stays between 0 and the parent height minus both large
	 * backgrounds; a move past the limit is dropped, not clamped. Example: parent 600 with 150px
	 * backgrounds allows 0 to 300, so a delta of +20 from 290 is ignored.
	 */
	private void moveY(int deltaY) {
		int newPadding = getPaddingTop() + deltaY;

		if (_isOneSide && newPadding >= 0
		    && (newPadding + getUtIconBigBg(getContext()).getHeight() + getBigCameraBg(getContext()).getHeight() <= _parent.getHeight())) {
			setPadding(getPaddingLeft(), getPaddingTop() + deltaY, 0, 0);
		}
	}

	/**
	 * Horizontal counterpart, bounded by the width of the first button's large background alone.
	 */
	private void moveX(int deltaX) {
		int newPadding = getPaddingLeft() + deltaX;

		if (_isOneSide && newPadding >= 0 && (newPadding + getUtIconBigBg(getContext()).getWidth() <= _parent.getWidth())) {
			setPadding(newPadding, getPaddingTop(), 0, 0);
		}
	}

	/**
	 * On ACTION_DOWN, tags the touched view true and both buttons false; it returns false so the
	 * event is not consumed.
	 */
	View.OnTouchListener _lblOnTachListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				_buttonOpenSysabex.setTag(false);
				_buttonTakeScreenShot.setTag(false);
				v.setTag(true);
			}

			return false;
		}
	};

	/**
	 * Reports only clicks on the first button.
	 */
	View.OnClickListener _lblOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (_listener != null && _buttonOpenSysabex == v) {
				_listener.onLabelAClick();
			}

		}
	};

}
