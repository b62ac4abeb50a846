package com.bilibili.dynamicview2.dyenginewrapper;

/**
 * Callbacks the native engine makes into Java: log lines, and the size of a node it cannot measure
 * itself, answered as "width|height".
 */
public interface DyEngineCallback {
    void engineLog(String log);

    String measureSize(float max_width, float padding, String info);

    String measureSizeById(float max_width, float padding, long id);
}
