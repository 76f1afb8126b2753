/*
 * Runs each download on a ThreadManager worker and posts every later status change back to the
 * main thread, where the running set is updated. download marks the package, broadcasts the new
 * task, then fetch streams the response into files/download/<package>.apk while posting percent
 * updates. On success the task is broadcast at 100 and the file goes to install. On an IOException
 * the partial file is deleted and the failure is broadcast with the FAILED status name. Only those
 * two main-thread posts remove the package from running, which lets it be downloaded again.
 */
package com.ct108.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.cymevo.m.hallhomemodule.presenter.HomeFragmentPresentr;
import com.cymevo.m.hallhomemodule.ui.aggregation.IGameView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads games' files into the app's storage, one download per game at a time. Each start, its
 * progress, failure and end go out as broadcasts carrying the DownloadTask; a complete file is handed
 * to the system installer.
 */
public class DownloadManager {
    private static final String AUTHORITY_SUFFIX = ".fileprovider";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * Milliseconds, used both for connecting and for each read.
     */
    private static final int TIMEOUT = 15000;

    private static final DownloadManager instance = new DownloadManager();
    /** Packages being downloaded; touched on the main thread only. */
    private final Set<String> running = new HashSet<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /** Starts the download of the game's file from url, unless the game is being downloaded. */
    public void download(Context context, final String packageName, final String url) {
        // The application context is kept so neither the worker nor the posted runnables hold on
        // to the caller's activity.
        final Context app = context.getApplicationContext();
        // add returns false when the package is already present, so a second call during a
        // download sends nothing and starts nothing.
        if (!running.add(packageName)) {
            return;
        }
        // For "com.example.game" this is <filesDir>/download/com.example.game.apk; each download
        // of a package writes over the same file.
        final File file = new File(new File(app.getFilesDir(), "download"), packageName + ".apk");
        // Announces the task at progress 0 before any network work starts.
        send(app, HomeFragmentPresentr.ACTION_NEW_DOWNLOAD, new DownloadTask(packageName, 0, DownloadTask.STATUS_DOWNLOADING, false), null);
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                try {
                    fetch(app, packageName, url, file);
                    // Both removal from running and install happen on the main thread, in that
                    // order, after fetch has closed the file.
                    ThreadManager.getInstance().getMainThreadHandler().post(() -> {
                        running.remove(packageName);
                        send(app, HomeFragmentPresentr.ACTION_DOWNLOAD_STATUS, new DownloadTask(packageName, 100, DownloadTask.STATUS_FINISHED, false), null);
                        install(app, file);
                    });
                } catch (IOException e) {
                    // Deletes the partial file so no half-written package is left to install.
                    file.delete();
                    ThreadManager.getInstance().getMainThreadHandler().post(() -> {
                        running.remove(packageName);
                        send(app, HomeFragmentPresentr.ACTION_DOWNLOAD_STATUS, new DownloadTask(packageName, 0, DownloadTask.STATUS_FAILED, false),
                                IGameView.DownloadStatus.FAILED.name());
                    });
                }
            }
        });
    }

    /** Saves the file at url, telling each new percent on the main thread. */
    private void fetch(final Context app, final String packageName, String url, File file) throws IOException {
        // The request goes to the address that DomainManager.getInstance().url returns for url,
        // not to url directly.
        HttpURLConnection connection = (HttpURLConnection) new URL(DomainManager.getInstance().url(url)).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any status other than 200 is turned into an IOException, so it takes the failure
            // path in download.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length.
            long length = connection.getContentLengthLong();
            // Creates the download directory on the first use.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With length 2,000,000 and done 1,000,000 this gives 50. An unknown length
                    // keeps it at 0, so no progress broadcasts are sent at all.
                    final int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    // Only strictly rising values below 100 are posted, so there are at most 99
                    // updates, and 100 is left to the finished broadcast.
                    if (progress > shown && progress < 100) {
                        shown = progress;
                        ThreadManager.getInstance().getMainThreadHandler().post(() -> send(app, HomeFragmentPresentr.ACTION_DOWNLOAD_STATUS,
                                new DownloadTask(packageName, progress, DownloadTask.STATUS_DOWNLOADING, false), null));
                    }
                }
            }
        } finally {
            // Releases the connection after the streams have closed, on success and on failure.
            connection.disconnect();
        }
    }

    /**
     * setPackage keeps the broadcast inside this app. The status extra is added only when given,
     * which is only on the failure path.
     */
    private static void send(Context app, String action, DownloadTask task, String status) {
        Intent intent = new Intent(action).setPackage(app.getPackageName())
                .putExtra(HomeFragmentPresentr.EXTRA_DOWNLOAD_TASK, task);
        if (status != null) {
            intent.putExtra(HomeFragmentPresentr.EXTRA_DOWNLOAD_STATUS, status);
        }
        app.sendBroadcast(intent);
    }

    /** Hands the file to the system installer, readable through the app's FileProvider. */
    private static void install(Context app, File file) {
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // that the app declares and that covers this file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + AUTHORITY_SUFFIX, file);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from an application context.
        // The read grant lets the installer open the content URI.
        app.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, APK_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
