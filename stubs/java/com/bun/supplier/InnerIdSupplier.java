// Stand-in for the MSA OAID device service: the vendor supplier's inner interface.
package com.bun.supplier;

public interface InnerIdSupplier extends IdSupplier {
    void a(SupplierListener listener);

    String getVAID();

    String getAAID();

    String getUDID();

    void shutDown();

    boolean a();
}
