package com.ibm.poskbd;

import com.ibm.poskbd.os.AggregatePosKbdManager;

import java.util.ListIterator;

/**
 * Lists the keyboards of one kind of system.
 */
public abstract class PosKbdManager {

	public static final byte DEVICE_ERROR_CODE_NONE = 0x00;
	public static final byte DEVICE_ERROR_CODE_FATAL = 0x01;
	public static final byte DEVICE_ERROR_CODE_STATUS = 0x02;

	/**
	 * Gets the iterator for the Keyboard objects of this manager.
	 */
	public abstract ListIterator getKeyboards ();

	/**
	 * Adds to the aggregate the instance of each class named, comma-separated, under the system
	 * property key. A class that can't be loaded is reported and skipped.
	 */
	protected static void reflectPosKbdManagers(AggregatePosKbdManager aggregate, String key) {
		String names = System.getProperty(key);
		if (names == null) {
			return;
		}
		String[] classNames = names.split(",");
		for (int i = 0; i < classNames.length; i++) {
			try {
				Class managerClass = Class.forName(classNames[i].trim());
				aggregate.addPosKbdManager(
					(PosKbdManager) managerClass.getMethod("getInstance").invoke(null));
			} catch (Exception e) {
				System.err.println("PosKbdManager " + classNames[i] + " skipped: " + e);
			}
		}
	}
}
