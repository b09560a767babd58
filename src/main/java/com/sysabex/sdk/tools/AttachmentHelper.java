/*
 * Manages a report's attachments as a static list of file paths, tied to a screenshot directory
 * supplied by ScreenshotProvider. addBitmap writes screenshots into that directory as JPEG and
 * addFile copies image files in, while other files are referenced where they lie. Load results go
 * to a single IFileLoadListener, either directly or posted through a Handler. getAttachmentPairs
 * turns every listed file into a name and Base64 content pair. The helper is a lazily created
 * singleton holding the first Context it was given, while the path list itself is static.
 */
package com.sysabex.sdk.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;

import com.sysabex.sdk.model.AttachmentPair;
import com.sysabex.sdk.utility.ScreenshotProvider;
import com.sysabex.sdk.view.MessageDialogUtils;
import com.sysabex.sdk.view.Size;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AttachmentHelper {

	/**
	 * Only canAddScreenshot compares against this limit; addFile appends without checking it.
	 */
	public static final int MaxAttachmentCount = 4;
	private static final String TAG = "FileWriter";

	private static AttachmentHelper _instance;

	private Handler _uiHandler;
	private Context _context;

	/**
	 * Static, so it outlives the instance and is shared by every caller; getFilePathes returns
	 * this same list, not a copy.
	 */
	private static List<String> _filePathes = new ArrayList<String>();

	private AttachmentHelper(Context ctx) {
		_context = ctx;
	}

	public static boolean canAddScreenshot() {
		return _filePathes.size() < MaxAttachmentCount;
	}

	/**
	 * The Context from the first call is kept for later alert dialogs; the argument of later calls
	 * is ignored.
	 */
	public static AttachmentHelper getInstance(Context ctx) {
		if (_instance == null) {
			_instance = new AttachmentHelper(ctx);
		}
		return _instance;
	}

	public List<String> getFilePathes() {
		return _filePathes;
	}

	public void setUIHandler(Handler handler) {
		_uiHandler = handler;
	}

	/**
	 * Replaces the whole path list with the directory's entries, in whatever order File.list
	 * returns them. mkdir runs first so a fresh install has the directory. If it still is not a
	 * directory, the list is left unchanged.
	 */
	public void loadPathsOfSavedScreenShots() {

		String dirPath = ScreenshotProvider.dirPath();
		File dir = new File(dirPath);
		dir.mkdir();

		Log.i(TAG, "loadPathsOfSavedScreenShots(); dir=" + dir);

		if (dir.exists() && dir.isDirectory()) {
			String[] paths = dir.list();

			_filePathes.clear();

			for (int i = 0; i < paths.length; i++) {
				String savedPath = dir.getAbsolutePath() + File.separator
						+ paths[i];
				_filePathes.add(savedPath);

				Log.i(TAG, "savedPath=" + savedPath);
			}
		}
	}

	/**
	 * Deletes any file at path, then rewrites it as JPEG at quality 60. Write errors are only
	 * logged, so a failed write can leave the path with no file.
	 */
	public void overrideBitmap(Bitmap bitmap, String path) {
		deleteFile(path);
		Log.i(TAG, path);

		File file = new File(path);

		try {
			OutputStream fOut = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}

		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getLocalizedMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Log.e(TAG, e.getLocalizedMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Image files are copied into the screenshot directory and the copy's path is recorded; other
	 * files keep their own path. The listener is told before the path joins the list, and always
	 * with a null bitmap.
	 */
	public void addFile(File file) {
		String filePath = file.getAbsolutePath();

		Log.i(TAG, "addFile(); filePath=" + filePath);
		
		if (ImageFileHelper.isImage(file)) {
			filePath = saveFile(file);
		}
		
		fireFileLoaded(null, filePath, null);
		_filePathes.add(filePath);
	}

	/**
	 * Returns the target path even when the copy fails, because exceptions are only printed.
	 */
	private String saveFile(File src) {
		String imageFileName = src.getName();

		String dirPath = ScreenshotProvider.dirPath();
		File dir = new File(dirPath);
		dir.mkdir();
		File file = new File(dir, imageFileName);

		try {
			FileUtility.copyFile(src, file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String filePath = file.getAbsolutePath();
		Log.i(TAG, "saveBitmap(); filePath=" + filePath);

		return filePath;
	}

	private String saveBitmap(Bitmap screenshot, String fileName) {
		String imageFileName = fileName;

		Log.i(TAG, "saveBitmap(); imageFileName=" + imageFileName);

		String dirPath = ScreenshotProvider.dirPath();
		File dir = new File(dirPath);
		dir.mkdir();
		File file = new File(dir, imageFileName);

		try {
			OutputStream fOut = new FileOutputStream(file);
			try {
				boolean compressResult = screenshot.compress(
						Bitmap.CompressFormat.JPEG, 60, fOut);
				Log.i(TAG, "saveBitmap(); compressResult= " + compressResult);
				fOut.flush();
			} finally {
				fOut.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String filePath = file.getAbsolutePath();
		Log.i(TAG, "saveBitmap(); filePath=" + filePath);

		return filePath;
	}

	/**
	 * Names the file activityName_yyyyMMdd_HHmmss.jpg, so two calls with the same name within one
	 * second write to the same file. The path is returned but not added to the list.
	 */
	@SuppressLint("SimpleDateFormat")
	public String addBitmap(Bitmap screenshot, String activityName) {

		Log.i(TAG, "saveBitmap(); activityName=" + activityName);
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		String imageFileName = activityName + "_" + timeStamp + ".jpg";

		return saveBitmap(screenshot, imageFileName);
	}

	public Bitmap getBitmap(final String filePath) {
		return BitmapFactory.decodeFile(filePath);
	}

	/**
	 * inJustDecodeBounds reads only the image header. BitmapFactory leaves -1 in outWidth and
	 * outHeight when it cannot decode, which makes this return null.
	 */
	public Size getBitmapSize(String path) {
		Size size = null;
		try {
			final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, bitmapOptions);

			int imageWidth = bitmapOptions.outWidth;
			int imageHeight = bitmapOptions.outHeight;

			if (imageWidth != -1 && imageHeight != -1) {
				size = new Size(imageWidth, imageHeight);
			}
		} catch (Exception e) {
		}

		return size;
	}

	/**
	 * Only files inside the screenshot directory are deleted from disk; other paths are just
	 * dropped from the list. If the disk delete fails, the path stays listed and false is
	 * returned.
	 */
	public boolean deleteAttachment(String path) {

		String dirPath = ScreenshotProvider.dirPath();
		File dir = new File(dirPath);
		boolean deleted = true;
		if (path.startsWith(dir.getAbsolutePath())) {
			deleted = deleteFile(path);
		}
		if (deleted) {
			deletePath(path);
		}

		return deleted;
	}

	private boolean deleteFile(String filePathToDelete) {

		Log.i(TAG, "deleteFile(); filePathToDelete=" + filePathToDelete);

		File file = new File(filePathToDelete);
		boolean deleted = file.delete();
		Log.i(TAG, "deleteFile(); deleted=" + deleted);

		return deleted;
	}

	public boolean isFileExist(String filePath) {
		boolean isExist = false;

		Log.i(TAG, "isFileExist(); filePath=" + filePath);

		if (StringHelper.isNullOrEmpty(filePath)) {
			return isExist;
		}

		File file = new File(filePath);
		isExist = file.exists();
		Log.i(TAG, "isFileExist(); isExist=" + isExist);

		return isExist;
	}

	public Bitmap loadBitmap(final String path) {
		return getBitmap(path);
	}

	/**
	 * Copies the list first so the worker thread is unaffected by later changes to it. Each bitmap
	 * is delivered through handler, or on the worker thread when handler is null.
	 */
	public void loadAllBitmaps(final int reqWidth, final int reqHeight,
			final Handler handler) {

		final List<String> paths = new ArrayList<String>(_filePathes);
		Thread loadBitmapsThread = new Thread(new Runnable() {
			@Override
			public void run() {
				for (final String path : paths) {
					final Bitmap b = getBitmap(path);
					fireFileLoaded(b, path, handler);
				}
			}
		});
		loadBitmapsThread.start();
	}

	/**
	 * Reads every file on the calling thread. A file whose read throws IOException is skipped and
	 * an alert is posted through _uiHandler, which must have been set with setUIHandler
	 * beforehand.
	 */
	public List<AttachmentPair> getAttachmentPairs() {

		List<AttachmentPair> attachments = new ArrayList<AttachmentPair>();

		for (String path : _filePathes) {

			final File file = new File(path);

			try {
				byte[] bytes = FileUtility.convertFileToBytes(file);
				if (bytes != null) {
					String content = Base64.encodeToString(bytes,
							Base64.DEFAULT);
					attachments.add(new AttachmentPair(file.getName(), content));
				}
			} catch (IOException e) {
				_uiHandler.post(new Runnable() {
					@Override
					public void run() {
						MessageDialogUtils.showAlertDialog(_context,
								"access denied to " + file.getName() +
								". This file'll not be sent", null);
					}
				});
				e.printStackTrace();
			}

		}

		return attachments;
	}

	/**
	 * A non-null handler moves the callback onto that handler's thread; otherwise the listener
	 * runs on the caller's thread.
	 */
	private void fireFileLoaded(final Bitmap b, final String path,
			Handler handler) {
		if (handler != null) {
			handler.post(new Runnable() {
				public void run() {
					fireLoaded(b, path);
				}
			});
		} else {
			fireLoaded(b, path);
		}
	}

	private void fireLoaded(Bitmap b, String path) {
		Log.i(TAG, "fireLoaded(); b=" + b + "; fileLoadListener="
				+ _fileLoadListener);

		if (_fileLoadListener != null) {
			_fileLoadListener.onFileLoaded(b, path);
		}
	}

	private IFileLoadListener _fileLoadListener;

	public void setFileLoadListener(IFileLoadListener listener) {
		_fileLoadListener = listener;
	}

	public void unregisterFileLoadListener() {
		_fileLoadListener = null;
	}

	/**
	 * Removes the first equal path and returns its former index, or -1 if it was not listed.
	 */
	private int deletePath(String path) {

		int indx = _filePathes.indexOf(path);

		if (indx > -1) {
			_filePathes.remove(indx);
		}
		return indx;
	}

	/**
	 * Empties the list and deletes every file in the directory, including files that were never
	 * listed; listed files outside the directory stay on disk.
	 */
	public void clearAttachments() {
		_filePathes.clear();
		String dirPath = ScreenshotProvider.dirPath();
		File dir = new File(dirPath);

		if (dir.exists()) {
			String[] pathList = dir.list();
			if (pathList != null) {
				for (String filePath : pathList) {
					deleteFile(dir.getAbsolutePath() + File.separator
							+ filePath);
				}
			}
		}
	}

	/**
	 * Orders paths by the number before the first '_' in the file name, read as a long; for
	 * example, .../170_a.jpg sorts before .../200_b.jpg. If either leading part is not a number,
	 * the pair compares as equal (0).
	 */
	public static Comparator<String> getPathComparator() {
		return new Comparator<String>() {
			@Override
			public int compare(String valA, String valB) {

				try {
					
					String[] valAParts = valA.split("/");
					String[] valBParts = valB.split("/");

					if (valAParts == null || valBParts == null
							|| valAParts.length == 0 || valBParts.length == 0) {
						return 0;
					}

					valA = valAParts[valAParts.length - 1];
					valB = valBParts[valBParts.length - 1];

					valAParts = valA.split("_");
					valBParts = valB.split("_");

					if (valAParts == null || valBParts == null
							|| valAParts.length == 0 || valBParts.length == 0) {
						return 0;
					}

					Long unixTimeA = Long.parseLong(valAParts[0]);
					Long unixTimeB = Long.parseLong(valBParts[0]);

					return unixTimeA.compareTo(unixTimeB);
				} catch (Exception e) {
				}

				return 0;
			}
		};
	}

	/**
	 * Receives the decoded bitmap, or null when nothing was decoded (addFile always passes null),
	 * together with its path.
	 */
	public interface IFileLoadListener {
		void onFileLoaded(Bitmap b, String path);
	}
}
