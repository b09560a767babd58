/*
 * Serializable project summary holding a title and an icon URL, parsed from JSON.
 */
package com.sysabex.sdk.model;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class Project implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String iconUrl;

	public Project(String title, String iconUrl) {
		this.title = title;
		this.iconUrl = iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * A null object gives null. A missing "title" or "icon" leaves that field null.
	 */
	public static Project desiarialize(JSONObject object) throws Exception {

		Project project = null;

		if (object == null)
			return project;

		String title = JsonSerializeHelper.getString(object, "title");
		String icon = JsonSerializeHelper.getString(object, "icon");

		project = new Project(title, icon);

		return project;
	}
}
