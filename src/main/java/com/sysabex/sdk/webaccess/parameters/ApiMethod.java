/*
 * Endpoint names for requests. RequestParameter.getQueryString appends the one a subclass returns
 * from getMethod after the versioned prefix, giving paths such as api/1_0/lib/post_logs.
 */
package com.sysabex.sdk.webaccess.parameters;

final class ApiMethod {
	
	public static final String AUTHORIZATION = "auth";
	public static final String TRACK_STATE = "track_state";
	public static final String REQUIREMENTS = "requirements";
	public static final String REQUIREMENT = "requirement";
	public static final String REQUIREMENT_RESULT = "requirement_result";
	public static final String POST_CRASH = "post_crash";
	public static final String POST_ISSUE = "post_issue";
	public static final String POST_LOGS = "post_logs";
	public static final String PROFILE = "profile" ;
	
	private ApiMethod(){
	}
}
