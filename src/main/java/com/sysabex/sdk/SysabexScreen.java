/*
 * Hosts every SDK screen in one activity, with its behavior delegated to an ActivityLogic that
 * ActivityLogicFactory picks for this activity. Creation, results, resume, back and finish are
 * forwarded to that logic. The most recently created logic and the most recently resumed activity
 * are kept in static fields for other SDK code.
 */
package com.sysabex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.sysabex.sdk.activity.ActivityLogic;
import com.sysabex.sdk.activity.ActivityLogicFactory;

public final class SysabexScreen extends Activity {

    //<editor-fold desc="Static fields">
	private static ActivityLogic _currentLogic;
	/**
	 * Set on each resume and never cleared, so it can still point to a finished activity.
	 */
	private static Activity _currentActivity;
    //</editor-fold>

    //<editor-fold desc="Private fields">
	private ActivityLogic _logic;
    //</editor-fold>

    //<editor-fold desc="Static accessors">
    public static ActivityLogic getLogic(){
        return _currentLogic;
    }

	public static Activity getCurrentActivity(){ return _currentActivity; }
    //</editor-fold>

    //<editor-fold desc="Activity lifecycle // ACTIVITY_LIFECYCLE">
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// Must be requested before any content is added, so it comes before the logic's onCreate.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The static field is replaced by whichever screen was created last.
        _currentLogic = _logic = ActivityLogicFactory.getLogic(this);
        _logic.onCreate(savedInstanceState);

        setBackButtonListener();


    }

    private void setBackButtonListener(){
        // Looks up the view with id 38 in the layout the logic set; when there is none, no
        // listener is attached.
        Button backBtn = (Button)findViewById(38);
        if(backBtn != null) backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish(){

        if(_logic != null){
        	_logic.destroy();
            super.finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }

    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
    	if(_logic != null){
        	_logic.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onResume(){
        super.onResume();
        _currentActivity = this;
    	if(_logic != null){
        	_logic.onResume();
        }
    }	
    //</editor-fold>

    //<editor-fold desc="Other">
    @Override
    public void onBackPressed() {
    	// The logic returns true to allow the default back handling.
    	if(_logic == null || _logic.onBackPressed())
    		super.onBackPressed();
    }
    //</editor-fold>

}
