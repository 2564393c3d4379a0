/*
 * Backend contract that KeyboardAbstraction uses to read and write Leds.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.Leds;

public interface KeyboardImp {
	Leds getLeds ();
	void setLeds (Leds leds);
}
