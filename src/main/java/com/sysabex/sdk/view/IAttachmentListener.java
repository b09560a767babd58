/*
 * Callbacks for attachment actions: edit an image, delete an image attachment, or request a new
 * screenshot.
 */
package com.sysabex.sdk.view;

import android.graphics.Bitmap;

import com.sysabex.sdk.view.adapters.ImageAttachment;

interface IAttachmentListener {
	public void onEdit(Bitmap image);
	public void onDelete(ImageAttachment screenShotItem);
	public void onNewScreenShot();
}
