package com.bilibili.dynamicview2.dyenginewrapper;

import java.util.List;
import okio.Buffer;

/**
 * Public entry to the native engine; the calls go to {@link InternalDyEngineInterface}. The native
 * library must be loaded before the first call.
 */
public class DyEngineInterface {
    DyEngineInterface() {
    }

    public void preloadTemplate(String id, String config) {
        InternalDyEngineInterface.preloadTemplate(id, config);
    }

    public DyEngineRenderResult generateNodeTree(String id, String config, String dataConfig, String data) {
        return InternalDyEngineInterface.generateNodeTree(id, config, dataConfig, data);
    }

    public DyEngineNodeLayout[] layoutNodeTree(long treeId, long nodeId, List<Long> updateNodeIds, Buffer context) {
        return InternalDyEngineInterface.layoutNodeTree(treeId, nodeId, updateNodeIds, context);
    }

    public void setEngineCallback(DyEngineCallback callback) {
        InternalDyEngineInterface.setEngineCallback(callback);
    }

    public void clearNodeTree(long nodeTreeId) {
        InternalDyEngineInterface.clearNodeTree(nodeTreeId);
    }
}
