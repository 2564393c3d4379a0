package com.ibm.poskbd;

/**
 * Called back by Function.accept with the Function's own type.
 */
public interface FunctionVisitor {
	void visitKeyboardFunction (KeyboardFunction function);
	void visitLedFunction (LedFunction function);
	void visitMsrFunction (MsrFunction function);
	void visitStatusFunction (StatusFunction function);
	void visitToneFunction (ToneFunction function);
}
