/*
 * Receives the identifier lookup result and saves the OAID under KEY_OAID when a supplier returns
 * a non-null one; ConfigCallback reads that key later, falling back to an empty string.
 */
package com.zenvitor.sdk.base;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zenvitor.sdk.util.ActionLogger;

class OaidListener implements IIdentifierListener {
    final SdkHelper helper;

    OaidListener(SdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier supplier) {
        if (supplier != null && supplier.getOAID() != null) {
            ActionLogger.putString(ActionLogger.KEY_OAID, supplier.getOAID(), helper.context);
        }

    }
}
