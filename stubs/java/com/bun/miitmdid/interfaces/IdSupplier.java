package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-id SDK's ids of this device.
 */
public interface IdSupplier {
    /**
     * Only the OAID here; the MSA SDK's IdSupplier also gives the VAID and AAID.
     */
    String getOAID();
}
