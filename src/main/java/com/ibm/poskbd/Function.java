package com.ibm.poskbd;

/**
 * A function of a keyboard, told apart by the FunctionVisitor it accepts.
 */
public interface Function {
	void accept (FunctionVisitor visitor);
}
