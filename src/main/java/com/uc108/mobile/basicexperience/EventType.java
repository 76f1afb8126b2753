/*
 * Each constant fixes its chain's base code, the chain used on first start (0 when none), its id
 * within the chain, whether it opens the chain, and whether elapsed time is measured. getEvent
 * adds the chain's code to the id: HOMEPAGE_RENDER gives 10000 + 3 = 10003, and GAME_CRASH gives 0
 * + 90001 = 90001.
 */
package com.uc108.mobile.basicexperience;

/**
 * 基础数据点事件：所属父事件、首次启动时的父事件、事件ID、是否链的第一个事件、是否计算耗时
 */
public enum EventType {
    LAUNCH_APP(FatherEventType.HALL_START, FatherEventType.HALL_FIRST_START, 1, true, false),
    HOMEPAGE_ENTER(FatherEventType.HALL_START, FatherEventType.HALL_FIRST_START, 2, false, false),
    HOMEPAGE_RENDER(FatherEventType.HALL_START, FatherEventType.HALL_FIRST_START, 3, false, true),
    PAY_START(FatherEventType.PAY, null, 1, true, false),
    CREATE_ORDER_PARAMS(FatherEventType.PAY, null, 2, false, false),
    PAY_CREATE_ORDER(FatherEventType.PAY, null, 3, false, true),
    PAY_THIRD_RESULT(FatherEventType.PAY, null, 4, false, false),
    GAME_CRASH(FatherEventType.DEFAULT, null, 90001, false, false);

    private final FatherEventType fatherEventData;
    public final int fatherEvent;
    public final int firstFatherEvent;
    public final int eventID;
    public final boolean isFirstEvent;
    public final boolean withWasteTime;

    /**
     * father must not be null, because its code is read here; firstFather may be null.
     */
    EventType(FatherEventType father, FatherEventType firstFather, int eventID, boolean isFirstEvent, boolean withWasteTime) {
        this.fatherEventData = father;
        this.fatherEvent = father.code;
        this.firstFatherEvent = firstFather == null ? 0 : firstFather.code;
        this.eventID = eventID;
        this.isFirstEvent = isFirstEvent;
        this.withWasteTime = withWasteTime;
    }

    /**
     * Uses fatherEvent only; firstFatherEvent is never added here.
     */
    public int getEvent() {
        return fatherEvent + eventID;
    }

    public FatherEventType getFatherEventData() {
        return fatherEventData;
    }
}
