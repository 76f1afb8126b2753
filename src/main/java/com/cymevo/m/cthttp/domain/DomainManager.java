package com.cymevo.m.cthttp.domain;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Holds the hosts of the app's servers. The setting "hall.domain" (host:port) points every host at
 * one plain-HTTP server instead, e.g. a test server on this machine; without it URLs go where the
 * code names.
 */
public class DomainManager {
    public static final String KEY_DOMAIN = "hall.domain";

    private static final DomainManager instance = new DomainManager();
    /**
     * Null means URLs pass through unchanged.
     */
    private String domain;

    private DomainManager() {
    }

    public static DomainManager getInstance() {
        return instance;
    }

    public void init() {
        setDomain(System.getProperty(KEY_DOMAIN));
    }

    public void setDomain(String hostAndPort) {
        // Null and empty both turn redirection off.
        domain = TextUtils.isEmpty(hostAndPort) ? null : hostAndPort;
    }

    /** The URL to request for the given one: its scheme, host and port replaced when a domain is set. */
    public String url(String url) {
        if (domain == null || url == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // URLs without a host, such as relative ones, are left as they are.
        if (uri.getAuthority() == null) {
            return url;
        }
        return uri.buildUpon().scheme("http").encodedAuthority(domain).build().toString();
    }

}
