/*
 * Base for all API requests: subclasses supply the method name and the JSON body, and this class
 * turns them into a path and parses the shared response envelope.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.jsserialization.IJsonSerializable;
import com.sysabex.sdk.jsserialization.JsonSerializeHelper;
import com.sysabex.sdk.webaccess.UrlScheme;

import java.util.Locale;

import org.json.JSONObject;

public abstract class RequestParameter implements IJsonSerializable {
	
	protected static final String API_VERSION = "1_0";
	
	public abstract String getMethod();
	
	/**
	 * Reads response_code, error, ts and an optional url_scheme; the payload argument is always
	 * null here, so any payload has to come from an override.
	 */
	protected Response parseResponce(String response) throws Exception {
		
		JSONObject obj = new JSONObject(response);
		
		int resposeCode = JsonSerializeHelper.getInt(obj, ApiField.RESPONSE_CODE);
		String errorMessage = JsonSerializeHelper.getString(obj, ApiField.ERROR);
		long time = JsonSerializeHelper.getLong(obj, ApiField.TIME_STAMP);
		
		JSONObject urlSchemeObj = JsonSerializeHelper.getJSONObject(obj, ApiField.URL_SCHEME);
		UrlScheme scheme = urlSchemeObj != null ? 
							UrlScheme.desiarialize(urlSchemeObj) : 
							null; 
		
		Response resp = new Response(resposeCode, errorMessage, time, null, scheme);
		
		return resp;
		
	}
	
	protected String getApi(){
		return String.format("api/%s/lib/", API_VERSION);
	}
	
	public String getData() {
		JSONObject jsObject = serialize();
		return jsObject != null ? jsObject.toString() : null;
	}

	public Response getResponce(String responce) throws Exception {
		return parseResponce(responce);
	}
	
	/**
	 * Example: API version 1_0 and method post_logs give api/1_0/lib/post_logs.
	 */
	public String getQueryString(){
		return getApi() + getMethod();
	}

	/**
	 * Returns only the country part of the default locale, for example US for en_US.
	 */
	protected String getLocalName(){
		return Locale.getDefault().getCountry();
	}
	
}
