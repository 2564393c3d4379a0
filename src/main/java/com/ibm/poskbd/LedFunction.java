package com.ibm.poskbd;

import com.ibm.poskbd.util.LedCmdFactory;

/**
 * The keyboard's own indicator LEDs.
 */
public interface LedFunction extends Function {
	void setLeds (LedCmd leds);
	LedCmdFactory getLedCmdFactory ();
}
