package com.vallevan.cts;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ContentLayoutIds {
    public static final int ACTIVITY_ROLL_TOPIC = R.layout.activity_roll_topic;
}
