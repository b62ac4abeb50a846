/*
 * Pairs a PlayIndex with a Segment. Only the segment crosses the JSON boundary: JsonHelper parses
 * it in and serializes it out, while the PlayIndex is set only by the constructor.
 */
package com.bilibili.lib.media.resolver.params;

import bl.JsonHelper;

import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.Segment;

import org.json.JSONException;
import org.json.JSONObject;

public class ResolveSegmentParams {
    private PlayIndex playIndex;
    private Segment segment;

    public ResolveSegmentParams(PlayIndex playIndex, Segment segment) {
        this.playIndex = playIndex;
        this.segment = segment;
    }

    public ResolveSegmentParams() {
    }

    /**
     * Overwrites only the segment; playIndex keeps its old value, so after the no-arg constructor
     * it stays null.
     */
    public void fromJsonObject(JSONObject obj) throws JSONException {
        this.segment = (Segment) JsonHelper.parseObject(obj, Segment.class);
    }

    public String getFrom() {
        return playIndex == null ? "" : playIndex.mFrom;
    }

    public PlayIndex getPlayIndex() {
        return playIndex;
    }

    public Segment getSegment() {
        return segment;
    }

    public String toJsonString() throws Exception {
        return JsonHelper.toJson(segment).toString();
    }
}
