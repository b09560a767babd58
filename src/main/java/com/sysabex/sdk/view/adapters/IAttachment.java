/*
 * Describes an attachment by its kind (file, image or empty) and its path.
 */
package com.sysabex.sdk.view.adapters;

public interface IAttachment {
	Type getType();
	
	public enum Type {
		File,
		Image,
		Empty
	}
	
	String getPath();
}
