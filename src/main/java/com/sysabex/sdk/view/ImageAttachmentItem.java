/*
 * Builds a white vertical card that previews one image file and can overlay an edit button on it.
 * The constructor stores the preview box and path, then init sizes the card, addImage puts an
 * ImageView inside a FrameLayout, and addButtons optionally places a button holder in that same
 * frame. setImage reads only the bitmap bounds and fits them into the preview box by the longer
 * side. It then decodes a subsampled bitmap on a worker thread and posts it back through a Handler
 * created on the calling thread. Views are found again by fixed ids (17 for the image, 37 for the
 * edit button), so listeners can be attached after construction, and update reruns the whole
 * decode.
 */
package com.sysabex.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.tools.DeviceSize;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.adapters.IAttachment;
import com.sysabex.sdk.view.res.drawable.BitmapStatesButtonDrawable;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

public class ImageAttachmentItem extends LinearLayout implements IAttachmentView {
	
	/**
	 * Box the image is fitted into; when it equals the device size in pixels, the card spans the
	 * full screen width.
	 */
	private Size _previewSize;
	private FrameLayout _imageWrapper;
	private String _filePath;
	
	public ImageAttachmentItem(Context ctx, Size previewSize, 
			boolean neadAddEditButtons, String filePath) {
		
		super(ctx);
		
		_previewSize = previewSize;
		_filePath = filePath;
		init(neadAddEditButtons);
	}
	
	public ImageView getImageView() {
		// Finds the view that addImage tagged with id 17; the result is null if no such child
		// exists under this layout.
		return (ImageView)findViewById(17);
	}
	
