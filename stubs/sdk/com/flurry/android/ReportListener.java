// Stand-in for the Flurry analytics SDK's report listener.
package com.flurry.android;

interface ReportListener {
    void refresh();
}
