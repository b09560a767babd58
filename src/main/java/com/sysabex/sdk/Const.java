/*
 * Shared string keys and int codes for the SDK. Keys built with PACKAGE carry the
 * "com.sysabex.lib." prefix while the others are bare strings, so the two groups differ even where
 * their suffixes match.
 */
package com.sysabex.sdk;

public final class Const {
	/**
	 * Spelled out in full rather than built from PACKAGE, giving the same prefixed form.
	 */
	public static final String KEY_APP_KEY = "com.sysabex.lib.key_app_key";

	/**
	 * Changing this prefix renames every key built from it, so values saved under the old names
	 * would no longer be found.
	 */
	private static final String PACKAGE = "com.sysabex.lib.";

	public static final String URL_SCHEME = "url_scheme";

	public static final String KEY_SCREENSHOT = PACKAGE + "screenshot_key";
	public static final String KEY_PATH = PACKAGE + "path_key";	
	public static final String KEY_WEB_VIEW_METHOD = "key_web_view_method";

	public static final String IS_DELETED_KEY = PACKAGE + "is_deleted_key";
	public static final String KEY_ISSUE = "issue_key";
	
	public static final String KEY_LOG_OUT = "logout_key";
	
	public static final String KEY_ACTIVITY_NAME = PACKAGE + "activity_name_key";	

	public static final String NAME_REQS = PACKAGE + "Reqs_Key";
	public static final String NAME_MESSAGE = PACKAGE + "Message";
	public static final String NAME_UID = PACKAGE + "Uid";
	public static final String NAME_ACCESS_TOKEN = PACKAGE + "Access_token";
	public static final String NAME_APK_URL = PACKAGE + "APK_URL";
	public static final String NAME_CLOSE_ACTIVITY = PACKAGE + "Close_Activity";
	public static final String NAME_CRASH = PACKAGE + "Crash";
	public static final String NAME_REQUIREMENT = PACKAGE + "REQUIREMENT_Key";
	public static final String NAME_WEB_CLIENT = PACKAGE + "web_client";

	public static final String ACTIVITY_KEY = "activity_key";

	public static final String HINT_KEY = "hint_key";
	public static final String TEXT_KEY = "text_key";
	public static final String INPUT_TEXT_TYPE_KEY = "iput_text_type_key";

	public static final String REQUIREMENT_TAB = "requirement_tab";
	public static final String REQUIREMENT_KEY = "requirement_key";
	public static final String USER_ID_KEY = "user_id_key";
	public static final String CAN_SAVE_DELETE = "can_save_delete";
	public static final String NEED_START_IDENTITY = "need_start_identity";

	public static final String SCREENSHOT_PATH = "screenshot_path";
	public static final String SCREENSHOT = "screenshot";

	/**
	 * Large adjacent values that lie well away from every request code below.
	 */
	public static final int SIGNED_IN = 106028;
	public static final int LOG_OUT = 106027;
	/**
	 * The values 1000, 100 and 10 are distinct, so a result handler can tell these requests apart.
	 */
	public static final int REQUEST_CHANGE_STATUS = 1000;
	public static final int REQUEST_POST_WITH_IMAGE = 100;
	public static final int REQUEST_EDIT_IMAGE = 10;
	
	/**
	 * 1021 to 1026 each appear once and none repeats 1000, 100 or 10, so every int code in this
	 * class can share one switch without clashes.
	 */
	public static final int REQUEST_REQUIREMENT = 1022;
	public static final int REQUEST_SELECT_USER = 1021;
	public static final int CONTINUE_TESTING_RESULT_CODE = 1023;
	public static final int REQUEST_LOGIN = 1024;
	public static final int REQUEST_EDIT_SUMMARY = 1025;
	public static final int REQUEST_EDIT_DESCRIPTION = 1026;	

	/**
	 * Plain tag values without the package prefix.
	 */
	public static final String TAG_FAILED_REQUIREMENT = "failed_requirement";
	public static final String TAG_SUCCESS_REQUIREMENT = "success_requirement";

	public static final String TAG_PENDING_REQUIREMENTS = "pending_requirements";
	
	public static final String TAG_ISSUE_DETAILS = "issue_details_tab";
	public static final String TAG_ISSUE_ATTACHMENT = "issue_attachment_tab";

}
