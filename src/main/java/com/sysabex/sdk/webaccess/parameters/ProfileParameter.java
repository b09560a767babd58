/*
 * Describes the profile call: the body carries only the locale and token, and parseResponce adds a
 * ProfilePayload when the reply has a payload object.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile. A null token omits "access_token".
 */
public class ProfileParameter extends RequestParameter {

	private String _accessToken;

	public ProfileParameter(String accessToken) {
		_accessToken = accessToken;
	}

	@Override
	public String getMethod() {
		return ApiMethod.PROFILE;
	}

	@Override
	public JSONObject serialize() {
		JSONObject jsParameter = new JSONObject();

		try {

			jsParameter.put(ApiField.LOCALE, getLocalName());
			jsParameter.put(ApiField.ACCESS_TOKEN, _accessToken);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsParameter;
	}

	@Override
	protected Response parseResponce(String response) throws Exception {
		Response resp = super.parseResponce(response);

		// Without a payload object the response keeps a null payload; an exception from
		// ProfilePayload's parsing leaves this method.
		JSONObject payload = JsonSerializeHelper.getJSONObject(new JSONObject(response), ApiField.PAYLOAD);
		if (payload != null) {
			resp.setPayload(new ProfilePayload(payload));
		}

		return resp;
	}
}
