package com.ibm.poskbd;

/**
 * This interface reports information about the physical keyboard device, namely,
 * IDs and Error Codes.
 *
 * <UL>
 * <LI>{@link #getKeyboardID getKeyboardID()} - Returns the 16-bit Keyboard ID
 * (Device ID).
 * <LI>{@link #getKeyboardSubtype getKeyboardSubtype()} - Returns the 16-bit
 * enhanced ID of the keyboard.  See 
 * {@link com.ibm.poskbd.PosKbdManager.KEYBOARD_SUBTYPE_TYPE PosKbdManager.KEYBOARD_SUBTYPE_XXX}.
 * <LI>{@link #getMsrType getMsrType()} - Returns the Type of MSR of the keyboard.
 * Type will be one of
 * {@link com.ibm.poskbd.PosKbdManager.MSR_TYPE_TYPE PosKbdManager.MSR_TYPE_XXX}. 
 * <LI>{@link #getKeyboardEC getKeyboardEC()} - Returns the Keyboard error code or 
 * status code, if any, of the keyboard.  An error code is
 * one of {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_NONE PosKbdManager.DEVICE_ERROR_CODE_NONE},
 * {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_FATAL PosKbdManager.DEVICE_ERROR_CODE_FATAL}, or
 * {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_STATUS PosKbdManager.DEVICE_ERROR_CODE_STATUS}.
 *
 * <LI>{@link #getMsrEC getMsrEC()} - Returns the MSR error code or 
 * status code, if any, of the keyboard.  An error code is
 * one of {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_NONE PosKbdManager.DEVICE_ERROR_CODE_NONE},
 * {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_FATAL PosKbdManager.DEVICE_ERROR_CODE_FATAL}, or
 * {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_STATUS PosKbdManager.DEVICE_ERROR_CODE_STATUS}.
 * </UL>
 */


public interface KeyboardDevInfo {


	/**
	* Returns the 16-bit Keyboard ID.
	* @return        The Keyboard ID.<br>
	*/
	short getKeyboardID ();	

	/**
	* Returns the 16-bit Keyboard Subtype ID.
	* @return        The Keyboard Subtype ID.<br>
	*/
	short getKeyboardSubtype ();	

	/**
	* Returns the 16-bit MSR Type ID.
	* @return        The Type of MSR.  One of
	* {@link com.ibm.poskbd.PosKbdManager.MSR_TYPE_TYPE  PosKbdManager.MSR_TYPE_XXX}.<br>
	*/
	short getMsrType ();	

	/**
	* Returns The Keyboard error code or 
	* status code, if any, of the keyboard.  An error code is
	* one of {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_NONE PosKbdManager.DEVICE_ERROR_CODE_NONE},
	* {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_FATAL PosKbdManager.DEVICE_ERROR_CODE_FATAL}, or
	* {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_STATUS PosKbdManager.DEVICE_ERROR_CODE_STATUS}.
	* @return        The Keyboard error code or status code.<br>
	*/
	byte getKeyboardEC ();	

	/**
	* Returns the MSR error code or 
	* status code, if any, of the keyboard.  An error code is
	* one of {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_NONE PosKbdManager.DEVICE_ERROR_CODE_NONE},
	* {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_FATAL PosKbdManager.DEVICE_ERROR_CODE_FATAL}, or
	* {@link com.ibm.poskbd.PosKbdManager#DEVICE_ERROR_CODE_STATUS PosKbdManager.DEVICE_ERROR_CODE_STATUS}.
	* @return        The MSR error code or status code.<br>
	*/
	byte getMsrEC ();	
	
} // KeyboardDevInfo
