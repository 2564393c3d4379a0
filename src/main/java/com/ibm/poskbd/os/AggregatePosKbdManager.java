package com.ibm.poskbd.os;

import com.ibm.poskbd.PosKbdManager;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Lists the keyboards of its managers, in the order the managers were added.
 */
public class AggregatePosKbdManager extends PosKbdManager {

	public void addPosKbdManager(PosKbdManager manager) {
		managers.add(manager);
	}

	public ListIterator getKeyboards() {
		List keyboards = new Vector();
		for (int i = 0; i < managers.size(); i++) {
			ListIterator each = ((PosKbdManager) managers.get(i)).getKeyboards();
			while (each.hasNext()) {
				keyboards.add(each.next());
			}
		}
		return keyboards.listIterator();
	}

	private List managers = new Vector();
}
