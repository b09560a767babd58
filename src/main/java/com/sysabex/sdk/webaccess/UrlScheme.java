/*
 * Describes a URL with a title and a reload flag, built from JSON or directly, and serializable so
 * a whole instance can be stored or passed on.
 */
package com.sysabex.sdk.webaccess;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlScheme implements Serializable
{
	private static final String URL = "url";
	private static final String TITLE = "title";
	private static final String RELOAD = "refresh";
	
	/**
	 * Fixed so instances serialized earlier still read back after compatible changes to the class.
	 */
	private static final long serialVersionUID = -4511824838527574508L;
	
	private String _url;
	private String _title;
	private boolean _needReload;
	/**
	 * Never read from JSON, so it is false for objects from desiarialize until
	 * setNeedStartImmediately changes it.
	 */
	private boolean _startImmediately = false;
	
	public UrlScheme(String url, String title, boolean needReload)
	{
		_url = url;
		_title = title;
		_needReload = needReload;
	}
	
	public UrlScheme(String url, String title, boolean needReload,boolean needStartImmediately)
	{
		this(url,title,needReload);
		_startImmediately = needStartImmediately;
	}
	
	public boolean getNeedStartImmediately()
	{
		return _startImmediately;
	}
	
	public void setNeedStartImmediately(boolean isNeed)
	{
		_startImmediately = isNeed;
	}
	
	public boolean getNeedReload()
	{
		return _needReload;
	}
	
	public String getUrl()
	{
		return _url;
	}
	
	public String getTitle()
	{
		return _title;
	}
	
	public static UrlScheme desiarialize(JSONObject jObject) throws JSONException
	{
		String url = JsonSerializeHelper.getString(jObject, URL);
		
		String title = JsonSerializeHelper.getString(jObject, TITLE);
		
		int needReload = JsonSerializeHelper.getInt(jObject, RELOAD);
		
		// Only the value 1 under refresh means reload; 0, 2 or any other number gives false.
		return new UrlScheme(url,title,((needReload==1)? true:false));
	}	
}
