/*
 * Describes the sign-in call: getMethod names the API method, serialize builds the JSON body from
 * the key, udid, app id and locale, and parseResponce lets the base class read the reply before
 * attaching an AuthPayload. A JSONException inside serialize is printed, and the body keeps only
 * the fields put before it.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.LibraryInfo;
import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in with the project key of the app.
 */
public class AuthParameter extends RequestParameter {

	private String _apiKey;
	private String _udid;
	private String _appId;
	private LibraryInfo _libInfo;

	public AuthParameter(String apiKey, String udid, String appId, LibraryInfo libInfo) {
		_apiKey = apiKey;
		_udid = udid;
		_appId = appId;
		_libInfo = libInfo;
	}

	@Override
	public String getMethod() {
		return ApiMethod.AUTHORIZATION;
	}

	/**
	 * "a_v" is the API version named in the library info, else the one this code speaks.
	 */
	@Override
	public JSONObject serialize() {
		JSONObject jsParameter = new JSONObject();

		try {

			jsParameter.put(ApiField.LOCALE, getLocalName());
			jsParameter.put(ApiField.API_KEY, _apiKey);
			jsParameter.put(ApiField.UDID, _udid);
			jsParameter.put(ApiField.APP_ID, _appId);

			// A null library info, or one whose API value is null, both fall back to API_VERSION.
			jsParameter.put(ApiField.API_VERSION,
					_libInfo != null && _libInfo.getApi() != null ? _libInfo.getApi() : API_VERSION);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsParameter;
	}

	@Override
	protected Response parseResponce(String response) throws Exception {
		Response resp = super.parseResponce(response);

		// The reply text is parsed again here for its payload object; malformed text throws out of
		// this method.
		JSONObject payload = JsonSerializeHelper.getJSONObject(new JSONObject(response), ApiField.PAYLOAD);
		if (payload != null) {
			resp.setPayload(new AuthPayload(payload));
		}

		return resp;
	}
}
