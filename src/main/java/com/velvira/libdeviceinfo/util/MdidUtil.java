/*
 * Starts the MDID SDK in the constructor, registering itself as the listener, and stores the OAID
 * once OnSupport reports a supported supplier. Until that callback arrives, getOAID returns "".
 */
package com.velvira.libdeviceinfo.util;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidUtil implements IIdentifierListener {

    private String OAID;

    /**
     * Initialization errors thrown by either SDK call reach the caller.
     */
    public MdidUtil(Context context) throws Exception {
        OAID = "";
        JLibrary.InitEntry(context);
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // A null supplier, or one that reports no support, leaves the previous value in place.
        if (idSupplier == null) {
            return;
        }
        if (idSupplier.isSupported()) {
            OAID = idSupplier.getOAID();
        }
    }

    public String getOAID() {
        if (OAID != null) {
            return OAID;
        }
        return "";
    }
}
