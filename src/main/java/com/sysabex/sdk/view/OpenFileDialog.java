package com.sysabex.sdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysabex.sdk.view.adapters.ChooseFileAdapter;
import com.sysabex.sdk.view.value.StringProvider;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog for picking one file, starting in a given folder. Folders come first, then files, each
 * by name. Tapping a folder opens it and the back button goes up one level; tapping a file closes
 * the dialog and reports the file to the listener.
 */
public class OpenFileDialog {
	
	public interface OnFileSelectedListener {
		void onFileSelected(File file);
	}
	
	private static final String IMAGE_KEY = "image";
	private static final String FILE_KEY = "file";
	
	private Context _context;
	private File _currentDir;
	private FileFilter _filter;
	private OnFileSelectedListener _listener;
	private Bitmap _dirIcon, _fileIcon;
	private ChooseFileDialogControl _control;
	private AlertDialog _dialog;
	private List<File> _files = new ArrayList<File>();
	
	/**
	 * A null filter lists every file.
	 */
	public OpenFileDialog(Context context, String startPath, FileFilter filter, OnFileSelectedListener listener, Bitmap dirIcon, Bitmap fileIcon) {
		_context = context;
		_currentDir = new File(startPath);
		_filter = filter;
		_listener = listener;
		_dirIcon = dirIcon;
		_fileIcon = fileIcon;
	}
	
	public void show() {
		// ChooseFileDialogControl has no listeners of its own; its views are found by ids 19
		// (path), 20 (back) and 21 (list).
		_control = new ChooseFileDialogControl(_context);
		
		_control.findViewById(20).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File parent = _currentDir.getParentFile();
				if (parent != null) {
					openDir(parent);
				}
			}
		});
		
		((ListView)_control.findViewById(21)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = _files.get(position);
				if (file.isDirectory()) {
					openDir(file);
				} else {
					_dialog.dismiss();
					if (_listener != null) {
						_listener.onFileSelected(file);
					}
				}
			}
		});
		
		openDir(_currentDir);
		
		_dialog = new AlertDialog.Builder(_context)
			.setTitle(StringProvider.chooseFile())
			.setView(_control)
			.create();
		_dialog.show();
	}
	
	private void openDir(File dir) {
		_currentDir = dir;
		_files.clear();
		
		// listFiles gives null for a folder that cannot be read, which is shown as empty.
		File[] files = dir.listFiles(_filter);
		if (files != null) {
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					if (a.isDirectory() != b.isDirectory()) {
						return a.isDirectory() ? -1 : 1;
					}
					return a.getName().compareToIgnoreCase(b.getName());
				}
			});
			_files.addAll(Arrays.asList(files));
		}
		
		List<Map<String, ?>> items = new ArrayList<Map<String, ?>>();
		for (File file : _files) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put(IMAGE_KEY, file.isDirectory() ? _dirIcon : _fileIcon);
			item.put(FILE_KEY, file.getName());
			items.add(item);
		}
		
		((TextView)_control.findViewById(19)).setText(dir.getAbsolutePath());
		((ListView)_control.findViewById(21)).setAdapter(new ChooseFileAdapter(_context, items, IMAGE_KEY, FILE_KEY));
	}
}
