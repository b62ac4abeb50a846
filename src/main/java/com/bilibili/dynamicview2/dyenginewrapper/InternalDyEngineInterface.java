/*
 * Static bridge to the native layout engine. Template preloading, node tree generation, layout and
 * clearing are forwarded to natives. Results come back as ByteBuffers, which DyBufferCodec decodes
 * into render results or node layouts. setEngineCallback registers a callback through
 * InternalDyEngineCallback and passes only its index to native code.
 */
package com.bilibili.dynamicview2.dyenginewrapper;

import androidx.core.os.TraceCompat;

import app.core.DyBufferCodec;
import app.core.JsonUtilsKt2Kt;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.List;

import okio.Buffer;

class InternalDyEngineInterface implements Serializable {

    private static native void nativePreloadTemplate(String templateId, String config);
    private static native ByteBuffer nativeGenerateNodeTree(String templateId, String templateContent, String conf, String data);
    private static native String nativeGenerateRenderTree(String templateId, String templateContent, String conf, String data);
    private static native ByteBuffer nativeLayoutNodeTree(long dynamic_id, long node_id, ByteBuffer updateNodeIds, ByteBuffer renderResult);
    private static native void nativeSetEngineCallback(long cbIndex);
    private static native void nativeClearNodeTree(long nodeId);

    static void preloadTemplate(String id, String config) {
        nativePreloadTemplate(id, config);
    }

    /**
     * Only the native call sits inside the trace section; decoding runs after endSection, so the
     * trace shows engine time alone. If the native call throws, the finally block still closes the
     * section and the exception propagates.
     */
    static DyEngineRenderResult generateNodeTree(String id, String config, String dataConfig, String data) {
        TraceCompat.beginSection("nativeGenerateNodeTree");
        DyEngineRenderResult output = null;
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = nativeGenerateNodeTree(id, config, dataConfig, data);

        } finally {
            TraceCompat.endSection();
        }
        output = DyBufferCodec.decodeRenderResult(DyBufferCodec.fromByteBuffer(byteBuffer));
        return output;
    }

    /**
     * updateNodeIds is converted with the shared Gson into an okio Buffer, and both that buffer
     * and renderTree become ByteBuffers for the native call; unlike generateNodeTree, the encoding
     * and decoding fall inside the trace section.
     */
    static DyEngineNodeLayout[] layoutNodeTree(long dynamic_id, long max_width, List<Long> updateNodeIds, Buffer renderTree) {
        TraceCompat.beginSection("layoutNodeTree");
        try {
            final Buffer res = JsonUtilsKt2Kt.toBuffer(JsonUtilsKt2Kt.getGson(), updateNodeIds);
            return DyBufferCodec.decodeNodeLayouts(DyBufferCodec.fromByteBuffer(nativeLayoutNodeTree(dynamic_id, max_width, DyBufferCodec.toByteBuffer(res), DyBufferCodec.toByteBuffer(renderTree))));
        } finally {
            TraceCompat.endSection();
        }
    }

    static void setEngineCallback(DyEngineCallback callback) {
        // Each call adds a new table entry; earlier entries remain until r2jFreeCallback removes
        // them.
        nativeSetEngineCallback(InternalDyEngineCallback.pushGlobalCallback(callback));
    }

    static void clearNodeTree(long node_tree_id) {
        nativeClearNodeTree(node_tree_id);
    }
}
