/*
 * Turns app events into full log records, stores them locally, and on a one-second timer uploads
 * them in batches and refreshes the upload policy from the server. The constructor loads the last
 * saved policy, fills the shared GlobalInfo from the device and init data, replays logs queued
 * before construction, and then starts the timer. recordLog merges GlobalInfo with each event and
 * saves it. tick drives two independent cycles: the policy fetch, and a storage trim followed by a
 * batch upload. Each cycle has a flag that keeps it from starting again while its request is still
 * pending.
 */
package com.velvira.libdatalink.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.velvira.libdatalink.data.LogData;
import com.velvira.libdatalink.data.PolicyConfigData;
import com.velvira.libdatalink.entity.GlobalInfo;
import com.velvira.libdatalink.entity.InitInfo;
import com.velvira.libdatalink.entity.LogFullInfo;
import com.velvira.libdatalink.entity.LogInfo;
import com.velvira.libdatalink.entity.PolicyConfigInfo;
import com.velvira.libdatalink.entity.StorageInfo;
import com.velvira.libdatalink.entity.StorageStatsInfo;
import com.velvira.libdatalink.entity.http.RespPolicyInfo;
import com.velvira.libdatalink.util.HttpUtil;
import com.velvira.libdatalink.util.LoggerUtil;
import com.velvira.libdeviceinfo.DiSDK;
import com.velvira.libdeviceinfo.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 数据链路核心服务：记录日志入库，按策略批量上报，定时更新策略
 */
public class CoreService {
    private static final String TAG = CoreService.class.getName();
    private static final String DL_SDK_VERS = "andr.1.0.0";
    private static final String DL_PROTOCOL_VERS = "1.0.0";
    private static final String URL_POLICY = "http://datalink.gamehub.example/api/policy";
    private static final String URL_LOG = "http://datalink.gamehub.example/api/log";
    /**
     * Sent with every log upload, because the body is the JSON array of the batch's LogFullInfo
     * records.
     */
    private static final Map<String, String> JSON_HEADERS =
            Collections.singletonMap("Content-Type", "application/json; charset=utf-8");

    /**
     * 初始化之前记录的日志，初始化时写入
     */
    private static final List<LogInfo> preprocessingLogInfos = new ArrayList<>();

    /**
     * Filled once in the constructor and copied into every record; its IP address is set only by a
     * policy response, so records saved before the first response carry whatever value GlobalInfo
     * starts with.
     */
    private final GlobalInfo globalInfo = new GlobalInfo();
    private final LogData logData;
    private final PolicyConfigData policyConfigData;
    /**
     * Replaced as a whole object by the policy callback and read by the timer thread and by
     * recordLog callers; volatile makes each new policy visible to them without a lock.
     */
    private volatile PolicyConfigInfo policy;
    /**
     * Counts records per instance: the first saved record gets 1, and a new CoreService starts
     * again from 1.
     */
    private final AtomicLong eventIdx = new AtomicLong();
    /**
     * Zero makes the first tick fetch the policy at once, while lastSendMs starts at construction
     * time, so the first upload waits one full send interval.
     */
    private long lastUpdateMs;
    private long lastSendMs = System.currentTimeMillis();
    /**
     * Set before a request starts and cleared in both its callbacks; while set, tick skips that
     * cycle, so no two policy fetches or uploads overlap.
     */
    private volatile boolean updating;
    private volatile boolean sending;

