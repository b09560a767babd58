/*
 * Organization title and icon address parsed from JSON, plus a Drawable that callers set once the
 * image is loaded. The key names are public constants.
 */
package com.sysabex.sdk.model;

import android.graphics.drawable.Drawable;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import org.json.JSONObject;

public class Organization {
	public static final String TITLE = "title";
	public static final String IMAGE = "image";
	public static final String ICON = "icon";
	private String title;
	private String icon;
	/**
	 * desiarialize does not fill this field, so it stays null until setImg is called.
	 */
	private Drawable img;

	public Organization(String title, String icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public String getImageURL() {
		return icon;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

	public Drawable getImg() {
		return img;
	}

	/**
	 * A null object gives null. Missing or null keys give null fields rather than an error.
	 */
	public static Organization desiarialize(JSONObject object) throws Exception {

		Organization organization = null;

		if (object == null)
			return organization;

		String title = JsonSerializeHelper.getString(object, TITLE);
		String icon = JsonSerializeHelper.getString(object, ICON);

		organization = new Organization(title, icon);

		return organization;
	}
}
