package com.sysabex.sdk.model;

/**
 * Requirement status filter; ToInt gives the server code, the same values as Requirement.Status.
 */
public enum RequirementStatus {
	Pending(Requirement.Status.PENDING),
	InProgress(Requirement.Status.IN_PROGRESS),
	Passed(Requirement.Status.SUCCESS),
	Failed(Requirement.Status.FAILED);

	private final int _value;

	private RequirementStatus(int value) {
		_value = value;
	}

	public int ToInt() {
		return _value;
	}
}
