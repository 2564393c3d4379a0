/*
 * Forwards ToneCmd requests to the ToneFunctionImp given at construction and offers a per-instance
 * ToneCmdFactory for building them. accept lets a FunctionVisitor handle it as a tone function.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.FunctionVisitor;
import com.ibm.poskbd.ToneCmd;
import com.ibm.poskbd.ToneFunction;
import com.ibm.poskbd.util.ToneCmdFactory;

public class ToneFunctionAbstraction implements ToneFunction {
	
	public void accept (FunctionVisitor visitor) {
		visitor.visitToneFunction(this);
	}
	
	public void setTone (ToneCmd tone) {
		getToneFunctionImp().setTone(tone);
	}
	
	public ToneCmdFactory getToneCmdFactory () {
		return toneCmdFactory;
	}

	public ToneFunctionAbstraction(ToneFunctionImp tone) {
		toneFunctionImp = tone;
	}

	public ToneFunctionImp getToneFunctionImp() {
		return toneFunctionImp;
	}

	private ToneFunctionImp toneFunctionImp = null;
	private ToneCmdFactory toneCmdFactory = new ToneCmdFactory();
}
