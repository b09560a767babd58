/*
 * Models the answer to an update check: whether an update exists, whether it must be installed,
 * and the revision to fetch. desiarialize treats a missing flag as false. It parses the nested
 * "revision" object into an UpdateRevision only when an update is available.
 */
package com.sysabex.sdk.model;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import org.json.JSONObject;

public class Update {

	public static final String UPDATE_AVAILABLE = "update_available";
	public static final String UPDATE_MANDATORY = "update_is_mandatory";

	private boolean isUpdateAvailable;
	private boolean isUpdateMandatory;
	private UpdateRevision updateRevision;

	public Update(boolean isUpdateAvailable, boolean isUpdateMandatory, UpdateRevision updateRevision) {
		this(isUpdateAvailable);
		this.isUpdateMandatory = isUpdateMandatory;
		this.updateRevision = updateRevision;
	}

	/**
	 * Leaves mandatory false and the revision null; desiarialize uses it when no update is
	 * available.
	 */
	public Update(boolean isUpdateAvailable) {
		super();
		this.isUpdateAvailable = isUpdateAvailable;
	}

	public UpdateRevision getUpdateRevision() {
		return updateRevision;
	}

	public boolean isUpdateAvailable() {
		return isUpdateAvailable;
	}

	public boolean isUpdateMandatory() {
		return isUpdateMandatory;
	}

	/**
	 * Example: {"update_available": false, "update_is_mandatory": true} yields available=false and
	 * mandatory=false, because the mandatory flag is read only after availability is confirmed.
	 */
	public static Update desiarialize(JSONObject jo) throws Exception {
		if (jo == null) {
			return null;
		}
		Boolean isUpdateAvailable = JsonSerializeHelper.getBoolean(jo, UPDATE_AVAILABLE);
		isUpdateAvailable = (isUpdateAvailable == null) ? false : isUpdateAvailable;

		if (!isUpdateAvailable) {
			return new Update(isUpdateAvailable);
		}
		Boolean isUpdateMandatory = JsonSerializeHelper.getBoolean(jo, UPDATE_MANDATORY);
		isUpdateMandatory = (isUpdateMandatory == null) ? false : isUpdateMandatory;
		UpdateRevision updateRevision = UpdateRevision
				.desiarialize_2(JsonSerializeHelper.getJSONObject(jo, "revision"));
		return new Update(isUpdateAvailable, isUpdateMandatory, updateRevision);
	}
}
