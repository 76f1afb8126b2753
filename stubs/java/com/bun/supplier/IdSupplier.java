// Stand-in for the MSA OAID device service (not served by any registry): the ids a supplier offers.
package com.bun.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
