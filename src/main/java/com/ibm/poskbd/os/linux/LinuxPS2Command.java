/*
 * Command contract run by the proxy: execute performs it, after which completion and the error
 * code can be queried.
 */
package com.ibm.poskbd.os.linux;

public interface LinuxPS2Command {
	void execute();
	boolean isCompleted();
	int getErrorCode();
}
