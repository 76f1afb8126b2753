// Stand-in for the Android part of EventBus (the eventbus AAR), which eventbus-java looks up by
// this name when it runs on Android and fails without: a logger, and no main-thread poster (the
// app's subscribers take events on the posting thread).
package org.greenrobot.eventbus.android;

import org.greenrobot.eventbus.Logger;

public class AndroidComponentsImpl extends AndroidComponents {

    public AndroidComponentsImpl() {
        super(new Logger.JavaLogger("EventBus"), null);
    }
}
