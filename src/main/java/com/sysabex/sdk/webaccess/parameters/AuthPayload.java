/*
 * Parses an auth response payload into an access token, a revision, a user and three id-name lists
 * for issue types, issue priorities and requirement priorities. The constructor reads every field
 * eagerly and lets any exception propagate, so a payload is built in full or not at all. The
 * getters then return the stored values.
 */
package com.sysabex.sdk.webaccess.parameters;

import android.util.Pair;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;
import com.sysabex.sdk.model.Revision;
import com.sysabex.sdk.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthPayload implements IPayload {
	
	private String _accessToken;
	private Revision _revision;
    private List<Pair<Integer, String>> _issueTypes;
    private List<Pair<Integer, String>> _issuePriorities;
    private List<Pair<Integer, String>> _requirementPriorities;
	private User _user;

	public AuthPayload(JSONObject payload) throws Exception
	{
		_accessToken = JsonSerializeHelper.getString(payload, ApiField.ACCESS_TOKEN);
		JSONObject obj = JsonSerializeHelper.getJSONObject(payload, ApiField.REVISION);
		_revision = Revision.desiarialize(obj);
        JSONArray arr = JsonSerializeHelper.getJSONArray(payload, ApiField.ISSUE_TYPES);
        _issueTypes = parseIntStringPairArray(arr);
        arr = JsonSerializeHelper.getJSONArray(payload, ApiField.ISSUE_PRIORITIES);
        _issuePriorities = parseIntStringPairArray(arr);
        arr = JsonSerializeHelper.getJSONArray(payload, ApiField.REQUIREMENTS_PRIORITIES);
        _requirementPriorities = parseIntStringPairArray(arr);
		obj = JsonSerializeHelper.getJSONObject(payload, ApiField.USER);
		_user = User.desiarialize(obj);
	}

    public List<Pair<Integer, String>> getRequirementPriorities() {
        return _requirementPriorities;
    }

    public List<Pair<Integer, String>> getIssueTypes() {
        return _issueTypes;
    }

    public List<Pair<Integer, String>> getIssuePriorities() {
		return _issuePriorities;
	}

	public String getAccessToken() {
		return _accessToken;
	}
	
	public Revision getRevision() {
		return _revision;
	}
	
	public User getUser() {
		return _user;
	}

    /**
     * Returns a new list with one element per array entry; a null or empty array gives an empty
     * list rather than null, so callers can iterate without checks.
     */
    private List<Pair<Integer, String>> parseIntStringPairArray(JSONArray jsonArray) throws JSONException {
        List<Pair<Integer, String>> issueTypes = new ArrayList<Pair<Integer, String>>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return issueTypes;
        }
        for (int arrayIndex = 0; arrayIndex < jsonArray.length(); arrayIndex++) {
            // optJSONObject returns null for elements that are not objects, and parseIntStringPair
            // then returns null, so such entries stay in the list as null pairs.
            Pair<Integer, String> type = parseIntStringPair(jsonArray.optJSONObject(arrayIndex));
            issueTypes.add(type);
        }
        return issueTypes;
    }

    private static Pair<Integer, String> parseIntStringPair(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        // For an entry {"id": 3, "name": "Bug"} this yields the pair (3, "Bug").
        Integer id = JsonSerializeHelper.getInt(jsonObject, ApiField.ID);
        String name = JsonSerializeHelper.getString(jsonObject, ApiField.NAME);
        return new Pair<Integer, String>(id, name);
    }
}
