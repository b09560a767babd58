package com.sysabex.sdk;

/**
 * Taps on the floating label: open the library, or a screenshot has been saved at the path.
 */
public interface IUbertesterListener {

	void onOpen();

	void onScreenshot(String screenshotPath);
}
