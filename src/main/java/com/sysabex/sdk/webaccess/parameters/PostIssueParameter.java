/*
 * Builds the body for posting an issue or a draft: locale, token, user id, the issue's own JSON
 * nested under its field, and the draft flag. The reply is read only by the base class.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.model.Issue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An issue report, or a draft of one, with its attachments inside the issue object.
 */
public class PostIssueParameter extends RequestParameter {

	private String _accessToken;
	private Long _uid;
	private Issue _issue;
	private boolean _isDraft;

	public PostIssueParameter(String accessToken, Long uid, Issue issue, boolean isDraft) {
		_accessToken = accessToken;
		_uid = uid;
		_issue = issue;
		_isDraft = isDraft;
	}

	@Override
	public String getMethod() {
		return ApiMethod.POST_ISSUE;
	}

	@Override
	public JSONObject serialize() {
		JSONObject jsParameter = new JSONObject();

		try {

			jsParameter.put(ApiField.LOCALE, getLocalName());
			jsParameter.put(ApiField.ACCESS_TOKEN, _accessToken);
			// A null uid is dropped from the body, since org.json removes a key put with null.
			jsParameter.put(ApiField.USER_ID, _uid);
			// _issue must not be null here.
			jsParameter.put(ApiField.ISSUE, _issue.serialize());
			jsParameter.put(ApiField.DRAFT, _isDraft);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsParameter;
	}
}
