/*
 * Loads images into the hall's drawee view under Robolectric and checks the callback and the view
 * for three sources: a PNG written to the cache directory, a file path that does not exist, and a
 * drawable resource URI. Native graphics mode lets Bitmap encode and decode real pixels, so the
 * decoded size can be compared with the written one.
 */
package com.uc108.ctimageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.uc108.ctimageloader.listener.CtControllerCallBack;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallImageLoaderTest {

    /**
     * Records whichever callback fires; done() turns true on either, so await can stop for a
     * success or a failure.
     */
    static class Result extends CtControllerCallBack {
        CtImageSize size;
        Throwable failure;

        @Override
        public void onFinalImageSet(String id, CtImageSize ctImageSize, Animatable animatable) {
            size = ctImageSize;
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            failure = throwable;
        }

        boolean done() {
            return size != null || failure != null;
        }
    }

    /**
     * Idles the main looper every 10 ms for at most 10 s and returns without failing on timeout;
     * the assertions that follow then catch a load that never finished.
     */
    private static void await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!result.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void filesAndResourcesLoadIntoTheViewAndAMissingFileFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HallImageLoader.getInstance().init();
        File png = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 12 by 8 bitmap, so width and height can be told apart after decoding.
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CtSimpleDraweView view = new CtSimpleDraweView(app);
        Result loaded = new Result();
        HallImageLoader.getInstance().loadImage(view, Uri.fromFile(png), true, loaded);
        await(loaded);
        assertNull(loaded.failure);
        assertEquals(12, loaded.size.width);
        assertEquals(8, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
        // The view keeps the URI string it was last asked to show.
        assertEquals(Uri.fromFile(png).toString(), view.lastSetPicture);

        Result missing = new Result();
        // A plain path to a file never written, so the loader must report a failure and no size.
        HallImageLoader.getInstance().loadImage(view, new File(app.getCacheDir(), "none.gif").getPath(), true, missing);
        await(missing);
        assertNotNull(missing.failure);
        assertNull(missing.size);

        HallFrescoImageLoader.loadImage(view, "res:///" + R.drawable.hall_default_portrait);
        assertTrue(view.getDrawable() != null && !(view.getDrawable() instanceof BitmapDrawable));
    }
}
