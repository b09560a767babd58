/*
 * Builds the post_logs request body: the locale country, the access token and, when logs are
 * given, an array of log entries with time, level and message.
 */
package com.sysabex.sdk.webaccess.parameters;

import com.sysabex.sdk.model.LogData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostLogsParameter extends RequestParameter {
	
	private String _accessToken;
	private List<LogData> _logs;
	
	public PostLogsParameter(String accessToken, List<LogData> logs) {
		_accessToken = accessToken;
		_logs = logs;
	}

	@Override
	public String getMethod() {
		return ApiMethod.POST_LOGS;
	}

	@Override
	public JSONObject serialize() {
		JSONObject jsParameter = new JSONObject();
		
		try {
			
			jsParameter.put(ApiField.LOCALE, getLocalName());
			
			jsParameter.put(ApiField.ACCESS_TOKEN, _accessToken);
			
			// A null list omits the logs key entirely, while an empty list sends an empty array.
			if(_logs != null) {
				JSONArray jsLogs = new JSONArray();
				
				for (LogData log : _logs) {
					JSONObject jsLog = new JSONObject();
					
					jsLog.put(ApiField.CREATED_AT, log.getCreatedAt());
					jsLog.put(ApiField.LOG_LEVEL, log.getLevel().toString());
					jsLog.put(ApiField.MESSAGE, log.getMessage());
					
					jsLogs.put(jsLog);
				}
				
				jsParameter.put(ApiField.LOGS, jsLogs);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsParameter;
		
	}

}
