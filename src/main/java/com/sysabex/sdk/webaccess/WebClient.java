/*
 * Sends SDK calls to the server: each public static method packs its arguments into a
 * RequestParameter subclass and hands it to sendRequest. sendRequest checks connectivity and a
 * device identifier on the calling thread. It then builds the URL from SERVER_URL_FROM_CONFIG_FILE
 * plus the parameter's query string and posts the JSON body from a new thread. Every outcome,
 * including exceptions, reaches the caller as a Response through the IWebListener.
 */
package com.sysabex.sdk.webaccess;

import android.content.Context;
import android.net.Uri;

import com.sysabex.common.Device;
import com.sysabex.common.utils.DeviceInfo;
import com.sysabex.sdk.LibraryInfo;
import com.sysabex.sdk.model.Crash;
import com.sysabex.sdk.model.Issue;
import com.sysabex.sdk.model.LogData;
import com.sysabex.sdk.model.RequirementStatus;
import com.sysabex.sdk.tools.AppInfo;
import com.sysabex.sdk.tools.Connectivity;
import com.sysabex.sdk.tools.LibraryInfoDownloader;
import com.sysabex.sdk.tools.Log;
import com.sysabex.sdk.tools.StringHelper;
import com.sysabex.sdk.webaccess.parameters.AuthParameter;
import com.sysabex.sdk.webaccess.parameters.CrashParameter;
import com.sysabex.sdk.webaccess.parameters.PostIssueParameter;
import com.sysabex.sdk.webaccess.parameters.PostLogsParameter;
import com.sysabex.sdk.webaccess.parameters.ProfileParameter;
import com.sysabex.sdk.webaccess.parameters.RequestParameter;
import com.sysabex.sdk.webaccess.parameters.RequirementParameter;
import com.sysabex.sdk.webaccess.parameters.RequirementsParameter;
import com.sysabex.sdk.webaccess.parameters.Response;
import com.sysabex.sdk.webaccess.parameters.SetRequirementStatusParameter;
import com.sysabex.sdk.webaccess.parameters.TrackStateParameter;

import java.io.Serializable;
import java.util.List;

public class WebClient implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String TAG = "WebClient";
	
	public static WebClient _instance = null;
	/**
	 * Must be assigned before the first request, because sendRequest parses it on every call.
	 */
	public static String SERVER_URL_FROM_CONFIG_FILE;
	/**
	 * When null, sendRequest skips the connectivity check and passes null to DeviceInfo.getUdid
	 * for the identifier check.
	 */
	public static Context _context;
	
	public static void setContext(Context context) {
		_context = context;
	}
	
	/**
	 * The device token, app id and library info are all gathered on the calling thread before
	 * sendRequest starts its worker.
	 */
	public static void auth(String apiKey, Context context, IWebListener listener)
	{
		String udid = Device.getInstance(context).getDeviceToken();
		String appID = AppInfo.getAppId(context);
		LibraryInfo libInfo = LibraryInfoDownloader.download(context);
		
		// Every public method passes 2 as the method value, which sendRequest forwards unchanged
		// to ServerConnector.makeRequest.
		sendRequest(new AuthParameter(apiKey, udid, appID, libInfo), 2, listener);
	}
	
	public static void trackState(String accessToken, String stateAction, long stateActionAt, IWebListener listener) {
		sendRequest(new TrackStateParameter(accessToken,
				 							stateAction,
				 							stateActionAt), 2, listener);
	}

	public static void requirements(String accessToken, Long uid, int page, RequirementStatus status, IWebListener listener) {
		// status.ToInt() runs before sendRequest, so a null status throws here on the caller's
		// thread instead of reaching the listener.
		sendRequest(new RequirementsParameter(accessToken, uid, page, status.ToInt()), 2, listener);
	}
	
	public static void requirement(String accessToken, Long uid, Long rid, IWebListener listener) {
		sendRequest(new RequirementParameter(accessToken, uid, rid), 2, listener);
	}
	
	public static void setRequirementStatus(String accessToken, Long uid, Long rid, int status, IWebListener listener) {
		sendRequest(new SetRequirementStatusParameter(accessToken, uid, rid, status), 2, listener);
	}
	
	public static void postCrash(Crash crash, Context context, IWebListener listener)
	{
		// The crash body carries the identifier from the given context, while sendRequest checks
		// the one from the static _context.
		String udid = DeviceInfo.getUdid(context);
		
		sendRequest(new CrashParameter(crash, udid), 2, listener);
	}
	
	public static void postIssue(String accessToken, Long uid, Issue issue, boolean isDraft, IWebListener listener) {
		sendRequest(new PostIssueParameter(accessToken, uid, issue, isDraft), 2, listener);
	}
	
	public static void postLogs(String accessToken, List<LogData> logs, IWebListener listener) {
		sendRequest(new PostLogsParameter(accessToken, logs), 2, listener);
	}
	
	public static void profile(String accessToken, IWebListener listener) {
        sendRequest(new ProfileParameter(accessToken), 2, listener);
    }
	
	/**
	 * Reports one Response per call: precondition failures arrive synchronously on the calling
	 * thread and network results later on a worker thread.
	 */
	private static void sendRequest(final RequestParameter parameter, final int method, final IWebListener listener)
    {
		// No connection yields code -1 with a UrlScheme built from null, null and true.
		if (_context != null && !Connectivity.isConnected(_context)){
			raiseResponse(new Response(-1, "Internet connection problem", 0l, null, new UrlScheme(null, null, true)), 
						  listener);
		}
		else if(StringHelper.isNullOrEmpty(DeviceInfo.getUdid(_context)))
		{
			// An empty or null device identifier yields code -2, the same code used for request
			// exceptions below.
			raiseResponse(new Response(-2, "Device doesn't have serial number", 0l, null, null), 
						  listener);
		}
		else
		{
			// Example: the base URL plus api/1_0/lib/post_logs gives the endpoint; the body is
			// serialized here, before the thread starts.
			final Uri queryUrl = Uri.withAppendedPath(Uri.parse(WebClient.SERVER_URL_FROM_CONFIG_FILE), 
					 								  parameter.getQueryString());
			
			final String httpBody = parameter.getData();

			Log.i(TAG, queryUrl.toString());

            // Each request gets its own thread, so concurrent calls run in parallel and their
            // callbacks may arrive in any order.
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {

                	Response resp = null;
	            	try 
	            	{	
	            		String response = ServerConnector.makeRequest(queryUrl.toString(), httpBody, method, null);
	            		resp = parameter.getResponce(response);
	            		
	            	} catch (Exception ex) 
	            	{
	            		Log.e(TAG, "sendRequestSync(); Exception: "+ex);
	            		
	            		// Any failure from the connection or from parsing becomes code -2 carrying
	            		// the exception message.
	            		resp = new Response(-2, ex.getMessage(), 0l, null, null);
	            	} finally{

	            		// Calling from finally informs the listener on both the success and
	            		// exception paths.
	            		raiseResponse(resp, listener);
	            	}
                }
                
            });
            
            thread.start();
		}
	}


    /**
     * A null listener drops the response.
     */
    private static void raiseResponse(Response response, IWebListener listener)
    {
        if(listener != null)
            listener.onResponse(response);
    }

}
