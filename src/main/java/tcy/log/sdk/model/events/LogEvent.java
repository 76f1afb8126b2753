/*
 * Plain holder for one log, copied field by field into the protobuf message by
 * EventHandle.saveLog.
 */
package tcy.log.sdk.model.events;

import tcy.log.sdk.model.enums.LogTypes;

/**
 * One log for the log server, with the fields of LogProtoc.Log.
 */
public class LogEvent {
    /**
     * A primitive, so it is 0 when never set, and that 0 is sent as it is.
     */
    private int uid;
    private String appcode;
    private String appvers;
    private String logid;
    private String content;
    /**
     * Must be set before sending, because saveLog reads its value without a null check; appcode,
     * appvers and content may stay null.
     */
    private LogTypes type;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getAppvers() {
        return appvers;
    }

    public void setAppvers(String appvers) {
        this.appvers = appvers;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LogTypes getType() {
        return type;
    }

    public void setType(LogTypes type) {
        this.type = type;
    }
}
