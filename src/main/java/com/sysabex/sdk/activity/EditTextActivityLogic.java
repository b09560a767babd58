/*
 * Hosts a full-screen text editor inside a SysabexScreen. onCreate fills a BigEditTextControl from
 * the launching intent's text and hint extras, and the control reports back through the two
 * listener methods. Finishing returns the edited text under the same text key with RESULT_OK,
 * while cancelling finishes without setting a result. A receiver registered for configuration
 * changes keeps the control's orientation current, and destroy unregisters it.
 */
package com.sysabex.sdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.sysabex.sdk.SysabexScreen;
import com.sysabex.sdk.view.BigEditTextControl;

public class EditTextActivityLogic extends ActivityLogic implements BigEditTextControl.IListener {
	
	private BigEditTextControl _editTextControl;
	
	/**
	 * Registered in onCreate and unregistered in destroy; Android throws if destroy unregisters it
	 * without onCreate having registered it.
	 */
	private BroadcastReceiver _receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) {			
			_editTextControl.setViewOrientation(getScreenOrientation());
		}
	};
	
	protected EditTextActivityLogic(SysabexScreen activity) {
		super(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		_editTextControl = new BigEditTextControl(_activity);
		_editTextControl.setListener(this);
		final Intent intent = _activity.getIntent(); 
		_editTextControl.setText(intent.getStringExtra("text_key"));
		_editTextControl.setViewOrientation(getScreenOrientation());
		_editTextControl.setHint(intent.getStringExtra("hint_key"));
		
		_activity.setContentView(_editTextControl);
		
		_activity.registerReceiver(_receiver, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
	}
	
	@Override
	public void onResume() {
	
		super.onResume();
	}

    private int getScreenOrientation() {
    	
    	return _activity.getResources().getConfiguration().orientation;
    }
	
    @Override
    public void destroy() {
    	
    	_activity.unregisterReceiver(_receiver);
    }

	@Override
	public void onFinishEditing(String text) {
		
		Intent data = new Intent();
		data.putExtra("text_key", text);
		_activity.setResult(Activity.RESULT_OK, data);
		_activity.finish();
	}

	@Override
	public void onCancelEditing() {
		
		_activity.finish();
	}
}
