// Stand-in for Tinker's TinkerInstaller (not served here): keeps each patch file handed to it.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TinkerInstaller {
    /** The paths of the patch files received, in order. */
    public static final List<String> receivedPatches = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Only records, unlike Tinker, which starts patching.
     */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        receivedPatches.add(patchLocation);
    }
}
