package com.uc108.httpdnsmodule;

import android.content.Context;
import android.net.Uri;

import com.cymevo.m.cthttp.domain.DomainManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTPDNS helper: resolves hosts ahead of use on a background thread and keeps their IPs. A host
 * is resolved where the app really connects for it (DomainManager's setting applied).
 */
public class AliHttpDNSUtils {

    /** A host and its resolved IP (null while unresolved or when it does not resolve). */
    public static class DnsResult {
        public final String host;
        public final String ip;

        DnsResult(String host, String ip) {
            this.host = host;
            this.ip = ip;
        }
    }

    /**
     * Synchronized because the resolver thread writes while callers read.
     */
    private static final Map<String, DnsResult> cache = Collections.synchronizedMap(new HashMap<String, DnsResult>());
    /**
     * One thread resolves hosts one after another, in the order added.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "httpdns");
        t.setDaemon(true);
        return t;
    });
    /** Java's resolver needs no account or setup. */
    public static void init(Context applicationContext) {
    }

    public static void addPreResolveHosts(final List<String> hosts) {
        // Copied so the caller may change its list afterwards.
        final List<String> copy = new ArrayList<>(hosts);
        executor.execute(() -> {
            for (String host : copy) {
                // Replaces any older entry, a failed lookup included.
                cache.put(host, resolve(host));
            }
        });
    }

    private static DnsResult resolve(String host) {
        // The host goes in a throwaway http url so that DomainManager's setting applies. The IP is
        // that of the host it gives back, but it is cached under the original.
        String target = Uri.parse(DomainManager.getInstance().url("http://" + host + "/")).getHost();
        try {
            return new DnsResult(host, InetAddress.getByName(target).getHostAddress());
        } catch (Exception e) {
            // Cached with a null IP, so getIpByHostCT falls back to the host.
            return new DnsResult(host, null);
        }
    }

    /** The cached result for the host; a host not resolved yet gives a result without IP. */
    public static DnsResult getIpByHost(String host) {
        DnsResult result = cache.get(host);
        // Not cached, so a later resolve can still fill it.
        return result != null ? result : new DnsResult(host, null);
    }

    /** The host's cached IP, or the host itself when there is none, for use in a URL. */
    public static String getIpByHostCT(String host) {
        String ip = getIpByHost(host).ip;
        return ip != null ? ip : host;
    }

    /** Forgets the host's IP, e.g. after a request to it failed. */
    public static void deleteCache(String host) {
        cache.remove(host);
    }
}
