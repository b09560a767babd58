/*
 * Contract for items that expose an image address and a numeric id.
 */
package com.sysabex.sdk.model;

public interface IEntityInfo {

	String getImageURL();
	
	Long getID();
}
