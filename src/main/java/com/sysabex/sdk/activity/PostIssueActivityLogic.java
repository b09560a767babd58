/*
 * Drives the issue-posting screen. It builds a SectionIssueControl and fills it from stored
 * revision, user, requirement, issue type and priority data and from saved screenshot attachments,
 * keeping a static Issue in step with the user's edits. Summary and description are edited in an
 * edit-text screen launched with request codes 1025 and 1026, and attachments in an attachment
 * screen; onActivityResult copies their results back into the control and the Issue. The post
 * button validates the Issue and sends it from a worker thread. On success it clears the issue and
 * the attachments and finishes, while an error response opens the lock screen instead.
 */
package com.sysabex.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysabex.sdk.Sysabex;
import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.model.AttachmentPair;
import com.sysabex.sdk.model.IdValuePair;
import com.sysabex.sdk.model.Issue;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.model.Revision;
import com.sysabex.sdk.model.User;
import com.sysabex.sdk.tools.AttachmentHelper;
import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.INewAttachmentListener;
import com.sysabex.sdk.view.MessageDialogUtils;
import com.sysabex.sdk.view.OpenFileDialog;
import com.sysabex.sdk.view.SectionIssueControl;
import com.sysabex.sdk.view.Size;
import com.sysabex.sdk.view.adapters.AttachmentAdapter;
import com.sysabex.sdk.view.res.drawable.ImageProvider;
import com.sysabex.sdk.view.value.StringProvider;
import com.sysabex.sdk.webaccess.IWebListener;
import com.sysabex.sdk.webaccess.WebClient;
import com.sysabex.sdk.webaccess.parameters.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PostIssueActivityLogic extends ActivityLogic implements AttachmentAdapter.IListener, INewAttachmentListener {
	
	private SectionIssueControl _issueControl;
	private AttachmentAdapter _adapter;
	/**
	 * Static, so an unsent issue outlives this screen within the same process. onCreate creates
	 * one only when none exists, and a successful post clears it.
	 */
	private static Issue _issue;
	/**
	 * Built in setDetails from storage; list positions match the selector positions used by the
	 * two selection listeners.
	 */
	private List<IdValuePair> _issueTypes;
	private List<IdValuePair> _issuePriorities;
	
	View.OnClickListener _postBtnListener = new View.OnClickListener() {
		
		private void showIssueWarning() {
			
			// Reached only when isFull is false. If the summary is not empty, the description
			// warning is shown.
			boolean isSummaryEmpty = _issue.isSummaryEmpty();
			boolean isDescriptionEmpty = _issue.isDescriptionEmpty();
			
			String message;
			
			if(isSummaryEmpty && isDescriptionEmpty) {
				message = StringProvider.warnSummaryDescription();
			} else if(isSummaryEmpty) {
				message = StringProvider.warnSummary();
			} else {
				message = StringProvider.warnDescription();
			}
			
			MessageDialogUtils.showAlertDialog(_activity, message, null);
		}
		
		@Override
		public void onClick(View v) {
			
			if(!_issue.isFull()) {
				
				showIssueWarning();
			} else {
											
				final ProgressDialog progress = new ProgressDialog(_activity);
				progress.setMessage(StringProvider.sending());
				progress.setCancelable(false);
				progress.show();
				
				// Attachments and the requirement are gathered and the request is started off the
				// UI thread. Every dialog change is posted back to _handler, and on an exception
				// the progress dialog is dismissed without any message.
				Thread thread = new Thread() {
					
					public void run() {						
						try {
							
							List<AttachmentPair> attachments = AttachmentHelper.getInstance(_activity).getAttachmentPairs();
							_issue.setAttachments(attachments);
							
							Requirement requirement = _storage.getRequirement();
							// The stored requirement is attached only while the control reports
							// hasRequirement.
							if(requirement != null && _issueControl.hasRequirement()) {
								_issue.setRequirementId(requirement.getId());
							}
							
							WebClient.postIssue(_storage.getAccessToken(), _storage.getUser().getID(), _issue, false, new IWebListener() {
								
								@Override
								public void onResponse(final Response response) {
									
									_handler.post(new Runnable() {
										
										@Override
										public void run() {
											
											progress.dismiss();
											parseResponse(response);
										}
									});
								}
							});
						} catch (Exception ex) {
							
							ex.printStackTrace();
							_handler.post(new Runnable() {
								
								@Override
								public void run() {
									
									progress.dismiss();
								}
							});
						}
					};
				};
				
				thread.start();
			}
		}
	};		
	
	AdapterView.OnItemSelectedListener _typeListener = new AdapterView.OnItemSelectedListener() {
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
			
		}		
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			
			// Only a real row view is relabelled. Its text becomes the type label, a colon and the
			// item name, and the issue tracker is set to that item's id.
			if(position >= 0 && view != null) {
					
				String type = _issueTypes.get(position).second;
				
				TextView txt = (TextView)view;					
				txt.setTextColor(Color.rgb(103, 103, 103));
				txt.setText(new StringBuilder(String.valueOf(StringProvider.type())).append(": ").append(type).toString());
				_issue.setTracker(_issueTypes.get(position).first);
			}
		}
	};
	
	AdapterView.OnItemSelectedListener _severityListener = new AdapterView.OnItemSelectedListener() {
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
			
		}		
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			
			if(position >= 0 && view != null) {

				// Same as the type listener, but labels the row with severity and sets the issue
				// priority.
				String severity = _issuePriorities.get(position).second;
				
				TextView txt = (TextView)view;					
				txt.setTextColor(Color.rgb(103, 103, 103));
				txt.setText(new StringBuilder(String.valueOf(StringProvider.severity())).append(": ").append(severity).toString());
				_issue.setPriority(_issuePriorities.get(position).first);			
			}
		}
	};

	private View.OnClickListener _summaryClickListener = new View.OnClickListener() {

		public synchronized void onClick(View v) {
			
			Intent intent = new Intent(_activity, SysabexScreen.class);
			intent.putExtra("activity_key", ActivityLogic.EDIT_TEXT);
			// The summary is requested as multi-line text input; the description request sets no
			// input type.
			intent.putExtra("iput_text_type_key", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			intent.putExtra("text_key", _issueControl.getSummary());
			intent.putExtra("hint_key", StringProvider.summary());
			
			// onActivityResult matches request code 1025 to copy the returned text into the
			// summary.
			startActivityForResult(intent, 1025);
		}
	}; 
	
	private View.OnClickListener _descriptionClickListener = new View.OnClickListener() {
		
	    @Override
	    public void onClick(View v) {
	    	
	    	Intent intent = new Intent(_activity, SysabexScreen.class);
			intent.putExtra("activity_key", ActivityLogic.EDIT_TEXT);
			intent.putExtra("text_key", _issueControl.getDescription());
			intent.putExtra("hint_key", StringProvider.description());
			
			// Request code 1026 routes the returned text to the description.
			startActivityForResult(intent, 1026);
	    }
	};	

	protected PostIssueActivityLogic(SysabexScreen activity) {
		
		super(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Intent intent = _activity.getIntent();
		_issueControl = new SectionIssueControl(_activity, true, intent.getBooleanExtra("screenshot", false), 
				this, _summaryClickListener, _descriptionClickListener);
		
		// set requirement switcher
		Requirement requirement = _storage.getRequirement();
		if(requirement != null) {
			_issueControl.setRequirementSwitcher(requirement.getTitle());
		}
				
		_activity.setContentView(_issueControl);

		setUser(_storage.getUser());
		setRevisionData();

		// setDetails reads _issue, so an Issue must exist before it runs; a kept static issue
		// restores the earlier fields.
		if (_issue == null) {

			_issue = new Issue();
		}

		_issueControl.setPostIssueBtnListener(_postBtnListener);
		
		setAttachments();
		setDetails();
		
		initUserBtn();
	}
		
	private void setDetails() {
		
		// set types
		_issueTypes = convetSource(_storage.getIssueTypes());
		_issuePriorities = convetSource(_storage.getIssuePriorities());
		
		int pos;
		
		// getPositionById returns -1 when the issue's id is not in the list; initTypeSelector
		// receives that value unchanged.
		pos = getPositionById(_issue.getIssueTypeId(), _issueTypes); 
		_issueControl.initTypeSelector(_issueTypes, _typeListener, pos);
		
		// set priorities
		pos = getPositionById(_issue.getPriority(), _issuePriorities);
		_issueControl.initSeveritySelector(_issuePriorities, _severityListener, pos);
		_issueControl.setDescription(_issue.getDescription());
		_issueControl.setSummary(_issue.getSummary());
	}

	private void setAttachments() {
						
		// Reloads the saved screenshot paths first, then sorts a copied list so the helper's own
		// collection keeps its order.
		AttachmentHelper.getInstance(_activity).loadPathsOfSavedScreenShots();
		List<String> pathes = new ArrayList<String>(AttachmentHelper.getInstance(_activity).getFilePathes()); 
		Collections.sort(pathes, AttachmentHelper.getPathComparator());		
		_adapter = new AttachmentAdapter(_activity, pathes, this);
		_adapter.setAddEditButtons(true);
		
		// Each attachment tile is 200 dp square, converted to pixels for this display.
		int size = UIConverter.dpiToPixel(200.0F, _activity);
		_adapter.setItemSize(new Size(size, size));
		
		_issueControl.setAttachmentAdapter(_adapter);
		_adapter.notifyDataSetChanged();
	}

	private void setUser(User user) {
		
		if(user != null) {
			_issueControl.setUserIcon(user.getImageURL());
		}
	}

	private void setRevisionData() {

		final Revision rev = _storage.getRevision();
		if(rev != null) {
			_issueControl.setOrganizationTitle(rev.getOrganizationName());
			_issueControl.setRevTitle(rev.getTitle());
			_issueControl.setRevCode(rev.getBuild());
			_issueControl.setRevDrawable(rev.getImg());
		}
	}
	
	private void initUserBtn() {
		
		// Looks up the view with id 6; when it is absent, no user button is wired.
		ImageView userView = (ImageView)findViewById(6);
		if(userView != null) {
			
			userView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					startActivity(ActivityLogic.USER);
				}
			});
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Result code 106028 from a child screen is passed up with the user id, which defaults to
		// 0, and this screen finishes.
		if(resultCode == 106028) {
			
			Intent intent = new Intent();
			intent.putExtra("user_id_key", data.getLongExtra("user_id_key", 0));
			
			_activity.setResult(106028, intent);
			_activity.finish();
			
		} else if(resultCode == Activity.RESULT_OK) {
						
			// Any successful child result refreshes the control; the request code then chooses
			// which field or attachment changes.
			_issueControl.refreshView();
			
			if (requestCode == 1025) { 
			
				_issueControl.setSummary(data.getStringExtra("text_key"));
				_issue.setSubject(_issueControl.getSummary());
			} else if (requestCode == 1026) {
							
				_issueControl.setDescription(data.getStringExtra("text_key"));
				_issue.setDescription(_issueControl.getDescription());
			} else if(requestCode == ActivityLogic.ATTACHMENTS) {

				_issueControl.showAttachments();
				
				// The attachment screen reports a path and whether it was deleted; a missing flag
				// counts as an update.
				String path = data.getStringExtra("com.sysabex.lib.path_key");
				Boolean isDeleted = data.getBooleanExtra("com.sysabex.lib.is_deleted_key", false);
				
				if (isDeleted) {
					_adapter.deleteItem(path);
				} else {
					_adapter.updateItem(path);
				}
			}
		} 
	}
	
	private void parseResponse(Response response) {
			
		// Any non-zero response code is treated as an error that locks the SDK with the server's
		// message and URL scheme.
		if(response.getResponceCode() != 0) {

			Sysabex.showLockScreen(response.getErrorMessage(), response.getUrlScheme());
		} else {
			
			Toast.makeText(_activity, StringProvider.issueSent(), Toast.LENGTH_LONG).show();
			
			_issue.clear();
			AttachmentHelper.getInstance(_activity).clearAttachments();
			_activity.finish();
		}
	}
	
	private List<IdValuePair> convetSource(List<Pair<Integer, String>> source) {
		
		List<IdValuePair> convertedSource = new ArrayList<IdValuePair>();
		
		// Copies each pair in order, so positions in the result match the source list.
		for (Pair<Integer, String> pair : source) {
			convertedSource.add(new IdValuePair(pair.first, pair.second));
		}
		
		return convertedSource;
	}
	
	private int getPositionById(int id, List<IdValuePair> values) {
		
		if (values != null) {
			for (int i = 0; i < values.size(); i++) {
				
				// Returns the index of the first entry whose id matches, or -1 when none matches
				// or values is null.
				if (values.get(i).first == id) {
					return i;
				}
			}
		}
		
		return -1;
	}

	@Override
	public void onNewScreenShot() {
		// When room is left, this screen finishes with RESULT_OK and a screenshot flag added to
		// its own intent, which is returned to the caller.
		if (!AttachmentHelper.canAddScreenshot()) {
			MessageDialogUtils.showAlertDialog(_activity, StringProvider.attachmentNumberWarnMessage(4), null);
		} else {
			_activity.setResult(Activity.RESULT_OK, _activity.getIntent().putExtra("com.sysabex.lib.screenshot_key", true));
			_activity.finish();
		}
	}

	@Override
	public void onSelectFile() {
        
        if (!AttachmentHelper.canAddScreenshot()) {
			MessageDialogUtils.showAlertDialog(_activity, StringProvider.attachmentNumberWarnMessage(4), null);
		} else {
		
			final Bitmap dir = ImageProvider.dialogDirectory(_activity);
			final Bitmap file = ImageProvider.dialogFile(_activity);
			
	        PackageManager m = _activity.getPackageManager();
	        String appPath = _activity.getPackageName();
	        try {
	            // Starts the file dialog in the app's data directory; if the lookup fails, the
	            // package name itself is used as the start path.
	            PackageInfo p = m.getPackageInfo(appPath, 0);
	            appPath = p.applicationInfo.dataDir;
	        } catch (PackageManager.NameNotFoundException e) {}
	        	
	        final Context context = _activity;
	        
	        OpenFileDialog ofd = new OpenFileDialog(_activity, appPath, null, new OpenFileDialog.OnFileSelectedListener() {
	            @Override
	            public void onFileSelected(final File file) {
	            	
	            	if (file != null) {
	            		
	            		// Size in megabytes: for example, 1,572,864 bytes gives 1.5 and is
	            		// refused, because anything above 1 is rejected.
	            		double fileSize = file.length() / 1024.0 / 1024.0;
	            		
	            		if (fileSize > 1) {
	            			
		            		MessageDialogUtils.showAlertDialog(_activity, StringProvider.sizeAttachmentWarning(1, fileSize), 
		            				new Runnable(){ @Override public void run() {}});
		            		
	            		} else {
		            		
		            		// The listener is set before the file is added so that the load
		            		// callback has a receiver. It removes itself after adding the path to
		            		// the adapter on the UI handler.
		            		AttachmentHelper.getInstance(context).setFileLoadListener(new AttachmentHelper.IFileLoadListener() {
								
								@Override
								public void onFileLoaded(final Bitmap bitmap, final String path) {
									
									_handler.post(new Runnable() {
										
										@Override
										public void run() {
											
											AttachmentHelper.getInstance(context).setFileLoadListener(null);
											_adapter.addItem(path);
										}
									});
								}
							});
		            		
		            		new Thread(new Runnable() {
								
								@Override
								public void run() {
									
									AttachmentHelper.getInstance(context).addFile(file);
								}
							}).run();
	            		}
	            	}
	            }
	        }, dir, file);
	         
	        ofd.show();
		}
	}
	
	@Override
	public void onEdit(String item, boolean canEditDelete) {
		
		Intent intent = new Intent(_activity, SysabexScreen.class);
        intent.putExtra("com.sysabex.lib.path_key", item);
        intent.putExtra("activity_key", ActivityLogic.ATTACHMENTS);
        intent.putExtra("can_save_delete", canEditDelete);
        startActivityForResult(intent, ActivityLogic.ATTACHMENTS);
	}

	@Override
	public void onDelete(final String item) {
		
		// The first runnable deletes the attachment from both the helper and the adapter; the
		// second is empty.
		MessageDialogUtils.showAlertDialog(_activity, "", StringProvider.deleteAttachmentConfirmation(), new Runnable() {
			@Override
			public void run() {
				
				AttachmentHelper.getInstance(_activity).deleteAttachment(item);
				_adapter.deleteItem(item);
			}
		}, new Runnable() {
			
			@Override
			public void run() {}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
        Intent intent = _activity.getIntent();
        
        String filePath = intent.getStringExtra("screenshot_path");
        // A screenshot passed in the intent is handled once. Its extras are removed so later
        // resumes skip this branch, and the attachment editor opens only if the helper already
        // holds attachments.
        if (intent.getBooleanExtra("screenshot", false) && filePath != null) {

        	intent.removeExtra("screenshot");
        	intent.removeExtra("screenshot_path");
        	if (AttachmentHelper.getInstance(_activity).getFilePathes().size() > 0 ) {
                onEdit(filePath, true);
        	}
		} else {
		    _issueControl.refreshView();
		}
	}
}
