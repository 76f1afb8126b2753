/*
 * A full-screen turntable popup whose light image cycles through levels 0, 1 and 2 while it is
 * shown. showAtLocation starts a static handler that calls refreshLight every 400 ms, and dismiss
 * stops it. The handler holds the window only through a WeakReference.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cymevo.m.hallhomemodule.R;

import java.lang.ref.WeakReference;

/**
 * PopupWindow for the turntable, with a blinking light while shown.
 */

public class TurntablePopupWindow extends PopupWindow {

    private ImageView lightView;

    // Recording light level
    private int mLightLevel = 0;

    /**
     * Constructor.
     *
     * @param context
     */
    public TurntablePopupWindow(Context context) {
        super(context);
    }

    /**
     * Init PopWindow
     *
     * @param contentView
     *            : content view of PopWindow
     */
    public void initView(View contentView) {
        lightView = (ImageView) contentView.findViewById(R.id.turntable_light);
        this.setContentView(contentView);
        // Disabling clipping lets the window extend past the screen bounds.
        this.setClippingEnabled(false);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        LightHandler.start(this);
    }

    @Override
    public void dismiss() {
        LightHandler.end();
        super.dismiss();
    }

    //Refresh Light
    private void refreshLight() {
        // Cycles the level 0→1→2→0 and passes it to lightView's drawable with setImageLevel.
        if (mLightLevel == 2) {
            mLightLevel = 0;
        } else {
            mLightLevel++;
        }
        lightView.setImageLevel(mLightLevel);
    }

    private static class LightHandler extends Handler {

        private static final int lightSignal = 20000;

        private WeakReference<TurntablePopupWindow> turntable;
        /**
         * The most recently started handler; start replaces it and end acts only on it.
         */
        private static LightHandler instance;

        private LightHandler(TurntablePopupWindow turntablePopupWindow) {
            turntable = new WeakReference<TurntablePopupWindow>(turntablePopupWindow);
        }

        /**
         * Sends the first tick at once; each handled tick schedules the next one.
         */
        public static void start(TurntablePopupWindow window){
            instance = new LightHandler(window);
            Message message = Message.obtain();
            message.what = lightSignal;
            instance.sendMessage(message);
        }

        public static void end(){
            // Nothing to stop if the window was never shown
            if (instance == null) {
                return;
            }
            // Removing pending ticks and clearing the reference both stop the loop. A tick already
            // being handled then finds no window and does not reschedule.
            instance.removeMessages(lightSignal);
            instance.turntable.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns without rescheduling once the window is collected or end has cleared the
            // reference.
            if (turntable.get() == null) {
                return;
            }
            if (msg.what == lightSignal) {
                turntable.get().refreshLight();
                Message message = Message.obtain();
                message.what = lightSignal;
                // 400 ms between light changes, so a full three-level cycle takes 1.2 s.
                sendMessageDelayed(message, 400);
            }
        }
    }
}
