package com.uc108.mobile.basecontent.module;

/**
 * Application-time setup of the hall's modules. The modules in this build set themselves up on
 * first use, so there is nothing to run at application start.
 */
public class ModuleManager {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ModuleManager instance = new ModuleManager();

    public static ModuleManager getInstance() {
        return instance;
    }

    public void onApplicationCreate() {
    }
}
