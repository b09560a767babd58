package com.sysabex.sdk.view.res.drawable;

/**
 * A colour as separate red, green and blue values, each 0 to 255.
 */
public class ColorData {
	private int _red, _green, _blue;
	
	public ColorData(int red, int green, int blue) {
		_red = red;
		_green = green;
		_blue = blue;
	}
	
	public int getRed() {
		return _red;
	}
	
	public int getGreen() {
		return _green;
	}
	
	public int getBlue() {
		return _blue;
	}
}
