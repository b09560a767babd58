/*
 * Maps the int "activity_key" extra of the screen's launching intent to a new ActivityLogic
 * subclass built around that screen; note that EDIT_IMAGE yields EditImageOldActivityLogic.
 */
package com.sysabex.sdk.activity;

import com.sysabex.sdk.SysabexScreen;

public final class ActivityLogicFactory {

	/**
	 * Static-only holder; the private constructor blocks instantiation.
	 */
	private ActivityLogicFactory() {
		super();
	}
	
	public static ActivityLogic getLogic(SysabexScreen aActivity) {
		ActivityLogic logic = null;
		
		// A missing extra reads as -1; that, like any key without a case below, falls through the
		// switch and returns null, so the caller must cope with null.
		int key = aActivity.getIntent().getIntExtra("activity_key", -1);
		switch (key) {
			case ActivityLogic.START : {
				logic = new StartActivityLogic(aActivity);
				break;
			}
			
			case ActivityLogic.USER : {
				logic = new UserActivityLogic(aActivity);
				break;
			}
			
			case ActivityLogic.POST_ISSUE : {
				logic = new PostIssueActivityLogic(aActivity);
				break;
			}
			
			case ActivityLogic.EDIT_IMAGE : {
				logic = new EditImageOldActivityLogic(aActivity);
				break;
			}
			
			case ActivityLogic.REQUIREMENT : {
				logic = new RequirementActivityLogic(aActivity);
				break;
			}
			
			case ActivityLogic.REQUIREMENTS : {
				logic = new RequirementsActivityLogic(aActivity);
				break;
			}
			
			case ActivityLogic.LOCK : {
				logic = new LockActivityLogic(aActivity);
  			break;
			}
			
			case ActivityLogic.SPLASH_SCREEN : {
				logic = new SplashActivityLogic(aActivity);
  			break;
			}
			
			case ActivityLogic.INNER_LOCK: {
				logic = new InnerLockActivityLogic(aActivity);
				break;
			}
			
			case ActivityLogic.ATTACHMENTS: {
				logic = new AttachmentsActivityLogic(aActivity);
				break;
			}
			
			case ActivityLogic.EDIT_TEXT: {
				logic = new EditTextActivityLogic(aActivity);
				break;
			}
		}
		return logic;
	}
}
