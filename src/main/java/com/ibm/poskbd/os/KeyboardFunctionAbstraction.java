/*
 * Presents a keyboard function to callers by forwarding each setting, the code update and the
 * device-info query to the KeyboardFunctionImp given at construction. It keeps no device state
 * beyond that reference and its own ClickCmdFactory and TrapKeysFactory, each created once per
 * instance.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.ClickCmd;
import com.ibm.poskbd.FunctionVisitor;
import com.ibm.poskbd.KeyboardDevInfo;
import com.ibm.poskbd.KeyboardFunction;
import com.ibm.poskbd.TrapKeys;
import com.ibm.poskbd.util.ClickCmdFactory;
import com.ibm.poskbd.util.TrapKeysFactory;

public class KeyboardFunctionAbstraction implements KeyboardFunction {

	/**
	 * Visitor double dispatch: the visitor handles this object through visitKeyboardFunction.
	 */
	public void accept(FunctionVisitor visitor) {
		visitor.visitKeyboardFunction(this);
	}

	public void setEnabled(boolean enabled) {
		getKeyboardFunctionImp().setEnabled(enabled);
	}

	public void setClick(ClickCmd click) {
		getKeyboardFunctionImp().setClick(click);
	}

	public void setTypematic(boolean typematic) {
		getKeyboardFunctionImp().setTypematic(typematic);
	}

	/**
	 * Updates the keyboard code on the physical device.
	 * 
	 * @param code the code to send to the keyboard
	 */
	public void codeUpdate(byte[] code) {
		getKeyboardFunctionImp().codeUpdate(code);
	}

	public void setDoublekeys(byte[] keys) {
		getKeyboardFunctionImp().setDoublekeys(keys);
	}

	public void setTrapKeys(TrapKeys keys) {
		getKeyboardFunctionImp().setTrapKeys(keys);
	}

	public KeyboardDevInfo getDeviceInfo() {
		return getKeyboardFunctionImp().getDeviceInfo();
	}

	public ClickCmdFactory getClickCmdFactory () {
		return clickCmdFactory;
	}

	public TrapKeysFactory getTrapKeysFactory () {
		return trapKeysFactory;
	}

	/**
	 * The imp is stored without a check, so a null imp makes every forwarding method throw
	 * NullPointerException when called.
	 */
	public KeyboardFunctionAbstraction(KeyboardFunctionImp keyboard) {
		keyboardFunctionImp = keyboard;
	}

	public KeyboardFunctionImp getKeyboardFunctionImp() {
		return keyboardFunctionImp;
	}

	private KeyboardFunctionImp keyboardFunctionImp = null;
	private ClickCmdFactory clickCmdFactory = new ClickCmdFactory();
	private TrapKeysFactory trapKeysFactory = new TrapKeysFactory();
}
