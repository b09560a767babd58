/*
 * Describes the call for a page of requirements: the body holds token, user id, page and status
 * along with the locale, and parseResponce attaches a RequirementsPayload when the reply carries a
 * payload.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the user's requirements with the given status code.
 */
public class RequirementsParameter extends RequestParameter {

	private String _accessToken;
	private Long _uid;
	private int _page;
	private int _status;

	public RequirementsParameter(String accessToken, Long uid, int page, int status) {
		_accessToken = accessToken;
		_uid = uid;
		_page = page;
		_status = status;
	}

	@Override
	public String getMethod() {
		return ApiMethod.REQUIREMENTS;
	}

	@Override
	public JSONObject serialize() {
		JSONObject jsParameter = new JSONObject();

		try {

			jsParameter.put(ApiField.LOCALE, getLocalName());
			jsParameter.put(ApiField.ACCESS_TOKEN, _accessToken);
			jsParameter.put(ApiField.USER_ID, _uid);
			// Page and status are plain ints, so unlike the token and user id they are always in
			// the body, zero included.
			jsParameter.put(ApiField.PAGE, _page);
			jsParameter.put(ApiField.STATUS, _status);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsParameter;
	}

	@Override
	protected Response parseResponce(String response) throws Exception {
		Response resp = super.parseResponce(response);

		// An exception while building the payload leaves this method instead of yielding a
		// response.
		JSONObject payload = JsonSerializeHelper.getJSONObject(new JSONObject(response), ApiField.PAYLOAD);
		if (payload != null) {
			resp.setPayload(new RequirementsPayload(payload));
		}

		return resp;
	}
}
