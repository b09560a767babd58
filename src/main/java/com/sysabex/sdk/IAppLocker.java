package com.sysabex.sdk;

/**
 * Watches which screen is in front and re-checks the lock state; destroy() stops the watching.
 */
public interface IAppLocker {

	void destroy();
}
