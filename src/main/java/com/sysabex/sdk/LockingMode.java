package com.sysabex.sdk;

/**
 * How sign-in errors lock the library. In LockingModeDisableSysabexIfBuildNotExist an unknown
 * build (response code 74) is only recorded, and the library stays unlocked.
 */
public enum LockingMode {
	LockingModeDisableSysabexIfBuildNotExist
}
