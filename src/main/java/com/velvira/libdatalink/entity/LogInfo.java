/*
 * Holds one tracking event's timing, app, game, request/response and generic extension data as a
 * mutable bean, with a getter and setter for each field. Every field here also appears in
 * LogFullInfo with the same name, type and default. This class leaves out LogFullInfo's client,
 * device, source-app, dedupe and hardware fields, and the two classes do not refer to each other.
 * Defaults are empty strings, 0, 0L or 200 for statusCode, while currencyBalance and every
 * extendStr/extendNum field start as null. Setters store values unchanged, toString prints all
 * fields for logging, and equality is Object identity.
 */
package com.velvira.libdatalink.entity;

/**
 * log 实体类
 */
public class LogInfo {

    /**
     * Only the empty-string default is set here; no check is made that the value follows the
     * dotted form of the example.
     */
    private String eventCode = ""; // 事件编码,例子: ctdc.appinfo

    private Long eventStartTs = 0L; // 事件开始时间
    /**
     * Start and end are stored independently, both defaulting to 0L; nothing here keeps end at or
     * after start, so callers compute and check any duration such as 1500 - 1000 = 500.
     */
    private Long eventEndTs = 0L; // 事件结束时间

    //app信息
    private Long appId = 0L; // app编号
    private String appCode = ""; // app名称
    private String appVers = ""; // app版本

    //被监控调用的App信息
    private Integer statusCode = 200; // 状态码( 200:成功  400以上:错误； 当前操作是否成功)
    //端上app可以忽略该参数

    //棋牌游戏id
    private Integer sGameId = 0; // 游戏Id（后台分配） 真正的棋牌游戏Id

    /**
     * Kept apart from sGameId; neither value is derived from the other, so each must be set by the
     * caller.
     */
    private Integer gameId = 0; // MPID（中台分配） 只是标示为一类
    private String gameCode = ""; // 游戏code（端上分配） 一类游戏中的某一个具体游戏
    private String gameVers = ""; // 一类游戏中的某一个具体游戏的版本

    /**
     * requestData and responseData are printed in full by toString, so the log line grows with the
     * payload size.
     */
    private String requestData = ""; // 请求的数据
    private String responseData = ""; // 请求响应的数据
    /**
     * Boxed Integer with default 0; setDomain(null) is accepted, and unboxing a null getDomain()
     * into an int throws NullPointerException, as with every other boxed field here.
     */
    private Integer domain = 0; // 请求domain
    private String uri = ""; // 请求接口uri地址
    private String content = "";

    //APP新加字段
    private Integer uid = 0; // 用户Id
    private Integer roomNum = 0; // 游戏房间号，无房间号暂定为0
    /**
     * Double with no initializer, so getCurrencyBalance returns null and toString prints
     * currencyBalance=null until it is set.
     */
    private Double currencyBalance; // 当前币种余额
    private Long durationOnBackground = 0L; // 应用后台停留时间
    /**
     * All extendStr and extendNum fields start as null, and this class gives them no fixed
     * meaning; the trailing examples are only sample values.
     */
    private String extendStr1; // 数据示例:{“version_preview”:1.0}
    private String extendStr2; // 数据示例:"add_modify"
    private String extendStr3;
    private String extendStr4; // 数据示例:"useid"
    private String extendStr5;
    /**
     * Kept as Double even for whole-number samples, so 223199 shows in toString as
     * extendNum1=223199.0.
     */
    private Double extendNum1; // 数据示例:223199
    private Double extendNum2; // 数据示例:1
    private Double extendNum3; // 数据示例:3
    private Double extendNum4; // 数据示例:3021
    private Double extendNum5; // 数据示例:3
    private String extendStr6; // 数据示例:"稳健型"
    private String extendStr7; // 数据示例:“覆盖性"
    private String extendStr8; // 数据示例:“云计算错误"
    private String extendStr9;
    private String extendStr10; // 数据示例:“request"
    private Double extendNum6; // 数据示例:640
    private Double extendNum7; // 数据示例:1
    private Double extendNum8; // 数据示例:10
    private Double extendNum9; // 数据示例:25
    private Double extendNum10; // 数据示例:2

    public Integer getDomain() {
        return domain;
    }

