package com.sysabex.sdk.webaccess;

import com.sysabex.sdk.webaccess.parameters.Response;

/**
 * Called once per request, on the thread WebClient reports from; see WebClient.sendRequest.
 */
public interface IWebListener {

	void onResponse(Response response);
}