    public CoreService(Context context_, InitInfo initInfo_) {
        logData = new LogData(context_);
        policyConfigData = new PolicyConfigData(context_);
        // Must be loaded before the replay below, because recordLog reads the policy on every
        // call.
        policy = policyConfigData.get();

        DeviceInfo deviceInfo = DiSDK.getDeviceInfo();
        // 分辨率格式为"高,宽"
        String[] screen = deviceInfo.getScreenResolution().split(",");
        globalInfo.setAppSessionId(UUID.randomUUID().toString());
        globalInfo.setDlSdkUuid(deviceInfo.getHardId());
        globalInfo.setDlProtocolVers(DL_PROTOCOL_VERS);
        globalInfo.setArea(Locale.getDefault().toString());
        globalInfo.setManufactureer(deviceInfo.getManufacture());
        globalInfo.setDeviceName(deviceInfo.getDeviceName());
        globalInfo.setOsName(deviceInfo.getOsName());
        globalInfo.setOsTypeId(deviceInfo.getOsType());
        // screen[0] is the height and screen[1] the width, following the order in the existing
        // comment.
        globalInfo.setScreenHight(Integer.valueOf(screen[0]));
        globalInfo.setScreenWidth(Integer.valueOf(screen[1]));
        // 设备信息用100、200...表示类型，日志用1、2...
        globalInfo.setNetworkTypeId(deviceInfo.getNetworkType() / 100);
        globalInfo.setCarrier(deviceInfo.getCarrier() / 100);
        // nonNull keeps all four positions in the list, in a fixed order, even when an id is
        // missing.
        globalInfo.setHardDetails(Arrays.asList(nonNull(deviceInfo.getOaid()), nonNull(deviceInfo.getMac()),
                nonNull(deviceInfo.getImei()), nonNull(deviceInfo.getAndroidId())));
        globalInfo.setFromAppCode(initInfo_.getAppCode());
        globalInfo.setFromAppId(initInfo_.getAppId());
        globalInfo.setFromAppVers(initInfo_.getAppVers());
        globalInfo.setChannelId(initInfo_.getChannelId());
        globalInfo.setPackageTypeId(initInfo_.getPackageTypeId());

        // Holding the same lock as addPreprocessingLogInfo means a log added during the replay
        // waits for it, and is then never cleared unread.
        synchronized (preprocessingLogInfos) {
            for (LogInfo logInfo : preprocessingLogInfos) {
                recordLog(logInfo);
            }
            preprocessingLogInfos.clear();
        }

        // 策略的间隔以秒计，每秒检查一次是否到了更新策略或上报日志的时间
        new Timer("datalink", true).schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 0, 1000);
    }

    public static void addPreprocessingLogInfo(LogInfo logInfo_) {
        synchronized (preprocessingLogInfos) {
            preprocessingLogInfos.add(logInfo_);
        }
    }

    /**
     * 按策略过滤后补全日志信息并入库
     */
    public void recordLog(LogInfo logInfo_) {
        // Reads the volatile field once, so the switch and the black list checked below come from
        // the same policy even if an update lands mid-call.
        PolicyConfigInfo policyConfigInfo = policy;
        // When the policy switch is off, every event is dropped; otherwise an event whose code is
        // on the black list is dropped. Dropped events are never stored, so they are not sent
        // later.
        if (!policyConfigInfo.isOnOff() || policyConfigInfo.getBlackEventList().contains(logInfo_.getEventCode())) {
            return;
        }
        JSONObject json = (JSONObject) JSON.toJSON(globalInfo);
        // Where both objects have a key, the event's value replaces the global one, and the merged
        // map is then read back as a LogFullInfo.
        json.putAll((JSONObject) JSON.toJSON(logInfo_));
        LogFullInfo logFullInfo = json.toJavaObject(LogFullInfo.class);
        logFullInfo.setMsgUuid(UUID.randomUUID().toString());
        logFullInfo.setEventIdx(eventIdx.incrementAndGet());
        logFullInfo.setDlSdkVers(DL_SDK_VERS);
        logFullInfo.setClientIp(globalInfo.getIpAddr());
        logData.save(logFullInfo);
    }

    private void tick() {
        try {
            long now = System.currentTimeMillis();
            // The 1000L multiplier keeps the product in long arithmetic. An interval of 0 passes
            // this check on every tick that finds no fetch pending.
            if (!updating && now - lastUpdateMs >= policy.getIntervalUpdateSecs() * 1000L) {
                lastUpdateMs = now;
                updatePolicy();
            }
            if (!sending && now - lastSendMs >= policy.getIntervalSendSecs() * 1000L) {
                lastSendMs = now;
                // The store is trimmed before each upload batch is read, so the oldest records
                // over the limit are dropped rather than sent.
                trimStorage();
                sendLogs();
            }
        } catch (Exception e) {
            // An exception that escaped run() would cancel the Timer, and with it all later ticks;
            // catching it here keeps both cycles running.
            LoggerUtil.error(TAG, e);
        }
    }

    private void updatePolicy() {
        updating = true;
        HttpUtil.doGetAsyn(DomainManager.getInstance().url(URL_POLICY), null, new HttpUtil.CallBack() {
            @Override
            public void onResponse(String result, long serverTime) {
                RespPolicyInfo resp = JSON.parseObject(result, RespPolicyInfo.class);
                PolicyConfigInfo info = new PolicyConfigInfo();
                info.setVersionId(resp.getVersionNumber());
                info.setLastUpdateTs(serverTime);
                // 服务端的间隔以毫秒计
                info.setIntervalUpdateSecs(resp.getUpdatePeriodMs() / 1000);
                info.setIntervalSendSecs(resp.getSendPeriodMs() / 1000);
                info.setOnOff(resp.getSwitchType());
                info.setSendNumPerBatch(resp.getMaxBatchSize());
                info.setStorageBytes(resp.getClientStorageSize());
                info.setGps(resp.getGpsRequired());
                // A response without the list keeps the default one.
                if (resp.getBlockingEvents() != null) {
                    info.setBlackEventList(resp.getBlockingEvents());
                }
                globalInfo.setIpAddr(resp.getClientIp());
                // The new policy takes effect for the next recordLog and tick before it is saved,
                // and the saved copy is what the next constructor starts from.
                policy = info;
                policyConfigData.update(info);
                updating = false;
            }

            @Override
            public void onFail(Exception e) {
                LoggerUtil.error(TAG, e);
                updating = false;
            }
        });
    }

    /**
     * 超出存储上限时按比例删除最早的日志
     */
    private void trimStorage() {
        long limit = policy.getStorageBytes();
        StorageStatsInfo stats = logData.statsInfo();
        while (stats.getByteSize() > limit) {
            List<String> keys = stats.getLogKeys();
            // key以毫秒时间开头，排序后最早的在前
            Collections.sort(keys);
            // This removes the oldest share of keys in proportion to the excess. For example, 100
            // keys, 1200 bytes and a limit of 1000 give 100 * 200 / 1200 = 16, plus 1 = 17 keys.
            // The + 1 removes at least one key per pass even when the share rounds down to 0.
            int count = (int) (keys.size() * (stats.getByteSize() - limit) / stats.getByteSize()) + 1;
            logData.remove(keys.subList(0, count));
            stats = logData.statsInfo();
        }
    }

    private void sendLogs() {
        // Takes at most sendNumPerBatch records; an empty store skips the request and leaves the
        // sending flag unset.
        final StorageInfo storageInfo = logData.get(policy.getSendNumPerBatch());
        if (storageInfo.getLogKeys().isEmpty()) {
            return;
        }
        sending = true;
        HttpUtil.doPostAsyn(DomainManager.getInstance().url(URL_LOG), JSON_HEADERS,
                JSON.toJSONBytes(storageInfo.getLogFullInfos()), new HttpUtil.CallBack() {
            @Override
            public void onResponse(String result, long serverTime) {
                // Only the keys of this batch, captured in storageInfo, are removed, and only
                // after a response; after a failure the records stay for a later tick.
                logData.remove(storageInfo.getLogKeys());
                sending = false;
            }

            @Override
            public void onFail(Exception e) {
                LoggerUtil.error(TAG, e);
                sending = false;
            }
        });
    }

    /**
     * Maps a missing id to an empty string so the hardDetails list keeps its four entries.
     */
    private static String nonNull(String str) {
        return str == null ? "" : str;
    }
}
