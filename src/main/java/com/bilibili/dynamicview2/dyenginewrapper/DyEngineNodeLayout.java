package com.bilibili.dynamicview2.dyenginewrapper;

import java.io.Serializable;

/**
 * The frame the native engine computed for one node, relative to its parent, in px.
 */
public class DyEngineNodeLayout implements Serializable {
    public long node_id;
    public float x;
    public float y;
    public float width;
    public float height;

    @Override
    public String toString() {
        return "DyEngineNodeLayout{node_id=" + node_id + ", x=" + x + ", y=" + y
                + ", width=" + width + ", height=" + height + "}";
    }
}
