/*
 * Describes one quality level by its qn number and its text labels; instances sort ascending by
 * qn, and the type tag is built by formatting a string resource.
 */
package com.bilibili.lib.media.resource;

import android.content.Context;

import app.core.ResourceStrings;

public class LiveQualityInfo implements Comparable<LiveQualityInfo> {
    public int qn;

    public String desc;

    public String displayDesc;

    @Override
    public int compareTo(LiveQualityInfo o) {
        return Integer.compare(qn, o.qn);
    }

    public String getCorrespondingTypeTag(Context context, String format) {
        return context.getResources().getString(ResourceStrings.type_tag_value, format, "bl2api", "" + qn);
    }
}
