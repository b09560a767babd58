/*
 * The adapter operations that AttachmentAdapter exposes for refreshing, reading rows and
 * registering a data-changed listener.
 */
package com.sysabex.sdk.view.adapters;

public interface IAttachmentAdapter {
	void notifyDataSetChanged();
	Object getItem(int position);
	void setDataChangedListener(IAdapterDataChangedListener listener);
}
