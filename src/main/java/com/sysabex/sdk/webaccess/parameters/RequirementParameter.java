/*
 * Describes the call for one requirement: the body names the user and requirement ids with the
 * token and locale, and parseResponce wraps the reply's payload in a RequirementPayload.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One requirement of the user, by id.
 */
public class RequirementParameter extends RequestParameter {

	private String _accessToken;
	private Long _uid;
	private Long _rid;

	public RequirementParameter(String accessToken, Long uid, Long rid) {
		_accessToken = accessToken;
		_uid = uid;
		_rid = rid;
	}

	@Override
	public String getMethod() {
		return ApiMethod.REQUIREMENT;
	}

	@Override
	public JSONObject serialize() {
		JSONObject jsParameter = new JSONObject();

		try {

			jsParameter.put(ApiField.LOCALE, getLocalName());
			jsParameter.put(ApiField.ACCESS_TOKEN, _accessToken);
			// Null ids drop their keys from the body, as org.json does for a null value.
			jsParameter.put(ApiField.USER_ID, _uid);
			jsParameter.put(ApiField.REQUIREMENT_ID, _rid);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsParameter;
	}

	@Override
	protected Response parseResponce(String response) throws Exception {
		Response resp = super.parseResponce(response);

		// No payload object leaves the payload null; a payload without its requirement makes
		// RequirementPayload throw, which leaves this method.
		JSONObject payload = JsonSerializeHelper.getJSONObject(new JSONObject(response), ApiField.PAYLOAD);
		if (payload != null) {
			resp.setPayload(new RequirementPayload(payload));
		}

		return resp;
	}
}
