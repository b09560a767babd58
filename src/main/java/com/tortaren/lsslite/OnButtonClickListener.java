/*
 * Callback that passes an HTML file name, a module string and an int.
 */
package com.tortaren.lsslite;

public interface OnButtonClickListener{
		
		public void sendHTMLFileName(String strFileName, String strModule, int text);

	}
