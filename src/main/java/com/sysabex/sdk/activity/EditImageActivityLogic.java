/*
 * Annotates one attachment image: the bitmap at the intent's path is copied into a mutable
 * ARGB_8888 bitmap, shown in the image view, and painted on through a canvas by an
 * ImageEditor.PainterWrapper fed by touch events. The editor control calls back through
 * IEditListener to change color or painter, to undo and redo on the shared UndoRedoManager
 * singleton, to clear back to the original, to mark done, or to save by overwriting the file
 * through AttachmentHelper. The decoded original is kept in _backupBitmap so onClear can redraw
 * it. History is cleared on create, on done and on clear, and the back key asks about saving only
 * while history exists.
 */
package com.sysabex.sdk.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.tools.AttachmentHelper;
import com.sysabex.sdk.tools.paint.ImageEditor;
import com.sysabex.sdk.tools.undoredo.UndoRedoManager;
import com.sysabex.sdk.view.IEditListener;
import com.sysabex.sdk.view.ImageEditorControl;
import com.sysabex.sdk.view.ImageEditorControlNew;
import com.sysabex.sdk.view.MessageDialogUtils;
import com.sysabex.sdk.view.value.StringProvider;

public final class EditImageActivityLogic extends ActivityLogic implements OnTouchListener, IEditListener, UndoRedoManager.IListener {
	
	private ImageEditorControl _editorControl;
	private ImageEditorControlNew _newEditorControl;
	
	private ImageView _imageView;
	private ImageEditor.PainterWrapper _painter;

	private Paint _paint;
	private Canvas _canvas;
	/**
	 * Decoded original; it is drawn back by onClear and recycled in destroy.
	 */
	private Bitmap _backupBitmap;
	
	private Button _redoBtn;
	private Button _undoBtn;

	private String _filePath;
	
	/**
	 * Mutable copy that is displayed, painted on and written out on save.
	 */
	private Bitmap _bitmap;
	
	private UndoRedoManager _undoRedoManager;
	
	protected EditImageActivityLogic(SysabexScreen aActivity) {
		super(aActivity);
	}

	@Override
	public void onCreate(Bundle aSavedInstanceState) {
		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		_filePath = _activity.getIntent().getStringExtra("com.sysabex.lib.path_key");
		// The manager is a process-wide singleton, so history from an earlier editor is wiped
		// before this one starts recording.
		UndoRedoManager.instance().clear();
		_undoRedoManager = UndoRedoManager.instance();
		initGUI();
	}
	
