/*
 * Holds one crash report, with ids, credentials, stack trace and device state, and converts it to
 * and from JSON. serialize puts the stack trace Base64-encoded under "log" and nests the
 * CrashState under "device_env". desiarialize reverses this field by field. setState must be
 * called before serialize, because _state is dereferenced without a null check.
 */
package com.sysabex.sdk.model;

import android.util.Base64;

import com.sysabex.sdk.jsserialization.IJsonSerializable;
import com.sysabex.sdk.jsserialization.JsonSerializeHelper;
import com.sysabex.sdk.tools.StringHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Crash implements IJsonSerializable {

	private CrashState _state;

	private Long _rid;
	private Long _uid;
	private String _exceptionMessage;
	private String _exceptionStackTrace;
	private String _apiKey;
	private String _accessToken;
	private String _appId;
	private String _logCat;

	/**
	 * A primitive long, unlike the boxed ids, so it always serializes and must be present when
	 * reading back.
	 */
	private long _createdAt;

	public Crash(Long rid, Long uid, String apiKey, String appId, String accessToken, long time) {

		this._rid = rid;
		this._uid = uid;
		this._apiKey = apiKey;
		this._accessToken = accessToken;
		this._appId = appId;
		this._createdAt = time;
	}

	private Crash() {
	}

	public void setState(CrashState state) {
		_state = state;
	}

	public CrashState getState() {
		return _state;
	}

	public void setMessage(String message) {
		_exceptionMessage = message;
	}

	public void setStackTrace(String stackTrace) {
		_exceptionStackTrace = stackTrace;
	}

	public void setLogCat(String logCat) {
		_logCat = logCat;
	}

	public String getExceptionMessage() {
		return _exceptionMessage;
	}

	public String getExceptionStackTrace() {
		return _exceptionStackTrace;
	}

	public Long getRid() {
		return _rid;
	}

	public Long getUid() {
		return _uid;
	}

	public String getApiKey() {
		return _apiKey;
	}

	public String getAccessToken() {
		return _accessToken;
	}

	public String getLogCat() {
		return _logCat;
	}

	@Override
	public String toString() {
		
		String message = "";
		
		// Only the stack trace is returned. The message is not part of this text, so serialize
		// never sends it.
		message = (_exceptionStackTrace != null) ? _exceptionStackTrace : "";
		
		return message;
	}

	@Override
	public JSONObject serialize() {

		Map<String, Object> mask = new HashMap<String, Object>();

		mask.put("access_token", _accessToken);
		mask.put("api_key", _apiKey);

		String message = this.toString();
		// Base64.DEFAULT wraps lines and ends with a newline, e.g. "abc" becomes "YWJj\n". The
		// decoder in desiarialize accepts this.
		message = Base64.encodeToString(message.getBytes(), Base64.DEFAULT);

		mask.put("log", message);

		// A null uid, rid or credential is dropped by the helper, so that key is absent from the
		// JSON.
		mask.put("uid", _uid);
		mask.put("rid", _rid);
		mask.put("app_id", _appId);
		mask.put("created_at", _createdAt);

		JSONObject crash = JsonSerializeHelper.Serialize(mask);

		try {
			crash.put("device_env", _state.serialize());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return crash;
	}

	public static Crash desiarialize(JSONObject object) {

		Crash crash = new Crash();

		try {

			crash._accessToken = JsonSerializeHelper.getString(object, "access_token");
			crash._apiKey = JsonSerializeHelper.getString(object, "api_key");

			String encodedLog = JsonSerializeHelper.getString(object, "log");

			// A blank or missing log leaves the stack trace null, and toString then returns "".
			if (!StringHelper.isNullOrEmpty(encodedLog, true)) {

				@SuppressWarnings("unused")
				byte[] temp = Base64.decode(encodedLog, Base64.DEFAULT);
				crash._exceptionStackTrace = new String(Base64.decode(encodedLog, Base64.DEFAULT));
			}

			crash._appId = JsonSerializeHelper.getString(object, "app_id");
			crash._uid = JsonSerializeHelper.getLong(object, "uid");
			crash._rid = JsonSerializeHelper.getLong(object, "rid");
			// A missing created_at gives null, which throws NullPointerException when unboxed into
			// the long field. That case reaches the generic catch and the whole result becomes
			// null.
			crash._createdAt = JsonSerializeHelper.getLong(object, "created_at");

			JSONObject jsState = JsonSerializeHelper.getJSONObject(object, "device_env");

			if (jsState != null) {
				crash._state = CrashState.desiarialize(jsState);
			}

		} catch (JSONException e) {

			// After a JSONException the partly filled crash is still returned, with fields read
			// before the failure kept.
			e.printStackTrace();

		} catch (Exception e) {
			// Any other failure, such as the unboxing case above, discards the object entirely.
			crash = null;
		}

		return crash;
	}
}
