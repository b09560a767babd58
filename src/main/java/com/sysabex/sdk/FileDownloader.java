/*
 * Downloads a URL on a new background thread into the app's private files and reports the
 * resulting File, or null on any failure, by posting the callback to a caller-supplied Handler.
 * The name on disk is the URL's last path segment, so two URLs that end alike write to the same
 * file.
 */
package com.sysabex.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.sysabex.sdk.tools.StringHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloader
{
	private static final String TAG = "FileDownloader";

	static public void downloadFile(final Context context, final String url, final Handler handler, final FileCallback callback)
	{
		// Each call starts its own thread; concurrent downloads are not pooled or limited.
		Thread t = new Thread(new Runnable() {

			public void run() {

				try
				{
					Log.i(TAG, "Start loading file: " + url);
					
					File savedFile = downloadFileRaw(context, url);
					fireEvent(savedFile, callback, handler);
				}
				catch (Exception e)
				{
					Log.e(TAG, "downloadFile error; e:" + e);
					
					// Failure is reported as a null File, so callbacks must check for null.
					fireEvent(null, callback, handler);
				}
			}
		});
		t.start();
	}

	static private void fireEvent(final File path, final FileCallback callback, Handler handler)
	{
		Log.i(TAG, "fireEvent path=" + path);
		
		// With a null handler the callback is never invoked, on success or on failure.
		if (handler != null)
		{
			handler.post(new Runnable() {
				
				public void run()
				{
					callback.onFileDownloaded(path);
				}
			});
		}
	}

	private static File downloadFileRaw(Context context, String urlString) throws IOException
	{
		String fileName = parseFileName(urlString);
		File dir = context.getDir("files", Context.MODE_PRIVATE);
		File savedFile = new File(dir, fileName);
		
		Log.i(TAG, "Load to file:" + savedFile.getAbsolutePath());
		
		URL url = new URL(urlString);

		URLConnection conection = url.openConnection();
		conection.connect();
		InputStream input = new BufferedInputStream(url.openStream());
		OutputStream output = context.openFileOutput(fileName, Context.MODE_PRIVATE);

		byte data[] = new byte[1024];
		int count;

		// Copies in 1 KB chunks until read returns -1 at end of stream.
		while ((count = input.read(data)) != -1)
		{
			output.write(data, 0, count);
		}

		output.flush();
		output.close();
		input.close();

		// Points at where openFileOutput wrote the bytes, under getFilesDir.
		File fileLocation = new File(context.getFilesDir(), fileName);

		return fileLocation;
	}

	static public String parseFileName(String url)
	{
		if (StringHelper.isNullOrEmpty(url))
			return "";

		String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());

		return fileName;
	}

	public static interface FileCallback
	{
		public void onFileDownloaded(File file);
	}
}
