/*
 * Holds one fully described tracking event as a mutable bean, covering identity and dedupe,
 * device, app, event timing, game, request/response and generic extension fields, each reached
 * through its own getter and setter. Most fields start as empty strings, 0, 0L or 200 for
 * statusCode, and hardDetails starts as an empty ArrayList. clientIp, dlSdkVers, currencyBalance
 * and every extendStr/extendNum field start as null. Setters store the given value unchanged with
 * no validation, so null or unlisted codes are accepted. toString renders all fields on one line
 * for logging, and equals and hashCode come from Object, so two instances are equal only when they
 * are the same object.
 */
package com.velvira.libdatalink.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * log 实体类
 */
public class LogFullInfo {

    /**
     * Has no initializer, unlike most String fields here, so it stays null until setClientIp is
     * called, and toString then prints clientIp='null'.
     */
    private String clientIp;
    /**
     * Boxed Integer, so setDomain(null) is accepted, and unboxing a null getDomain() into an int
     * throws NullPointerException; the same holds for every Integer, Long and Double field in this
     * class.
     */
    private Integer domain = 0; // 例子:98
    /**
     * Also starts as null; toString prints it last, right after clientIp.
     */
    private String dlSdkVers; // 例子: v1.0.0

    /**
     * Nothing in this class generates or checks this value, so deduplication on it relies entirely
     * on what callers set; the empty-string default would make all unset instances share the same
     * value.
     */
    private String msgUuid = ""; // 客户端消息ID(作为去重参考)
    private String appSessionId = ""; // 客户端每次启动分配的唯一标识
    /**
     * fromMsgUuid and fromEventCode are set independently; nothing here checks that they are
     * filled together or that they match a shown event.
     */
    private String fromMsgUuid = ""; // 来源消息ID(消息类型是点击时，需要埋点消息ID来和展示消息做关联)
    private String fromEventCode = ""; // 来源消息所在事件

    /**
     * Plain stored value: nothing in this class increments it, so it changes only through
     * setEventIdx.
     */
    private Long eventIdx = 0L; // 事件计数器,例子: 2001

    private String eventCode = ""; // 事件编码,例子: ctdc.appinfo

    //设备模块
    private String dlSdkUuid = ""; // app唯一设备id
    private String dlProtocolVers = ""; // 协议版本,例子: 1.1.3
    private String area = ""; // 国际化区域信息,例子: zh_CN_#Hans
    private String osName = ""; // 移动设备的OS名称和版本,例子: Android
    /**
     * Width and height are stored independently; nothing ties them together or rejects zero or
     * negative sizes.
     */
    private Integer screenWidth = 0; // 设备显示区域像素宽度,例子: 720
    private Integer screenHight = 0; // 设备显示区域像素高度,例子: 1080
    /**
     * The listed codes are not enforced: setNetworkTypeId(7) is stored as is and printed as
     * networkTypeId=7.
     */
    private Integer networkTypeId = 0; // 0:UNKOWN 1:WIFI 2:2G 3:3G 4:4G 5:OTHER,例子: 1
    /**
     * As with networkTypeId, any integer is stored, with no mapping to the listed carrier codes.
     */
    private Integer carrier = 0;  // 设备SIM卡运营商.0:未知 1:中国移动 2:中国联通 3:中国电信,例子: 1

    //app模块
    private String fromAppVers = ""; // 来源APP版本
    /**
     * Source-app id, code and version are separate fields with no consistency check between them
     * or against appId, appCode and appVers.
     */
    private Long fromAppId = 0L; // 来源APP编码
    private String fromAppCode = ""; // 来源APP名称,例子: person-center
    private Long channelId = 0L; // 公司自定义渠道Id渠道信息
    private Integer groupId = 0; // 产品组ID【0：默认分组】
    /**
     * packageTypeId and promotionCode are set independently; the defaults 0 and "" match each
     * other, but nothing keeps a promotion code empty for package type 0 or filled for type 1.
     */
    private Integer packageTypeId = 0; // 包类型【0：默认包；1：市场包】
    private String promotionCode = ""; // 推广码【默认包为空串""，市场包推广码】

    //硬件模块
    private List<String> hardDetails = new ArrayList<>(); // 数据示例：{座位编号=01，设备编号=02}

    //事件
    private Long eventStartTs = 0L; // 事件开始时间
    /**
     * Start and end are stored independently, both defaulting to 0L; nothing here checks that end
     * is not before start, so a duration such as 1500 - 1000 = 500 must be computed and checked by
     * callers.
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
     * A separate field from sGameId; the two are never derived from each other, so callers set
     * each one.
     */
    private Integer gameId = 0; // MPID（中台分配） 只是标示为一类
    private String gameCode = ""; // 游戏code（端上分配） 一类游戏中的某一个具体游戏
    private String gameVers = ""; // 一类游戏中的某一个具体游戏的版本

    /**
     * requestData and responseData are printed in full by toString, so large payloads produce
     * equally large log lines.
     */
    private String requestData = ""; // 请求的数据
    private String responseData = ""; // 请求响应的数据
    private String uri = ""; // 请求接口uri地址
    /**
     * Free-form text with an empty-string default; no format is imposed on it.
     */
    private String content = "";

