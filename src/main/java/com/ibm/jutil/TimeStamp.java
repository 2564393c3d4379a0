package com.ibm.jutil;

/**
 * Prints time stamp lines while doTIMESTAMPS is set.
 */
public class TimeStamp {

	public static boolean doTIMESTAMPS = false;

	/**
	 * Prints one line with the time and the label.
	 */
	public static void setTimeStamp(long time, String label) {
		System.out.println(time + " " + label);
	}
}
