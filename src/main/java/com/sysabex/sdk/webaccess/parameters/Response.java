package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.webaccess.UrlScheme;

/**
 * A parsed reply. Code 0 is success; -1 and -2 are raised locally by WebClient, any other code
 * comes from the server. The payload stays null unless the request's parameter class parses one.
 */
public class Response {

	private int _responseCode;
	private String _errorMessage;
	private long _time;
	private IPayload _payload;
	private UrlScheme _urlScheme;

	public Response(int responseCode, String errorMessage, long time, IPayload payload, UrlScheme urlScheme) {
		_responseCode = responseCode;
		_errorMessage = errorMessage;
		_time = time;
		_payload = payload;
		_urlScheme = urlScheme;
	}

	public int getResponceCode() {
		return _responseCode;
	}

	public String getErrorMessage() {
		return _errorMessage;
	}

	public IPayload getPayload() {
		return _payload;
	}

	void setPayload(IPayload payload) {
		_payload = payload;
	}

	public UrlScheme getUrlScheme() {
		return _urlScheme;
	}
}
