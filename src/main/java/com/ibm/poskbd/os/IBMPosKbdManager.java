package com.ibm.poskbd.os;

import com.ibm.poskbd.PosKbdManager;
import com.ibm.poskbd.os.linux.LinuxPosKbdManager;

/**
 * Provides the IBM PosKbdManager: an aggregate of any additional managers
 * configured under {@link #ADDITIONAL_IBM_INSTANCE_KEY} followed by the
 * {@link com.ibm.poskbd.os.linux.LinuxPosKbdManager LinuxPosKbdManager}.
 */

public abstract class IBMPosKbdManager extends PosKbdManager {
    private static PosKbdManager ibmPosKbdManager = null;

    /**
     * Managers listed under this property are added to the aggregate ahead of the Linux manager.
     */
    private final static String ADDITIONAL_IBM_INSTANCE_KEY =
        "poskbd.additional.ibm.manager";

    /**
     * Gets the IBM instance of the PosKbdManager, creating it on first use.
     * 
     * @return
     *         The IBM instance of a PosKbdManager.
     */

    public static synchronized PosKbdManager getInstance() {
        // getInstance is synchronized, so the check and the creation happen together and only one
        // aggregate is ever built.
        if (null == ibmPosKbdManager) {
            ibmPosKbdManager = createIBMPosKbdManager();
        }
        return ibmPosKbdManager;
    }

    private static PosKbdManager createIBMPosKbdManager() {
        AggregatePosKbdManager aggregatePosKbdManager = new AggregatePosKbdManager();
        // Registered first, so the additional managers come before the Linux manager in the
        // aggregate's order.
        reflectPosKbdManagers(
            aggregatePosKbdManager,
            ADDITIONAL_IBM_INSTANCE_KEY);

        aggregatePosKbdManager
            .addPosKbdManager(LinuxPosKbdManager.getInstance());

        return aggregatePosKbdManager;
    }

}
