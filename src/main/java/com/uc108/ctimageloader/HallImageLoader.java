/*
 * One shared loader. load records the url on the view, sets resource ids at once, and answers from
 * the memory cache when it holds the url; otherwise it decodes on a worker thread and posts the
 * result to the main thread. The cache stays absent until init is called, so before that every
 * load decodes afresh and prefetch does nothing. Listener callbacks run either on the calling
 * thread or on the main thread.
 */
package com.uc108.ctimageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into CtSimpleDraweViews: "res:///<id>" from the resources, "file://" and plain
 * paths from files, http(s) from the network (off the main thread; the result is set on the main
 * thread). A load whose view has started another load since is dropped. Animated pictures show
 * their first frame.
 */
public class HallImageLoader {
    private static final String RES_PREFIX = "res:///";
    private static final HallImageLoader instance = new HallImageLoader();

    /**
     * Two workers, so at most two decodes run at the same time and further loads wait in the
     * queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    private LruCache<String, Bitmap> cache;

    private HallImageLoader() {
    }

    public static HallImageLoader getInstance() {
        return instance;
    }

    /** Sets up the memory cache (an eighth of the heap); later calls keep it. */
    public synchronized void init() {
        if (cache == null) {
            // The limit is counted in bytes because sizeOf returns each bitmap's byte count: a 256
            // MB heap gives a cache of up to 32 MB of pixels.
            cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
    }

    /**
     * A null uri is passed on as a null url, which clears the view.
     */
    public void loadImage(CtSimpleDraweView view, Uri uri, boolean autoPlay, CtControllerListener listener) {
        load(view, uri == null ? null : uri.toString(), true, listener);
    }

    public void loadImage(CtSimpleDraweView view, String url, boolean autoPlay, CtControllerListener listener) {
        load(view, url, true, listener);
    }

    void load(final CtSimpleDraweView view, final String url, final boolean useCache, final CtControllerListener listener) {
        // Set before anything else, so that a slower earlier load for this view finds a different
        // url when its result arrives and is dropped.
        view.lastSetPicture = url;
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        if (listener != null) {
            listener.onSubmit(url, null);
        }
        if (url.startsWith(RES_PREFIX)) {
            // Resource pictures are set synchronously and never cached; the reported size is the
            // drawable's intrinsic size.
            view.setImageResource(Integer.parseInt(url.substring(RES_PREFIX.length())));
            if (listener != null) {
                listener.onFinalImageSet(url, new CtImageSize(view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight()), null);
            }
            return;
        }
        Bitmap cached = cache == null ? null : cache.get(url);
        if (cached != null) {
            show(view, url, cached, listener);
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = decode(url);
                // With useCache false the picture is still decoded and shown, but the cache is
                // left unchanged.
                if (useCache && cache != null) {
                    cache.put(url, bitmap);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            ThreadManager.getInstance().getMainThreadHandler().post(() -> {
                // Only the latest load of this view may touch it; a stale success or failure is
                // ignored without calling the listener.
                if (!url.equals(view.lastSetPicture)) {
                    return;
                }
                if (result != null) {
                    show(view, url, result, listener);
                } else if (listener != null) {
                    listener.onFailure(url, failure);
                }
            });
        });
    }

    void prefetch(final String url) {
        // Skips empty urls, resource ids, urls already cached, and the case where init has not
        // run.
        if (TextUtils.isEmpty(url) || url.startsWith(RES_PREFIX) || cache == null || cache.get(url) != null) {
            return;
        }
        executor.execute(() -> {
            try {
                cache.put(url, decode(url));
            } catch (Exception e) {
                // a failed prefetch leaves the next load to try again
            }
        });
    }

    private static void show(CtSimpleDraweView view, String url, Bitmap bitmap, CtControllerListener listener) {
        view.setImageBitmap(bitmap);
        if (listener != null) {
            listener.onFinalImageSet(url, new CtImageSize(bitmap.getWidth(), bitmap.getHeight()), null);
        }
    }

    private static Bitmap decode(String url) throws IOException {
        Bitmap bitmap;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // DomainManager rewrites the url before connecting, so the address fetched can differ
            // from the cache key, which stays the url the caller gave.
            HttpURLConnection connection = (HttpURLConnection) new URL(DomainManager.getInstance().url(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                // Any status other than 200 becomes an IOException, which the worker passes to
                // onFailure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } finally {
                connection.disconnect();
            }
        } else {
            String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
            try (InputStream in = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        // BitmapFactory returns null for data it cannot decode; this turns that into a failure so
        // null is never cached or shown.
        if (bitmap == null) {
            throw new IOException("not a picture: " + url);
        }
        return bitmap;
    }
}
