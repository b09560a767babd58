/*
 * Older image editor, the one ActivityLogicFactory builds for EDIT_IMAGE. It copies the attachment
 * bitmap into a mutable bitmap behind a canvas, sends touches to an old ImageEditor.PainterWrapper
 * that starts with a LinePainter, and reacts to EditBarController callbacks for color, painter
 * choice, clear and save. Undo and redo buttons from ImageEditorControl drive the shared
 * UndoRedoManager, and this class listens to it to enable or disable them. Unlike
 * EditImageActivityLogic, it does not lock orientation and sets up painting without null checks.
 */
package com.sysabex.sdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;

import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.tools.AttachmentHelper;
import com.sysabex.sdk.tools.paint.old.ImageEditor;
import com.sysabex.sdk.tools.undoredo.UndoRedoManager;
import com.sysabex.sdk.view.EditBarController;
import com.sysabex.sdk.view.ImageEditorControl;
import com.sysabex.sdk.view.MessageDialogUtils;
import com.sysabex.sdk.view.value.StringProvider;

public class EditImageOldActivityLogic extends ActivityLogic implements OnTouchListener, EditBarController.IListener, UndoRedoManager.IListener {
	
	private ImageEditorControl _editorControl;
	private EditBarController _editBar;
	
	private ImageView _imageView;
	private ImageEditor.PainterWrapper _painter;

	private Paint _paint;
	private Canvas _canvas;
	private Bitmap _bitmap;
	private Bitmap _backupBitmap;
	
	private Button _redoBtn;
	private Button _undoBtn;

	private String _filePath;
	
	private UndoRedoManager _undoRedoManager;
	
	protected EditImageOldActivityLogic(SysabexScreen aActivity) {
		super(aActivity);
	}

	@Override
	public void onCreate(Bundle aSavedInstanceState) {
		_filePath = _activity.getIntent().getStringExtra("com.sysabex.lib.path_key");
		// Clears history left in the singleton by any earlier editor before this screen records
		// strokes.
		UndoRedoManager.instance().clear();
		_undoRedoManager = UndoRedoManager.instance();
		initGUI();
	}
	
	private void initGUI() {
		_editorControl = new ImageEditorControl(_activity);
		_activity.setContentView(_editorControl);
		_imageView = _editorControl.getImageView();
		
		Bitmap bitmap = AttachmentHelper.getInstance(_activity).getBitmap(_filePath);
		// A blank ARGB_8888 copy of the same size, because the canvas needs a mutable bitmap.
		_bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		_canvas = new Canvas(_bitmap);
		
		_paint = new Paint();
		_paint.setStrokeWidth(3f);
		_canvas.drawBitmap(bitmap, 0, 0, _paint);
		
		_imageView.setImageBitmap(_bitmap);
		_imageView.setFocusable(true);
		_imageView.setOnTouchListener(this);
		
		_editBar = new EditBarController(_editorControl);
		_editBar.getEditImageBarControl();
		// This is the same Paint object later passed to the painter's init, and onColorChanged
		// recolors it afterwards.
		_paint.setColor(Color.RED);
		_paint.setStyle(Paint.Style.STROKE);
		_editBar.setListener(this);

		_painter = new ImageEditor.PainterWrapper(_activity);
		_backupBitmap = bitmap;
		_painter.init(_canvas, _imageView, bitmap, _paint);
		_painter.setPainter(new ImageEditor.LinePainter());
		
		initUndoRedo();
	}
	
	private void initUndoRedo() {
		_redoBtn = _editorControl.getRedoBtn();
		_undoBtn = _editorControl.getUndoBtn();
		
		// The listener is registered only when the buttons exist, since onStateChanged sets both
		// of them.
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
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		_painter.Paint(e);
		return true;
	}

	@Override
	public void onColorChanged(int color) {
		_paint.setColor(color);
		_editorControl.invalidate();
	}

	@Override
	public void onSave() {
		AttachmentHelper writer = AttachmentHelper.getInstance(_activity);
		writer.overrideBitmap(_bitmap, _filePath);
		_activity.setResult(Activity.RESULT_OK);
		_activity.finish();
	}

	@Override
	public void onPaintModeChanged(ImageEditor.Painter aPainter) {
		_painter.setPainter(aPainter);
	}

	@Override
	public void onClear() {
		// Redraws the original over all strokes and clears history, but unlike the newer editor it
		// keeps the screen open and the painter selected.
		_canvas.drawBitmap(_backupBitmap, 0, 0, null);
		_painter.setBitmap(_backupBitmap);
		UndoRedoManager.instance().clear();
		_imageView.invalidate();
	}

	@Override
	public void onStateChanged(boolean canUndo, boolean canRedo) {
		_redoBtn.setEnabled(canRedo);
		_undoBtn.setEnabled(canUndo);
	}
	
	@Override
	public boolean onBackPressed() {
		// Returns true to let back proceed when there is nothing to undo; otherwise a dialog
		// offers save-and-finish or finish, and false is returned.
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
