// Stand-in for the MSA OAID device service: this device has no such service, so the listener is
// told at once that no ids are supported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {
    public static void InitSdk(Context context, boolean isLog, IIdentifierListener listener) {
        listener.OnSupport(false, new IdSupplier() {
            public boolean isSupported() {
                return false;
            }

            public String getOAID() {
                return "";
            }
        });
    }
}
