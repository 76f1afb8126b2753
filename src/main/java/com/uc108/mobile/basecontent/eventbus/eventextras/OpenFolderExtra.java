package com.uc108.mobile.basecontent.eventbus.eventextras;

import android.view.View;

/**
 * The "OPEN_FOLDER" event: which game folder to open, from which view.
 */
public class OpenFolderExtra {
    /**
     * Plain public fields; unset ones stay null, 0 or false.
     */
    public String folderName;
    public View view;
    public int postion;
    public boolean showGuide;
}
