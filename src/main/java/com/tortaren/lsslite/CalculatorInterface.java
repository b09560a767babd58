/*
 * Single callback that ContinuosData_zValue_Calc implements to show its help dialog.
 */
package com.tortaren.lsslite;

public interface CalculatorInterface {

	public void fragmentDialogWebView();
}
