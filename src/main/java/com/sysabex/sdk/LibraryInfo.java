package com.sysabex.sdk;

/**
 * Version data of the library, read from SysaBexLibInfo.xml; the sign-in sends its API version.
 */
public class LibraryInfo {

	private String _version;
	private String _build;
	private String _api;
	private String _type;

	public void setVersion(String version) {
		_version = version;
	}

	public void setBuild(String build) {
		_build = build;
	}

	public String getApi() {
		return _api;
	}

	public void setApi(String api) {
		_api = api;
	}

	public void setType(String type) {
		_type = type;
	}
}
