package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-id SDK's listener: told whether the device gives ids, and with them.
 */
public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
