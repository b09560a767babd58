package com.sysabex.sdk.webaccess;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One blocking HTTP exchange; callers run it off the UI thread.
 */
class ServerConnector {

	/**
	 * The method WebClient uses for every request: the body is POSTed.
	 */
	public static final int POST = 2;

	private static final String CHARSET = "UTF-8";
	private static final String JSON_CONTENT_TYPE = "application/json";

	/**
	 * POST sends body with the given content type (JSON when null); any other method is a GET
	 * without a body. Returns the reply's text. An HTTP error status or a broken connection
	 * throws IOException.
	 */
	public static String makeRequest(String url, String body, int method, String contentType) throws IOException {

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

		try {
			if (method == POST) {
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", (contentType != null ? contentType : JSON_CONTENT_TYPE) + "; charset=" + CHARSET);

				if (body != null) {
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					try {
						out.write(body.getBytes(CHARSET));
					} finally {
						out.close();
					}
				}
			} else {
				connection.setRequestMethod("GET");
			}

			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					reply.write(buffer, 0, count);
				}
				return new String(reply.toByteArray(), CHARSET);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
