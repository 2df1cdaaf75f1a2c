// Stand-in for the Flurry analytics SDK's sink of agent messages.
package com.flurry.android;

public interface ReportCallback {
    void dispatch(AgentMessage message);

    void deliver(AgentMessage message);
}
