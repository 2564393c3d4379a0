/*
 * Sounds a tone built by the factory it supplies.
 */
package com.ibm.poskbd;

import com.ibm.poskbd.util.ToneCmdFactory;

/**
 * The keyboard's tone generator.
 */
public interface ToneFunction extends Function {
	void setTone (ToneCmd tone);
	ToneCmdFactory getToneCmdFactory ();
}
