/*
 * Runs one GET on a background thread to the location endpoint, routed through DomainManager, and
 * stores the returned city under KEY_LOCATE_CITY. Back on the main thread it asks the fragment to
 * load its home data. That load is requested whether or not the lookup worked, so a failed lookup
 * only leaves the stored city as it was.
 */
package com.cymevo.m.hallhomemodule.ui.aggregation;

import android.os.AsyncTask;

import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.hallhomemodule.sp.HomeConfigManager;
import com.cymevo.m.hallhomemodule.ui.GameAggregationHomeFragment;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the hall server where the user is (by the request's address), keeps the city, then loads
 * the home cards for it.
 */
public class AggregationLocationAsyncTask extends AsyncTask<Void, Void, Void> {
    public static final String KEY_LOCATE_CITY = "key_locate_city";
    private static final String LOCATE_URL = "http://api.hall.example/api/Location/GetCity";
    /**
     * Held weakly so that a running task does not keep a closed fragment alive.
     */
    private final WeakReference<GameAggregationHomeFragment> fragment;

    public AggregationLocationAsyncTask(GameAggregationHomeFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(DomainManager.getInstance().url(LOCATE_URL)).openConnection();
            // Ten seconds each for connecting and reading, so a stalled server ends in an
            // exception instead of blocking the task.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // A reply without a Data object leaves the stored city unchanged; a Data object with
            // no City stores an empty string, since optString gives "" for a missing key.
            JSONObject data = new JSONObject(body.toString("UTF-8")).optJSONObject("Data");
            if (data != null) {
                HomeConfigManager.getInstance().setStringValue(KEY_LOCATE_CITY, data.optString("City"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        GameAggregationHomeFragment homeFragment = fragment.get();
        // The fragment may have been collected or detached during the request; in either case no
        // data is loaded.
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.getHomePageData();
        }
    }
}
