/*
 * Declares an InnerIdSupplier whose id getters, support check, listener registration and shutdown
 * are all native methods. The Java side keeps only the Context given to the constructor, a boolean
 * that starts false, a SupplierListener slot and three strings that start empty.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

// Class, field and method names are bound from native code.
public class a implements InnerIdSupplier {
	private Context a;
	private boolean e = false;
	private SupplierListener f;

	private String b = "";
	private String c = "";
	private String d = "";

	public a(Context context) {
		a = context;
	}

	static native Context access$12800(a supplier);

	static native String access$12900(a supplier, String value);

	static native void access$13000(a supplier);

	@Override
	public native boolean isSupported();


	private native void b();

	@Override
	public native void a(SupplierListener listener);

	@Override
	public native String getOAID();

	@Override
	public native String getVAID();

	@Override
	public native String getAAID();

	@Override
	public native String getUDID();

	@Override
	public native void shutDown();
	
	@Override
	public native boolean a();
}
