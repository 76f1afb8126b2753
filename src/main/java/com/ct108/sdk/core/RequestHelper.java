/*
 * Holds the server base addresses for a chosen run mode and sends asynchronous HTTP requests
 * through the shared RequestManager. configure copies one of five address sets into instance
 * fields that the getters expose, and until it runs they are null. The send helpers build a
 * JsonRequest or UrlEncodingRequest, attach headers and usually priority 3, then queue it. Three
 * of them first swap the host for an IP through getIpUrl, keep the original name in a Host header,
 * and clear the DNS cache entry for that host when the request fails.
 */
package com.ct108.sdk.core;

import android.text.TextUtils;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.payment.UrlEncodingRequest;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.httpdnsmodule.AliHttpDNSUtils;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RequestHelper {
    /**
     * Run-mode codes accepted by configure; getIpUrl compares the SDK environment against
     * REALASE_URL to decide whether to swap hosts for IPs.
     */
    public static final int REALASE_URL = 0;
    public static final int DEBUG_URL = 1;
    public static final int ADVANCE_URL = 2;
    public static final int DEBUG_URL_1506 = 3;
    public static final int DEBUG_URL_1507 = 4;

    /**
     * Per-mode address constants; configure copies one of each group into the mutable fields
     * below.
     */
    private final String SDK_BASE_URL_DEV = "http://sdk.gamedev.example:1505/";
    private final String SDK_BASE_URL_DEV_1506 = "http://sdk.gamedev.example:1506/";
    private final String SDK_BASE_URL_DEV_1507 = "http://sdk.gamedev.example:1507/";
    private final String SDK_BASE_URL_PROD = "http://sdk.gamehub.example/";
    private final String ADVANCE_BASE_URL_PROD = "http://sdk1.gamehub.example:2505/";
    private final String DEBUG_REALNAME_CONFIG_URL = "http://rnrconfigapi.gamedev.example:1505/";
    private final String DEBUG_REALNAME_CONFIG_URL_1506 = "http://rnrconfigapi.gamedev.example:1506/";
    private final String DEBUG_REALNAME_CONFIG_URL_1507 = "http://rnrconfigapi.gamedev.example:1507/";
    private final String REALASE_REALNAME_CONFIG_URL = "http://rnrconfigapi.gamehub.example/";
    private final String ADVANCE_REALNAME_CONFIG_URL = "http://rnrconfigapi.gamehub.example/";

    private final String OAUTH_HOST_URL_DEV = "http://oauthlogin.userdev.example:1505/";
    private final String OAUTH_HOST_URL_DEV_1506 = "http://oauthlogin.userdev.example:1506/";
    private final String OAUTH_HOST_URL_DEV_1507 = "http://oauthlogin.userdev.example:1507/";
    private final String OAUTH_HOST_URL_PROD = "http://oauthlogin.userhub.example/";
    private final String ADVANCE_OAUTH_HOST_URL = "http://oauthlogin1.userhub.example:2505/";

    private final String BIND_HARD_INFO_URL_DEV = "http://user.userdev.example:1906/mobile/UserBindAuthMobile.aspx";
    private final String BIND_HARD_INFO_URL_PROD = "http://user.userhub.example/mobile/UserBindAuthMobile.aspx";
    private final String ADVANCE_BIND_HARD_INFO_URL = "http://user.userhub.example/mobile/UserBindAuthMobile.aspx";

    private final String PAYMENT_BASE_URL_DEV = "http://payproxy.gamedev.example:1505/";
    private final String PAYMENT_BASE_URL_DEV_1506 = "http://payproxy.gamedev.example:1506/";
    private final String PAYMENT_BASE_URL_DEV_1507 = "http://payproxy.gamedev.example:1507/";
    private final String PAYMENT_BASE_URL_PROD = "http://payproxy.gamehub.example/";
    private final String ADVANCE_PAYMENT_BASE_URL = "http://payproxy.gamehub.example:2505/";

    private static final String NEW_PAY_BASE_URL_RELEASE = "http://apppay.gameportal.example";
    private static final String NEW_PAY_BASE_URL_DEV = "http://apppay.gamedev.example:1505";
    private static final String NEW_PAY_BASE_URL_1507 = "http://apppay.gamedev.example:1507";
    private static final String NEW_PAY_BASE_URL_YUFA = "http://apppay.gameportal.example:2505";

    private static final String SYNC_CALLBACK_URL_RELEASE = "http://callbackproxy.gamehub.example/api/Pay/SyncCallBack";
    private static final String SYNC_CALLBACK_URL_DEV = "http://callbackproxy.gamedev.example:1505/api/Pay/SyncCallBack";
    private static final String SYNC_CALLBACK_URL_1507 = "http://callbackproxy.gamedev.example:1507/api/Pay/SyncCallBack";
    private static final String SYNC_CALLBACK_URL_YUFA = "http://callbackproxy.gamehub.example:2505/api/Pay/SyncCallBack";

    /**
     * Current address set, written only by configure and null until configure is called with one
     * of the five mode codes.
     */
    private String oauthHost;
    private String realNameConfigUrl;
    private String sdkBaseUrl;
    private String bindHardInfoUrl;
    private String paymentBaseUrl;
    private String syncCallBackUrl;
    private String newPaymentBaseUrl;

    /**
     * Created eagerly; the private constructor keeps callers on getInstance.
     */
    private static RequestHelper only = new RequestHelper();

    private RequestHelper() {
    }

    public static RequestHelper getInstance() {
        return only;
    }

    /**
     * Each branch overwrites all seven address fields, so a later call switches modes completely,
     * while an unknown code changes nothing and leaves the previous or null values. The 1506 and
     * 1507 modes reuse the dev bind-hardware address. The 1506 mode also reuses the dev
     * sync-callback and new-payment addresses.
     */
    public void configure(int runMode) {
        if (runMode == DEBUG_URL) {
            realNameConfigUrl = DEBUG_REALNAME_CONFIG_URL;
            sdkBaseUrl = SDK_BASE_URL_DEV;

            paymentBaseUrl = PAYMENT_BASE_URL_DEV;
            bindHardInfoUrl = BIND_HARD_INFO_URL_DEV;
            oauthHost = OAUTH_HOST_URL_DEV;
            syncCallBackUrl = SYNC_CALLBACK_URL_DEV;
            newPaymentBaseUrl = NEW_PAY_BASE_URL_DEV;
        }
        if (runMode == REALASE_URL) {
            realNameConfigUrl = REALASE_REALNAME_CONFIG_URL;
            sdkBaseUrl = SDK_BASE_URL_PROD;

            paymentBaseUrl = PAYMENT_BASE_URL_PROD;
            bindHardInfoUrl = BIND_HARD_INFO_URL_PROD;
            oauthHost = OAUTH_HOST_URL_PROD;
            syncCallBackUrl = SYNC_CALLBACK_URL_RELEASE;
            newPaymentBaseUrl = NEW_PAY_BASE_URL_RELEASE;
        }
        if (runMode == ADVANCE_URL) {
            realNameConfigUrl = ADVANCE_REALNAME_CONFIG_URL;
            sdkBaseUrl = ADVANCE_BASE_URL_PROD;

            paymentBaseUrl = ADVANCE_PAYMENT_BASE_URL;
            bindHardInfoUrl = ADVANCE_BIND_HARD_INFO_URL;
            oauthHost = ADVANCE_OAUTH_HOST_URL;
            syncCallBackUrl = SYNC_CALLBACK_URL_YUFA;
            newPaymentBaseUrl = NEW_PAY_BASE_URL_YUFA;
        }
        if (runMode == DEBUG_URL_1506) {
            realNameConfigUrl = DEBUG_REALNAME_CONFIG_URL_1506;
            sdkBaseUrl = SDK_BASE_URL_DEV_1506;

            paymentBaseUrl = PAYMENT_BASE_URL_DEV_1506;
            bindHardInfoUrl = BIND_HARD_INFO_URL_DEV;
            oauthHost = OAUTH_HOST_URL_DEV_1506;
            syncCallBackUrl = SYNC_CALLBACK_URL_DEV;
            newPaymentBaseUrl = NEW_PAY_BASE_URL_DEV;
        }
        if (runMode == DEBUG_URL_1507) {
            realNameConfigUrl = DEBUG_REALNAME_CONFIG_URL_1507;
            sdkBaseUrl = SDK_BASE_URL_DEV_1507;

            paymentBaseUrl = PAYMENT_BASE_URL_DEV_1507;
            bindHardInfoUrl = BIND_HARD_INFO_URL_DEV;
            oauthHost = OAUTH_HOST_URL_DEV_1507;
            syncCallBackUrl = SYNC_CALLBACK_URL_1507;
            newPaymentBaseUrl = NEW_PAY_BASE_URL_1507;
        }
    }

    /**
     * POSTs the JSON body at priority 3 with no host rewriting or extra headers; the listener is
     * wrapped in a JsonListener so responses arrive as JSONObject.
     */
    public void sendPriorityPostJsonRequest(JSONObject jsonObject, String url, BaseListener.Listener<JSONObject> listener) {
        JsonRequest jsonRequest = new JsonRequest(url, new JsonListener(listener));
        jsonRequest.setRequestData(jsonObject);
        jsonRequest.setRequestMethod("POST");
        jsonRequest.setPriority(3);
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Same as the basic overload, but replaces the request headers with the given raw map before
     * queuing.
     */
    public void sendPriorityPostJsonRequest(JSONObject jsonObject, String url, BaseListener.Listener<JSONObject> listener, Map headers) {
        JsonRequest jsonRequest = new JsonRequest(url, new JsonListener(listener));
        jsonRequest.setRequestData(jsonObject);
        jsonRequest.setRequestMethod("POST");
        jsonRequest.setPriority(3);
        jsonRequest.setRequestHeaders(headers);
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Adds the event header for eventType only when the profile reports a TcyApp group; other apps
     * send the request without it.
     */
    public void sendPriorityPostJsonRequest(final JSONObject jsonObject, final String url, final BaseListener.Listener<JSONObject> listener, final EventType eventType) {
        JsonRequest jsonRequest = new JsonRequest(url, new JsonListener(listener));
        jsonRequest.setRequestData(jsonObject);
        if (ProfileManager.getInstance().isTcyApp()) {
            jsonRequest.addRequestHeader(BasicEventUtil.getHeaderKey(), BasicEventUtil.getHeaderValue(eventType).toString());
        }
        jsonRequest.setRequestMethod("POST");
        jsonRequest.setPriority(3);
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Form-encodes params into a POST body. GsClientData is removed from the caller's map and sent
     * as a header instead of a body field, and the cast means its value must be a String.
     */
    public void sendPriorityURLEncodedRequest(Map<String, Object> params, String url, final BaseListener.Listener<JSONObject> listener) throws UnsupportedEncodingException {
        StringBuilder paramsStr = new StringBuilder();
        String gsClientData = "";
        if (params.containsKey("GsClientData")) {
            gsClientData = (String) params.get("GsClientData");
            params.remove("GsClientData");
        }
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object valueObject = params.get(key);
            // A null value is left out of the body and reported as a CREATE_ORDER_PARAMS event
            // with result code 1000, instead of failing the whole request.
            if (valueObject == null) {
                CommonData commonData = new CommonData();
                commonData.resultMsg = String.format("支付参数为空 : %s", key);
                commonData.resultCode = 1000;
                BasicEventUtil.onPoint(EventType.CREATE_ORDER_PARAMS, commonData);
                continue;
            }
            // Values are URL-encoded as UTF-8, but keys are appended as given.
            paramsStr.append(key + "=" + URLEncoder.encode(valueObject.toString(), "UTF-8"));
            if (iterator.hasNext()) {
                paramsStr.append("&");
            }
        }

        // The host name is captured before getIpUrl rewrites the URL, so it can fill the Host
        // header and name the DNS cache entry to clear. A malformed URL leaves it null, and then
        // no Host header is added.
        String url_host = null;
        try {
            URL myurl = new URL(url);
            url_host = myurl.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // If IP resolution throws, the request still goes to the original URL.
        try {
            url = getIpUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String finalHost = url_host;
        // On any error the cached DNS result for the host is dropped, so the next request resolves
        // it again instead of reusing an address that failed.
        UrlEncodingRequest request = new UrlEncodingRequest(url, new JsonListener(listener)) {
            @Override
            public void onError(int statusCode, Exception error, BaseResponse response) {
                super.onError(statusCode, error, response);
                AliHttpDNSUtils.deleteCache(finalHost);
            }
        };
        // Tagged as a PAY_CREATE_ORDER event only for TcyApp groups.
        if (ProfileManager.getInstance().isTcyApp()) {
            request.addRequestHeader(BasicEventUtil.getHeaderKey(), BasicEventUtil.getHeaderValue(EventType.PAY_CREATE_ORDER).toString());
        }
        if (!TextUtils.isEmpty(gsClientData)) {
            request.addRequestHeader("GsClientData",gsClientData);
        }
        String str = paramsStr.toString();
        // Removes the '&' left behind when the last key's value was null. For example, a=1
        // followed by a null b builds "a=1&", which is sent as "a=1".
        if (str.endsWith("&")) {
            str = str.substring(0, str.length() - 1);
        }
        request.setRequestData(str);
        request.setRequestMethod("POST");
        request.setContentType("application/x-www-form-urlencoded");
        request.setPriority(3);
        // The URL may now hold an IP, so this header carries the original host name to the server.
        if (url_host != null) {
            request.addRequestHeader("Host", url_host);
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Sends a JSON string built by the caller, with the same IP rewrite, Host header and cache
     * clearing as the form request. The caller's header map is set first, and Host is added
     * afterward.
     */
    public void sendPlatformJsonRequest(String str, String url, BaseListener.Listener<JSONObject> listener, Map tcyCertHeader) throws UnsupportedEncodingException {
        String url_host = null;
        try {
            URL myurl = new URL(url);
            url_host = myurl.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            url = getIpUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String finalHost = url_host;
        UrlEncodingRequest request = new UrlEncodingRequest(url, new JsonListener(listener)) {
            @Override
            public void onError(int statusCode, Exception error, BaseResponse response) {
                super.onError(statusCode, error, response);
                AliHttpDNSUtils.deleteCache(finalHost);
            }
        };
        request.setRequestHeaders(tcyCertHeader);
        request.setRequestData(str);
        request.setRequestMethod("POST");
        request.setContentType("application/json");
        request.setPriority(3);
        if (url_host != null) {
            request.addRequestHeader("Host", url_host);
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Appends the encoded params as a query string and sends a plain GET at default priority with
     * no host rewriting. A null paramMap sends the URL unchanged, and an empty map leaves a
     * trailing '?'. For example, {id=5} turns url into url?id=5.
     */
    public void sendGetJsonRequest(Map<String, Object> paramMap, String url, BaseListener.Listener<JSONObject> listener) {
        if (paramMap != null) {
            try {
                StringBuilder paramsStr = new StringBuilder();
                Iterator<String> iterator = paramMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // A null value makes toString throw; the catch then reports error code -1003
                    // to the listener and sends nothing.
                    paramsStr.append(key + "=" + URLEncoder.encode(paramMap.get(key).toString(), "UTF-8"));
                    if (iterator.hasNext()) {
                        paramsStr.append("&");
                    }
                }
                url = url + "?" + paramsStr.toString();
            } catch (Exception e) {
                e.printStackTrace();
                SDKLogger.warn("sendGetJsonRequest failed");
                listener.onError(-1003, e, null);
                return;
            }
        }
        JsonRequest request = new JsonRequest(url, new JsonListener(listener));
        request.setRequestMethod("GET");
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * GET counterpart of the IP-rewriting path, with the same host capture, Host header and DNS
     * cache clearing on error, at priority 3.
     */
    public void sendPriorityGetJsonRequest(String url, BaseListener.Listener<JSONObject> listener) {
        String url_host = null;
        try {
            URL myurl = new URL(url);
            url_host = myurl.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            url = getIpUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String finalHost = url_host;
        JsonRequest request = new JsonRequest(url, new JsonListener(listener)) {
            @Override
            public void onError(int statusCode, Exception error, BaseResponse response) {
                super.onError(statusCode, error, response);
                AliHttpDNSUtils.deleteCache(finalHost);
            }
        };
        request.setRequestMethod("GET");
        request.setPriority(3);
        if (url_host != null) {
            request.addRequestHeader("Host", url_host);
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    public String getIpUrl(String url) throws Exception {
        int runMode = CT108SDKManager.getInstance().getConfigurator().getEnvironment();
        if (runMode != REALASE_URL) {
            return url;
        }
        URL myurl = new URL(url);
        String host = myurl.getHost();
        String result = url.replaceFirst(host, AliHttpDNSUtils.getIpByHostCT(host));
        return result;
    }

    public String getSdkBaseUrl() {
        return sdkBaseUrl;
    }

    public String getRealNameConfigUrl() {
        return realNameConfigUrl;
    }

    public String getOauthHostUrl() {
        return oauthHost;
    }

    public String getBindHardInfoUrl() {
        return bindHardInfoUrl;
    }

    public String getPaymentBaseUrl() {
        return paymentBaseUrl;
    }

    public String getSyncCallBackUrl() {
        return syncCallBackUrl;
    }

    /**
     * Unlike the other base addresses, the new-payment constants have no trailing slash.
     */
    public String getNewPaymentBaseUrl() {
        return newPaymentBaseUrl;
    }
}