	private void initGUI() {
		_newEditorControl = new ImageEditorControlNew(_activity);
		_newEditorControl.setEditListener(this);
		_activity.setContentView(_newEditorControl);
		ZoomControls control = new ZoomControls(_activity);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		control.setLayoutParams(layoutParams);
		// The zoom buttons assume the editor's image view is a ResizableImageView; the cast fails
		// otherwise.
		control.setOnZoomInClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageEditorControl.ResizableImageView imageView = (ImageEditorControl.ResizableImageView) _newEditorControl.getImageView();
				imageView.zoomIn();
			}
		});
		control.setOnZoomOutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageEditorControl.ResizableImageView imageView = (ImageEditorControl.ResizableImageView) _newEditorControl.getImageView();
				imageView.zoomOut();
			}
		});
		
		layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		// keep the zoom controls above the bottom painter bar once its height is known
		final View v = _activity.findViewById(106);
		if (v != null) {
			ViewTreeObserver vto = v.getViewTreeObserver();
			// Runs after layout, when the view's height is known, sets the bottom margin to that
			// height plus 30, then removes itself so it fires only once.
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					int height = v.getHeight();
					FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) control.getLayoutParams();
					params.bottomMargin = height + 30;
    			ApiHelper.getInstance().removeOnGlobalLayoutListener(v, this);
				}
			});
		}
		_activity.addContentView(control, layoutParams);
		
		
		_imageView = (ImageView) findViewById(25);
		// Without this view nothing is set up, _painter stays null, and onTouch and onColorChanged
		// quietly do nothing.
		if (_imageView != null) {
			Bitmap bitmap = AttachmentHelper.getInstance(_activity).getBitmap(_filePath);
			_backupBitmap = bitmap;
			// A Canvas needs a mutable bitmap, so the decoded image is drawn into a fresh blank
			// one of the same size instead of being used directly.
			_bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			_paint = new Paint();
			_paint.setStrokeWidth(3f);
			_paint.setStyle(Paint.Style.STROKE);
			_canvas = new Canvas(_bitmap);
			_canvas.drawBitmap(bitmap, 0, 0, null);
			
			_imageView.setImageBitmap(_bitmap);
			_imageView.setFocusable(true);
			_imageView.setOnTouchListener(this);
	
			_painter = new ImageEditor.PainterWrapper(_activity);
			_painter.init(_canvas, _imageView, bitmap, _paint);
		}
	}
	
	private void initUndoRedo() {
		_redoBtn = _editorControl.getRedoBtn();
		_undoBtn = _editorControl.getUndoBtn();
		
		if (_redoBtn != null) {
			_redoBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					UndoRedoManager.instance().redo();
				}
			});
			
			_undoBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					UndoRedoManager.instance().undo();
				}
			});
			
			_undoRedoManager.addListener(this);
		}
	}
	
	@Override
	public void destroy() {
		_undoRedoManager.removeListener(this);
		// The canvas and image view drop their references before both bitmaps are recycled; any
		// exception, such as from fields left null when the image view was missing, is only
		// printed.
		try {
			_canvas.setBitmap(null);
			_imageView.setImageBitmap(null);
			_backupBitmap.recycle();
			_backupBitmap = null;
			_bitmap.recycle();
			_bitmap = null;
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		if (_painter != null) {
			_painter.Paint(e);
		}
		// Consuming every event keeps the rest of each gesture coming to this listener.
		return true;
	}

	@Override
	public void onColorChanged(int color) {
		if ((_painter == null) || (_painter.getActivePainter() == null)) {
			return;
		}
		
		_painter.getActivePainter().setColor(color);
	}

	@Override
	public void onSave() {
		saveCurrentBitmap();
		_activity.setResult(Activity.RESULT_OK);
		_activity.finish();
	}
	
	private void saveCurrentBitmap() {
		AttachmentHelper writer = AttachmentHelper.getInstance(_activity);
		writer.overrideBitmap(_bitmap, _filePath);
	}

	@Override
	public void onDone() {
		// Lets the active painter finish its pending work before the bitmap is written; history is
		// cleared afterwards, but the screen stays open.
		if (_painter.getActivePainter() != null) {
			_painter.getActivePainter().done();
		}
		saveCurrentBitmap();
		UndoRedoManager.instance().clear();
	}

	@Override
	public void onUndo() {
		UndoRedoManager.instance().undo();
	}

	@Override
	public void onRedo() {
		UndoRedoManager.instance().redo();
	}

	@Override
	public void onPaintModeChanged(ImageEditor.Painter aPainter) {
		_painter.setPainter(aPainter);
	}

	@Override
	public void onClear() {
		// Restores the original pixels onto the canvas and hands the painter the original bitmap
		// again.
		_canvas.drawBitmap(_backupBitmap, 0, 0, null);
		_painter.setBitmap(_backupBitmap);
		UndoRedoManager.instance().clear();
		_imageView.invalidate();
		
		// With no painter chosen, clearing leaves the screen; otherwise it only deselects the
		// painter.
		if (_painter.getActivePainter() == null) {
			_activity.finish();
		} else {
			_painter.setPainter(null);
		}
	}

	@Override
	public void onStateChanged(boolean canUndo, boolean canRedo) {
		_redoBtn.setEnabled(canRedo);
		_undoBtn.setEnabled(canUndo);
	}
	
	@Override
	public boolean onBackPressed() {
		// Nothing to undo means nothing to lose, so the back key proceeds; otherwise the dialog
		// either saves and finishes or just finishes, and false is returned.
		if (!UndoRedoManager.instance().hasHistory()) {
			return true;
		}else {
			MessageDialogUtils.showAlertDialog(_activity, "",
					StringProvider.doYouWantToSaveChanges(),
					new Runnable() {
						@Override
						public void run() {
							onSave();
						}
					}, new Runnable() {
						@Override
						public void run() {
							_activity.finish();
						}
					});
		}
		return false;
	}
}