    //APP新加字段
    private Integer uid = 0; // 用户Id
    private Integer roomNum = 0; // 游戏房间号，无房间号暂定为0
    /**
     * Double with no initializer, so it starts as null and toString prints currencyBalance=null
     * until it is set.
     */
    private Double currencyBalance; // 当前币种余额
    private Long durationOnBackground = 0L; // 应用后台停留时间
    /**
     * All extendStr and extendNum fields start as null and get no fixed meaning from this class;
     * the trailing examples only show sample values.
     */
    private String extendStr1; // 数据示例:{“version_preview”:1.0}
    private String extendStr2; // 数据示例:"add_modify"
    private String extendStr3;
    private String extendStr4; // 数据示例:"useid"
    private String extendStr5;
    /**
     * Stored as Double even for whole-number samples, so a value of 223199 appears in toString as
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


    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public Integer getDomain() {
        return domain;
    }

    public void setDomain(Integer domain) {
        this.domain = domain;
    }

    public String getDlSdkVers() {
        return dlSdkVers;
    }

    public void setDlSdkVers(String dlSdkVers) {
        this.dlSdkVers = dlSdkVers;
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public String getFromMsgUuid() {
        return fromMsgUuid;
    }

    public void setFromMsgUuid(String fromMsgUuid) {
        this.fromMsgUuid = fromMsgUuid;
    }

    public String getFromEventCode() {
        return fromEventCode;
    }

    public void setFromEventCode(String fromEventCode) {
        this.fromEventCode = fromEventCode;
    }

    public Long getEventIdx() {
        return eventIdx;
    }

    public void setEventIdx(Long eventIdx) {
        this.eventIdx = eventIdx;
    }

    public String getAppSessionId() {
        return appSessionId;
    }

    public void setAppSessionId(String appSessionId) {
        this.appSessionId = appSessionId;
    }

    public String getDlSdkUuid() {
        return dlSdkUuid;
    }

    public void setDlSdkUuid(String dlSdkUuid) {
        this.dlSdkUuid = dlSdkUuid;
    }

    public String getDlProtocolVers() {
        return dlProtocolVers;
    }

    public void setDlProtocolVers(String dlProtocolVers) {
        this.dlProtocolVers = dlProtocolVers;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public Integer getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(Integer screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Integer getScreenHight() {
        return screenHight;
    }

    public void setScreenHight(Integer screenHight) {
        this.screenHight = screenHight;
    }

    public Integer getNetworkTypeId() {
        return networkTypeId;
    }

    public void setNetworkTypeId(Integer networkTypeId) {
        this.networkTypeId = networkTypeId;
    }

    public Integer getCarrier() {
        return carrier;
    }

    public void setCarrier(Integer carrier) {
        this.carrier = carrier;
    }

    public String getFromAppVers() {
        return fromAppVers;
    }

    public void setFromAppVers(String fromAppVers) {
        this.fromAppVers = fromAppVers;
    }

    public Long getFromAppId() {
        return fromAppId;
    }

    public void setFromAppId(Long fromAppId) {
        this.fromAppId = fromAppId;
    }

    public String getFromAppCode() {
        return fromAppCode;
    }

    public void setFromAppCode(String fromAppCode) {
        this.fromAppCode = fromAppCode;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getPackageTypeId() {
        return packageTypeId;
    }

    public void setPackageTypeId(Integer packageTypeId) {
        this.packageTypeId = packageTypeId;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this object's hardDetails directly.
     */
    public List<String> getHardDetails() {
        return hardDetails;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null makes getHardDetails return null and toString print hardDetails=null.
     */
    public void setHardDetails(List<String> hardDetails) {
        this.hardDetails = hardDetails;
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
     * Accessor names follow the field spelling as getsGameId and setsGameId rather than
     * getSGameId, so callers must use that form.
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

    /**
     * Its matching setter, setExtendNum5, is placed after setExtendNum10 instead of next to this
     * getter.
     */
    public Double getExtendNum5() {
        return extendNum5;
    }

    /**
     * May return null, since currencyBalance has no default value.
     */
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

    public void setExtendNum5(Double extendNum5) {
        this.extendNum5 = extendNum5;
    }

    /**
     * Concatenates every field in a fixed order that differs from declaration order: domain
     * follows gameVers, all extendStr fields come before all extendNum fields, and clientIp and
     * dlSdkVers come last.
     */
    @Override
    public String toString() {
        // String values are wrapped in single quotes and other values are not, so an empty msgUuid
        // prints msgUuid='', a null clientIp prints clientIp='null', an empty list prints
        // hardDetails=[] and eventIdx 2001 prints eventIdx=2001.
        return "LogFullInfo{" +
                "msgUuid='" + msgUuid + '\'' +
                ", appSessionId='" + appSessionId + '\'' +
                ", fromMsgUuid='" + fromMsgUuid + '\'' +
                ", fromEventCode='" + fromEventCode + '\'' +
                ", eventIdx=" + eventIdx +
                ", dlSdkUuid='" + dlSdkUuid + '\'' +
                ", dlProtocolVers='" + dlProtocolVers + '\'' +
                ", area='" + area + '\'' +
                ", osName='" + osName + '\'' +
                ", screenWidth=" + screenWidth +
                ", screenHight=" + screenHight +
                ", networkTypeId=" + networkTypeId +
                ", carrier=" + carrier +
                ", fromAppVers='" + fromAppVers + '\'' +
                ", fromAppId=" + fromAppId +
                ", fromAppCode='" + fromAppCode + '\'' +
                ", channelId=" + channelId +
                ", groupId=" + groupId +
                ", packageTypeId=" + packageTypeId +
                ", promotionCode='" + promotionCode + '\'' +
                ", hardDetails=" + hardDetails +
                ", eventCode='" + eventCode + '\'' +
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
                ", domain=" + domain +
                ", requestData='" + requestData + '\'' +
                ", responseData='" + responseData + '\'' +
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
                ", clientIp='" + clientIp + '\'' +
                ", dlSdkVers='" + dlSdkVers + '\'' +
                '}';
    }
}
