package app.core

import android.text.TextUtils
import okio.BufferedSink
import java.nio.charset.Charset

class ProtocolHeaderPacket(
    private val messageType: Int,
    private val sessionId: Int,
    private val flags: Byte,
    private val compressed: Boolean,
    private val headerSize2: Int,
    private val version2: Short,
    private val message: String?,
) : PacketHeader(messageType, sessionId, flags, compressed, headerSize2, version2) {

    /**
     * Fixed at construction as getHeaderSize() + getContentLength(), that is version2 +
     * headerSize2. For example, 18 + 5 = 23.
     */
    private val totalLength2 = getHeaderSize() + getContentLength()
    /**
     * getVersion() always returns this constant 2, whatever version2 holds.
     */
    private val padding: Short = 2

    /**
     * Header layout: int, short, short, int, int, byte, byte, which is 18 bytes in order. The
     * message follows it.
     */
    override fun writeTo(sink: BufferedSink) {
        sink.apply {
            writeInt(getTotalLength()).writeShort(getHeaderSize().toInt()).writeShort(getVersion().toInt()).writeInt(
                getOp()
            ).writeInt(getSequence()).writeByte(if (isFlag()) 0x01 else 0x00).writeByte(getContentType().toInt())
        }
        // Nothing is written after the header when the message is null or empty.
        if (!TextUtils.isEmpty(message)) {
            sink.writeString(message!!, Charset.forName("UTF-8"))
        }
    }

    override fun isFlag(): Boolean {
        return compressed
    }

    override fun getContentLength(): Int {
        return headerSize2
    }

    override fun getContentType(): Byte {
        return flags
    }

    override fun getHeaderSize(): Short {
        return version2
    }

    override fun getOp(): Int {
        return sessionId
    }

    override fun getTotalLength(): Int {
        return totalLength2
    }

    override fun getVersion(): Short {
        return padding
    }

    override fun getSequence(): Int {
        return messageType
    }

    fun getMessage(): String? {
        return message
    }
}
