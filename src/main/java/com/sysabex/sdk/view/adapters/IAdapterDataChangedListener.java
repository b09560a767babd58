package com.sysabex.sdk.view.adapters;

/**
 * Told by an attachment adapter when one item (given by its path) changed or went away, or when
 * the whole list must be rebuilt.
 */
public interface IAdapterDataChangedListener {
	void onItemUpdated(Object path);
	
	void onItemDeleted(Object path);
	
	void onDataChanged();
}
