package com.ct108.plugin;

/** Game configuration handed to the plugin's init hooks. */
public class ConfigInfo {
}
