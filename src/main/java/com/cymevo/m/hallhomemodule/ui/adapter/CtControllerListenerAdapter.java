package com.cymevo.m.hallhomemodule.ui.adapter;

import com.uc108.ctimageloader.listener.CtControllerCallBack;

/**
 * The image loader's no-op callback under the name the top-menu adapter uses.
 */
public class CtControllerListenerAdapter extends CtControllerCallBack {
}
