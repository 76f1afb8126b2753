/*
 * Holds one in-memory list of LogInfo records per father event, which BasicEventUtil reads and
 * writes to pair start and end records. The key is the father event's enum name, with the package
 * name appended for GAME_DOWNLOAD and GAME_INSTALL when a non-empty package is given, so downloads
 * of different packages do not share a chain. A null or DEFAULT father event makes every method a
 * no-op or return null. Readers and writers are synchronized on the singleton, except
 * getEventList.
 */
package com.uc108.mobile.basicexperience;

import android.text.TextUtils;

import com.velvira.libdatalink.entity.LogInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventDataManager {

    /**事件存储*/
    private Map<String, LinkedList<LogInfo>> keyEventMap = new ConcurrentHashMap<>();

    /**
     * The holder class is initialised on the first getInstance call, so exactly one manager is
     * created and its map is shared by all callers.
     */
    private static class KeyEventHolder {
        public static final EventDataManager INSTANCE = new EventDataManager();
    }

    public static EventDataManager getInstance(){
        return KeyEventHolder.INSTANCE;
    }

    /**
     * 获取上一个事件DataBean
     * @param currentEvent
     * @return
     */
    public LogInfo getPrevEventData(EventType currentEvent){
        return getPrevEventData(currentEvent, "");
    }

    public synchronized LogInfo getPrevEventData(EventType currentEvent, String pkg){
        if(currentEvent == null) return null;
        try {
            FatherEventType currentFatherEvent = currentEvent.getFatherEventData();
            if (currentFatherEvent == null) return null;
            if(currentFatherEvent == FatherEventType.DEFAULT) return null;
            String key = currentFatherEvent.name();
            // 针对有pkg的父事件，会针对相应的pkg取对应的关联信息
            if((currentFatherEvent == FatherEventType.GAME_DOWNLOAD || currentFatherEvent == FatherEventType.GAME_INSTALL)
                    && !TextUtils.isEmpty(pkg)) key = key + pkg;

            // Prefers the entry whose event code equals the String form of
            // currentEvent.getEvent(). With no match, it falls back to the most recently appended
            // or replaced entry.
            List<LogInfo> entities = keyEventMap.get(key);
            if(entities == null || entities.size() == 0) return null;
            for (LogInfo logInfo : entities) {
                if (logInfo == null) continue;
                if (String.valueOf(currentEvent.getEvent()).equals(logInfo.getEventCode())) {
                    return logInfo;
                }
            }
            return entities.get(entities.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Not synchronized, and it returns the stored list itself, so a caller sees later changes made
     * under that key.
     */
    public LinkedList<LogInfo> getEventList(EventType currentEvent, String pkg){
        if(currentEvent == null) return null;
        try {
            FatherEventType currentFatherEvent = currentEvent.getFatherEventData();
            if (currentFatherEvent == null) return null;
            if(currentFatherEvent == FatherEventType.DEFAULT) return null;
            String key = currentFatherEvent.name();

            // 针对有pkg的父事件，会针对相应的pkg取对应的关联信息
            if((currentFatherEvent == FatherEventType.GAME_DOWNLOAD || currentFatherEvent == FatherEventType.GAME_INSTALL)
                    && !TextUtils.isEmpty(pkg)) key = key + pkg;

            LinkedList<LogInfo> entities = keyEventMap.get(key);
            return entities;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 存储当前事件DataBean
     * @param currentEvent
     */
    public synchronized void setCurrentEventData(EventType currentEvent, LogInfo dataBean){
        setCurrentEventData(currentEvent, dataBean, "");
    }

    /**
     * 存储当前事件DataBean
     * @param currentEvent
     */
    public synchronized void setCurrentEventData(EventType currentEvent, LogInfo dataBean, String pkg){
        if(currentEvent == null || dataBean == null) return;
        try{
            FatherEventType currentFatherEvent = currentEvent.getFatherEventData();
            if (currentFatherEvent == null) return;
            if(currentFatherEvent == FatherEventType.DEFAULT) return;
            String key = currentFatherEvent.name();
            // 针对有pkg的父事件，会针对相应的pkg取对应的关联信息
            if((currentFatherEvent == FatherEventType.GAME_DOWNLOAD || currentFatherEvent == FatherEventType.GAME_INSTALL)
                    && !TextUtils.isEmpty(pkg)) key = key + pkg;
            LinkedList<LogInfo> logInfos = keyEventMap.get(key);
            if (logInfos == null || logInfos.size() == 0) {
                logInfos = new LinkedList<>();
                logInfos.add(dataBean);
                keyEventMap.put(key, logInfos);
            } else {
                // The loop stops at the first entry with an equal event code. That entry is
                // replaced at the same position; with no match, the new record is appended at the
                // end.
                int index = 0;
                boolean isReplace = false;
                Iterator<LogInfo> itr = logInfos.iterator();
                while (itr.hasNext()) {
                    LogInfo data = itr.next();
                    if (data == null) continue;
                    if (data.getEventCode().equals(dataBean.getEventCode())) {
                        isReplace = true;
                        break;
                    }
                    index ++;
                }
                if (isReplace) {
                    logInfos.remove(index);
                    logInfos.add(index, dataBean);
                } else {
                    logInfos.add(dataBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除当前事件所属父事件的事件列表
     * @param currentEvent
     */
    public synchronized void removeEventList(EventType currentEvent){
        removeEventList(currentEvent, "");
    }

    /**
     * 删除当前事件所属父事件的事件列表
     * @param currentEvent
     */
    public synchronized void removeEventList(EventType currentEvent, String pkg){
        if(currentEvent == null) return;
        try{
            FatherEventType currentFatherEvent = currentEvent.getFatherEventData();
            if (currentFatherEvent == null) return;
            if(currentFatherEvent == FatherEventType.DEFAULT) return;
            String key = currentFatherEvent.name();

            // 针对有pkg的父事件，会针对相应的pkg取对应的关联信息
            if((currentFatherEvent == FatherEventType.GAME_DOWNLOAD || currentFatherEvent == FatherEventType.GAME_INSTALL)
                    && !TextUtils.isEmpty(pkg)) key = key + pkg;

            // Drops the whole chain for this key, so the next getPrevEventData on it returns null
            // and the next store starts a new list.
            keyEventMap.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
