/*
 * Int constants 0 to 2 for a lock screen button choice.
 */
package com.sysabex.sdk;

public final class LockscreenButton
{
	public static final int NONE = 0;
	public static final int SYSABEX = 1;
	public static final int SWITCH_USER = 2;
}