	@SuppressWarnings("deprecation")
	private void init(boolean neadAddEditButtons) {
		
		Point size = DeviceSize.get(getContext());
		
		LayoutParams params;
		
		// A preview box equal to the device size marks a full-screen item, which gets the device
		// width and the parent's height; any other box lets the card wrap the image.
		if (size.x == _previewSize.getWidth() && size.y == _previewSize.getHeight()) {
			params = new LayoutParams(size.x, LayoutParams.MATCH_PARENT);
		} else {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		
		params.gravity = Gravity.CENTER;
		
		setLayoutParams(params);
		setPadding(dpiToPixel(5), 0, dpiToPixel(5), 0);
		setBackgroundColor(Color.WHITE);
		setOrientation(LinearLayout.VERTICAL);
		
		// addImage must come first, because addButtons adds its holder into _imageWrapper, which
		// addImage creates.
		addImage();
		if (neadAddEditButtons) {
			addButtons();
		}
	}
	
	private void addImage(){
		
		_imageWrapper = new FrameLayout(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		_imageWrapper.setLayoutParams(params);
		addView(_imageWrapper);
		ImageView imgView = new ImageView(getContext());
		imgView.setId(17);
		setImage(imgView);
		_imageWrapper.addView(imgView);
	}
	
	/**
	 * Scales the original so its longer side fills the matching side of _previewSize, keeping the
	 * aspect ratio with integer math. Example: a 3000x2000 image in a 600x800 box takes width 600
	 * and height 2000*600/3000 = 400. A square image goes through the width branch.
	 */
	private Size getImagePreviewSize(Size size) {
		int height;
		int width;
		
		if (size.getHeight() > size.getWidth()) {
			height = _previewSize.getHeight();
			width = (size.getWidth() * height) / size.getHeight();
		} else {
			width = _previewSize.getWidth();
			height = (size.getHeight() * width) / size.getWidth();
		}
		
		return new Size(width, height);
	}
	
	private void setImage(ImageView imgView) {
		
		// A null size means the file could not be read as an image, so the view keeps no bitmap
		// and gets no new layout params.
		Size size = getBitmapSize(_filePath);
		if (size == null) {
			return;
		}
		
		Size previewSize = getImagePreviewSize(size);
		
		FrameLayout.LayoutParams params;
		Point deviceSize = DeviceSize.get(getContext());
		
		// If the required preview size equals the device size,
		// then set width and height to WRAP_CONTENT
		if (previewSize.getWidth() == deviceSize.x && deviceSize.y == previewSize.getHeight()) {
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);			
		} else {
			params = new FrameLayout.LayoutParams(previewSize.getWidth(), previewSize.getHeight());
		}
		params.gravity = Gravity.CENTER;
		imgView.setLayoutParams(params);
		// Decode the bitmap in the background and set it on the UI thread
		Handler handler = new Handler();
		final ImageView imgView2 = imgView;
		
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Each call, including each update, starts its own thread, and each finished
				// decode posts its bitmap independently.
				final Bitmap bitmap = getBitmap(_filePath, size, previewSize);				
				
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						imgView2.setImageBitmap(bitmap);
					}
				});
				
			}
		});
		th.start();
	}
	
	/**
	 * Decodes the full file, letting BitmapFactory skip pixels by inSampleSize so the bitmap comes
	 * out near the preview size instead of the original size.
	 */
	public Bitmap getBitmap(String filePath, Size origSize, Size reqSize) {
		
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inSampleSize = calculateInSampleSize(origSize, reqSize);
    	options.inJustDecodeBounds = false;
    	return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * Returns 1 when the original's side is smaller than the requested one. Example: an original
	 * of 3000x2000 with a request of 600x400 compares the widths, 3000/600 = 5, so every fifth
	 * pixel is kept.
	 */
	public static int calculateInSampleSize(
            Size origSize, Size reqSize) {
        // Compare the longer side of the original image with the requested one
		int origSide;
		int reqSide;
        
        if (origSize.getHeight() > origSize.getWidth()) {
        	origSide = origSize.getHeight();
        	reqSide = reqSize.getHeight();
        } else {
        	origSide = origSize.getWidth();
        	reqSide = reqSize.getWidth();
        }
        
        int inSampleSize = 1;
        if (origSide >= reqSide){
        	inSampleSize = Math.round(origSide / reqSide);
        }
        
        return inSampleSize;
    }
	
	/**
	 * inJustDecodeBounds reads only the header and allocates no pixels. BitmapFactory sets
	 * outWidth and outHeight to -1 when decoding fails, and that case, like any exception, yields
	 * null.
	 */
	private Size getBitmapSize(String path) {
		
		Size size = null;
		
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			
			BitmapFactory.decodeFile(path, o);
			
			int imageWidth = o.outWidth;
			int imageHeight = o.outHeight;
			
			if (imageWidth != -1 && imageHeight != -1) {
				size = new Size(imageWidth, imageHeight);
			}
		} catch (Exception ex) {
		
		}
		
		return size;
	}
	
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void addButtons() {
		
		LinearLayout buttonHolder = new LinearLayout(getContext());
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Right gravity inside the same frame as the image puts the button holder over the
		// preview's right edge.
		params.gravity = Gravity.RIGHT;
		buttonHolder.setLayoutParams(params);
		buttonHolder.setOrientation(LinearLayout.VERTICAL);
		_imageWrapper.addView(buttonHolder);
		
		BitmapStatesButtonDrawable paintDrawable = new BitmapStatesButtonDrawable(
				ImageProvider.edit2(getContext()), 
				Integer.valueOf(Color.WHITE), Integer.valueOf(Color.WHITE), 
				Integer.valueOf(Color.rgb(255, 125, 13)), Integer.valueOf(Color.rgb(229, 100, 13)));
		buttonHolder.addView(createButton(paintDrawable, 37));
	}
	
	private Button createButton(BitmapStatesButtonDrawable drawable, int id) {
				
		Button btn = new Button(getContext());
		
		// 32dp square with a 10dp gap below it, so further buttons stacked in the vertical holder
		// stay apart.
		LayoutParams params = new LayoutParams(dpiToPixel(32), dpiToPixel(32));
		params.setMargins(0, 0, 0, dpiToPixel(10));
		
		btn.setLayoutParams(params);		
		
		ApiHelper.getInstance().setBackgroundDrawable(btn, drawable);
	
		btn.setId(id);
		
		return btn;
	}
	
	public void setOnDeleteListener(android.view.View.OnClickListener listener) {
		
		// A null listener is ignored, so an existing listener cannot be cleared here; the lookup
		// by id 18 does nothing when no such button exists.
		if (listener != null) {
			Button deleteBtn  = (Button)findViewById(18);
			if (deleteBtn != null) {
				deleteBtn.setOnClickListener(listener);
			}
		}
		
	}
	
	public void setOnEditListener(android.view.View.OnClickListener listener) {
		
		// One listener serves both a tap on the image and a tap on the edit button. The button is
		// wired only after the image view is found, and it is absent when the item was built
		// without edit buttons.
		if (listener != null) {						
			ImageView imageView = getImageView();
			if (imageView != null) {
				imageView.setOnClickListener(listener);
				
				Button editBtn = (Button)findViewById(37);
				if (editBtn != null) {
					editBtn.setOnClickListener(listener);
				}
			}
		}
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
	
	//
	// Attachment methods
	//
	@Override
	public IAttachment getAttachment() {
		return null;
	}

	@Override
	public String getPath() {
		return _filePath;
	}

	@Override
	public void update() {
		// Rereads the file's bounds and restarts the decode, so a changed file at the same path
		// shows its new contents and proportions.
		ImageView imgView = (ImageView)findViewById(17);
		setImage(imgView);
	}
}
