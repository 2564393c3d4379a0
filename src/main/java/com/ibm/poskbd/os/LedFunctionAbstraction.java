/*
 * Forwards LED commands to the LedFunctionImp supplied at construction and offers one
 * LedCmdFactory per instance for building them. accept lets a FunctionVisitor handle it through
 * visitLedFunction.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.FunctionVisitor;
import com.ibm.poskbd.LedCmd;
import com.ibm.poskbd.LedFunction;
import com.ibm.poskbd.util.LedCmdFactory;

public class LedFunctionAbstraction implements LedFunction {
	
	public void accept (FunctionVisitor visitor) {
		visitor.visitLedFunction(this);
	}
	
	public void setLeds (LedCmd leds) {
		getLedFunctionImp().setLeds(leds);
	}
	
	public LedCmdFactory getLedCmdFactory () {
		return ledCmdFactory;
	}

	public LedFunctionAbstraction(LedFunctionImp led) {
		ledFunctionImp = led;
	}

	public LedFunctionImp getLedFunctionImp() {
		return ledFunctionImp;
	}

	private LedFunctionImp ledFunctionImp = null;
	private LedCmdFactory ledCmdFactory = new LedCmdFactory();
}
