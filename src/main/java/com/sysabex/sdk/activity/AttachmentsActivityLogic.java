/*
 * Shows the image attachments in a horizontal list opened at the path given in the intent, and
 * reports the outcome to the caller through setResult with the "com.sysabex.lib.path_key" and
 * "com.sysabex.lib.is_deleted_key" extras. setAttachments builds _pathes, which the listeners and
 * onActivityResult index by the list control's current index, so the list and the adapter must
 * keep the same order. Editing relaunches SysabexScreen with the EDIT_IMAGE key, and its return
 * lands in onActivityResult. The "can_save_delete" extra adds a save button and sends both the
 * header back button and the system back key through a confirming dialog.
 */
package com.sysabex.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.tools.AttachmentHelper;
import com.sysabex.sdk.tools.DeviceSize;
import com.sysabex.sdk.tools.ImageFileHelper;
import com.sysabex.sdk.view.AttachmentsListControl;
import com.sysabex.sdk.view.MessageDialogUtils;
import com.sysabex.sdk.view.adapters.AttachmentAdapter;
import com.sysabex.sdk.view.value.StringProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttachmentsActivityLogic extends ActivityLogic {

	/*************************************************************************
	 *                         VARIABLES
	 * **********************************************************************/
	private AttachmentAdapter _adapter;
	private AttachmentsListControl _attachmentList;
	private String _filePath;
	/**
	 * Sorted image paths in the same order as given to the adapter, so a position from
	 * getCurrentIndex() picks the matching path.
	 */
	private List<String> _pathes;
	
	/*************************************************************************
	 *                         LISTENERS
	 * **********************************************************************/
	OnClickListener _deleteListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Confirming deletes the current attachment's file and returns its path with the
			// deleted flag true; the empty runnable makes cancel just close the dialog.
			MessageDialogUtils.showAlertDialog(_activity, "", StringProvider.deleteAttachmentConfirmation(), new Runnable() {
				@Override
				public void run() {
					int index = _attachmentList.getCurrentIndex();
					String path = _pathes.get(index);
					AttachmentHelper.getInstance(_activity).deleteAttachment(path);
					Intent data = new Intent();
					data.putExtra("com.sysabex.lib.path_key", path);
					data.putExtra("com.sysabex.lib.is_deleted_key", true);
					_activity.setResult(Activity.RESULT_OK, data);
					_activity.finish();
				}
			}, new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	};
	
	OnClickListener _backListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Confirming leaves with an empty result intent and keeps all files; declining deletes
			// the current attachment and reports it as deleted, exactly as the delete listener
			// does.
			MessageDialogUtils.showAlertDialog(_activity, "", StringProvider.backAttachmentConfirmation(), new Runnable() {
				@Override
				public void run() {
					_activity.setResult(Activity.RESULT_OK, new Intent());
					_activity.finish();
				}
			}, new Runnable() {
				@Override
				public void run() {
					int index = _attachmentList.getCurrentIndex();
					String path = _pathes.get(index);
					AttachmentHelper.getInstance(_activity).deleteAttachment(path);
					Intent data = new Intent();
					data.putExtra("com.sysabex.lib.path_key", path);
					data.putExtra("com.sysabex.lib.is_deleted_key", true);
					_activity.setResult(Activity.RESULT_OK, data);
					_activity.finish();
				}
			});
		}
	};
	
	OnClickListener _saveListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			_activity.setResult(Activity.RESULT_OK, new Intent());
			_activity.finish();
		}
	};
	
	OnClickListener _editListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = _attachmentList.getCurrentIndex();
			String path = _pathes.get(index);
			// The request code is ATTACHMENTS, but onActivityResult ignores both the request and
			// the result code.
			Intent intent = new Intent(_activity, SysabexScreen.class);
			intent.putExtra("com.sysabex.lib.path_key", path);
			intent.putExtra("activity_key", ActivityLogic.EDIT_IMAGE);
			startActivityForResult(intent, ActivityLogic.ATTACHMENTS);
		}
	};
	
	/*************************************************************************
	 *                         CONSTRUCTORS
	 * **********************************************************************/
	protected AttachmentsActivityLogic(SysabexScreen aActivity) {
		super(aActivity);
	}
	
	/*************************************************************************
	 *                         EVENTS
	 * **********************************************************************/
	public void onCreate(Bundle aSavedInstanceState) {
		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		_filePath = _activity.getIntent().getStringExtra("com.sysabex.lib.path_key");
		_attachmentList = new AttachmentsListControl(_activity, _editListener, _deleteListener);
		_activity.setContentView(_attachmentList);
		// Defaults to false, in which case the header keeps its plain back button and the system
		// back key uses the base behaviour.
		boolean canSaveDelete = _activity.getIntent().getBooleanExtra("can_save_delete", false);
		if (canSaveDelete) {
			_attachmentList.getHeaderControl().setAlternativeLogoByButton(_saveListener, StringProvider.save());
			// the header's back button now asks before leaving
			Button button = (Button) findViewById(38);
			// The id is swapped after lookup, so a later findViewById(38) would no longer find
			// this button.
			button.setId(44);
			button.setOnClickListener(_backListener);
		}
		setAttachments();
	}

	/*************************************************************************
	 *                         METHODS
	 * **********************************************************************/
	
	private void setAttachments() {
		_pathes = new ArrayList<>(AttachmentHelper.getInstance(_activity).getFilePathes());
		// Sorting happens before filtering, and this order decides which list index each image
		// gets.
		Collections.sort(_pathes, AttachmentHelper.getPathComparator());
		// Walking backwards lets remove(i) drop non-images without shifting entries not yet
		// checked.
		for (int i = _pathes.size() - 1; i >= 0; i--) {
			if (!ImageFileHelper.isImage(_pathes.get(i))) {
				_pathes.remove(i);
			}
		}
		
		_adapter = new AttachmentAdapter(_activity, _pathes, null);
		_attachmentList.setAttachmentAdapter(_adapter);
		_adapter.notifyDataSetChanged();
		// Each image takes one screen width: with three images on a 1080-pixel-wide screen the
		// list is 3240 wide, and the second image (index 1) is reached by scrolling to 1080.
		_attachmentList.refreshView(new Runnable() {
			public void run() {
				Point size = DeviceSize.get(_activity);
				_attachmentList.setWidth(size.x * _pathes.size());
				int index = _pathes.indexOf(_filePath);
				_attachmentList.scrollTo(size.x * index);
			}
		});
	}
	
	@Override
	public boolean onBackPressed() {
		// Returns false while the confirm dialog is shown, otherwise the base result true.
		boolean result = false;
		boolean canSaveDelete = _activity.getIntent().getBooleanExtra("can_save_delete", false);
		if (canSaveDelete) {
			_backListener.onClick(null);
		} else {
			result = super.onBackPressed();
		}
		return result;
	}
	
	@Override
	public void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		// Any return from the editor, whatever its codes, reports the current image as kept and
		// finishes this screen as well.
		int index = _attachmentList.getCurrentIndex();
		String path = _pathes.get(index);
		Intent intent = new Intent();
		intent.putExtra("com.sysabex.lib.path_key", path);
		intent.putExtra("com.sysabex.lib.is_deleted_key", false);
		_activity.setResult(Activity.RESULT_OK, intent);
		_activity.finish();
	}
}
