package com.sysabex.sdk.view.res.drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Backgrounds shared by several screens. Every call builds a new instance, because a drawable
 * keeps the state and bounds of the one view it is set on.
 */
public final class DrawableProvider {
	
	private DrawableProvider() {}
	
	/**
	 * Grey tab that turns blue while selected.
	 */
	public static Drawable getIssueTab() {
		return new IssueTab();
	}
	
	/**
	 * The blue of the send button, darker while pressed.
	 */
	public static Drawable getPostIssueBtn() {
		return new ButtonDrawable(Color.rgb(34, 144, 195), Color.rgb(11, 104, 147));
	}
	
	/**
	 * White list row that turns light blue while pressed.
	 */
	public static Drawable getUserItemBackground() {
		return new ButtonDrawable(Color.WHITE, Color.rgb(217, 237, 246));
	}
}
