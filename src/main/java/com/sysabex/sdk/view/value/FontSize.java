/*
 * Named text sizes, rising from 14 for smallest to 24 for extra large.
 */
package com.sysabex.sdk.view.value;

public final class FontSize {
	
	private FontSize() {}
	
	public static final int smallest = 14;
	public static final int small = 16;
	public static final int normal = 18;
	public static final int medium = 20;
	public static final int extraLarge = 24;

}
