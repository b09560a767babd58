package com.sysabex.sdk.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers. Text is UTF-8. The text methods report failures only in the log.
 */
public class FileUtility {

	private static final String TAG = "FileUtility";
	private static final String CHARSET = "UTF-8";

	/**
	 * Replaces dst if it exists.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				copy(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static byte[] convertFileToBytes(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Returns null when the file cannot be read. Appends wait meanwhile, so no half record is read.
	 */
	public static synchronized String readFileText(File file) {
		try {
			return new String(convertFileToBytes(file), CHARSET);
		} catch (IOException e) {
			Log.e(TAG, "readFileText(); e:" + e);
			return null;
		}
	}

	/**
	 * Shares its lock with readFileText and removeStart, so no append lands inside a read or
	 * between removeStart's read and write.
	 */
	public static synchronized void appendStringToFile(String text, File file) {
		write(text, file, true);
	}

	/**
	 * Drops the first length characters of the file's text.
	 */
	public static synchronized void removeStart(File file, int length) {
		writeStringAsFile(readFileText(file).substring(length), file);
	}

	public static void writeStringAsFile(String text, File file) {
		write(text, file, false);
	}

	private static void write(String text, File file, boolean append) {
		try {
			OutputStream out = new FileOutputStream(file, append);
			try {
				out.write(text.getBytes(CHARSET));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "write(); e:" + e);
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}
