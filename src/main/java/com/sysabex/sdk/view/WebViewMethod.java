/*
 * Collects string constants naming web view actions: home, user menu, sign-in, log-off and
 * device-info sync.
 */
package com.sysabex.sdk.view;

public class WebViewMethod {

	public static final String HOME = "lib_home";
	
	public static final String USER_MENU = "user_menu";
	
	public static final String SIGN_IN = "sign_in";
	
	public static final String LOGOFF = "logoff";
	
	public static final String SYNC_DEVICE_INFO = "sync_device_info";
}
