/*
 * Parses a requirements response payload into the page size and a list of Requirement objects,
 * each built by Requirement.desiarialize; parsing exceptions propagate out of the constructor.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;
import com.sysabex.sdk.model.Requirement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequirementsPayload implements IPayload {
	
	private int _pageSize;
	private List<Requirement> _requirements;

	public RequirementsPayload(JSONObject payload) throws Exception
	{
		_pageSize = JsonSerializeHelper.getInt(payload, ApiField.PAGE_SIZE);
		JSONArray arr = JsonSerializeHelper.getJSONArray(payload, ApiField.REQUIREMENTS);
		_requirements = parseIntStringPairArray(arr);
	}

	public int getPageSize() {
		return _pageSize;
	}

	public List<Requirement> getRequirements() {
		return _requirements;
	}

    /**
     * Builds one Requirement per array entry, in array order; a null or empty array yields an
     * empty, non-null list.
     */
    private List<Requirement> parseIntStringPairArray(JSONArray jsonArray) throws Exception {
    	List<Requirement> requirements = new ArrayList<Requirement>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return requirements;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
        	// optJSONObject passes null to desiarialize for any element that is not an object.
        	Requirement requirement = Requirement.desiarialize(jsonArray.optJSONObject(i));
        	requirements.add(requirement);
        }
        return requirements;
    }
}
