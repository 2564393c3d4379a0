/*
 * Turns on chosen card tracks and passes each card read to registered MsrListeners; the tracks
 * argument comes from its own factory.
 */
package com.ibm.poskbd;

import com.ibm.poskbd.event.MsrListener;
import com.ibm.poskbd.util.MsrTracksFactory;

/**
 * The keyboard's magnetic stripe reader.
 */
public interface MsrFunction extends Function {
	void enableTracks (MsrTracks tracks);
	void addMsrListener (MsrListener listener);
	void removeMsrListener (MsrListener listener);
	MsrTracksFactory getMsrTracksFactory ();
}
