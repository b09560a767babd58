package com.sysabex.sdk.view;

/**
 * The two ways of adding an attachment on the issue screen: a new screenshot or a file.
 */
public interface INewAttachmentListener {
	void onNewScreenShot();
	
	void onSelectFile();
}
