// Stand-in for the native template engine (libdynamicengine, from the mod package dynamic-so-arm that DynamicSoPreparer loads by path; no registry serves it): a Robolectric shadow of InternalDyEngineInterface's natives that renders every template to one plain root node with nothing in it, under a handle of its own, and lays each node asked for out at the origin with no size.
package com.galrator.tv.yst;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The engine as the app's Java side sees it: nativeGenerateNodeTree answers a render result (the engine's JSON, as
 * DyBufferCodec reads it) whose tree is a root "view" node, under a new tree handle; nativeLayoutNodeTree answers a
 * frame (0, 0, 0, 0) for the node asked for. It reads no template. The other natives (preloading a template, the
 * engine's callback, clearing a tree) keep nothing here and do nothing, as Robolectric leaves them.
 */
@Implements(className = "com.bilibili.dynamicview2.dyenginewrapper.InternalDyEngineInterface")
public class TemplateEngine {
    private static final AtomicLong ids = new AtomicLong(0);

    @Implementation
    protected static ByteBuffer nativeGenerateNodeTree(String templateId, String templateContent, String conf, String data) {
        return bytes("{\"result\":true,\"render_tree_id\":" + ids.incrementAndGet() + ",\"render_tree\":{\"rawStyles\":{},\"rawProps\":{},\"events\":{},"
                + "\"tag\":\"view\",\"nodeId\":" + ids.incrementAndGet() + ",\"children\":[]}}");
    }

    @Implementation
    protected static ByteBuffer nativeLayoutNodeTree(long dynamicId, long nodeId, ByteBuffer updateNodeIds, ByteBuffer renderResult) {
        return bytes("[{\"node_id\":" + nodeId + ",\"x\":0,\"y\":0,\"width\":0,\"height\":0}]");
    }

    private static ByteBuffer bytes(String json) {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(b.length);
        buffer.put(b);
        buffer.flip();
        return buffer;
    }
}
