package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;
import com.sysabex.sdk.model.Requirement;

import org.json.JSONObject;

/**
 * A missing "requirement" object throws, like a requirement without its number fields.
 */
public class RequirementPayload implements IPayload {

	private Requirement _requirement;

	public RequirementPayload(JSONObject payload) throws Exception
	{
		_requirement = Requirement.desiarialize(JsonSerializeHelper.getJSONObject(payload, ApiField.REQUIREMENT));
	}

	public Requirement getRequirement() {
		return _requirement;
	}
}
