// Stand-in for the MSA OAID device service: the real one loads its native library here; there is none.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
