package com.flurry.android;

/**
 * Sends a message to a sink.
 * 
 */
final class MessageSendTask implements Runnable {
    /** The class that owns this handler. */
    private AssetStore owner;
    
    /** Content of the message to deliver. */
    private String message;

    MessageSendTask(final AssetStore owner,
            final String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        // Always sent as TYPE_MESSAGE. The timestamp marks when the task runs, not when it was
        // queued.
        AgentMessage outboundMessage =
                new AgentMessage(AgentMessage.TYPE_MESSAGE);
        outboundMessage.setMessage(message);

        // Deliver the message to the waiting sink.
        if (owner.sink != null) {
            owner.sink.deliver(outboundMessage);
        }
    }    
}
