package com.fenrerex.instantstats.model;

/**
 * Which crashes get a log file: a crash whose text contains crashKey is logged with line_num lines
 * of logcat filtered by tag.
 */
public class CrashConfig {
    public String crashKey;
    public int line_num;
    public String tag;
}
