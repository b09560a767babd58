package com.sysabex.sdk.model;

/**
 * Level of a log record; the constant name is what is written to the log files and sent as
 * "log_level". ACTIVITY marks the records of the activity tracker.
 */
public enum LogLevel {
	INFO,
	WARN,
	ERROR,
	ACTIVITY
}
