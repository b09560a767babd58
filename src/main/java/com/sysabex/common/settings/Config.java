package com.sysabex.common.settings;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class Config
{
	private static final String MAIN_SERVER = "http://beta.sysabex.com/";
	private static final String STAGE_SERVER = "http://stage.sysabex.com/";
	private static final String FILE_NAME = "/ut_config.txt";
	private static final String TAG = "ConfigReader";
	
	public static String serverUrl(String schema, String applicationKey)
	{
		String result;

		do
		{
			if(schema != null) {
	
				if(schema.equalsIgnoreCase("sysabex")) {
					result = MAIN_SERVER;
					break;
				}
				
				if(schema.equalsIgnoreCase("stage-sysabex")) {
					result = STAGE_SERVER;
					break;				
				}
							
				if(schema.equalsIgnoreCase("dev-sysabex")) {
					result = applicationKey;
					break;				
				}
			}			
		
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				result = MAIN_SERVER;
				break;
			}
			
			try
			{
				File sdCard = Environment.getExternalStorageDirectory();
				File file = new File(sdCard, FILE_NAME);
				
				if (!file.exists())
				{
					result = MAIN_SERVER;
					break;
				}

				BufferedReader br = new BufferedReader(new FileReader(file));
				String line = br.readLine();
				br.close();

				if (line != null)
				{
					line = line.replace('\n', ' ').trim();
					result = line.length() != 0 ? line : MAIN_SERVER;
					break;
				}
				
				result = MAIN_SERVER;
				break;
			}
			catch (Exception e)
			{
				result = MAIN_SERVER;
				break;
			}
			
		} while(false);

		return result;
	}

	public static String serverUrl() { 
		return serverUrl(null, null);
	}	
}
