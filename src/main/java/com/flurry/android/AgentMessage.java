/*
 * Holds one status notice: a type code, an optional text message and a timestamp. The constructor
 * stamps the current wall-clock time in milliseconds, which setTimestamp can replace later. The
 * message stays null until setMessage is called.
 */
package com.flurry.android;

/**
 * Carries the status of the agent to whatever registered sinks
 * desire this information.
 * 
 */
public final class AgentMessage {
    /**
     * Plain messages use the 100s, and warnings and errors the 200s.
     */
    public static final int TYPE_MESSAGE = 101;
    public static final int TYPE_WARNING = 201;
    public static final int TYPE_ERROR = 202;

    private int type;

    private String message;

    private long timestamp;

    AgentMessage(final int type) {
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    public final String getMessage() {
        return message;
    }

    public final int getType() {
        return type;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setMessage(final String message) {
        this.message = message;
    }
}
