/*
 * Builds a gray frame with a matrix-scaled image view in the center and an undo/redo button pair
 * docked to the bottom-left corner. The buttons start disabled and are reached by their fixed ids
 * through getUndoBtn and getRedoBtn, so code outside this class decides when they are enabled.
 * ResizableImageView keeps its own scale factor and rewrites its image matrix on each zoom step.
 * Its spacing and midPoint helpers compute two-finger geometry from a MotionEvent.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.UndoRedoButtonDrawable;
import com.sysabex.sdk.view.value.StringProvider;

@Deprecated
public class ImageEditorControl extends FrameLayout {

	public ImageEditorControl(Context context) {
		super(context);
    	init();
	}
	
	public ImageView getImageView() {
		return (ImageView)findViewById(25);
	}
	
	private void init() {
		setBackgroundColor(Color.rgb(230, 230, 230));
		setId(26);
		addImage();
		addButtons();
	}
	
	private void addImage() {
		ImageView imageView = new ResizableImageView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundColor(Color.RED);
		imageView.setLayoutParams(params);
		imageView.setId(25);
		addView(imageView);
	}
	
	public Button getUndoBtn() {
		return (Button)findViewById(23);
	}
	
	public Button getRedoBtn() {
		return (Button)findViewById(24);
	}

	private void addButtons() {
		LinearLayout buttonHolder = new LinearLayout(getContext());
		
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Bottom and left margins of 15dp keep the buttons off the corner of the frame.
		params.gravity = Gravity.LEFT|Gravity.BOTTOM;
		int margin = dpiToPixel(15);
		params.setMargins(margin, 0, 0, margin);
		
		buttonHolder.setLayoutParams(params);
		buttonHolder.setOrientation(LinearLayout.HORIZONTAL);
		addView(buttonHolder);
		
		Button undo = createButton(23, StringProvider.undo());
		buttonHolder.addView(undo);
		
		View view = new View(getContext());
		view.setBackgroundColor(Color.GRAY);
		// -1 is MATCH_PARENT, so the 1dp gray divider spans the full height of the horizontal
		// holder between the two buttons.
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(dpiToPixel(1), -1);
		view.setLayoutParams(viewParams);
		buttonHolder.addView(view);
		
		Button redo = createButton(24, StringProvider.redo());		
		buttonHolder.addView(redo);
	}
	
	private Button createButton(int id, String text) {
		Button btn = new Button(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
		params.setMargins(0, 0, 0, 0);
		btn.setLayoutParams(params);
		btn.setId(id);
		btn.setText(text);
		btn.setTextColor(Color.rgb(141, 141, 141));
		btn.setBackgroundDrawable(new UndoRedoButtonDrawable());
		
		int marginV = dpiToPixel(13);
		int marginH = dpiToPixel(22);
		
		btn.setPadding(marginH, marginV, marginH, marginV);
		// Disabled at creation; callers enable them through getUndoBtn and getRedoBtn.
		btn.setEnabled(false);
		
		return btn;
	}		
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
	
	//
	// Image view scaled through its image matrix
	public static class ResizableImageView extends ImageView {

	    // matrices that will be used to scale and translate images
	    Matrix matrix = new Matrix();
	    Matrix savedMatrix = new Matrix();

	    static final float MAX_ZOOM = 5f;
	    
	    // Different states
	    static final int NONE = 0;
	    static final int DRAG = 1;
	    static final int ZOOM = 2;

	    // In the current state
	    int mode = NONE;

	    // Current points
	    PointF start = new PointF();
	    PointF mid = new PointF();
	    /**
	     * mCurrentScale is the single factor that setCurrentMatrix applies to both axes; it starts
	     * at 1, the unscaled image.
	     */
	    float oldDist = 1f;
	    float mCurrentScale = 1f;

	    public ResizableImageView(Context context) {
	        super(context);
	        setScaleType(ImageView.ScaleType.MATRIX);
	    }
	    
	    /**
	     * Determine the space between the first two fingers
	     */

	    @SuppressWarnings("deprecation")
		private float spacing(MotionEvent event) {

	        // Reads pointer indexes 0 and 1, so the event must carry at least two pointers.
	        float x = event.getX(0) - event.getX(1);
	        float y = event.getY(0) - event.getY(1);
	        return FloatMath.sqrt(x * x + y * y);
	    }
	    
	    /**
	     * Calculate the mid point of the first two fingers
	     */

	    private void midPoint(PointF point, MotionEvent event) {
	        float x = event.getX(0) + event.getX(1);
	        float y = event.getY(0) + event.getY(1);
	        point.set(x / 2, y / 2);
	    }
	    
	    /**
	     * Each call adds 0.5 to the scale, so starting from 1 the steps go 1.5, then 2, and so on.
	     */
	    public void zoomIn() {
	    	mCurrentScale += 0.5f;
	    	setCurrentMatrix();
	    }
	    
	    public void zoomOut() {
	    	// Refuses any step that would reach zero or below, so from the start of 1 the smallest
	    	// reachable scale is 0.5.
	    	if (mCurrentScale - 0.5f <= 0f) {
	    		return;
	    	}
	    	mCurrentScale -= 0.5f;
	    	setCurrentMatrix();
	    }

		private void setCurrentMatrix() {
			// setScale replaces the whole matrix, so any earlier translation is dropped and the
			// scaling pivots on the top-left corner.
			matrix.setScale(mCurrentScale, mCurrentScale);	    	
	    	setImageMatrix(matrix);
		}
		
		public float getCurrentScale() {
			return mCurrentScale;
		}
	}
}
