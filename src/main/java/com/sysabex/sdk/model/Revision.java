/*
 * Holds the display data of one build (title, build number, icon URL and optional project and
 * organization names) and builds it from a JSON object. The string constants are JSON keys.
 * desiarialize reads five of them, and the subclass UpdateRevision reads OTA_URL.
 */
package com.sysabex.sdk.model;

import android.graphics.drawable.Drawable;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Revision {

	public static final String BUILD = "build";
	public static final String IS_NEW = "is_new";

	public static final String TITLE = "title";
	public static final String BUILD_NUMBER = "build_number";
	public static final String APP_UDID = "application_udid";
	public static final String OTA_URL = "ota_url";
	public static final String DESCRIPTION = "description";
	public static final String MIN_OS_VERSION = "min_os_version";
	public static final String OID = "oid";
	public static final String PID = "pid";
	public static final String ICON = "icon";
	public static final String SIZE = "size";
	public static final String CREATED_AT = "created_at";
	public static final String PROJECT = "project";
	public static final String ORGANIZATION = "organization";

	public static final String ACTION = "action";
	public static final String ACTOR = "actor";
	public static final String RID = "rid";
	public static final String EXP_RESULT = "exp_result";

	private String _build;

	private String _projectName;
	private String _organizationName;

	private String _title;
	private String _imageUrl;

	/**
	 * Nothing here loads this drawable from _imageUrl; it stays null until a caller stores one
	 * with setImg.
	 */
	private Drawable _img;

	public Revision(String title, String build, String img) {
		_title = title;
		_imageUrl = img;
		_build = build;
	}

	/**
	 * When the three-argument constructor is used instead, project and organization stay null.
	 */
	public Revision(String title, String build, String img, String project,
			String organization) {
		this(title, build, img);

		_projectName = project;
		_organizationName = organization;
	}

	public String getImageURL() {
		return _imageUrl;
	}

	public String getTitle() {
		return _title;
	}

	public String getBuild() {
		return _build;
	}

	public String getProjectName() {
		return _projectName;
	}

	public String getOrganizationName() {
		return _organizationName;
	}

	public void setImg(Drawable img) {
		_img = img;
	}

	public Drawable getImg() {
		return _img;
	}

	/**
	 * Returns null for a null object instead of throwing. The build value comes from the
	 * build_number key, not the build key, and the image URL comes from the icon key.
	 */
	public static Revision desiarialize(JSONObject jo) throws JSONException {

		if (jo == null)
			return null;

		String title = JsonSerializeHelper.getString(jo, TITLE);
		String build = JsonSerializeHelper.getString(jo, BUILD_NUMBER);
		String image = JsonSerializeHelper.getString(jo, ICON);

		String progectName = JsonSerializeHelper.getString(jo, PROJECT);
		String organizationName = JsonSerializeHelper
				.getString(jo, ORGANIZATION);

		Revision rev = new Revision(title, build, image, progectName,
				organizationName);

		return rev;
	}
}
