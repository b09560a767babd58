/*
 * Snapshot of device conditions attached to a crash report. It is serialized to a flat JSON object
 * and read back by desiarialize. The fields are boxed so each can stay unset, and unset ones are
 * left out of the JSON by the helper. The battery level travels as text with a percent sign and is
 * parsed back into a number.
 */
package com.sysabex.sdk.model;

import com.sysabex.sdk.jsserialization.IJsonSerializable;
import com.sysabex.sdk.jsserialization.JsonSerializeHelper;
import com.sysabex.sdk.tools.StringHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashState implements IJsonSerializable {

	private String _network;
	private String _location;
	private Long _freeRam;
	private Long _freeSpace;
	/**
	 * Starts null. getBatteryLevel unboxes it into an int, so calling it before setBatteryLevel,
	 * or after a failed parse, throws NullPointerException.
	 */
	private Integer _batteryLevel;
	private String _externalPower;

	public CrashState() {
	}

	public String getNetwork() {
		return _network;
	}

	public void setNetwork(String network) {
		this._network = network;
	}

	public Long getFreeSpace() {
		return _freeSpace;
	}

	public void setFreeSpace(Long freeSpace) {
		this._freeSpace = freeSpace;
	}

	public int getBatteryLevel() {
		return _batteryLevel;
	}

	public void setBatteryLevel(int batteryLevel) {
		this._batteryLevel = batteryLevel;
	}

	public String getExternalPower() {
		return _externalPower;
	}

	public void setExternalPower(String externalPower) {
		this._externalPower = externalPower;
	}

	public Long getFreeRam() {
		return _freeRam;
	}

	public void setFreeRam(Long freeRam) {
		this._freeRam = freeRam;
	}

	public String getLocation() {
		return _location;
	}

	public void setLocation(String _location) {
		this._location = _location;
	}

	@Override
	public JSONObject serialize() {

		Map<String, Object> mask = new HashMap<String, Object>();

		mask.put("network", getNetwork());
		mask.put("location", getLocation());
		mask.put("free_ram", getFreeRam());
		mask.put("free_space", getFreeSpace());
		// Sent with a percent sign, e.g. 57 becomes "57%". Omitted when no battery level is
		// set.
		mask.put("battery_level", _batteryLevel == null ? null : _batteryLevel + "%");
		mask.put("external_power", getExternalPower());

		JSONObject state = JsonSerializeHelper.Serialize(mask);

		return state;
	}

	public static CrashState desiarialize(JSONObject object) {

		CrashState crashState = new CrashState();

		try {

			crashState._network = JsonSerializeHelper.getString(object, "network");
			crashState._location = JsonSerializeHelper.getString(object, "location");
			crashState._freeRam = JsonSerializeHelper.getLong(object, "free_ram");
			crashState._freeSpace = JsonSerializeHelper.getLong(object, "free_space");
			crashState._externalPower = JsonSerializeHelper.getString(object, "external_power");

			// Read as a string because it is written as "57%". Removing the percent sign gives
			// "57", which parses to 57.
			String batteryLevel = JsonSerializeHelper.getString(object, "battery_level");

			if (!StringHelper.isNullOrEmpty(batteryLevel, true)) {
				crashState._batteryLevel = Integer.parseInt(batteryLevel.replace("%", ""));
			}

		} catch (JSONException e) {

			// Fields read before the failing key are kept, and the later ones stay null.
			e.printStackTrace();

		} catch (NumberFormatException e) {

			// An unparsable level such as "full%" leaves the battery unset, while the other
			// fields, already read, are kept.
			crashState._batteryLevel = null;
		}

		return crashState;
	}
}
