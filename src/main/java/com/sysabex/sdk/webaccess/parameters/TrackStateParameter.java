/*
 * Builds the body of a state report: locale, token, the action string and its time value, which is
 * sent as given. The reply is read by the base class only.
 */
package com.sysabex.sdk.webaccess.parameters;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports that the app came to the front ("resume") or left it ("suspend"), with the time.
 */
public class TrackStateParameter extends RequestParameter {

	private String _accessToken;
	private String _stateAction;
	private long _stateActionAt;

	public TrackStateParameter(String accessToken, String stateAction, long stateActionAt) {
		_accessToken = accessToken;
		_stateAction = stateAction;
		_stateActionAt = stateActionAt;
	}

	@Override
	public String getMethod() {
		return ApiMethod.TRACK_STATE;
	}

	@Override
	public JSONObject serialize() {
		JSONObject jsParameter = new JSONObject();

		try {

			jsParameter.put(ApiField.LOCALE, getLocalName());
			jsParameter.put(ApiField.ACCESS_TOKEN, _accessToken);
			jsParameter.put(ApiField.STATE_ACTION, _stateAction);
			// A long, so the time is always present; a null action or token drops its key.
			jsParameter.put(ApiField.STATE_ACTION_AT, _stateActionAt);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsParameter;
	}
}
