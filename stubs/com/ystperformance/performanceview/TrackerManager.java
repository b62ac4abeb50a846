// Stand-in for a performance-overlay library's TrackerManager: the type an activity holds for its tracker (the app never creates one).
package com.ystperformance.performanceview;

public final class TrackerManager {
    private TrackerManager() {
    }
}
