package app.core

import com.bilibili.dynamicview2.dyenginewrapper.DyEngineNodeLayout
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineRenderResult
import com.bilibili.dynamicview2.sapling.SapNode
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import java.nio.ByteBuffer
import okio.Buffer

/**
 * Moves data across the native engine boundary: the engine takes and returns direct ByteBuffers
 * holding JSON text, which Gson turns into the render result or the node layouts.
 */
object DyBufferCodec {
    /** Copies the remaining bytes of [byteBuffer] into a new Buffer; null gives an empty one. */
    @JvmStatic
    fun fromByteBuffer(byteBuffer: ByteBuffer?): Buffer {
        val buffer = Buffer()
        if (byteBuffer != null) buffer.write(byteBuffer)
        return buffer
    }

    /** Drains [buffer] into a direct ByteBuffer, positioned at 0, that native code can read. */
    @JvmStatic
    fun toByteBuffer(buffer: Buffer): ByteBuffer {
        val bytes = buffer.readByteArray()
        val byteBuffer = ByteBuffer.allocateDirect(bytes.size)
        byteBuffer.put(bytes)
        byteBuffer.flip()
        return byteBuffer
    }

    /**
     * The render tree's nodes are built through SapNode's constructor, which derives their styles, props and tags
     * from the node's fields (Gson's own reflection leaves those unset).
     */
    private val renderGson = gson.newBuilder().registerTypeAdapter(SapNode::class.java, JsonDeserializer { json, _, context ->
        val node = json.asJsonObject
        SapNode(
            node.getAsJsonObject("rawStyles"),
            node.getAsJsonObject("rawProps"),
            context.deserialize<Map<String, Any?>>(node.get("events"), object : TypeToken<Map<String, Any?>>() {}.type) ?: mapOf(),
            node.get("tag").asString,
            node.get("nodeId").asLong,
            node.getAsJsonArray("children")?.map { context.deserialize<SapNode>(it, SapNode::class.java) } ?: listOf()
        )
    }).create()

    @JvmStatic
    fun decodeRenderResult(buffer: Buffer): DyEngineRenderResult? =
        renderGson.fromJson(buffer.inputStream().reader(), DyEngineRenderResult::class.java)

    /** An empty answer gives an empty array. */
    @JvmStatic
    fun decodeNodeLayouts(buffer: Buffer): Array<DyEngineNodeLayout> =
        gson.fromJson(buffer.inputStream().reader(), Array<DyEngineNodeLayout>::class.java) ?: emptyArray()
}
