/*
 * Static entry point: init runs DiSDK.init and then builds one shared CoreService under objLock.
 * recordLog sends each record to that service, or, while no service exists, to CoreService's
 * static addPreprocessingLogInfo. Both methods synchronize on objLock, so a log call never runs
 * while the service is being assigned. Exceptions from either path are logged, not thrown to the
 * caller.
 */
package com.velvira.libdatalink;

import android.content.Context;

import com.velvira.libdatalink.entity.InitInfo;
import com.velvira.libdatalink.entity.LogInfo;
import com.velvira.libdatalink.service.CoreService;
import com.velvira.libdatalink.util.LoggerUtil;
import com.velvira.libdeviceinfo.DiSDK;

/**
 * 数据链路功能实现类
 */
public class DlSDK {

    /**
     * 核心服务实例
     */
    private static CoreService coreService;

    /**
     * 原子操作的锁对象
     */
    private static Object objLock = new Object();

    /**
     * 初始化数据链路的SDK
     * @param context_ 调用方的上下文
     */
    public static void init(Context context_, InitInfo initInfo_) {

        // Returns early once a service exists, so repeated init calls neither re-run DiSDK.init
        // nor replace the service; the check is repeated inside the lock below.
        if(coreService != null) {
            return;
        }

        if(context_ == null || initInfo_ == null) {
            return;
        }

        // 首先初始化设备类的信息
        DiSDK.init(context_);

        LoggerUtil.info(DlSDK.class.getName(), "初始化设备信息完毕...");

        try {
            synchronized (objLock) {
                if(coreService == null) {
                    coreService = new CoreService(context_, initInfo_);
                }
            }
        } catch (Exception e) {
            // A failed constructor leaves the field null, so later recordLog calls keep taking the
            // pre-init path and init can be called again.
            coreService = null;
            LoggerUtil.error(DlSDK.class.getName(), e);
        }
    }

    /**
     * 记录日志事件
     * @param logInfo_ 日志对象
     */
    public static void recordLog(LogInfo logInfo_) {

        if(logInfo_ == null) {
            return;
        }

        synchronized (objLock) {

            if(coreService != null) {
                try {
                    coreService.recordLog(logInfo_);
                } catch (Exception e) {
                    LoggerUtil.error(DlSDK.class.getName(), e);
                }
            } else {
                CoreService.addPreprocessingLogInfo(logInfo_);
            }
        }
    }
}
