package com.sysabex.sdk;

/**
 * How the user opens the library: Buttons injects the floating label.
 */
enum ActivateMode {
	Buttons
}
