package tcy.log.sdk.model.enums;

/**
 * Kinds of log; value is the number LogProtoc.Log.type carries.
 */
public enum LogTypes {
    /**
     * value is the number sent to the server, so changing it changes what gets reported.
     */
    Error(1);

    public final int value;

    LogTypes(int value) {
        this.value = value;
    }
}
