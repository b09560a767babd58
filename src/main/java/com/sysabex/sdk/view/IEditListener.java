/*
 * Callbacks from image-editing controls: painter and color changes, undo, redo, save, clear and
 * done.
 */
package com.sysabex.sdk.view;

import com.sysabex.sdk.tools.paint.ImageEditor;

public interface IEditListener {
	void onPaintModeChanged(ImageEditor.Painter painter);
	void onColorChanged(int color);
	void onUndo();
	void onRedo();
	void onSave();
	void onClear();
	void onDone();
}
