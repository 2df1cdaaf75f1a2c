package com.flurry.android;

/**
 * Dispatches a message of the given type to the sink.
 * 
 */
final class MessageDispatchTask implements Runnable {
    /** The class that owns this task. */
    private AssetStore owner;
    /** The type of message being generated. */
    private int type;

    MessageDispatchTask(final AssetStore owner, final int type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * Every run builds a new message stamped at run time, with no text set.
     */
    public final void run() {
        // Just wrap and dispatch the message.
        AgentMessage outboundMessage = new AgentMessage(this.type);
        owner.sink.dispatch(outboundMessage);
    }
}
