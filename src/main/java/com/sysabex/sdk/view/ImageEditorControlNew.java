/*
 * Builds a vertical image editor with a top bar, a weighted ResizableImageView taking the
 * remaining height, and a bottom bar that swaps between a painter chooser and a color chooser.
 * Clicks go through onClick, which reports them to the IEditListener and switches between two top
 * bars. The main bar (id 103) holds cancel, undo, redo and save; the painter bar (id 104) holds
 * cancel, the selected painter's icon and done. Top bars are built once and afterwards only hidden
 * or shown by id, while the bottom bars are removed and re-added. Undo and redo enablement comes
 * from UndoRedoManager, which the control subscribes to while attached to a window.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.StringUtils;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.tools.paint.ImageEditor;
import com.sysabex.sdk.tools.undoredo.UndoRedoManager;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.StringProvider;

public class ImageEditorControlNew extends LinearLayout implements View.OnClickListener, UndoRedoManager.IListener {

	private ImageEditorControl.ResizableImageView mImageView;
	private View undoButton;
	private View redoButton;
	private View doneButton;
	private View saveButton;
	private View cancelButton;
	private ColorsBarControl bottomColorsBarControl;
	private IEditListener editListener;
	private PainterBarControl bottomPainterControl;
	
	public ImageEditorControlNew(Context context) {
		super(context);
    	init();
	}
	
	private void init() {
		setBackgroundColor(Color.rgb(230, 230, 230));
		setId(26);
		setOrientation(LinearLayout.VERTICAL);
		initTopControls();		
		addImage();
		initBottomPainterControls();
		// Must follow initBottomPainterControls, because it looks up the painter buttons (ids 102
		// and 29–32) among the children added so far. A missing id returns null, and the following
		// setOnClickListener call would then throw.
		initPainterClickListeners();
	}
	
	private void initTopControls() {
		// On the first call neither bar exists, so the main bar is built; later calls only hide
		// the painter bar and show the existing main bar.
		View topLayout_2 = findViewById(104);
		if (topLayout_2 != null) {
			topLayout_2.setVisibility(View.GONE);
		}
		
		View topLayout = findViewById(103);
		if (topLayout != null) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
		
			topLayout = new LinearLayout(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			topLayout.setLayoutParams(layoutParams);
			topLayout.setId(103);
			topLayout.setBackgroundColor(0xFF454545);
			((LinearLayout)topLayout).setGravity(Gravity.CENTER_HORIZONTAL);
			int paddingI = dpiToPixel(5);
			topLayout.setPadding(paddingI, paddingI, paddingI, paddingI);
			
			// Undo and redo start disabled until UndoRedoManager reports its state through
			// onStateChanged.
			undoButton = createButton(23, StringProvider.undo(), "undo_icon.png");
			undoButton.setEnabled(false);
			
			redoButton = createButton(24, StringProvider.redo(), "redo_icon.png");
			redoButton.setEnabled(false);
			
			saveButton = createButton(33, StringProvider.save(), "done_icon.png");
			saveButton.setEnabled(true);
			
			cancelButton = createButton(100, StringProvider.cancel(), "cancel_icon.png");
			cancelButton.setEnabled(true);
			
			android.widget.LinearLayout.LayoutParams lpView = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Equal quarter weights split the free width evenly among the four buttons.
			lpView.weight = 1f/4;
			
			((LinearLayout)topLayout).addView(cancelButton, lpView);
			((LinearLayout)topLayout).addView(undoButton, lpView);
			((LinearLayout)topLayout).addView(redoButton, lpView);
			((LinearLayout)topLayout).addView(saveButton, lpView);
			
			// Registration happens while the view is being built; onAttachedToWindow removes the
			// listener and adds it again, so it stays registered only once.
			UndoRedoManager.instance().addListener(this);
			
			// Index 0 puts the bar above the image and bottom bar even when it is created after
			// them.
			addView(topLayout, 0);
		}
		
	}
	
	private void initTopPainterControls(int tagId) {
		View topLayout_1 = findViewById(103);
		if (topLayout_1 != null) {
			topLayout_1.setVisibility(View.GONE);
		}
		
		View topLayout_2 = findViewById(104);
		if (topLayout_2 != null) {
			topLayout_2.setVisibility(View.VISIBLE);
		} else {
		
			topLayout_2 = new LinearLayout(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			topLayout_2.setLayoutParams(layoutParams);
			topLayout_2.setId(104);
			topLayout_2.setBackgroundColor(0xFF454545);
			((LinearLayout)topLayout_2).setGravity(Gravity.CENTER_HORIZONTAL);
			int paddingI = dpiToPixel(5);
			topLayout_2.setPadding(paddingI, paddingI, paddingI, paddingI);

			// Reassigns cancelButton to a second view with id 100; the cancel views in both bars
			// reach case 100 in onClick.
			cancelButton = createButton(100, StringProvider.cancel(), "cancel_icon.png");
			cancelButton.setEnabled(true);
			
			View painterView = createPainterView();
			
			doneButton = createButton(101, StringProvider.done(), "done_icon.png");
			doneButton.setEnabled(true);
			
			android.widget.LinearLayout.LayoutParams lpView = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Three roughly equal weights share the width among cancel, painter icon and done.
			lpView.weight = 0.33f;
			
			((LinearLayout)topLayout_2).addView(cancelButton, lpView);
			((LinearLayout)topLayout_2).addView(painterView, lpView);
			((LinearLayout)topLayout_2).addView(doneButton, lpView);
			
			addView(topLayout_2, 0);
		}
		
		// Show the icon of the selected painter in the top bar
		if (bottomPainterControl != null) {
			// tagId is the id of the clicked painter button. The painter bar has already been
			// removed from the layout at this point, but the field still holds it, so its button
			// can be searched and its icon copied into view 105 of the painter bar.
			View view = bottomPainterControl.findViewById(tagId);
			if (view != null && view instanceof ImageView) {
				Drawable d = ((ImageView)view).getDrawable();
				
				ImageView imgView = (ImageView) findViewById(104).findViewById(105);
				imgView.setImageDrawable(d);				
			}
		}
	}

	private void initBottomPainterControls() {
		if (bottomColorsBarControl != null) {
			removeView(bottomColorsBarControl);
		}
		
		android.widget.LinearLayout.LayoutParams layoutParams = 
				new android.widget.LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		if (bottomPainterControl == null) {
			bottomPainterControl = new PainterBarControl(getContext());
		}

		// The parent is null on first use or after removeView, so the bar is added again at the
		// end, below the image; otherwise it is only made visible.
		if (bottomPainterControl.getParent() == null) {
			addView(bottomPainterControl, layoutParams);
		} else {
			bottomPainterControl.setVisibility(View.VISIBLE);
		}
	}
	
	private void initBottomColorsControl() {
		if (bottomPainterControl != null) {
			removeView(bottomPainterControl);
		}
		android.widget.LinearLayout.LayoutParams layoutParams = 
				new android.widget.LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (bottomColorsBarControl == null) {
			bottomColorsBarControl = new ColorsBarControl(getContext());
		}
		// The listener is handed over on every switch, so a listener set after the color bar was
		// created still reaches it.
		bottomColorsBarControl.setEditListener(editListener);
		
		if (bottomColorsBarControl.getParent() == null) {
			addView(bottomColorsBarControl, layoutParams);
		} else {
			bottomColorsBarControl.setVisibility(View.VISIBLE);
		}
	}
	
	private void initPainterClickListeners() {
		View btnPen = findViewById(102);
		btnPen.setOnClickListener(this);
		
		View btnPencil = findViewById(29);
		btnPencil.setOnClickListener(this);
		
		View btnMarker = findViewById(30);
		btnMarker.setOnClickListener(this);
		
		View btnFilledSquare = findViewById(31);
		btnFilledSquare.setOnClickListener(this);
		
		View btnCircledSquare = findViewById(32);
		btnCircledSquare.setOnClickListener(this);
	}
	
	private View createButton(int id, String text, String imgName) {
		TextView btn = new TextView(getContext());
		btn.setId(id);
		// Every top-bar button sends its clicks to this class's onClick; the ImageProvider icon is
		// drawn above the text.
		btn.setOnClickListener(this);
		btn.setText(text);
		btn.setTextColor(getResources().getColor(android.R.color.white));
		btn.setGravity(Gravity.CENTER);
		btn.setTypeface(Typeface.DEFAULT_BOLD);
		
		if (!StringUtils.isEmpty(imgName)) {
			btn.setCompoundDrawablesWithIntrinsicBounds(null, 
					ImageProvider.getDrawable(getContext(), imgName), null, null);
		}
		return btn;
	}
	
	private View createPainterView() {
		ImageView imgView = new ImageView(getContext());
		imgView.setId(105);
		return imgView;
	}
	
	private void addImage() {
		mImageView = new ImageEditorControl.ResizableImageView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the image take the height left between the top and bottom bars.
		params.weight = 1f;
		params.gravity = Gravity.CENTER;
		mImageView.setLayoutParams(params);
		mImageView.setId(25);
		addView(mImageView);
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		
		// Ids 23 undo, 24 redo, 33 save, 100 cancel and 101 done come from the top bars; the
		// painter ids come from the PainterBarControl.
		switch(viewId) {
			case 23: {
				if (editListener != null) {
					editListener.onUndo();
				}				
			} break;
			case 24: {
				if (editListener != null) {
					editListener.onRedo();
				}
			} break;
			case 33: {
				if (editListener != null) {
					editListener.onSave();
				}
			} break;
			case 100: {
				if (editListener != null) {
					editListener.onClear();
				}
				
				// After cancel, and after done below, the editor returns to the main top bar and
				// the painter chooser.
				initTopControls();
				initBottomPainterControls();
			} break;
			case 101: {
				if (editListener != null) {
					editListener.onDone();
				}				
				
				initTopControls();
				initBottomPainterControls();
			} break;
			// painter buttons
			case 31:					
			case 32:
			case 30:	
			case 29:
			case 102: {
				if (editListener != null) {
					// The tag of a painter button must hold an ImageEditor.Painter; anything else
					// makes the cast throw.
					editListener.onPaintModeChanged((ImageEditor.Painter) v.getTag());
				}
				
				// Switches to the color chooser before the painter top bar, so the painter top bar
				// finds the clicked button through the field rather than the layout.
				initBottomColorsControl();
					
				initTopPainterControls(viewId);
			} break;
		}
	}
	
	public View getImageView() {
		return mImageView;
	}
	
	public void setEditListener(IEditListener listener) {
		this.editListener = listener;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps a single registration, since initTopControls already registered
		// during construction.
		UndoRedoManager.instance().removeListener(this);
		UndoRedoManager.instance().addListener(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		UndoRedoManager.instance().removeListener(this);
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onStateChanged(boolean canUndo, boolean canRedo) {
		// Both buttons exist by now, because init builds the main bar before the first
		// registration.
		undoButton.setEnabled(canUndo);
		redoButton.setEnabled(canRedo);
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
	
}
