/*
 * Holds three URLs, for logout, install and open, read from a JSON object under the keys logout,
 * install and open. desiarialize returns null for a null object and otherwise builds an instance
 * from the three strings.
 */
package com.sysabex.sdk.webaccess;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Schemas 
{	
	private String _logoutUrl;
	private String _installUrl;
	private String _openUrl;
	private static final String LOGOUT = "logout";
	private static final String INSTALL = "install";
	private static final String OPEN = "open";

	public Schemas(String logout, String install, String openUrl) 
	{
		_logoutUrl = logout;
		_installUrl = install;
		_openUrl = openUrl;
	}
	
	public String getLogoutUrl() 
	{
		return _logoutUrl;
	}
	
	public String getInstallUrl() 
	{
		return _installUrl;
	}
	
	public String getOpenUrl() 
	{
		return _openUrl;
	}
	
	public static Schemas desiarialize(JSONObject object) throws JSONException
	{
		// A null input yields null instead of an exception, so callers must check the result.
		if(object == null)
			return null;
		
		String logout = JsonSerializeHelper.getString(object,LOGOUT);		
		String install = JsonSerializeHelper.getString(object,INSTALL);
		String open = JsonSerializeHelper.getString(object,OPEN);
		
		return new Schemas(logout,install,open);
		
	}
}
