/*
 * Callback interface that reports real-name verification as a single boolean.
 */
package com.ct108.plugin.callback;

public interface RealNameCallBack {
    void onRealNameResult(boolean success);
}
