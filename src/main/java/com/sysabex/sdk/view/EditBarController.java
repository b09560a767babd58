/*
 * Builds a slide-out image-editing toolbar inside the given FrameLayout and connects its color
 * swatches, save, clear and paint-mode buttons to an optional IListener. The bar opens and closes
 * by animating the tool holder's right padding between minus the bar width (closed) and 0 (open).
 * The constructor wires every button first, then turns toggling on, hides the bar once layout has
 * measured it, and adds the root to the parent. The label's click, a swipe on the label, and
 * picking a paint mode or color (only when a listener is set) all go through toggleBar, which
 * flips _isOpen.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.paint.ImageEditor;
import com.sysabex.sdk.tools.undoredo.UndoRedoManager;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

public class EditBarController implements UndoRedoManager.IListener{
	private View _curColorLbl;
	private FrameLayout _parentView;
	/**
	 * The bar starts closed; the layout listener below pushes it out of view to match this state.
	 */
	private boolean _isOpen = false;
	private Context _context;
	/**
	 * Cached bar width from the first toggle that measured a nonzero width; later toggles reuse it
	 * even if getBarWidth changes.
	 */
	private Integer _toolBarWidth;
	public final int DEFAULT_COLOR = Color.RED;
	private Button _clearBtn;
	private EditImageBarControl _root;
	
	public EditBarController(FrameLayout parentView) {
		super();
		
		_parentView = parentView;
		_context = _parentView.getContext();
		_root = new EditImageBarControl(_context);
		
		//label
		initLabel();
		
		//colors
		_curColorLbl = _root.getColorLabel();
		LinearLayout colorHolder = _root.getColorHolder();
		initColors(colorHolder);
		
		//save
		Button saveBtn = _root.getSaveBtn();
		initSaveBtn(saveBtn);
		
		//clear
		_clearBtn = _root.getClearBtn();
		initClearBtn(_clearBtn);
		
		//paint Btns
		initPaintModeBtns();
		
		//root
		initRoot(_root);
		
		//fix bar position
		_ignoreTooglePanel = false;
		// Once the first layout has measured the bar, a right padding of minus its width (say -200
		// px for a 200 px bar) moves the tools out of view. The listener removes itself so later
		// layouts do not close the bar again.
		ViewTreeObserver obs = _root.getViewTreeObserver();
		obs.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
		    @Override
		    public void onGlobalLayout() {
		    	ApiHelper.getInstance().removeOnGlobalLayoutListener(_root, this);
		    	_root.getToolHolder().setPadding(0, 0, -_root.getBarWidth(), 0);
		    }
		});
		
		//Touch menu label
		_root.getLabel().setOnTouchListener(_barOnTouchListener);
		
		_parentView.addView(_root);
	}
	
	/**
	 * Field initializers run before the constructor body, so toggleBar does nothing while the
	 * constructor wires the buttons. The constructor sets this to false just before it registers
	 * the layout listener.
	 */
	private boolean _ignoreTooglePanel = true;
	
	/**
	 * A swipe on the label toggles the bar at most once per touch, from ACTION_DOWN until the next
	 * ACTION_DOWN. Events are passed on to the label until a swipe toggles, so a plain tap still
	 * clicks it.
	 */
	View.OnTouchListener _barOnTouchListener = new View.OnTouchListener() {
		// True from ACTION_DOWN until this gesture has toggled the bar once.
		private boolean _canToggle;
		private float _tochX;
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			
			switch(action){
			case MotionEvent.ACTION_DOWN:
				_tochX = event.getX();
				_canToggle = true;
				break;
			case MotionEvent.ACTION_MOVE:
				float moveX = event.getX();
				Log.i("_tochX", _tochX + "");
				Log.i("moveX", moveX + "");
				Log.i("_canToggle", _canToggle + "");
				
				if (_canToggle){
					// The swipe threshold is 5 px of horizontal travel in the closing direction:
					// rightward when the bar is open, leftward when it is closed. For example,
					// with _tochX = 100 an open bar closes at moveX >= 105.
					if ((_isOpen && moveX - _tochX >= 5) || (!_isOpen && _tochX - moveX >= 5)){
						_canToggle = false;
						toggleBar();
						v.setPressed(false);
					}
				}
				break;
			default:
				break;
			}
			
			// Returns false while a toggle is still possible, so the label keeps its normal click
			// handling. After a toggle it returns true and consumes the rest of the gesture, so
			// ACTION_UP never reaches the click handler and the bar does not toggle a second time.
			return !_canToggle;
		}
		
	};

	
	public EditImageBarControl getEditImageBarControl(){
		return _root;
	}
	
	private IListener _listener;
	public void setListener(IListener listener){
		_listener = listener;
	}
	
	/**
	 * Consuming every touch that reaches the root stops taps on the bar's background from falling
	 * through to views behind it in the parent FrameLayout.
	 */
	private void initRoot(View root){
		if (root != null){
			root.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		}
	}
	
	private void initPaintModeBtns(){
		initPaintModeBtn(_root.getLineBtn(), ImageEditor.Mode.Line);
		initPaintModeBtn(_root.getCropBtn(), ImageEditor.Mode.Crop);
		initPaintModeBtn(_root.getTextBtn(), ImageEditor.Mode.Text);
		initPaintModeBtn(_root.getArrowBtn(), ImageEditor.Mode.Arrow);
	}
	
	/**
	 * Each click maps the editor Mode to a new painter instance from the old ImageEditor package.
	 * It then toggles the bar, so the bar closes after a mode is picked. Without a listener the
	 * click does nothing.
	 */
	private void initPaintModeBtn(Button btn, final ImageEditor.Mode mode){
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_listener != null){
					switch(mode){
					case Text:
						_listener.onPaintModeChanged(new com.sysabex.sdk.tools.paint.old.ImageEditor.TextPainterPainter());
						break;
					case Line:
						_listener.onPaintModeChanged(new com.sysabex.sdk.tools.paint.old.ImageEditor.LinePainter());
						break;
					case Crop:
						_listener.onPaintModeChanged(new com.sysabex.sdk.tools.paint.old.ImageEditor.CropPainter());
						break;
					case Arrow:
						_listener.onPaintModeChanged(new com.sysabex.sdk.tools.paint.old.ImageEditor.ArrowPainter());
						break;
					default:
						break;
					}
					
					toggleBar();
				}
			}
		});
	}
	
	private void initLabel(){
		_root.getLabel().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				toggleBar();
			}
		});	
	}
	
	/**
	 * Returns without changing _isOpen when toggling is disabled, or when the bar has never
	 * measured a nonzero width.
	 */
	public void toggleBar(){
		if (_ignoreTooglePanel) return;
		
		int offset = _root.getBarWidth();
		if (offset == 0 && _toolBarWidth == null) return;
		if (_toolBarWidth == null) _toolBarWidth = offset;
		
		_isOpen = !_isOpen;
		// Opening animates the padding from -width to 0 and closing from 0 to -width. With width
		// 200 and factor 1, interpolatedTime 0.5 gives -200 + 100 = -100.
		final int helpValue = _isOpen ? -_toolBarWidth : 0;
		final int startPadding = helpValue;
		final int factor = _isOpen ? 1 : -1;
			
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				_root.getToolHolder().setPadding(0, 0, startPadding + (int)(_toolBarWidth * (factor * interpolatedTime)), 0);
			}
		};
			
		anim.setDuration(300);			
		_root.startAnimation(anim);
	}
	
	
	private void initSaveBtn(Button saveBtn){
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_listener != null){
					_listener.onSave();
				}
			}
		});
	}
	
	private void initClearBtn(Button clearBtn){
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_listener != null){
					_listener.onClear();
				}
			}
		});
	}
	
	public interface IListener{
		public void onColorChanged(int color);
		public void onPaintModeChanged(com.sysabex.sdk.tools.paint.old.ImageEditor.Painter painter);
		public void onSave();
		public void onClear();
	}
	
	/**
	 * The first swatch's color is also the starting color. No listener exists yet during
	 * construction, so no callback fires and the bar does not toggle.
	 */
	private void initColors(LinearLayout colorHolder){
		setCurrentColor(Color.rgb(254, 60, 0));
		
		addColor(colorHolder, Color.rgb(254, 60, 0));
		addColor(colorHolder, Color.rgb(97, 142, 0));
		addColor(colorHolder, Color.rgb(0, 126, 200));
		addColor(colorHolder, Color.rgb(113, 17, 179));
		addColor(colorHolder, Color.rgb(255, 234, 1));	
		addColor(colorHolder, Color.rgb(255, 138, 0));
		addColor(colorHolder, Color.rgb(255, 255, 255));
		addColor(colorHolder, Color.rgb(7, 7, 7));
	}
	
	
	/**
	 * SRC_ATOP tints only the opaque pixels of the label's background. With a listener set,
	 * picking a color also toggles the bar.
	 */
	private void setCurrentColor(int color){
		_curColorLbl.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		if (_listener != null){
			_listener.onColorChanged(color);
			
			toggleBar(); 
		}
	}

	/**
	 * Sizes are dp converted by screen density. At density 2.0 a swatch is 70×70 px, with 20 px
	 * side margins and a 24 px bottom margin. The swatch is a circle bitmap tinted with the color.
	 */
	private void addColor(LinearLayout colorHolder, final int color){
		Button btn = new Button(_context);
		Resources res = _context.getResources();
		float density = res.getDisplayMetrics().density;
		int side = (int)(35 * density);
		int marginVertical = (int)(12 * density);
		int marginHorizontal = (int)(10 * density);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(side, side);
		lp.setMargins(marginHorizontal, 0, marginHorizontal, marginVertical);
		
		btn.setLayoutParams(lp);
		
		Drawable draw = new BitmapDrawable(ImageProvider.circle(_context));
		draw.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		ApiHelper.getInstance().setBackgroundDrawable(btn, draw);
		
		colorHolder.addView(btn);		
		
		btn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The color is applied only on ACTION_UP. Returning true for every event makes
				// this button own the whole gesture.
				if (event.getAction() == MotionEvent.ACTION_UP){
					setCurrentColor(color);
				}
				return true;
			}
		});
	}

	@Override
	public void onStateChanged(boolean canUndo, boolean canRedo) {
	}
}
