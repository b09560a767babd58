package com.sysabex.sdk.jsserialization;

import org.json.JSONObject;

/**
 * Objects sent to the server as a JSON object.
 */
public interface IJsonSerializable {

	JSONObject serialize();
}
