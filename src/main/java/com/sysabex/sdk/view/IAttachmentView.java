package com.sysabex.sdk.view;

import com.sysabex.sdk.view.adapters.IAttachment;

/**
 * A row of the attachment strip. The strip finds rows by their file path and asks them to redraw
 * after the file changed.
 */
public interface IAttachmentView {
	IAttachment getAttachment();
	
	void update();
	
	String getPath();
}
