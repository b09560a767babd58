/*
 * Keeps the SDK's session state in one process-wide object. The access token, user, revision and
 * lookup lists come from an AuthPayload through init, while the current requirement and the last
 * authentication error are set separately. init calls clear first, so every field, including a
 * pending auth error and the current requirement, is reset before the new values are stored and
 * _isInited becomes true. Calling clear alone returns the object to its empty, uninitialised
 * state.
 */
package com.sysabex.sdk.storage;

import android.util.Pair;

import com.sysabex.common.Device;
import com.sysabex.sdk.jsserialization.IJsonSerializable;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.model.Revision;
import com.sysabex.sdk.model.User;
import com.sysabex.sdk.webaccess.UrlScheme;
import com.sysabex.sdk.webaccess.parameters.AuthPayload;

import java.util.List;

import org.json.JSONObject;

public class Storage implements IJsonSerializable {

	/**
	 * volatile is what lets the double-checked locking in instance() publish a fully constructed
	 * object to other threads.
	 */
	private static volatile Storage _instance;

	private String _accessToken;
	private User _user;
	private Requirement _requirement;
	private boolean _isInited = false;
	/**
	 * Each pair maps an integer key to a string, as taken from the payload.
	 */
	private List<Pair<Integer, String>> _issueTypes;
	private List<Pair<Integer, String>> _issuePriorities;
	private List<Pair<Integer, String>> _requirementPriorities;
	private Revision _revision;

	private int _authErrorCode = 0;
	private UrlScheme _authUrlScheme;
	private String _errorMessage;

	private Storage() {
	}

	public static Storage instance() {
		// Double check locking idiom
		if (_instance == null) {
			// The monitor is the Device class object, not Storage.class, so any other code locking
			// on Device.class contends with this block.
			synchronized (Device.class) {
				if (_instance == null) {
					_instance = new Storage();
				}
			}
		}
		return _instance;
	}

	/**
	 * The three values are stored together so readers see one error. The code is 0 both before any
	 * error and after clear.
	 */
	public void setAuthError(int errorCode, UrlScheme urlScheme,
			String errorMessage) {
		_authErrorCode = errorCode;
		_authUrlScheme = urlScheme;
		_errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return _errorMessage;
	}

	public int getAuthErrorCode() {
		return _authErrorCode;
	}

	public UrlScheme getAuthUrlScheme() {
		return _authUrlScheme;
	}

	public List<Pair<Integer, String>> getIssueTypes() {
		return _issueTypes;
	}

	public List<Pair<Integer, String>> getIssuePriorities() {
		return _issuePriorities;
	}

	public User getUser() {
		return _user;
	}

	public Revision getRevision() {
		return _revision;
	}

	public void clearCurrentRequirement() {
		_requirement = null;
	}

	/**
	 * payload must not be null, because its getters are called without a check.
	 */
	public void init(AuthPayload payload) {

		clear();

		_accessToken = payload.getAccessToken();
		_issuePriorities = payload.getIssuePriorities();
		_issueTypes = payload.getIssueTypes();
		_requirementPriorities = payload.getRequirementPriorities();
		_revision = payload.getRevision();
		_user = payload.getUser();

		_isInited = true;
	}

	public List<Pair<Integer, String>> getRequirementPriorities() {
		return _requirementPriorities;
	}

	public boolean isInited() {
		return _isInited;
	}

	/**
	 * Returns null instead of throwing when no requirement is set, for example after
	 * clearCurrentRequirement or clear.
	 */
	public Long getCurrentRequirementId() {

		if (_requirement == null) {
			return null;
		}

		return _requirement.getId();
	}

	public void setRequirement(Requirement requirement) {
		_requirement = requirement;
	}

	public Requirement getRequirement() {
		return _requirement;
	}

	public String getAccessToken() {
		return _accessToken;
	}

	@Override
	public JSONObject serialize() {
		return null;
	}

	public void clear() {

		_requirement = null;
		_user = null;
		_accessToken = null;
		_issuePriorities = null;
		_issueTypes = null;
		_requirementPriorities = null;
		_revision = null;
		_isInited = false;

		_authErrorCode = 0;
		_authUrlScheme = null;
		_errorMessage = null;
	}
}
