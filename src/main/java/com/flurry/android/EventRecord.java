/*
 * Plain mutable holder for an event's tag, data, name, timestamp and Handler, with no behaviour.
 */
package com.flurry.android;

import android.os.Handler;

/**
 * Event tracking information.
 * 
 */
final class EventRecord {
    String tag;
    String data;
    String name;

    long timestamp;
    
	Handler handler;
}
