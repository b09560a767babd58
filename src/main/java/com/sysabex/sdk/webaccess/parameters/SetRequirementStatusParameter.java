/*
 * Builds the body that sets one requirement's status: locale, token, user and requirement ids, and
 * the new status code. It adds no payload parsing, so the reply is read by the base class only.
 */
package com.sysabex.sdk.webaccess.parameters;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the status code of one of the user's requirements.
 */
public class SetRequirementStatusParameter extends RequestParameter {

	private String _accessToken;
	private Long _uid;
	private Long _rid;
	private int _status;

	public SetRequirementStatusParameter(String accessToken, Long uid, Long rid, int status) {
		_accessToken = accessToken;
		_uid = uid;
		_rid = rid;
		_status = status;
	}

	@Override
	public String getMethod() {
		return ApiMethod.REQUIREMENT_RESULT;
	}

	@Override
	public JSONObject serialize() {
		JSONObject jsParameter = new JSONObject();

		try {

			jsParameter.put(ApiField.LOCALE, getLocalName());
			jsParameter.put(ApiField.ACCESS_TOKEN, _accessToken);
			jsParameter.put(ApiField.USER_ID, _uid);
			jsParameter.put(ApiField.REQUIREMENT_ID, _rid);
			// The status is an int and always sent; a null id or token drops its key instead.
			jsParameter.put(ApiField.STATUS, _status);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsParameter;
	}
}
