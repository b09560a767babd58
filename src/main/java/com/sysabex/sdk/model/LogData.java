package com.sysabex.sdk.model;

/**
 * One log record as uploaded: creation time in seconds, message and level name.
 */
public class LogData {

	private long _createdAt;
	private String _message;
	private String _level;

	public LogData(long createdAt, String message, String level) {
		_createdAt = createdAt;
		_message = message;
		_level = level;
	}

	public long getCreatedAt() {
		return _createdAt;
	}

	public String getMessage() {
		return _message;
	}

	public String getLevel() {
		return _level;
	}
}
