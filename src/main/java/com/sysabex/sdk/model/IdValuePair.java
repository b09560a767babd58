/*
 * Pairs an integer id with a label. toString returns only the label, so anything that renders
 * items by toString shows just the text.
 */
package com.sysabex.sdk.model;

import android.util.Pair;

public class IdValuePair extends Pair<Integer, String>{

	public IdValuePair(Integer first, String second) {
		super(first, second);
	}
	
	@Override
	public String toString() {
		return second;
	}
}
