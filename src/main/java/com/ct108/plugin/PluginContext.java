package com.ct108.plugin;

/** Per-plugin context object. */
public class PluginContext {
}
