/*
 * Converts nested maps and lists into org.json values and reads optional fields back out.
 * Serialize delegates to createJsonObject, which walks a map and recurses through createJSONArray
 * for list values. A map value nested directly in a map is given to the JSONObject map constructor
 * instead. A failed put is printed by putValue and that key is left out. The get helpers return
 * null for a missing key or JSON null instead of throwing.
 */
package com.sysabex.sdk.jsserialization;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonSerializeHelper{


	@SuppressWarnings("unchecked")
	public static JSONObject Serialize(Map<String, Object> mask) {

		JSONObject jsObject = null;

		jsObject = createJsonObject(mask);

		return jsObject;
	}

	@SuppressWarnings("unchecked")
	private static JSONObject createJsonObject(Map<String, Object> data) {

		JSONObject body = new JSONObject();

		if (data != null) {

			for (String key : data.keySet()) {

				Object value = data.get(key);

				// Null values are skipped, so the key is absent from the output rather than
				// written as JSON null. CrashState relies on this to drop an unset battery level.
				if (value != null) {
					
					if (value instanceof List) {

						JSONArray array = createJSONArray((List<?>) value);

						putValue(body, key, array);

					} else if (value instanceof Map) {

						JSONObject obj = new JSONObject((Map<String, Object>) value);

						putValue(body, key, obj);
					} else {

						putValue(body, key, value);
					}
				}
			}
		}

		return body;
	}

	@SuppressWarnings("unchecked")
	private static JSONArray createJSONArray(List<?> list) {

		JSONArray array = null;

		// The element kind is judged from the first element only. For example, [map, map] becomes
		// an array of objects, while a list starting with a string goes whole to the JSONArray
		// constructor. A null or empty list gives an empty array.
		if (list != null && !list.isEmpty()) {

			if (list.get(0) instanceof Map) {

				array = new JSONArray();

				for (Object map : list) {

					// Each element is cast to a Map, so a list that starts with a map but holds
					// other kinds throws ClassCastException.
					array.put(createJsonObject((Map<String, Object>) map));
				}
			} else if (list.get(0) instanceof List) {

				array = new JSONArray();

				for (Object lst : list) {

					array.put(createJSONArray((List<Object>) lst));
				}
			} else {

				array = new JSONArray(list);
			}
		} else {

			array = new JSONArray();
		}

		return array;
	}

	private static void putValue(JSONObject body, String key, Object value) {

		try {

			body.put(key, value);

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * A missing key and an explicit JSON null both give null, so callers cannot tell them apart.
	 * The other get helpers follow the same pattern.
	 */
	public static String getString(JSONObject json, String name) throws JSONException {

		String value = null;

		if (json.has(name)) {

			if (!json.isNull(name)) {

				value = json.getString(name);
			}
		}

		return value;
	}

	public static Long getLong(JSONObject json, String name) throws JSONException {

		Long value = null;

		if (json.has(name)) {

			if (!json.isNull(name)) {

				// A present value that cannot be read as a number still throws JSONException from
				// the org.json getter.
				value = json.getLong(name);
			}
		}

		return value;
	}

	public static JSONObject getJSONObject(JSONObject json, String name) throws JSONException {

		JSONObject jsonObject = null;

		if (json.has(name)) {

			if (!json.isNull(name)) {

				jsonObject = json.getJSONObject(name);

				// An empty object {} is also treated as absent and gives null.
				if (jsonObject != null && jsonObject.length() <= 0) {
					jsonObject = null;
				}
			}
		}

		return jsonObject;
	}

	public static Integer getInt(JSONObject json, String name) throws JSONException {

		Integer value = null;

		if (json.has(name)) {

			if (!json.isNull(name)) {

				// The result is boxed, so a caller that unboxes it into an int throws
				// NullPointerException when the key is missing.
				value = json.getInt(name);
			}
		}

		return value;
	}

	public static Boolean getBoolean(JSONObject json, String name) throws JSONException {

		Boolean value = null;

		if (json.has(name)) {

			if (!json.isNull(name)) {

				value = json.getBoolean(name);
			}
		}

		return value;
	}

	public static JSONArray getJSONArray(JSONObject json, String name) throws JSONException {

		JSONArray array = null;

		if (json.has(name)) {

			if (!json.isNull(name)) {

				array = json.getJSONArray(name);
			}
		}

		return array;
	}	
}
