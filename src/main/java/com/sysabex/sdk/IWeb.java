/*
 * Callbacks for sign-in, sign-out and user icon changes; JavaScriptInterface forwards to an
 * implementation of it.
 */
package com.sysabex.sdk;

public interface IWeb
{
	public void userLoggedIn(String userId);

	public void userLoggedOff();

	public void setUserIcon(String imagePath);
}
