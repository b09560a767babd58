/*
 * Groups string keys for a checklist: five phase keys, then item keys written as
 * "key_<group>.<item>" for groups one to six, each value being plain text with no lookup of its
 * own.
 */
package model;

public class DMAIC_CheckList_Constants 
{
	//Phase key values
	public static final String Key_Define 	= "key_define";
	public static final String Key_Measure 	= "key_measure";
	public static final String Key_Analyze 	= "key_analyze";
	public static final String Key_Improve 	= "key_improve";
	public static final String Key_Control 	= "key_control";

	//Key values for Define
	public static final String Key_1_1 = "key_1.1";
	public static final String Key_1_2 = "key_1.2";
	public static final String Key_1_3 = "key_1.3";
	public static final String Key_1_4 = "key_1.4";
	public static final String Key_1_5 = "key_1.5";
	public static final String Key_1_6 = "key_1.6";
	public static final String Key_1_7 = "key_1.7";
	
	//Key values for Measure
	public static final String Key_2_1 = "key_2.1";
	public static final String Key_2_2 = "key_2.2";
	public static final String Key_2_3 = "key_2.3";
	public static final String Key_2_4 = "key_2.4";
	public static final String Key_2_5 = "key_2.5";
	public static final String Key_2_6 = "key_2.6";
	public static final String Key_2_7 = "key_2.7";
	public static final String Key_2_8 = "key_2.8";
	
	//Key values for Analyze
	public static final String Key_3_1 = "key_3.1";
	public static final String Key_3_2 = "key_3.2";
	public static final String Key_3_3 = "key_3.3";
	public static final String Key_3_4 = "key_3.4";
	public static final String Key_3_5 = "key_3.5";
	
	//Key values for Improve
	public static final String Key_4_1 = "key_4.1";
	public static final String Key_4_2 = "key_4.2";
	public static final String Key_4_3 = "key_4.3";
	public static final String Key_4_4 = "key_4.4";
	public static final String Key_4_5 = "key_4.5";
	public static final String Key_4_6 = "key_4.6";
	public static final String Key_4_7 = "key_4.7";
	public static final String Key_4_8 = "key_4.8";
	public static final String Key_4_9 = "key_4.9";
	/**
	 * Compared as plain strings, "key_4.10" sorts between "key_4.1" and "key_4.2", not after
	 * "key_4.9".
	 */
	public static final String Key_4_10 = "key_4.10";

	//Key values for Control
	public static final String Key_5_0 = "key_5.0";
	public static final String Key_5_1 = "key_5.1";
	public static final String Key_5_2 = "key_5.2";
	public static final String Key_5_3 = "key_5.3";
	public static final String Key_5_4 = "key_5.4";
	public static final String Key_5_5 = "key_5.5";
	
	//Key values for Key_6
	public static final String Key_6_1 = "key_6.1";
	public static final String Key_6_2 = "key_6.2";
	public static final String Key_6_3 = "key_6.3";

}
