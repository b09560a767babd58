/*
 * A white FrameLayout that shows a full-size image with a right-aligned column of two bitmap
 * buttons drawn over it. Children are looked up again by the fixed ids 17 (image), 18 (delete
 * button) and 37 (edit button), so the setters work only after init has built the views, which the
 * constructor does. The edit listener goes to both the image and the edit button.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

public class PagerImageAttachment extends FrameLayout {
	
	public PagerImageAttachment(Context context) {
		super(context);
		init();
	}

	public void setImage(Bitmap img){
		
		ImageView imgView = (ImageView)findViewById(17);
		
		if(imgView != null)
			imgView.setImageBitmap(img);
	}
	
	public ImageView getImageView(){
		return (ImageView)findViewById(17);
	}
	
	private void init(){
		
		setBackgroundColor(Color.WHITE);
		// The image is added before the buttons, so the FrameLayout draws the buttons on top of
		// it.
		addImage();
		addButtons();
	}
	
	private void addImage(){
		ImageView imgView = new ImageView(getContext());
		LayoutParams imgParams = new LayoutParams(-1, -1);
		imgView.setLayoutParams(imgParams);
		imgView.setId(17);
		
		addView(imgView);
	}
	
	private void addButtons(){
		
		LinearLayout buttonHolder = new LinearLayout(getContext());
		// -2 wraps the column to its content, and the 20dp right margin keeps it off the edge.
		LayoutParams buttonHolderParams = new LayoutParams(-2, -2);
		buttonHolderParams.gravity = Gravity.RIGHT; 
		buttonHolderParams.setMargins(0, 0, dpiToPixel(20), 0);
		buttonHolder.setLayoutParams(buttonHolderParams);
		buttonHolder.setOrientation(LinearLayout.VERTICAL);
		
		addView(buttonHolder);
		
		Bitmap deleteBtn, editBtn;
		deleteBtn = ImageProvider.delete(getContext());
		editBtn = ImageProvider.edit(getContext());
		
		buttonHolder.addView(createButton(deleteBtn, 18));
		buttonHolder.addView(createButton(editBtn, 37));
	}
	
	private Button createButton(Bitmap img, int id){
			
		Button btn = new Button(getContext());
		// The button's size equals the bitmap's pixel size, so it is not scaled again by density.
		// The 10dp bottom margin spaces the stacked buttons.
		LinearLayout.LayoutParams btnParams = 
				new LinearLayout.LayoutParams(img.getWidth(), img.getHeight());
		
		btnParams.setMargins(0, 0, 0, dpiToPixel(10));
		btn.setLayoutParams(btnParams);	
		btn.setBackgroundDrawable(new BitmapDrawable(img));
		btn.setId(id);	
		btn.setWidth(img.getWidth());
		btn.setHeight(img.getHeight());
		
		return btn;
	}
	
	public void setOnDeleteListener(View.OnClickListener listener){
		// A null listener is ignored, so an existing click listener cannot be cleared through
		// these setters.
		if(listener != null){
			Button btn = (Button)findViewById(18);
			if(btn != null){
				btn.setOnClickListener(listener);
			}
		}
	}
	
	public void setOnEditListener(View.OnClickListener listener){
		if(listener != null){
			ImageView view = getImageView();
			// The edit button gets the listener only when the image view is found.
			if(view != null){
				view.setOnClickListener(listener);
				Button btn = (Button)findViewById(37);
				if(btn != null)
					btn.setOnClickListener(listener);
			}
		}
	}	
	
	private int dpiToPixel(int dpi){
		return UIConverter.dpiToPixel(dpi, 
				PagerImageAttachment.this.getContext());
	}
}