    public void setDomain(Integer domain) {
        this.domain = domain;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public Long getEventStartTs() {
        return eventStartTs;
    }

    public void setEventStartTs(Long eventStartTs) {
        this.eventStartTs = eventStartTs;
    }

    public Long getEventEndTs() {
        return eventEndTs;
    }

    public void setEventEndTs(Long eventEndTs) {
        this.eventEndTs = eventEndTs;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppVers() {
        return appVers;
    }

    public void setAppVers(String appVers) {
        this.appVers = appVers;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Accessor names follow the field spelling as getsGameId and setsGameId, not getSGameId, so
     * callers must use that form.
     */
    public Integer getsGameId() {
        return sGameId;
    }

    public void setsGameId(Integer sGameId) {
        this.sGameId = sGameId;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameVers() {
        return gameVers;
    }

    public void setGameVers(String gameVers) {
        this.gameVers = gameVers;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(Integer roomNum) {
        this.roomNum = roomNum;
    }

    public Long getDurationOnBackground() {
        return durationOnBackground;
    }

    public void setDurationOnBackground(Long durationOnBackground) {
        this.durationOnBackground = durationOnBackground;
    }

    public String getExtendStr1() {
        return extendStr1;
    }

    public void setExtendStr1(String extendStr1) {
        this.extendStr1 = extendStr1;
    }

    public String getExtendStr2() {
        return extendStr2;
    }

    public void setExtendStr2(String extendStr2) {
        this.extendStr2 = extendStr2;
    }

    public String getExtendStr3() {
        return extendStr3;
    }

    public void setExtendStr3(String extendStr3) {
        this.extendStr3 = extendStr3;
    }

    public String getExtendStr4() {
        return extendStr4;
    }

    public void setExtendStr4(String extendStr4) {
        this.extendStr4 = extendStr4;
    }

    public String getExtendStr5() {
        return extendStr5;
    }

    public void setExtendStr5(String extendStr5) {
        this.extendStr5 = extendStr5;
    }

    public Double getExtendNum1() {
        return extendNum1;
    }

    public void setExtendNum1(Double extendNum1) {
        this.extendNum1 = extendNum1;
    }

    public Double getExtendNum2() {
        return extendNum2;
    }

    public void setExtendNum2(Double extendNum2) {
        this.extendNum2 = extendNum2;
    }

    public Double getExtendNum3() {
        return extendNum3;
    }

    public void setExtendNum3(Double extendNum3) {
        this.extendNum3 = extendNum3;
    }

    public Double getExtendNum4() {
        return extendNum4;
    }

    public void setExtendNum4(Double extendNum4) {
        this.extendNum4 = extendNum4;
    }

    public Double getExtendNum5() {
        return extendNum5;
    }

    public void setExtendNum5(Double extendNum5) {
        this.extendNum5 = extendNum5;
    }

    public Double getCurrencyBalance() {
        return currencyBalance;
    }

    public void setCurrencyBalance(Double currencyBalance) {
        this.currencyBalance = currencyBalance;
    }

    public String getExtendStr6() {
        return extendStr6;
    }

    public void setExtendStr6(String extendStr6) {
        this.extendStr6 = extendStr6;
    }

    public String getExtendStr7() {
        return extendStr7;
    }

    public void setExtendStr7(String extendStr7) {
        this.extendStr7 = extendStr7;
    }

    public String getExtendStr8() {
        return extendStr8;
    }

    public void setExtendStr8(String extendStr8) {
        this.extendStr8 = extendStr8;
    }

    public String getExtendStr9() {
        return extendStr9;
    }

    public void setExtendStr9(String extendStr9) {
        this.extendStr9 = extendStr9;
    }

    public String getExtendStr10() {
        return extendStr10;
    }

    public void setExtendStr10(String extendStr10) {
        this.extendStr10 = extendStr10;
    }

    public Double getExtendNum6() {
        return extendNum6;
    }

    public void setExtendNum6(Double extendNum6) {
        this.extendNum6 = extendNum6;
    }

    public Double getExtendNum7() {
        return extendNum7;
    }

    public void setExtendNum7(Double extendNum7) {
        this.extendNum7 = extendNum7;
    }

    public Double getExtendNum8() {
        return extendNum8;
    }

    public void setExtendNum8(Double extendNum8) {
        this.extendNum8 = extendNum8;
    }

    public Double getExtendNum9() {
        return extendNum9;
    }

    public void setExtendNum9(Double extendNum9) {
        this.extendNum9 = extendNum9;
    }

    public Double getExtendNum10() {
        return extendNum10;
    }

    public void setExtendNum10(Double extendNum10) {
        this.extendNum10 = extendNum10;
    }

    /**
     * Prints fields in declaration order, except that all ten extendStr values come before all ten
     * extendNum values rather than in their declared groups of five.
     */
    @Override
    public String toString() {
        // String values are quoted and others are not, so an unset eventCode prints eventCode='',
        // a null extendStr1 prints extendStr1='null' and the default status prints statusCode=200.
        return "LogInfo{" +
                "eventCode='" + eventCode + '\'' +
                ", eventStartTs=" + eventStartTs +
                ", eventEndTs=" + eventEndTs +
                ", appId=" + appId +
                ", appCode='" + appCode + '\'' +
                ", appVers='" + appVers + '\'' +
                ", statusCode=" + statusCode +
                ", sGameId=" + sGameId +
                ", gameId=" + gameId +
                ", gameCode='" + gameCode + '\'' +
                ", gameVers='" + gameVers + '\'' +
                ", requestData='" + requestData + '\'' +
                ", responseData='" + responseData + '\'' +
                ", domain=" + domain +
                ", uri='" + uri + '\'' +
                ", content='" + content + '\'' +
                ", uid=" + uid +
                ", roomNum=" + roomNum +
                ", currencyBalance=" + currencyBalance +
                ", durationOnBackground=" + durationOnBackground +
                ", extendStr1='" + extendStr1 + '\'' +
                ", extendStr2='" + extendStr2 + '\'' +
                ", extendStr3='" + extendStr3 + '\'' +
                ", extendStr4='" + extendStr4 + '\'' +
                ", extendStr5='" + extendStr5 + '\'' +
                ", extendStr6='" + extendStr6 + '\'' +
                ", extendStr7='" + extendStr7 + '\'' +
                ", extendStr8='" + extendStr8 + '\'' +
                ", extendStr9='" + extendStr9 + '\'' +
                ", extendStr10='" + extendStr10 + '\'' +
                ", extendNum1=" + extendNum1 +
                ", extendNum2=" + extendNum2 +
                ", extendNum3=" + extendNum3 +
                ", extendNum4=" + extendNum4 +
                ", extendNum5=" + extendNum5 +
                ", extendNum6=" + extendNum6 +
                ", extendNum7=" + extendNum7 +
                ", extendNum8=" + extendNum8 +
                ", extendNum9=" + extendNum9 +
                ", extendNum10=" + extendNum10 +
                '}';
    }
}
