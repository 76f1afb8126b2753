// Stand-in for the MSA OAID device service: a vendor supplier's listener type (no member is called).
package com.bun.supplier;

public interface SupplierListener {
}
