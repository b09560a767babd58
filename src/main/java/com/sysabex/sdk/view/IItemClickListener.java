package com.sysabex.sdk.view;

import com.sysabex.sdk.IListItem;

/**
 * Told which row of the requirement list, or which active requirement, was tapped.
 */
public interface IItemClickListener {
	void onItemClick(IListItem item);
}
