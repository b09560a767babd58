/*
 * Shared layout sizes: one button height and three padding steps.
 */
package com.sysabex.sdk.view.value;

public class Value {
	
	public static final int MediumButtonHeight = 63;
	
	public static final int PaddingSmallest = 5;
	public static final int PaddingSmall = 10;
	public static final int PaddingNormal = 20;
}
