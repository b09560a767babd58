package com.sysabex.sdk;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class LogTask extends AsyncTask<ArrayList<String>, Void, StringBuilder> {

	public static abstract class LogListener {
		public abstract void onLogs(String logs);
	}
	private LogListener _listener;

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected StringBuilder doInBackground(ArrayList<String>... params) {
		StringBuilder log = new StringBuilder();
		try {
			Process process = Runtime.getRuntime().exec("logcat -d *:I");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
	
			String line = "";
			while ((line = bufferedReader.readLine()) != null) {
				log.append(line);
				log.append("\n");
			}
		} catch (IOException e) {
		}
		return log;
	}

	@Override
	protected void onPostExecute(StringBuilder result)
	{
		if (_listener != null)
		{
			_listener.onLogs(result.toString());
		}
		
		try
		{
			Runtime.getRuntime().exec("logcat -c");
		}
		catch (IOException e)
		{
		}
	}
	
	public void setLogListener(LogListener listener) {
		_listener = listener;
	}
}
