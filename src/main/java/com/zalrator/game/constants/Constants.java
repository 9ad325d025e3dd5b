/*
 * Holds process-wide SDK switches in one lazily made instance. The channel id lives in a static
 * field apart from that instance. So destory, which drops only the instance, leaves schlgameId as
 * it was.
 */
package com.zalrator.game.constants;

/**
 * SDK-wide switches. schlgameId holds the channel id that QuickRequest reads from the channel SDK.
 */
public class Constants {
    private static Constants instance;
    public static String schlgameId;
    private boolean debug;
    private boolean logFlag;
    private boolean debugModel;

    public static Constants getInstance() {
        if (instance == null) {
            instance = new Constants();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setLogFalg(boolean logFlag) {
        this.logFlag = logFlag;
    }

    public boolean isLogFlag() {
        return logFlag;
    }

    public void setDebugModel(boolean debugModel) {
        this.debugModel = debugModel;
    }

    /**
     * After this, the next getInstance builds a new object whose debug, logFlag and debugModel are
     * all false; the static schlgameId keeps its value.
     */
    public void destory() {
        instance = null;
    }
}
