package com.flurry.android;

/**
 * An entry destined for an Analytics report.
 * 
 */
final class ReportEntry {
    String tag;
    long timestamp;
    String data;
    String extra;
    
    int sequence;
    
    ReportEntry(){
        // The sequence number is drawn once, at construction.
        sequence = FlurryCore.nextSequence();
    }
}
