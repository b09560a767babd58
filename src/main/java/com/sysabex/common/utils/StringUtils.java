/*
 * Static string helpers with no shared state: null-like checks, readable byte sizes, version
 * labels, UTC timestamp parsing, flat image names from URLs, Base64, and query-parameter
 * appending. convertBytes and convertDateToMillis rely on isEmpty to reject blank input first.
 */
package com.sysabex.common.utils;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class StringUtils
{
	private final static String PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	public static boolean isEmpty(String string)
	{
		// The literal texts "null" and "(null)" also count as empty, so stringified nulls are
		// treated like missing values.
		return string == null || string.length() == 0 || string.equals("null") || string.equals("(null)");
	}

	public static String convertBytes(String bytes)
	{

		if (isEmpty(bytes))
			return "";

		String result = "";
		long longBytes = 0;

		try
		{
			longBytes = Long.parseLong(bytes);
		}
		catch (NumberFormatException e)
		{
			// Non-numeric input yields "" instead of throwing.
			return "";
		}

		if (longBytes < 1024)
			result = bytes + " B";
		else
		{
			// exp is the largest power of 1024 not above the value, e.g. 1536 gives
			// log(1536)/log(1024) ≈ 1.06, so exp 1 and prefix 'k'; 1536/1024 then prints as "1.5
			// kB".
			int exp = (int) (Math.log(longBytes) / Math.log(1024));
			String pre = new StringBuilder(String.valueOf("kMGTPE".charAt(exp - 1))).toString();
			// String.format uses the default locale, so the decimal separator may be a comma.
			result = String.format("%.1f %sB", longBytes / Math.pow(1024, exp), pre);
		}

		return result;
	}

	public static String formatBuild(String versionName, int versionCode)
	{
		StringBuilder result = new StringBuilder();

		result.append(versionName).append(" ").append("(").append(String.valueOf(versionCode)).append(")");

		return result.toString();
	}

	@SuppressLint("SimpleDateFormat")
	public static long convertDateToMillis(String timeFromServer)
	{
		long result = 0;

		// Empty input returns 0, and so does unparsable input through the catch below.
		if (StringUtils.isEmpty(timeFromServer))
			return result;

		SimpleDateFormat sdf = new SimpleDateFormat(PATTERN);
		// The quoted 'Z' in the pattern is only a literal, so the zone must be set here for the
		// time to be read as UTC.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

		try
		{
			Date date = sdf.parse(timeFromServer);
			result = date.getTime();
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	public static String parseImgUrl(String imgUrl)
	{
		String result = "";
		int startCutIndx = imgUrl.indexOf("//");

		if (startCutIndx == -1)
			result = imgUrl.replace('/', '_');
		else
		{
			String imgName = imgUrl.substring(startCutIndx + 2);
			result = imgName.replace('/', '_');
		}

		return result;
	}

	public static String toBase64(String src)
	{
		// Uses the platform default charset; Base64.DEFAULT inserts line breaks into the output.
		String result = Base64.encodeToString(src.getBytes(), Base64.DEFAULT);
		return result;
	}

	public static String fromBase64(String src)
	{
		byte[] bytes = Base64.decode(src.getBytes(), Base64.DEFAULT);
		String result = new String(bytes);
		return result;
	}

	public static String addGetParams(String url, String parameter, String value)
	{
		try
		{
			// Any '?' is taken to mean a query already exists, so the parameter is joined with
			// '&'.
			if (url.contains("?"))
			{
				// The value is percent-encoded as ISO-8859-1; if encoding throws, the url is
				// returned unchanged.
				url += "&" + parameter + "=" + URLEncoder.encode(value, "ISO-8859-1");
			}
			else
			{
				url += "?" + parameter + "=" + URLEncoder.encode(value, "ISO-8859-1");
			}
		}
		catch (Exception e)
		{
		}

		return url;
	}

}
