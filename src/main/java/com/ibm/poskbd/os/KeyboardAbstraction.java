package com.ibm.poskbd.os;

import com.ibm.poskbd.Function;
import com.ibm.poskbd.Keyboard;
import com.ibm.poskbd.Leds;
import com.ibm.poskbd.event.KeyboardEvent;
import com.ibm.poskbd.event.KeyboardListener;
import com.ibm.poskbd.event.ScancodeEvent;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Front end of one keyboard. LED calls go to the KeyboardImp. Listeners and Functions are held
 * here.
 */
public class KeyboardAbstraction implements Keyboard {


	/**
	 * Gets the iterator for "Functions".
	 * <BR>
	 * "Function" objects are functions of a keyboard, and
	 * the Functions of a keyboard will depend on the hardware
	 * and the OS implementation.
	 * Common "Function" types are
	 * {@link KeyboardFunction KeyboardFunction},
	 * {@link LedFunction LedFunction},
	 * {@link MsrFunction MsrFunction},
	 * {@link StatusFunction StatusFunction}, and
	 * {@link ToneFunction ToneFunction}.
	 * <br>
	 * These Function objects  may be indirectly altered via the iterator.
	 * 
	 * @return		An iterator for "Function" objects 
	 * of the keyboard.<br>
	 */
	public ListIterator getFunctions () {
		// The iterator runs over the live list, so its remove, set and add change this keyboard's
		// Functions.
		return functions.listIterator();
	}

	/**
	 * Gets the current Keyboard Led settings from the keyboard implementation.
	 * 
	 * @return
	 *         A "Leds" object describing the current keyboard 
	 *         Leds setting.<br>
	 */
	public Leds getLeds() {
		return getKeyboardImp().getLeds();
	}

	/**
	 * Sets the keyboard Leds specified in the specified Leds object.
	 * 
	 * @param leds
	 *            A "Leds" object describing the desired state of the Leds.
	 */
	public void setLeds(Leds leds) {
		getKeyboardImp().setLeds(leds);
	}

	/**
	 * Adds the specified KeyboardListener.
	 *
	 * @param listener
	 *            The Listener to be added.<BR>
	 *
	 */
	public void addKeyboardListener(KeyboardListener listener) {
		keyboardListenerHelper.addEventListener(listener);
	}

	/**
	 * Removes the specifed KeyboardListener.
	 *
	 * @param listener
	 *            The Listener to be removed.<BR>
	 */
	public void removeKeyboardListener(KeyboardListener listener) {
		keyboardListenerHelper.removeEventListener(listener);
	}

	
	/**
	* Adds the specifed Function.
	*
	* @param function
	*          The function to add
	*/
	public void addFunction(Function function) {
		// Nothing checks for an existing entry, so adding the same Function twice keeps two
		// entries.
		functions.add(function);		
	}

	/**
	 * Removes the specified Function.
	 *
	 * @param function
	 *          The function to remove
	 *
	 */
	public void removeFunction(Function function) {
		// List.remove drops only the first equal entry. A Function added twice stays listed once.
		functions.remove(function);
	}

	/**
	 * Removes all Functions.<br>
	 */
	public void removeAllFunctions() {
		functions.clear();
	}

	/**
	 * Fires a scancode event.
	 *
	 * @param scancode the scancode received
	 *
	 */
	public void fireScancodeEvent(byte scancode) {
		// Every scancode gets a new event whose source is this keyboard, not the KeyboardImp.
		keyboardListenerHelper.scancodeReceived(
			new ScancodeEvent(this, scancode));
	}

	/**
	 * Fires a keyboard disconnected event.
	 *
	 */
	public void fireKeyboardDisconnectedEvent() {
		keyboardListenerHelper.keyboardDisconnected(new KeyboardEvent(this));
	}

	/**
	 * keyboard must not be null, because getLeds and setLeds call it without a check.
	 */
	public KeyboardAbstraction(KeyboardImp keyboard) {
		keyboardImp = keyboard;
	}

	KeyboardImp getKeyboardImp() {
		return keyboardImp;
	}

	private List functions = new Vector();
	private KeyboardListenerHelper keyboardListenerHelper = new KeyboardListenerHelper();
	private KeyboardImp keyboardImp = null;
}
