/*
 * Callback pair to close the right or the left side drawer.
 */
package com.tortaren.lss.api;

public interface SimpleSideDrawerListerner {
	void closeRightSide();
	void closeLeftSide();
}
