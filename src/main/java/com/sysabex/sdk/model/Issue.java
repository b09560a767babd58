/*
 * A user-filed issue made of tracker and priority codes, subject, description, an optional
 * requirement id and attachments, serialized to JSON for submission. The object can be reused:
 * clear resets it to an empty form but keeps the same attachment list instance.
 */
package com.sysabex.sdk.model;

import com.sysabex.sdk.jsserialization.IJsonSerializable;
import com.sysabex.sdk.tools.StringHelper;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Issue implements Serializable, IJsonSerializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null means no linked requirement. serialize then leaves out "rid", and clear resets it to
	 * null.
	 */
	private Long _rid = null;

	private int _tracker;
	private int _priority;
	private String _subject;
	private String _description;
	private List<AttachmentPair> _attachments;

	public Issue() {
	};

	public Issue(int tracker, int priority, String subject, String description) {
		_tracker = tracker;
		_priority = priority;
		_subject = subject;
		_description = description;
	}

	public Issue(int tracker, int priority, String subject, String description, List<AttachmentPair> attachments) {
		this(tracker, priority, subject, description);
		_attachments = attachments;
	}

	public void setRequirementId(long rid) {
		_rid = rid;
	}

	public void setTracker(int tracker) {
		_tracker = tracker;
	}

	public void setPriority(int priority) {
		_priority = priority;
	}

	public void setSubject(String subject) {
		_subject = subject;
	}

	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * The caller's list is stored as is, so clear later empties that same list.
	 */
	public void setAttachments(List<AttachmentPair> attachments) {
		_attachments = attachments;
	}

	public int getIssueTypeId() {
		return _tracker;
	}

	public int getPriority() {
		return _priority;
	}

	public String getSummary() {
		return _subject;
	}

	public boolean isSummaryEmpty() {
		return StringHelper.isNullOrEmpty(getSummary(), true);
	}

	public String getDescription() {
		return _description;
	}

	public boolean isDescriptionEmpty() {
		return StringHelper.isNullOrEmpty(getDescription(), true);
	}

	public List<AttachmentPair> getAttachments() {
		return _attachments;
	}

	public boolean isAttachmentsEmpty() {
		return _attachments == null || _attachments.isEmpty();
	}

	/**
	 * Both subject and description must be non-blank after trimming, so "  " counts as empty.
	 * Attachments play no part.
	 */
	public boolean isFull() {
		
		return (_subject != null && _description != null && !_subject.trim().equals("") && !_description.trim().equals(""));
	}

	public void clear() {
		if (_attachments != null)
			_attachments.clear();

		// Empty strings rather than null, so isFull is false and serialize writes "" for both
		// fields.
		_subject = "";
		_description = "";

		_rid = null;
		_tracker = 0;
		_priority = 0;
	}

	@Override
	public JSONObject serialize() {

		JSONObject jsIssue = new JSONObject();

		try {

			jsIssue.put("tracker", _tracker);
			jsIssue.put("priority", _priority);
			// org.json removes a key when put is given null, so a null subject or description is
			// simply absent.
			jsIssue.put("subject", _subject);
			jsIssue.put("description", _description);

			if (_rid != null) {
				jsIssue.put("rid", _rid);
			}
			
			// "attachments" appears only for a non-empty list. Each entry becomes an object of the
			// form {"file": content, "name": name}.
			if (_attachments != null && _attachments.size() != 0) {

				JSONArray jsAttachments = new JSONArray();

				for (int i = 0; i < _attachments.size(); i++) {

					JSONObject attObject = new JSONObject();
					attObject.put("file", _attachments.get(i).getContent());
					attObject.put("name", _attachments.get(i).getName());
					jsAttachments.put(attObject);
				}

				jsIssue.put("attachments", jsAttachments);
			}
			
		} catch (JSONException e) {

			// On failure the object built so far is returned, possibly missing later keys.
			e.printStackTrace();
		}

		return jsIssue;
	}
}
