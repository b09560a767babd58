/*
 * Builds the crash report body by adding the locale and udid to the JSON the crash itself
 * serializes; with no parseResponce override, the reply is read only by the base class.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.model.Crash;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A crash report: the crash's own JSON plus the device's udid.
 */
public class CrashParameter extends RequestParameter {

	private Crash _crash;
	private String _udid;

	public CrashParameter(Crash crash, String udid) {
		_crash = crash;
		_udid = udid;
	}

	@Override
	public String getMethod() {
		return ApiMethod.POST_CRASH;
	}

	@Override
	public JSONObject serialize() {
		// _crash must not be null, and the crash's own fields and these two end up in one object.
		JSONObject jsParameter = _crash.serialize();

		try {

			jsParameter.put(ApiField.LOCALE, getLocalName());
			jsParameter.put(ApiField.UDID, _udid);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsParameter;
	}
}
