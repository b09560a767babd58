/*
 * Reads the user, organization and schemas objects out of a profile reply's payload, each through
 * its own type's desiarialize.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;
import com.sysabex.sdk.model.Organization;
import com.sysabex.sdk.model.User;
import com.sysabex.sdk.webaccess.Schemas;

import org.json.JSONObject;

/**
 * Each part is null when its object is missing from the payload.
 */
public class ProfilePayload implements IPayload {

	private User _user;
	private Organization _organization;
	private Schemas _logoutScheme;

	/**
	 * The parts are read in order; an exception from one skips the rest and leaves the
	 * constructor, so no half-built payload reaches the response.
	 */
	public ProfilePayload(JSONObject payload) throws Exception
	{
		_user = User.desiarialize(JsonSerializeHelper.getJSONObject(payload, ApiField.USER));
		_organization = Organization.desiarialize(JsonSerializeHelper.getJSONObject(payload, ApiField.ORGANIZATION));
		_logoutScheme = Schemas.desiarialize(JsonSerializeHelper.getJSONObject(payload, ApiField.SCHEMAS));
	}

	public User getUser() {
		return _user;
	}

	public Organization getOrganization() {
		return _organization;
	}

	public Schemas getLogoutScheme() {
		return _logoutScheme;
	}
}
