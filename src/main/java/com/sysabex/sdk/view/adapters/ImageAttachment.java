/*
 * Image-kind attachment holding a path and an optional bitmap; getType reports Image whichever
 * constructor was used.
 */
package com.sysabex.sdk.view.adapters;

import android.graphics.Bitmap;

public class ImageAttachment implements IAttachment {
	private Bitmap _bitmap;
	private String _path;
	
	public final static int PreviewHeight = 200;
	
	public ImageAttachment() {
		
	}
	
	public ImageAttachment(Bitmap bitmap, String path) {
		_bitmap = bitmap;
		_path = path;
	}
	
	public ImageAttachment(String path) {
		_path = path;
	}
	
	public void setBitmap(Bitmap bitmap) {
		_bitmap = bitmap;
	}
	
	/**
	 * Reports whether a bitmap is held, not what getType says; the path-only and empty
	 * constructors leave it false until setBitmap gets a non-null bitmap.
	 */
	public boolean isImage() {
		return _bitmap != null;
	}
	
	public Bitmap getBitmap() {
		return _bitmap;
	}
	
	public String getPath() {
		return _path;
	}
	
	@Override
	public Type getType() {
		return Type.Image;
	}
}
