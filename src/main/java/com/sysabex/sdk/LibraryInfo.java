package com.sysabex.sdk;

/**
 * Version data of the library, read from SysaBexLibInfo.xml and sent with the sign-in.
 */
public class LibraryInfo {

	private String _version;
	private String _build;
	private String _api;
	private String _type;

	public String getVersion() {
		return _version;
	}

	public void setVersion(String version) {
		_version = version;
	}

	public String getBuild() {
		return _build;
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

	public String getType() {
		return _type;
	}

	public void setType(String type) {
		_type = type;
	}
}
