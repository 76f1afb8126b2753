package com.cymevo.m.ctthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The app's threads: the main-thread handler, background threads for long tasks and a background
 * scheduler for delayed tasks.
 */
public class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so a long delayed task holds back the ones after it.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ct-scheduled");
        t.setDaemon(true);
        return t;
    });
    /**
     * Reuses an idle thread or starts a new one, with no upper limit.
     */
    private final ExecutorService background = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ct-background");
        t.setDaemon(true);
        return t;
    });

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return instance;
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    /** Runs the task on a background thread of its own now, e.g. a download. */
    public void addTask(TaskBase task) {
        background.execute(task);
    }

    /** Runs the task on a background thread after delayMillis. */
    public void addScheduledTask(TaskBase task, long delayMillis) {
        scheduler.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
